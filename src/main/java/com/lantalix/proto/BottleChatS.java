/*
 * Wraps a list of BottleChat messages as one proto3 message, with a Builder and a Wire adapter
 * that writes each element as its own tag-1 record in list order. newBuilder and a new Builder
 * hold lists that can be added to, and decode appends each element to the builder's list before
 * build().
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

public final class BottleChatS extends Message<BottleChatS, BottleChatS.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BottleChatS> ADAPTER = new ProtoAdapter_BottleChatS();

  public List<BottleChat> bchats;

  public BottleChatS(List<BottleChat> bchats) {
    this(bchats, ByteString.EMPTY);
  }

  public BottleChatS(List<BottleChat> bchats, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bchats = Internal.immutableCopyOf("bchats", bchats);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bchats = Internal.copyOf(bchats);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints as BottleChatS{}: nothing is appended, and replace on the empty buffer
    // clamps its end to 0 and just inserts the name.
    if (!bchats.isEmpty()) {
      builder.append(", bchats=");
      builder.append(bchats);
    }
    return builder.replace(0, 2, "BottleChatS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BottleChatS, Builder> {
    public List<BottleChat> bchats;

    /**
     * Starts from an empty list that decode can add to directly through builder.bchats.
     */
    public Builder() {
      bchats = Internal.newMutableList();
    }

    public Builder bchats(List<BottleChat> bchats) {
      // Checks the list before storing it; the builder keeps that same list object, so later
      // changes by the caller show up at build().
      Internal.checkElementsNotNull(bchats);
      this.bchats = bchats;
      return this;
    }

    @Override
    public BottleChatS build() {
      return new BottleChatS(bchats, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BottleChatS extends ProtoAdapter<BottleChatS> {
    public ProtoAdapter_BottleChatS() {
      super(FieldEncoding.LENGTH_DELIMITED, BottleChatS.class, "type.googleapis.com/ucmd.BottleChatS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BottleChatS value) {
      // Repeated message elements are not packed: each costs the tag key, a length prefix and its
      // own encoded size, and an empty list costs 0 bytes.
      return BottleChat.ADAPTER.asRepeated().encodedSizeWithTag(1, value.bchats)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BottleChatS value) throws IOException {
      BottleChat.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.bchats);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BottleChatS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is one element, appended in wire order even when unknown tags sit
          // between them.
          case 1: builder.bchats.add(BottleChat.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BottleChatS redact(BottleChatS value) {
      Builder builder = value.newBuilder();
      // Redacts each element through BottleChat.ADAPTER, then drops unknown fields before
      // rebuilding.
      Internal.redactElements(builder.bchats, BottleChat.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
