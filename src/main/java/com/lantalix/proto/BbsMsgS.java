/*
 * BbsMsgS wraps a list of BbsMsg as repeated field 1. The constructor stores an immutable copy of
 * the list, while the Builder works on a mutable list that decode appends to directly. Encoding
 * and sizing run through BbsMsg.ADAPTER's repeated form, so each element becomes its own tagged,
 * length-delimited entry.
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
import java.util.List;

import okio.ByteString;

/**
 * BbsMsg列表
 */
public final class BbsMsgS extends Message<BbsMsgS, BbsMsgS.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BbsMsgS> ADAPTER = new ProtoAdapter_BbsMsgS();

  public List<BbsMsg> msgs;

  public BbsMsgS(List<BbsMsg> msgs) {
    this(msgs, ByteString.EMPTY);
  }

  public BbsMsgS(List<BbsMsg> msgs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Later changes to the caller's list do not reach this message.
    this.msgs = Internal.immutableCopyOf("msgs", msgs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // copyOf gives a mutable copy, so edits through the builder leave this message's immutable
    // list untouched.
    builder.msgs = Internal.copyOf(this.msgs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list the buffer is empty, and replace clamps its end index, so the result is
    // "BbsMsgS{}".
    if (!msgs.isEmpty()) builder.append(", msgs=").append(msgs);
    return builder.replace(0, 2, "BbsMsgS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BbsMsgS, Builder> {
    public List<BbsMsg> msgs;

    public Builder() {
      msgs = Internal.newMutableList();
    }

    /**
     * The elements are checked for null here, but the list is stored as given, not copied, until
     * build().
     */
    public Builder msgs(List<BbsMsg> msgs) {
      Internal.checkElementsNotNull(msgs);
      this.msgs = msgs;
      return this;
    }

    @Override
    public BbsMsgS build() {
      return new BbsMsgS(msgs, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BbsMsgS extends ProtoAdapter<BbsMsgS> {
    public ProtoAdapter_BbsMsgS() {
      super(FieldEncoding.LENGTH_DELIMITED, BbsMsgS.class, "type.googleapis.com/ucmd.BbsMsgS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BbsMsgS value) {
      // Each element is sized with its own tag and length prefix; an empty list adds 0.
      return BbsMsg.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msgs) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BbsMsgS value) throws IOException {
      BbsMsg.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msgs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BbsMsgS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one decoded BbsMsg, so the wire order becomes the
          // list order.
          case 1: builder.msgs.add(BbsMsg.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BbsMsgS redact(BbsMsgS value) {
      Builder builder = value.newBuilder();
      // Each element of the builder's copy is replaced by its redacted form through
      // BbsMsg.ADAPTER.
      Internal.redactElements(builder.msgs, BbsMsg.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
