/*
 * Groups the RoomUser entries of one room: a uint64 room id in field 1 and a repeated RoomUser
 * list in field 2. Each list element is written as its own length-delimited entry through
 * RoomUser.ADAPTER. The adapter skips a zero room id, appends decoded users in wire order and
 * keeps unknown tags, which encode writes back after the known fields. Instances keep an
 * unmodifiable copy of the list, and redact passes every element through RoomUser's redaction
 * before dropping unknown fields.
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

public final class RoomUserS extends Message<RoomUserS, RoomUserS.Builder> {
  public static final ProtoAdapter<RoomUserS> ADAPTER = new ProtoAdapter_RoomUserS();

  private static final long serialVersionUID = 0L;

  public long roomId;

  /**
   * Set by the constructor to an unmodifiable copy; an empty list means no users and is what
   * toString and the adapter check for.
   */
  public List<RoomUser> users;

  public RoomUserS(long roomId, List<RoomUser> users) {
    this(roomId, users, ByteString.EMPTY);
  }

  public RoomUserS(long roomId, List<RoomUser> users, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.users = Internal.immutableCopyOf("users", users);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.users = Internal.copyOf(this.users);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    // roomId is always printed and users only when the list is non-empty, so an empty message
    // prints as RoomUserS{roomId=0}.
    if (!users.isEmpty()) builder.append(", users=").append(users);
    return builder.replace(0, 2, "RoomUserS{").append('}').toString();
  }

  private static final class ProtoAdapter_RoomUserS extends ProtoAdapter<RoomUserS> {
    public ProtoAdapter_RoomUserS() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomUserS.class, "type.googleapis.com/ucmd.RoomUserS", Syntax.PROTO_3, null);
    }

    /**
     * Must mirror encode: a zero room id adds nothing, each user adds a tag, a length varint and
     * its own RoomUser size, and the retained unknown bytes come last.
     */
    @Override
    public int encodedSize(RoomUserS value) {
      // proto3: default values are not written
      return (value.roomId != 0L ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId) : 0)
          + RoomUser.ADAPTER.asRepeated().encodedSizeWithTag(2, value.users)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomUserS value) throws IOException {
      if (value.roomId != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      RoomUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.users);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomUserS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag 2 decodes one complete nested RoomUser and appends it, keeping wire order.
          case 2: builder.users.add(RoomUser.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomUserS redact(RoomUserS value) {
      Builder builder = value.newBuilder();
      // Redacts each RoomUser in the builder's own copy of the list, which also redacts its
      // UserHead, and then removes unknown fields.
      Internal.redactElements(builder.users, RoomUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<RoomUserS, Builder> {
    public long roomId;

    public List<RoomUser> users;

    /**
     * A roomId of 0 means no room id is written; the empty list is mutable so decode can append to
     * it.
     */
    public Builder() {
      roomId = 0L;
      users = Internal.newMutableList();
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder users(List<RoomUser> users) {
      // Keeps the caller's list itself after checking that no element is null; build() makes the
      // unmodifiable copy.
      Internal.checkElementsNotNull(users);
      this.users = users;
      return this;
    }

    @Override
    public RoomUserS build() {
      // The list is copied here, so this builder can be changed or reused without affecting the
      // built message.
      return new RoomUserS(roomId, users, super.buildUnknownFields());
    }
  }
}
