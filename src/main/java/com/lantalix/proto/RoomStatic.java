/*
 * Defines a proto3 message of four numeric room statistics (id, member count, heat and heat rank)
 * together with its Wire builder and adapter. A message is built either directly or through
 * Builder.build(). The adapter's decode fills a fresh Builder tag by tag, and encode writes each
 * nonzero field followed by any unknown bytes kept from decoding. Because every field is a
 * primitive, no field can be null, and toString always lists all four.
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

public final class RoomStatic extends Message<RoomStatic, RoomStatic.Builder> {
  public static final ProtoAdapter<RoomStatic> ADAPTER = new ProtoAdapter_RoomStatic();

  private static final long serialVersionUID = 0L;

  /**
   * 房间id
   */
  public long roomId;

  /**
   * 当前房间人数
   */
  public int curNum;

  /**
   * 当前房间热度
   */
  public int curHot;

  /**
   * 热度排名
   */
  public int hotRank;

  public RoomStatic(long roomId, int curNum, int curHot, int hotRank) {
    this(roomId, curNum, curHot, hotRank, ByteString.EMPTY);
  }

  public RoomStatic(long roomId, int curNum, int curHot, int hotRank, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.curNum = curNum;
    this.curHot = curHot;
    this.hotRank = hotRank;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.curNum = curNum;
    builder.curHot = curHot;
    builder.hotRank = hotRank;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    builder.append(", curNum=").append(curNum);
    builder.append(", curHot=").append(curHot);
    builder.append(", hotRank=").append(hotRank);
    // The first ", " is replaced by the class prefix. Since all four fields are always appended,
    // the buffer is never empty; for example: RoomStatic{roomId=1, curNum=0, curHot=0, hotRank=0}.
    return builder.replace(0, 2, "RoomStatic{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomStatic, Builder> {
    public long roomId;

    public int curNum;

    public int curHot;

    public int hotRank;

    /**
     * These zero defaults match proto3, so fields missing from the wire decode as 0.
     */
    public Builder() {
      roomId = 0L;
      curNum = 0;
      curHot = 0;
      hotRank = 0;
    }

    /**
     * 房间id
     */
    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 当前房间人数
     */
    public Builder curNum(int curNum) {
      this.curNum = curNum;
      return this;
    }

    /**
     * 当前房间热度
     */
    public Builder curHot(int curHot) {
      this.curHot = curHot;
      return this;
    }

    /**
     * 热度排名
     */
    public Builder hotRank(int hotRank) {
      this.hotRank = hotRank;
      return this;
    }

    @Override
    public RoomStatic build() {
      return new RoomStatic(roomId, curNum, curHot, hotRank, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomStatic extends ProtoAdapter<RoomStatic> {
    public ProtoAdapter_RoomStatic() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomStatic.class, "type.googleapis.com/ucmd.RoomStatic", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomStatic value) {
      int size = 0;
      // roomId is compared against the long literal 0L because Objects.equals boxes both sides,
      // and a boxed Long never equals a boxed Integer. For roomId 300, the key byte plus a
      // two-byte varint make 3 bytes.
      size += !Objects.equals(value.roomId, 0L) ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId) : 0;
      size += !Objects.equals(value.curNum, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.curNum) : 0;
      size += !Objects.equals(value.curHot, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.curHot) : 0;
      size += !Objects.equals(value.hotRank, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.hotRank) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RoomStatic value) throws IOException {
      // Uses the same zero checks as encodedSize. roomId goes out as an unsigned varint, so a
      // negative long is written as its 64-bit unsigned value in ten bytes.
      if (!Objects.equals(value.roomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      if (!Objects.equals(value.curNum, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.curNum);
      if (!Objects.equals(value.curHot, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.curHot);
      if (!Objects.equals(value.hotRank, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.hotRank);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomStatic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value; the loop ends when nextTag returns -1 at the
      // end of the message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // UINT64 decodes into a Java long, so ids above Long.MAX_VALUE arrive as negative
            // numbers.
            builder.roomId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 2: {
            builder.curNum(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.curHot(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 4: {
            builder.hotRank(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // Unknown tags are kept here and re-emitted by encode after the four known fields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomStatic redact(RoomStatic value) {
      // No field is redacted here; only the unknown fields are removed from the copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
