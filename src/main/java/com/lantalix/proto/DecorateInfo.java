/*
 * Holds one decoration record of six scalar fields and converts it to and from protobuf bytes.
 * Instances are made either directly or through Builder, whose defaults of 0 and empty string are
 * the same proto3 defaults the adapter leaves off the wire. ProtoAdapter_DecorateInfo writes only
 * non-default fields plus any kept unknown bytes. It decodes by filling a fresh Builder tag by tag
 * and then calling build, so a decoded message passes the same null checks as one built by hand.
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

public final class DecorateInfo extends Message<DecorateInfo, DecorateInfo.Builder> {
  /**
   * Shared codec that every instance passes to its superclass; it is used to size, encode, decode
   * and redact this type.
   */
  public static final ProtoAdapter<DecorateInfo> ADAPTER = new ProtoAdapter_DecorateInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 装饰id
   */
  public int decoId;

  /**
   * 装饰名
   */
  public String decoName;

  /**
   * 装饰类型
   */
  public int decoType;

  /**
   * 装饰url
   */
  public String decoUrl;

  /**
   * 创建时间
   */
  public long ctTime;

  /**
   * 更新时间
   */
  public long upTime;

  public DecorateInfo(int decoId, String decoName, int decoType, String decoUrl,
      long ctTime, long upTime) {
    this(decoId, decoName, decoType, decoUrl, ctTime, upTime, ByteString.EMPTY);
  }

  public DecorateInfo(int decoId, String decoName, int decoType, String decoUrl,
      long ctTime, long upTime, ByteString unknownFields) {
    // The superclass keeps the unknown bytes, and the adapter writes them back after the known
    // fields.
    super(ADAPTER, unknownFields);
    this.decoId = decoId;
    // Builder also ends up here through build, so a null decoName or decoUrl set on a Builder only
    // fails when build is called.
    if (decoName == null) {
      throw new IllegalArgumentException("decoName == null");
    }
    this.decoName = decoName;
    this.decoType = decoType;
    if (decoUrl == null) {
      throw new IllegalArgumentException("decoUrl == null");
    }
    this.decoUrl = decoUrl;
    this.ctTime = ctTime;
    this.upTime = upTime;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so building the returned builder unchanged gives a
    // message with the same values and unknown bytes.
    Builder builder = new Builder();
    builder.decoId = decoId;
    builder.decoName = decoName;
    builder.decoType = decoType;
    builder.decoUrl = decoUrl;
    builder.ctTime = ctTime;
    builder.upTime = upTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", decoId=");
    builder.append(decoId);
    // The fields are public and can be reassigned after construction, so null is checked here even
    // though the constructor refuses it.
    if (decoName != null) {
      builder.append(", decoName=");
      builder.append(Internal.sanitize(decoName));
    }
    builder.append(", decoType=");
    builder.append(decoType);
    if (decoUrl != null) {
      builder.append(", decoUrl=");
      builder.append(Internal.sanitize(decoUrl));
    }
    builder.append(", ctTime=");
    builder.append(ctTime);
    builder.append(", upTime=");
    builder.append(upTime);
    // Every part starts with a comma and decoId is always appended first, so replacing the first
    // two characters turns ", decoId=5, ..." into "DecorateInfo{decoId=5, ...".
    return builder.replace(0, 2, "DecorateInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DecorateInfo, Builder> {
    public int decoId;

    public String decoName;

    public int decoType;

    public String decoUrl;

    public long ctTime;

    public long upTime;

    public Builder() {
      // These defaults are the values the adapter skips, so a field left out on encode decodes
      // back to the same value.
      decoId = 0;
      decoName = "";
      decoType = 0;
      decoUrl = "";
      ctTime = 0L;
      upTime = 0L;
    }

    /**
     * 装饰id
     */
    public Builder decoId(int decoId) {
      this.decoId = decoId;
      return this;
    }

    /**
     * 装饰名
     */
    public Builder decoName(String decoName) {
      this.decoName = decoName;
      return this;
    }

    /**
     * 装饰类型
     */
    public Builder decoType(int decoType) {
      this.decoType = decoType;
      return this;
    }

    /**
     * 装饰url
     */
    public Builder decoUrl(String decoUrl) {
      this.decoUrl = decoUrl;
      return this;
    }

    /**
     * 创建时间
     */
    public Builder ctTime(long ctTime) {
      this.ctTime = ctTime;
      return this;
    }

    /**
     * 更新时间
     */
    public Builder upTime(long upTime) {
      this.upTime = upTime;
      return this;
    }

    @Override
    public DecorateInfo build() {
      // buildUnknownFields hands over bytes kept from decoding or added through addUnknownFields,
      // so they survive the rebuild.
      return new DecorateInfo(decoId, decoName, decoType, decoUrl, ctTime, upTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DecorateInfo extends ProtoAdapter<DecorateInfo> {
    public ProtoAdapter_DecorateInfo() {
      // LENGTH_DELIMITED is the wire type used when this message is nested in another, for example
      // as an element of a repeated field.
      super(FieldEncoding.LENGTH_DELIMITED, DecorateInfo.class, "type.googleapis.com/ucmd.DecorateInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DecorateInfo value) {
      int size = 0;
      // An int field boxes to Integer and equals Integer 0; the long fields below compare against
      // 0L so both sides box to Long, since a Long never equals an Integer.
      if (!Objects.equals(value.decoId, 0)) {
        // Must skip exactly the fields that encode skips, or the length prefix written for a
        // nested message would not match the bytes that follow it.
        size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.decoId);
      }
      if (!Objects.equals(value.decoName, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.decoName);
      }
      if (!Objects.equals(value.decoType, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.decoType);
      }
      if (!Objects.equals(value.decoUrl, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.decoUrl);
      }
      if (!Objects.equals(value.ctTime, 0L)) {
        // Field numbers 22 and 23 give keys 22<<3 = 176 and 23<<3 = 184, both above 127, so each
        // key takes two varint bytes instead of one.
        size += ProtoAdapter.INT64.encodedSizeWithTag(22, value.ctTime);
      }
      if (!Objects.equals(value.upTime, 0L)) {
        size += ProtoAdapter.INT64.encodedSizeWithTag(23, value.upTime);
      }
      // Kept unknown bytes are written raw, so their byte count adds directly.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DecorateInfo value) throws IOException {
      if (!Objects.equals(value.decoId, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.decoId);
      }
      if (!Objects.equals(value.decoName, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.decoName);
      }
      if (!Objects.equals(value.decoType, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.decoType);
      }
      if (!Objects.equals(value.decoUrl, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.decoUrl);
      }
      if (!Objects.equals(value.ctTime, 0L)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 22, value.ctTime);
      }
      if (!Objects.equals(value.upTime, 0L)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 23, value.upTime);
      }
      // Unknown fields go after all known ones, so re-encoding a decoded message keeps fields this
      // class does not read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DecorateInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds that beginMessage set, and fields may arrive
      // in any order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A repeated tag just overwrites the builder field, so the last value read wins.
            builder.decoId(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 2: {
            builder.decoName(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.decoType(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 4: {
            builder.decoUrl(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 22: {
            builder.ctTime(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 23: {
            builder.upTime(ProtoAdapter.INT64.decode(reader));
            break;
          }
          default: {
            // Skips the value but records it, so endMessageAndGetUnknownFields can return it
            // below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DecorateInfo redact(DecorateInfo value) {
      // All six fields are kept as they are; only the unknown bytes are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
