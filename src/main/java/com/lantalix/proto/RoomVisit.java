/*
 * Holds one visit record of three 64-bit numbers and an optional UserHead, and converts it to and
 * from proto3 bytes through the Wire library. Code builds instances with the constructor or with
 * Builder, and ADAPTER measures, writes and reads them. Decode fills a Builder field by field and
 * then calls build. encodedSize and encode skip the same zero or null fields, so they must be
 * changed together or a measured length will not match the written bytes.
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

public final class RoomVisit extends Message<RoomVisit, RoomVisit.Builder> {
  /**
   * Shared codec for this type; the nested adapter below supplies its size, write, read and redact
   * logic.
   */
  public static final ProtoAdapter<RoomVisit> ADAPTER = new ProtoAdapter_RoomVisit();

  private static final long serialVersionUID = 0L;

  public long userId;

  public long roomId;

  public long visitTime;

  /**
   * Null means no user; encode then writes nothing for tag 4 and toString leaves it out.
   */
  public UserHead user;

  public RoomVisit(long userId, long roomId, long visitTime, UserHead user) {
    this(userId, roomId, visitTime, user, ByteString.EMPTY);
  }

  public RoomVisit(long userId, long roomId, long visitTime, UserHead user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.roomId = roomId;
    this.visitTime = visitTime;
    this.user = user;
  }

  /**
   * Copies every field and the kept unknown bytes, so building an untouched builder gives back an
   * equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.roomId = roomId;
    builder.visitTime = visitTime;
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", roomId=").append(roomId);
    builder.append(", visitTime=").append(visitTime);
    if (user != null) builder.append(", user=").append(user);
    // Every part starts with ", ", and replace swaps the first two characters for the prefix; with
    // userId=5, roomId=9, visitTime=0 the result is RoomVisit{userId=5, roomId=9, visitTime=0}.
    return builder.replace(0, 2, "RoomVisit{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomVisit, Builder> {
    public long userId;

    public long roomId;

    public long visitTime;

    public UserHead user;

    /**
     * Starts at the proto3 defaults, with user left null, so a decode that sees no tags yields an
     * all-zero message.
     */
    public Builder() {
      userId = 0L;
      roomId = 0L;
      visitTime = 0L;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder visitTime(long visitTime) {
      this.visitTime = visitTime;
      return this;
    }

    public Builder user(UserHead user) {
      this.user = user;
      return this;
    }

    @Override
    public RoomVisit build() {
      return new RoomVisit(userId, roomId, visitTime, user, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomVisit extends ProtoAdapter<RoomVisit> {
    public ProtoAdapter_RoomVisit() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomVisit.class, "type.googleapis.com/ucmd.RoomVisit", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomVisit value) {
      int size = 0;
      // A zero value is skipped because proto3 treats it as absent; a negative long still counts
      // as a full ten-byte varint.
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.roomId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId);
      if (!Objects.equals(value.visitTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.visitTime);
      if (!Objects.equals(value.user, null)) size += UserHead.ADAPTER.encodedSizeWithTag(4, value.user);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RoomVisit value) throws IOException {
      // Writes known fields in tag order and then the unknown bytes read earlier, so fields this
      // class does not know survive a decode-encode round trip.
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.roomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      if (!Objects.equals(value.visitTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.visitTime);
      if (!Objects.equals(value.user, null)) UserHead.ADAPTER.encodeWithTag(writer, 4, value.user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomVisit decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag seen twice keeps its last
      // value, and for tag 4 the later UserHead replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.visitTime(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.user(UserHead.ADAPTER.decode(reader)); break;
          default: {
            // Skips the value of an unrecognised tag while the reader keeps its bytes for
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomVisit redact(RoomVisit value) {
      Builder builder = value.newBuilder();
      // Redacts the nested user through its own adapter and drops unknown bytes; the three numbers
      // are kept as they are.
      if (builder.user != null) builder.user = UserHead.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
