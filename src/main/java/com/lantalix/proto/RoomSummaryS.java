/*
 * Wraps a repeated list of RoomSummary messages in field 1 as a proto3 message built on Wire's
 * Message and Builder. The nested adapter writes each element as its own tagged entry under tag 1.
 * On decode it appends each element it reads to a builder list, keeps any tag it does not know as
 * unknown fields, and writes those back after the list on encode. Instances hold an unmodifiable
 * copy of the list, so changes go through newBuilder(), which hands out a mutable copy, and
 * build(), which copies again.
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

public final class RoomSummaryS extends Message<RoomSummaryS, RoomSummaryS.Builder> {
  public static final ProtoAdapter<RoomSummaryS> ADAPTER = new ProtoAdapter_RoomSummaryS();

  private static final long serialVersionUID = 0L;

  /**
   * Set by the constructor to an unmodifiable copy; an empty list, not null, is what toString and
   * the adapter expect for no summaries.
   */
  public List<RoomSummary> summarys;

  public RoomSummaryS(List<RoomSummary> summarys) {
    this(summarys, ByteString.EMPTY);
  }

  public RoomSummaryS(List<RoomSummary> summarys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.summarys = Internal.immutableCopyOf("summarys", summarys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.summarys = Internal.copyOf(this.summarys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!summarys.isEmpty()) builder.append(", summarys=").append(summarys);
    // Each part starts with ", ", so replacing the first two characters turns it into the header;
    // with an empty list the buffer is empty, replace clamps its end to 0 and the result is
    // RoomSummaryS{}.
    return builder.replace(0, 2, "RoomSummaryS{").append('}').toString();
  }

  private static final class ProtoAdapter_RoomSummaryS extends ProtoAdapter<RoomSummaryS> {
    public ProtoAdapter_RoomSummaryS() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomSummaryS.class, "type.googleapis.com/ucmd.RoomSummaryS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomSummaryS value) {
      // Must count exactly what encode writes: one tagged, length-delimited entry per element plus
      // the retained unknown bytes, or an enclosing length prefix will not match.
      return RoomSummary.ADAPTER.asRepeated().encodedSizeWithTag(1, value.summarys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomSummaryS value) throws IOException {
      RoomSummary.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.summarys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomSummaryS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; the token from beginMessage must be handed
      // to endMessageAndGetUnknownFields so that unknown tags read in the loop are collected.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 decodes one element and appends it, so wire order is kept.
          case 1: builder.summarys.add(RoomSummary.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomSummaryS redact(RoomSummaryS value) {
      Builder builder = value.newBuilder();
      // Each element is redacted by RoomSummary's own adapter inside the builder's copy, and
      // unknown fields are dropped because their contents cannot be inspected here.
      Internal.redactElements(builder.summarys, RoomSummary.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<RoomSummaryS, Builder> {
    public List<RoomSummary> summarys;

    public Builder() {
      summarys = Internal.newMutableList();
    }

    public Builder summarys(List<RoomSummary> summarys) {
      // Stores the given list itself after the element check; build() makes the unmodifiable copy,
      // so edits to that list before build() still show up.
      Internal.checkElementsNotNull(summarys);
      this.summarys = summarys;
      return this;
    }

    @Override
    public RoomSummaryS build() {
      return new RoomSummaryS(summarys, super.buildUnknownFields());
    }
  }
}
