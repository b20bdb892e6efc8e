/*
 * Holds one verification entry and moves it to and from the wire format with Wire: an int id in
 * field 1, a name string in field 2 and an icon string in field 3. Builder defaults match proto3,
 * so absent fields decode as 0 or "", and the adapter writes only fields that differ from those
 * defaults. encodedSize and encode share the same skip rules, and unknown fields from decode are
 * carried through and appended after the known ones. redact keeps every known field and removes
 * only the unknown bytes.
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

public final class VerifyInfo extends Message<VerifyInfo, VerifyInfo.Builder> {
  public static final ProtoAdapter<VerifyInfo> ADAPTER = new ProtoAdapter_VerifyInfo();

  private static final long serialVersionUID = 0L;

  public int verifyId;

  public String verifyName;

  public String verifyIcon;

  public VerifyInfo(int verifyId, String verifyName, String verifyIcon) {
    this(verifyId, verifyName, verifyIcon, ByteString.EMPTY);
  }

  public VerifyInfo(int verifyId, String verifyName, String verifyIcon, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.verifyId = verifyId;
    // Both string checks only fire on an explicit null passed to the builder or this constructor,
    // because the Builder starts each string at "".
    if (verifyName == null) {
      throw new IllegalArgumentException("verifyName == null");
    }
    this.verifyName = verifyName;
    if (verifyIcon == null) {
      throw new IllegalArgumentException("verifyIcon == null");
    }
    this.verifyIcon = verifyIcon;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.verifyId = verifyId;
    builder.verifyName = verifyName;
    builder.verifyIcon = verifyIcon;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // For example id 7, name "abc" and an empty icon give "VerifyInfo{verifyId=7, verifyName=abc,
    // verifyIcon=}"; the empty string is still printed because only null is skipped.
    builder.append(", verifyId=").append(verifyId);
    if (verifyName != null) builder.append(", verifyName=").append(Internal.sanitize(verifyName));
    if (verifyIcon != null) builder.append(", verifyIcon=").append(Internal.sanitize(verifyIcon));
    return builder.replace(0, 2, "VerifyInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VerifyInfo, Builder> {
    public int verifyId;

    public String verifyName;

    public String verifyIcon;

    /**
     * These starting values are the proto3 defaults that encode treats as "not set".
     */
    public Builder() {
      verifyId = 0;
      verifyName = "";
      verifyIcon = "";
    }

    public Builder verifyId(int verifyId) {
      this.verifyId = verifyId;
      return this;
    }

    public Builder verifyName(String verifyName) {
      this.verifyName = verifyName;
      return this;
    }

    public Builder verifyIcon(String verifyIcon) {
      this.verifyIcon = verifyIcon;
      return this;
    }

    @Override
    public VerifyInfo build() {
      return new VerifyInfo(verifyId, verifyName, verifyIcon, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VerifyInfo extends ProtoAdapter<VerifyInfo> {
    public ProtoAdapter_VerifyInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VerifyInfo.class, "type.googleapis.com/ucmd.VerifyInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(VerifyInfo value) {
      // A string's cost is one tag byte, a varint length and its UTF-8 bytes. For example
      // verifyName "abc" costs 1 + 1 + 3 = 5 bytes, while "" costs nothing.
      return (Objects.equals(value.verifyId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.verifyId))
          + (Objects.equals(value.verifyName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.verifyName))
          + (Objects.equals(value.verifyIcon, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.verifyIcon))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VerifyInfo value) throws IOException {
      // These guards must match the terms in encodedSize one for one, so the size reported for a
      // nested VerifyInfo equals the bytes actually written.
      if (!Objects.equals(value.verifyId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.verifyId);
      if (!Objects.equals(value.verifyName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.verifyName);
      if (!Objects.equals(value.verifyIcon, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.verifyIcon);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VerifyInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value replaces the earlier one.
          case 1: builder.verifyId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.verifyName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.verifyIcon(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // The token from beginMessage must be passed back here to close this message and collect the
      // unknown bytes the reader saved.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public VerifyInfo redact(VerifyInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
