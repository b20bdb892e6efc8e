/*
 * Pairs a uint64 room id in field 1 with a packed list of uint64 user ids in field 2 as a proto3
 * message. Encoding skips a zero room id, so zero and absent look the same to a reader, and writes
 * the ids as one packed run. Decoding starts from a builder preset to zero and an empty list, then
 * fills it tag by tag. Unknown tags survive a decode and are written after the known fields on
 * encode, while redact drops them.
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

public final class RoomUidS extends Message<RoomUidS, RoomUidS.Builder> {
  public static final ProtoAdapter<RoomUidS> ADAPTER = new ProtoAdapter_RoomUidS();

  private static final long serialVersionUID = 0L;

  /**
   * A Java long carries the uint64 value, so wire values above Long.MAX_VALUE read back as
   * negative numbers.
   */
  public long roomId;

  public List<Long> userIds;

  public RoomUidS(long roomId, List<Long> userIds) {
    this(roomId, userIds, ByteString.EMPTY);
  }

  public RoomUidS(long roomId, List<Long> userIds, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.userIds = Internal.immutableCopyOf("userIds", userIds);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.userIds = Internal.copyOf(this.userIds);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // roomId is printed even when 0; the leading ", " is then replaced by the header, giving for
    // example RoomUidS{roomId=7, userIds=[1, 2]}.
    builder.append(", roomId=").append(roomId);
    if (!userIds.isEmpty()) builder.append(", userIds=").append(userIds);
    return builder.replace(0, 2, "RoomUidS{").append('}').toString();
  }

  private static final class ProtoAdapter_RoomUidS extends ProtoAdapter<RoomUidS> {
    public ProtoAdapter_RoomUidS() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomUidS.class, "type.googleapis.com/ucmd.RoomUidS", Syntax.PROTO_3, null);
    }

    /**
     * Each term must match a branch in encode. Example: roomId 5 costs one tag byte (8) plus a
     * one-byte varint, 2 bytes, while roomId 0 costs nothing. The packed ids cost one tag, a
     * length varint and the value varints, and an empty list adds 0.
     */
    @Override
    public int encodedSize(RoomUidS value) {
      // proto3: default values are not written
      return (value.roomId != 0L ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId) : 0)
          + ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(2, value.userIds)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomUidS value) throws IOException {
      // The order of these writes is the field order on the wire, and unknown fields always come
      // last.
      if (value.roomId != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 2, value.userIds);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomUidS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each decoded id is appended in arrival order, so repeated tag 2 entries accumulate
          // rather than replace.
          case 2: builder.userIds.add(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomUidS redact(RoomUidS value) {
      // The message has no nested messages to redact, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<RoomUidS, Builder> {
    public long roomId;

    public List<Long> userIds;

    public Builder() {
      roomId = 0L;
      userIds = Internal.newMutableList();
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * Keeps the caller's list itself after checking its elements; the copy is made only in
     * build().
     */
    public Builder userIds(List<Long> userIds) {
      Internal.checkElementsNotNull(userIds);
      this.userIds = userIds;
      return this;
    }

    @Override
    public RoomUidS build() {
      // The constructor copies userIds into an unmodifiable list, so later edits on this builder
      // do not reach the built message.
      return new RoomUidS(roomId, userIds, super.buildUnknownFields());
    }
  }
}
