/*
 * Describes one user's place in a room as a proto3 message: two uint64 ids, three int32 values for
 * area, seat and state, and an optional nested UserHead. Each scalar is written only when non-zero
 * and the nested message only when non-null, so a message with all defaults encodes to just its
 * unknown fields. Decoding fills a builder through its setters, keeping the last value when a tag
 * repeats, and build() creates the instance. redact rebuilds the message with a redacted UserHead
 * and no unknown fields. RoomUserS embeds this type through ADAPTER as the element type of its
 * repeated field.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;

import okio.ByteString;

public final class RoomUser extends Message<RoomUser, RoomUser.Builder> {
  public static final ProtoAdapter<RoomUser> ADAPTER = new ProtoAdapter_RoomUser();

  private static final long serialVersionUID = 0L;

  /**
   * uint64 on the wire but held in a signed long, so values past Long.MAX_VALUE appear negative.
   */
  public long roomId;

  public long userId;

  public int areaId;

  public int seatId;

  public int state;

  /**
   * Null means the field is absent: it is then neither written nor printed, and redact skips it.
   */
  public UserHead user;

  public RoomUser(long roomId, long userId, int areaId, int seatId, int state,
      UserHead user) {
    this(roomId, userId, areaId, seatId, state, user, ByteString.EMPTY);
  }

  public RoomUser(long roomId, long userId, int areaId, int seatId, int state,
      UserHead user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.userId = userId;
    this.areaId = areaId;
    this.seatId = seatId;
    this.state = state;
    this.user = user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.userId = userId;
    builder.areaId = areaId;
    builder.seatId = seatId;
    builder.state = state;
    // The builder and this message share the same UserHead object.
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    builder.append(", areaId=").append(areaId);
    builder.append(", seatId=").append(seatId);
    builder.append(", state=").append(state);
    // Scalars are printed even at 0, the nested user only when set, and the leading ", " becomes
    // the RoomUser{ header.
    if (user != null) builder.append(", user=").append(user);
    return builder.replace(0, 2, "RoomUser{").append('}').toString();
  }

  private static final class ProtoAdapter_RoomUser extends ProtoAdapter<RoomUser> {
    public ProtoAdapter_RoomUser() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomUser.class, "type.googleapis.com/ucmd.RoomUser", Syntax.PROTO_3, null);
    }

    /**
     * Each term mirrors one condition in encode; if they differ, the length prefix an enclosing
     * message writes will not match the bytes. Example: areaId 3 costs 2 bytes (tag byte 24 and
     * value 3), but a negative int32 such as state -1 is sign-extended to a 10-byte varint, 11
     * bytes in all.
     */
    @Override
    public int encodedSize(RoomUser value) {
      // proto3: default values are not written
      return (value.roomId != 0L ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId) : 0)
          + (value.userId != 0L ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId) : 0)
          + (value.areaId != 0 ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.areaId) : 0)
          + (value.seatId != 0 ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.seatId) : 0)
          + (value.state != 0 ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.state) : 0)
          + (value.user != null ? UserHead.ADAPTER.encodedSizeWithTag(6, value.user) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomUser value) throws IOException {
      if (value.roomId != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      if (value.userId != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      if (value.areaId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.areaId);
      if (value.seatId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.seatId);
      if (value.state != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.state);
      // The nested message goes length-delimited under tag 6, after the scalars and before the
      // retained unknown bytes.
      if (value.user != null) UserHead.ADAPTER.encodeWithTag(writer, 6, value.user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Scalar tags overwrite the builder field, so when a tag appears twice only the last
          // value is kept.
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.areaId(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.seatId(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.state(ProtoAdapter.INT32.decode(reader)); break;
          // A second tag 6 replaces the earlier UserHead instead of merging with it.
          case 6: builder.user(UserHead.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomUser redact(RoomUser value) {
      Builder builder = value.newBuilder();
      // Redaction is delegated to UserHead's own adapter; the scalar fields are copied unchanged.
      if (builder.user != null) builder.user = UserHead.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<RoomUser, Builder> {
    public long roomId;

    public long userId;

    public int areaId;

    public int seatId;

    public int state;

    public UserHead user;

    /**
     * Starts every scalar at its proto3 default so that a field with no tag decodes as 0; user
     * stays null, meaning absent.
     */
    public Builder() {
      roomId = 0L;
      userId = 0L;
      areaId = 0;
      seatId = 0;
      state = 0;
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder areaId(int areaId) {
      this.areaId = areaId;
      return this;
    }

    public Builder seatId(int seatId) {
      this.seatId = seatId;
      return this;
    }

    public Builder state(int state) {
      this.state = state;
      return this;
    }

    /**
     * Accepts null, which clears the nested user so it is not encoded.
     */
    public Builder user(UserHead user) {
      this.user = user;
      return this;
    }

    @Override
    public RoomUser build() {
      // Unknown fields gathered by addUnknownFields during decode or newBuilder are passed along
      // here so encode can write them back.
      return new RoomUser(roomId, userId, areaId, seatId, state, user, super.buildUnknownFields());
    }
  }
}
