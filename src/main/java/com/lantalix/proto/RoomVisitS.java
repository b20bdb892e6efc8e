/*
 * Groups RoomVisit records under one room number and converts the group to and from proto3 bytes
 * through Wire. The list is written as repeated tag 2, one entry per RoomVisit. Decode appends
 * each entry to the Builder's list in arrival order before build. The size, write and redact steps
 * all hand each element to RoomVisit.ADAPTER.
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
import java.util.Objects;

import okio.ByteString;

public final class RoomVisitS extends Message<RoomVisitS, RoomVisitS.Builder> {
  public static final ProtoAdapter<RoomVisitS> ADAPTER = new ProtoAdapter_RoomVisitS();

  private static final long serialVersionUID = 0L;

  public long roomId;

  public List<RoomVisit> visits;

  public RoomVisitS(long roomId, List<RoomVisit> visits) {
    this(roomId, visits, ByteString.EMPTY);
  }

  public RoomVisitS(long roomId, List<RoomVisit> visits, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.visits = Internal.immutableCopyOf("visits", visits);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.visits = Internal.copyOf(visits);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    // An empty list is left out of the text; roomId is always printed first, so replace always
    // finds the leading ", ".
    if (!visits.isEmpty()) builder.append(", visits=").append(visits);
    return builder.replace(0, 2, "RoomVisitS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomVisitS, Builder> {
    public long roomId;

    public List<RoomVisit> visits;

    public Builder() {
      roomId = 0L;
      // Starts from an empty mutable list so decode can add to it directly through
      // builder.visits.add.
      visits = Internal.newMutableList();
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder visits(List<RoomVisit> visits) {
      // Rejects null elements before storing; the list itself is kept by reference, so the
      // caller's later edits to it show up in the next build.
      Internal.checkElementsNotNull(visits);
      this.visits = visits;
      return this;
    }

    @Override
    public RoomVisitS build() {
      return new RoomVisitS(roomId, visits, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomVisitS extends ProtoAdapter<RoomVisitS> {
    public ProtoAdapter_RoomVisitS() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomVisitS.class, "type.googleapis.com/ucmd.RoomVisitS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomVisitS value) {
      int size = 0;
      if (!Objects.equals(value.roomId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId);
      // Sums each element's tagged size; an empty list adds zero, and this must stay in step with
      // the repeated write in encode.
      size += RoomVisit.ADAPTER.asRepeated().encodedSizeWithTag(2, value.visits);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RoomVisitS value) throws IOException {
      if (!Objects.equals(value.roomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      RoomVisit.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.visits);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomVisitS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag-2 record appends one element, so three such entries in the input give a
          // three-element list in the same order.
          case 2: builder.visits.add(RoomVisit.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomVisitS redact(RoomVisitS value) {
      Builder builder = value.newBuilder();
      // Redacts every visit in the builder's list with RoomVisit.ADAPTER, which in turn redacts
      // each nested user, then drops this message's own unknown bytes.
      Internal.redactElements(builder.visits, RoomVisit.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
