/*
 * Holds a proto3 message whose only field is a repeated list of MomentMsg under tag 1, and
 * converts it to and from wire bytes. The message stores an immutable copy of its list, and
 * newBuilder hands back a mutable copy. Decoding appends one element for each tag-1 entry in wire
 * order. Redaction redacts each element and drops unknown fields.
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

public final class MomentMsgS extends Message<MomentMsgS, MomentMsgS.Builder> {
  public static final ProtoAdapter<MomentMsgS> ADAPTER = new ProtoAdapter_MomentMsgS();

  private static final long serialVersionUID = 0L;

  public List<MomentMsg> Msgs;

  public MomentMsgS(List<MomentMsg> Msgs) {
    this(Msgs, ByteString.EMPTY);
  }

  public MomentMsgS(List<MomentMsg> Msgs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An immutable copy means later edits to the builder's or caller's list do not reach this
    // message.
    this.Msgs = Internal.immutableCopyOf("Msgs", Msgs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so adding to it leaves this message unchanged.
    builder.Msgs = Internal.copyOf(Msgs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so a message with no elements prints "MomentMsgS{}".
    if (!Msgs.isEmpty()) builder.append(", Msgs=").append(Msgs);
    return builder.replace(0, 2, "MomentMsgS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MomentMsgS, Builder> {
    public List<MomentMsg> Msgs;

    public Builder() {
      // Starts with an empty mutable list, so decode can add elements straight into it.
      Msgs = Internal.newMutableList();
    }

    public Builder Msgs(List<MomentMsg> Msgs) {
      // Elements are checked for null, and then the caller's list is held by reference until
      // build() copies it.
      Internal.checkElementsNotNull(Msgs);
      this.Msgs = Msgs;
      return this;
    }

    @Override
    public MomentMsgS build() {
      return new MomentMsgS(Msgs, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MomentMsgS extends ProtoAdapter<MomentMsgS> {
    public ProtoAdapter_MomentMsgS() {
      super(FieldEncoding.LENGTH_DELIMITED, MomentMsgS.class, "type.googleapis.com/ucmd.MomentMsgS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MomentMsgS value) {
      // The repeated adapter counts each element as its own tag-1 length-delimited entry, so an
      // empty list adds 0 bytes.
      return MomentMsg.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Msgs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MomentMsgS value) throws IOException {
      MomentMsg.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Msgs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MomentMsgS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence adds one element, which keeps the order of the wire.
          case 1: builder.Msgs.add(MomentMsg.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MomentMsgS redact(MomentMsgS value) {
      Builder builder = value.newBuilder();
      // Replaces every element of the builder's list with its redacted form in place.
      Internal.redactElements(builder.Msgs, MomentMsg.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
