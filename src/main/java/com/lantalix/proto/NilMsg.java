/*
 * Carries one int64, msgTime, as a proto3 message. The adapter writes it under tag 1 only when it
 * is non-zero and keeps every other tag as unknown bytes, so new NilMsg(0) encodes to zero bytes
 * and decodes back to msgTime 0.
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

public final class NilMsg extends Message<NilMsg, NilMsg.Builder> {
  public static final ProtoAdapter<NilMsg> ADAPTER = new ProtoAdapter_NilMsg();

  private static final long serialVersionUID = 0L;

  public long msgTime;

  public NilMsg(long msgTime) {
    this(msgTime, ByteString.EMPTY);
  }

  public NilMsg(long msgTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Any long is accepted, zero and negatives included.
    this.msgTime = msgTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msgTime = msgTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", msgTime=").append(msgTime);
    // For msgTime 5 this gives "NilMsg{msgTime=5}".
    return builder.replace(0, 2, "NilMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NilMsg, Builder> {
    public long msgTime;

    public Builder() {
      msgTime = 0L;
    }

    public Builder msgTime(long msgTime) {
      this.msgTime = msgTime;
      return this;
    }

    @Override
    public NilMsg build() {
      return new NilMsg(msgTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NilMsg extends ProtoAdapter<NilMsg> {
    public ProtoAdapter_NilMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, NilMsg.class, "type.googleapis.com/ucmd.NilMsg", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(NilMsg value) {
      int size = 0;
      // Uses the same zero test as encode so the length prefix stays right; a negative msgTime
      // takes a ten-byte varint.
      if (!Objects.equals(value.msgTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.msgTime);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, NilMsg value) throws IOException {
      if (!Objects.equals(value.msgTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.msgTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NilMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites, so the last value wins.
          case 1: builder.msgTime(ProtoAdapter.INT64.decode(reader)); break;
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
    public NilMsg redact(NilMsg value) {
      // msgTime is kept; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
