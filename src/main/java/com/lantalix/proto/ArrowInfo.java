/*
 * Holds a proto3 message of five fields (three int32 values and two byte strings) and converts it
 * to and from the wire format with the Wire library. A message is made either through a
 * constructor or through Builder, whose build() hands every field plus the buffered unknown fields
 * to the full constructor; newBuilder() goes the other way, copying each field back so a message
 * can be altered and rebuilt. The nested adapter, published as ADAPTER, does the byte work:
 * encodedSize and encode skip any field equal to its proto3 default (0 or an empty ByteString) and
 * must share the same skip rules so the size matches the bytes written, while decode fills a
 * Builder tag by tag.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class ArrowInfo extends Message<ArrowInfo, ArrowInfo.Builder> {
  /**
   * Shared codec instance; it is also handed to the superclass constructor so the base Message
   * serializes through this same adapter.
   */
  public static final ProtoAdapter<ArrowInfo> ADAPTER = new ProtoAdapter_ArrowInfo();

  private static final long serialVersionUID = 0L;

  public int svrid;

  public ByteString type;

  public ByteString svrip;

  public int port;

  public int power;

  /**
   * For messages with no unknown fields; delegates with ByteString.EMPTY.
   */
  public ArrowInfo(int svrid, ByteString type, ByteString svrip, int port,
      int power) {
    this(svrid, type, svrip, port, power, ByteString.EMPTY);
  }

  /**
   * Null type or svrip raises IllegalArgumentException, so a Builder whose byte-string fields were
   * set to null fails at build(); the int fields need no check.
   */
  public ArrowInfo(int svrid, ByteString type, ByteString svrip, int port,
      int power, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.svrid = svrid;
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    if (svrip == null) {
      throw new IllegalArgumentException("svrip == null");
    }
    this.svrip = svrip;
    this.port = port;
    this.power = power;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.svrid = svrid;
    builder.type = type;
    builder.svrip = svrip;
    builder.port = port;
    builder.power = power;
    // Carries unrecognised tags over so a decode, modify, encode round trip keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", svrid=");
    builder.append(svrid);
    if (type != null) {
      builder.append(", type=");
      builder.append(type);
    }
    if (svrip != null) {
      builder.append(", svrip=");
      builder.append(svrip);
    }
    builder.append(", port=");
    builder.append(port);
    builder.append(", power=");
    builder.append(power);
    // Every field is appended with a leading ", " and svrid is always first, so the first two
    // characters are always ", "; replace swaps them for the class name, turning ", svrid=7, ..."
    // into "ArrowInfo{svrid=7, ...}".
    return builder.replace(0, 2, "ArrowInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ArrowInfo, Builder> {
    /**
     * These defaults equal the proto3 defaults the adapter skips, so an untouched Builder builds a
     * message whose known fields encode to zero bytes.
     */
    public int svrid = 0;

    public ByteString type = ByteString.EMPTY;

    public ByteString svrip = ByteString.EMPTY;

    public int port = 0;

    public int power = 0;

    public Builder svrid(int svrid) {
      this.svrid = svrid;
      return this;
    }

    public Builder type(ByteString type) {
      this.type = type;
      return this;
    }

    public Builder svrip(ByteString svrip) {
      this.svrip = svrip;
      return this;
    }

    public Builder port(int port) {
      this.port = port;
      return this;
    }

    public Builder power(int power) {
      this.power = power;
      return this;
    }

    @Override
    public ArrowInfo build() {
      return new ArrowInfo(svrid, type, svrip, port, power, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ArrowInfo extends ProtoAdapter<ArrowInfo> {
    public ProtoAdapter_ArrowInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ArrowInfo.class, "type.googleapis.com/ucmd.ArrowInfo", 
      Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ArrowInfo value) {
      // A field adds its tagged size only when non-default, mirroring encode; for example only
      // svrid=1 set gives one tag byte plus one varint byte, 2 in all, plus any unknown-field
      // bytes.
      return (Objects.equals(value.svrid, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.svrid))
          + (Objects.equals(value.type, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(2, value.type))
          + (Objects.equals(value.svrip, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(3, value.svrip))
          + (Objects.equals(value.port, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.port))
          + (Objects.equals(value.power, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.power))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ArrowInfo value) throws IOException {
      if (!Objects.equals(value.svrid, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.svrid);
      }
      if (!Objects.equals(value.type, ByteString.EMPTY)) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.type);
      }
      if (!Objects.equals(value.svrip, ByteString.EMPTY)) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.svrip);
      }
      if (!Objects.equals(value.port, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.port);
      }
      if (!Objects.equals(value.power, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.power);
      }
      // Unknown fields go last, written as-is after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ArrowInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a field that appears twice is decoded both
      // times and the later value wins because the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.svrid(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 2: {
            builder.type(ProtoAdapter.BYTES.decode(reader));
            break;
          }
          case 3: {
            builder.svrip(ProtoAdapter.BYTES.decode(reader));
            break;
          }
          case 4: {
            builder.port(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 5: {
            builder.power(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // The unrecognised field is consumed here and later handed back by
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ArrowInfo redact(ArrowInfo value) {
      // Redaction only drops unknown fields; every declared field is kept unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
