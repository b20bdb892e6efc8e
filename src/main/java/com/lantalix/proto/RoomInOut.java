/*
 * Carries one user's move between rooms as a user id, the old room id and the new room id, in a
 * Wire proto3 message. Instances come from the Builder, whose fields all start at 0, or from the
 * constructor, which accepts any long without checks. The nested adapter writes each id as a
 * UINT64 varint under tags 1 to 3, only when the id is not 0, followed by kept unknown bytes.
 * decode reads them back into a Builder and build produces the message. newBuilder and redact
 * round-trip a message through the Builder, and redact also drops the unknown fields.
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

public final class RoomInOut extends Message<RoomInOut, RoomInOut.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<RoomInOut> ADAPTER = new ProtoAdapter_RoomInOut();

  /**
   * 用户id
   */
  public long userId;

  /**
   * 旧房间id
   */
  public long oldRoomId;

  /**
   * 新房间id
   */
  public long newRoomId;

  public RoomInOut(long userId, long oldRoomId, long newRoomId) {
    this(userId, oldRoomId, newRoomId, ByteString.EMPTY);
  }

  /**
   * An id of 0 is allowed, but on the wire it cannot be told apart from an unset id, because the
   * adapter omits it.
   */
  public RoomInOut(long userId, long oldRoomId, long newRoomId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.oldRoomId = oldRoomId;
    this.newRoomId = newRoomId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.oldRoomId = oldRoomId;
    builder.newRoomId = newRoomId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", oldRoomId=").append(oldRoomId);
    builder.append(", newRoomId=").append(newRoomId);
    // Uses the same prefix swap as RoomCreate, so userId 7, oldRoomId 0 and newRoomId 12 print
    // RoomInOut{userId=7, oldRoomId=0, newRoomId=12}.
    return builder.replace(0, 2, "RoomInOut{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomInOut, Builder> {
    public long userId = 0L;

    public long oldRoomId = 0L;

    public long newRoomId = 0L;

    /**
     * 用户id
     */
    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 旧房间id
     */
    public Builder oldRoomId(long oldRoomId) {
      this.oldRoomId = oldRoomId;
      return this;
    }

    /**
     * 新房间id
     */
    public Builder newRoomId(long newRoomId) {
      this.newRoomId = newRoomId;
      return this;
    }

    @Override
    public RoomInOut build() {
      return new RoomInOut(userId, oldRoomId, newRoomId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomInOut extends ProtoAdapter<RoomInOut> {
    public ProtoAdapter_RoomInOut() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomInOut.class, "type.googleapis.com/ucmd.RoomInOut", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomInOut value) {
      int size = 0;
      // UINT64 treats the long as unsigned. userId 300 costs 3 bytes, one tag byte and two varint
      // bytes. A negative long such as -1 is written as the unsigned value 2^64-1 and costs 11
      // bytes.
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.oldRoomId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.oldRoomId);
      if (!Objects.equals(value.newRoomId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.newRoomId);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RoomInOut value) throws IOException {
      // Must skip the same zero ids as encodedSize, so that the computed size equals the bytes
      // actually written.
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.oldRoomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.oldRoomId);
      if (!Objects.equals(value.newRoomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.newRoomId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomInOut decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops at the -1 end marker, and a repeated tag overwrites the earlier value.
      // UINT64 decode keeps all 64 bits through longValue, so ids at or above 2^63 come back
      // negative.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.userId(ProtoAdapter.UINT64.decode(reader).longValue());
            break;
          }
          case 2: {
            builder.oldRoomId(ProtoAdapter.UINT64.decode(reader).longValue());
            break;
          }
          case 3: {
            builder.newRoomId(ProtoAdapter.UINT64.decode(reader).longValue());
            break;
          }
          default: {
            // Unrecognised tags are kept by the reader and attached to the builder after the loop,
            // so a later encode writes them back.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomInOut redact(RoomInOut value) {
      // Keeps the three ids and clears only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
