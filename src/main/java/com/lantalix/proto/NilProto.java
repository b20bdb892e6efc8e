/*
 * A message with no declared fields, whose encoded form is nothing but its unknown fields. decode
 * routes every tag to readUnknownField and encode writes those bytes back, so new NilProto()
 * encodes to zero bytes, while unrecognized input survives a decode and encode round trip
 * unchanged.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;

import okio.ByteString;

public final class NilProto extends Message<NilProto, NilProto.Builder> {
  public static final ProtoAdapter<NilProto> ADAPTER = new ProtoAdapter_NilProto();

  private static final long serialVersionUID = 0L;

  public NilProto() {
    this(ByteString.EMPTY);
  }

  public NilProto(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The StringBuilder is empty, so replace clamps its end of 2 to length 0 and just inserts,
    // giving "NilProto{}".
    return builder.replace(0, 2, "NilProto{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NilProto, Builder> {
    @Override
    public NilProto build() {
      return new NilProto(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NilProto extends ProtoAdapter<NilProto> {
    public ProtoAdapter_NilProto() {
      super(FieldEncoding.LENGTH_DELIMITED, NilProto.class, "type.googleapis.com/ucmd.NilProto", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(NilProto value) {
      int size = 0;
      // The size is only the retained unknown bytes.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, NilProto value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NilProto decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // With only a default branch, every tag is treated as unknown and kept.
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public NilProto redact(NilProto value) {
      Builder builder = value.newBuilder();
      // The result holds no unknown fields, so it encodes to zero bytes, just like new NilProto().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
