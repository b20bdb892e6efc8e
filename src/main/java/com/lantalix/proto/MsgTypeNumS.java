/*
 * Holds a proto3 message whose only field is a repeated list of MsgTypeNum under tag 1, and
 * converts it to and from wire bytes. The message keeps an immutable copy of the list, and
 * newBuilder returns a mutable copy. Decoding appends one element per tag-1 entry in wire order.
 * Redaction passes each element through MsgTypeNum's redaction and clears unknown fields.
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

public final class MsgTypeNumS extends Message<MsgTypeNumS, MsgTypeNumS.Builder> {
  public static final ProtoAdapter<MsgTypeNumS> ADAPTER = new ProtoAdapter_MsgTypeNumS();

  private static final long serialVersionUID = 0L;

  public List<MsgTypeNum> tnums;

  public MsgTypeNumS(List<MsgTypeNum> tnums) {
    this(tnums, ByteString.EMPTY);
  }

  public MsgTypeNumS(List<MsgTypeNum> tnums, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An immutable copy, so later changes to the builder's or caller's list do not affect this
    // message.
    this.tnums = Internal.immutableCopyOf("tnums", tnums);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets the builder change its list without touching this message.
    builder.tnums = Internal.copyOf(tnums);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is omitted, so a message with no elements prints "MsgTypeNumS{}".
    if (!tnums.isEmpty()) builder.append(", tnums=").append(tnums);
    return builder.replace(0, 2, "MsgTypeNumS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MsgTypeNumS, Builder> {
    public List<MsgTypeNum> tnums;

    public Builder() {
      // Starts empty and mutable, so decode can append to it directly.
      tnums = Internal.newMutableList();
    }

    public Builder tnums(List<MsgTypeNum> tnums) {
      // After the elements are checked for null, the given list itself is held until build()
      // copies it.
      Internal.checkElementsNotNull(tnums);
      this.tnums = tnums;
      return this;
    }

    @Override
    public MsgTypeNumS build() {
      return new MsgTypeNumS(tnums, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgTypeNumS extends ProtoAdapter<MsgTypeNumS> {
    public ProtoAdapter_MsgTypeNumS() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgTypeNumS.class, "type.googleapis.com/ucmd.MsgTypeNumS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MsgTypeNumS value) {
      // Each element is counted as its own tag-1 length-delimited entry, so an empty list
      // contributes 0 bytes.
      return MsgTypeNum.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tnums)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgTypeNumS value) throws IOException {
      MsgTypeNum.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tnums);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgTypeNumS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one decoded element, which keeps the order of the wire.
          case 1: builder.tnums.add(MsgTypeNum.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MsgTypeNumS redact(MsgTypeNumS value) {
      Builder builder = value.newBuilder();
      // Replaces every element in the builder's list with its redacted form; for MsgTypeNum that
      // clears only its unknown fields.
      Internal.redactElements(builder.tnums, MsgTypeNum.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
