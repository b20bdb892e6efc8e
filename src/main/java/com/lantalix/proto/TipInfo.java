/*
 * Holds three string fields and converts them to and from the protobuf wire format through the
 * Wire library. The Builder starts every field at "". The adapter's decode fills a Builder tag by
 * tag, and build passes the values to the main constructor, which rejects null fields. The adapter
 * writes only fields that differ from "", so an empty string and an absent field decode the same.
 * Tags it does not know are kept and written back after the known ones.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class TipInfo extends Message<TipInfo, TipInfo.Builder> {
  /**
   * Shared adapter, passed to the superclass by the constructor and used by callers to encode or
   * decode this message.
   */
  public static final ProtoAdapter<TipInfo> ADAPTER = new ProtoAdapter_TipInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 文本
   */
  public String text;

  /**
   * 描述
   */
  public String des;

  /**
   * 扩展信息
   */
  public String extInfo;

  public TipInfo(String text, String des, String extInfo) {
    this(text, des, extInfo, ByteString.EMPTY);
  }

  /**
   * Each field is checked for null before it is stored, so a newly built message has no null
   * field, though the public fields can still be reassigned later.
   */
  public TipInfo(String text, String des, String extInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (text == null) {
      throw new IllegalArgumentException("text == null");
    }
    this.text = text;
    if (des == null) {
      throw new IllegalArgumentException("des == null");
    }
    this.des = des;
    if (extInfo == null) {
      throw new IllegalArgumentException("extInfo == null");
    }
    this.extInfo = extInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.text = text;
    builder.des = des;
    builder.extInfo = extInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " of the first part appended is replaced by the prefix below; if all fields
    // are null the builder is empty and replace still yields "TipInfo{}".
    if (text != null) builder.append(", text=").append(Internal.sanitize(text));
    if (des != null) builder.append(", des=").append(Internal.sanitize(des));
    if (extInfo != null) builder.append(", extInfo=").append(Internal.sanitize(extInfo));
    return builder.replace(0, 2, "TipInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TipInfo, Builder> {
    public String text;

    public String des;

    public String extInfo;

    /**
     * These defaults equal the values the adapter omits when encoding, so a decoded message
     * missing a tag still passes the constructor's null checks.
     */
    public Builder() {
      text = "";
      des = "";
      extInfo = "";
    }

    /**
     * 文本
     */
    public Builder text(String text) {
      this.text = text;
      return this;
    }

    /**
     * 描述
     */
    public Builder des(String des) {
      this.des = des;
      return this;
    }

    /**
     * 扩展信息
     */
    public Builder extInfo(String extInfo) {
      this.extInfo = extInfo;
      return this;
    }

    @Override
    public TipInfo build() {
      return new TipInfo(text, des, extInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TipInfo extends ProtoAdapter<TipInfo> {
    public ProtoAdapter_TipInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, TipInfo.class, "type.googleapis.com/ucmd.TipInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(TipInfo value) {
      int size = 0;
      // Example: text "hi" adds one key byte, one length byte and two data bytes, 4 in all; text
      // "" adds nothing.
      if (!Objects.equals(value.text, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text);
      if (!Objects.equals(value.des, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.des);
      if (!Objects.equals(value.extInfo, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.extInfo);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, TipInfo value) throws IOException {
      // The fields and skip rules here must match encodedSize, which has to predict exactly the
      // bytes written.
      if (!Objects.equals(value.text, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
      if (!Objects.equals(value.des, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.des);
      if (!Objects.equals(value.extInfo, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TipInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value replaces the earlier one.
          case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.des(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.extInfo(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The reader records skipped fields, and endMessageAndGetUnknownFields below returns
            // them.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public TipInfo redact(TipInfo value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; the three strings are copied unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
