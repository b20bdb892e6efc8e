/*
 * Carries two unsigned 64-bit ids and an int status as a protobuf message, with a Builder for
 * assembly and a nested adapter for the byte form. The adapter's encodedSize and encode skip any
 * field equal to zero, as proto3 does for default values, so both must apply the same tests to
 * agree on the length. Decoding starts from a Builder whose fields are already zero and sets only
 * the fields it finds. It keeps unrecognized fields so they are written back out after the known
 * ones.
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

public final class LoveReply extends Message<LoveReply, LoveReply.Builder> {
  public static final ProtoAdapter<LoveReply> ADAPTER = new ProtoAdapter_LoveReply();

  private static final long serialVersionUID = 0L;

  public long loveId;

  public long lettleId;

  public int status;

  public LoveReply(long loveId, long lettleId, int status) {
    this(loveId, lettleId, status, ByteString.EMPTY);
  }

  public LoveReply(long loveId, long lettleId, int status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.loveId = loveId;
    this.lettleId = lettleId;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.loveId = loveId;
    builder.lettleId = lettleId;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", loveId=").append(loveId);
    builder.append(", lettleId=").append(lettleId);
    builder.append(", status=").append(status);
    return builder.replace(0, 2, "LoveReply{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<LoveReply, Builder> {
    public long loveId;

    public long lettleId;

    public int status;

    /**
     * Starts every field at zero, the proto3 default, so a field left unset is not encoded.
     */
    public Builder() {
      loveId = 0L;
      lettleId = 0L;
      status = 0;
    }

    public Builder loveId(long loveId) {
      this.loveId = loveId;
      return this;
    }

    public Builder lettleId(long lettleId) {
      this.lettleId = lettleId;
      return this;
    }

    public Builder status(int status) {
      this.status = status;
      return this;
    }

    @Override
    public LoveReply build() {
      return new LoveReply(loveId, lettleId, status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoveReply extends ProtoAdapter<LoveReply> {
    public ProtoAdapter_LoveReply() {
      super(FieldEncoding.LENGTH_DELIMITED, LoveReply.class, "type.googleapis.com/ucmd.LoveReply", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoveReply value) {
      // Must mirror encode, where a zero field adds nothing; e.g. loveId=5, lettleId=0, status=0
      // gives one key byte plus one varint byte, 2 bytes plus any unknown fields.
      return (Objects.equals(value.loveId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.loveId))
        + (Objects.equals(value.lettleId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.lettleId))
        + (Objects.equals(value.status, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.status))
        + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoveReply value) throws IOException {
      // Fields go out in tag order 1, 2, 3; a negative status is written as a ten-byte varint, and
      // a negative long id as a large unsigned value.
      if (!Objects.equals(value.loveId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.loveId);
      if (!Objects.equals(value.lettleId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.lettleId);
      if (!Objects.equals(value.status, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoveReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up; a tag seen twice overwrites the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.loveId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.lettleId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LoveReply redact(LoveReply value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; the three known fields are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
