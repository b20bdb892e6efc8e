/*
 * Holds a proto3 message that pairs a NoticeMsgType (tag 1) with an int32 count (tag 2), and
 * converts it to and from wire bytes. Fields equal to their proto3 defaults, NM_TYPE_ZERO and 0,
 * are left off the wire, and the Builder starts from those same defaults so absent tags decode to
 * them. The constructor rejects a null type. During decoding, an enum number with no matching
 * constant is kept as an unknown field instead of failing.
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

public final class MsgTypeNum extends Message<MsgTypeNum, MsgTypeNum.Builder> {
  public static final ProtoAdapter<MsgTypeNum> ADAPTER = new ProtoAdapter_MsgTypeNum();

  private static final long serialVersionUID = 0L;

  public NoticeMsgType msgType;

  /**
   * Tag 2, where 0 is the default and is not written.
   */
  public int msgNum;

  public MsgTypeNum(NoticeMsgType msgType, int msgNum) {
    this(msgType, msgNum, ByteString.EMPTY);
  }

  public MsgTypeNum(NoticeMsgType msgType, int msgNum, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A fresh builder already holds NM_TYPE_ZERO, so this exception occurs only if msgType(null)
    // was set or null was passed directly.
    if (msgType == null) {
      throw new IllegalArgumentException("msgType == null");
    }
    this.msgType = msgType;
    this.msgNum = msgNum;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msgType = msgType;
    builder.msgNum = msgNum;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msgType != null) builder.append(", msgType=").append(msgType);
    // msgNum is a primitive and is always printed; the builder defaults give
    // "MsgTypeNum{msgType=NM_TYPE_ZERO, msgNum=0}".
    builder.append(", msgNum=").append(msgNum);
    return builder.replace(0, 2, "MsgTypeNum{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MsgTypeNum, Builder> {
    public NoticeMsgType msgType;

    public int msgNum;

    public Builder() {
      // The proto3 defaults, which remain in place when a decoded message lacks the matching tag.
      msgType = NoticeMsgType.NM_TYPE_ZERO;
      msgNum = 0;
    }

    public Builder msgType(NoticeMsgType msgType) {
      this.msgType = msgType;
      return this;
    }

    public Builder msgNum(int msgNum) {
      this.msgNum = msgNum;
      return this;
    }

    @Override
    public MsgTypeNum build() {
      return new MsgTypeNum(msgType, msgNum, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgTypeNum extends ProtoAdapter<MsgTypeNum> {
    public ProtoAdapter_MsgTypeNum() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgTypeNum.class, "type.googleapis.com/ucmd.MsgTypeNum", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MsgTypeNum value) {
      // Defaults take 0 bytes, so a message with NM_TYPE_ZERO and msgNum 0 has a size equal to its
      // unknown bytes alone.
      return (Objects.equals(value.msgType, NoticeMsgType.NM_TYPE_ZERO) ? 0 : NoticeMsgType.ADAPTER.encodedSizeWithTag(1, value.msgType))
          + (Objects.equals(value.msgNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.msgNum))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgTypeNum value) throws IOException {
      if (!Objects.equals(value.msgType, NoticeMsgType.NM_TYPE_ZERO)) NoticeMsgType.ADAPTER.encodeWithTag(writer, 1, value.msgType);
      if (!Objects.equals(value.msgNum, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.msgNum);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgTypeNum decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.msgType(NoticeMsgType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized enum number is saved as a varint unknown field under tag 1 so
              // re-encoding keeps it, while msgType keeps its earlier value (NM_TYPE_ZERO on a
              // fresh builder).
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.msgNum(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MsgTypeNum redact(MsgTypeNum value) {
      // There are no nested messages to redact, so only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
