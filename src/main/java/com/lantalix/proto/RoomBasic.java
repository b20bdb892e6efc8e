/*
 * Carries three numbers, roomId, typeId and maxSeatId, as a proto3 message coded with the Wire
 * library. A message is made either directly through a constructor or through Builder.build().
 * ADAPTER sizes and writes only the non-zero fields and decodes tags 1 to 3 into a fresh Builder.
 * Any other tag is kept as an unknown field, copied by newBuilder() and written after the known
 * fields.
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

public final class RoomBasic extends Message<RoomBasic, RoomBasic.Builder> {
  public static final ProtoAdapter<RoomBasic> ADAPTER = new ProtoAdapter_RoomBasic();

  private static final long serialVersionUID = 0L;

  public long roomId;

  public int typeId;

  public int maxSeatId;

  /**
   * For building a message directly: no unknown fields are attached.
   */
  public RoomBasic(long roomId, int typeId, int maxSeatId) {
    this(roomId, typeId, maxSeatId, ByteString.EMPTY);
  }

  /**
   * No null checks are needed because every field is primitive; only unknownFields is an object,
   * and it goes straight to Message.
   */
  public RoomBasic(long roomId, int typeId, int maxSeatId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.typeId = typeId;
    this.maxSeatId = maxSeatId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.typeId = typeId;
    builder.maxSeatId = maxSeatId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    builder.append(", typeId=").append(typeId);
    builder.append(", maxSeatId=").append(maxSeatId);
    // replace(0, 2, ...) turns the leading ", " into the prefix, giving for example
    // "RoomBasic{roomId=7, typeId=0, maxSeatId=4}". Zero values still print here, whereas encode
    // leaves them out.
    return builder.replace(0, 2, "RoomBasic{").append('}').toString();
  }

  private static final class ProtoAdapter_RoomBasic extends ProtoAdapter<RoomBasic> {
    public ProtoAdapter_RoomBasic() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomBasic.class, "type.googleapis.com/ucmd.RoomBasic", Syntax.PROTO_3, null);
    }

    /**
     * Example: roomId=7, typeId=0, maxSeatId=4 gives 2 + 0 + 2 = 4 bytes, because typeId is
     * skipped and each remaining field takes a one-byte key and a one-byte varint.
     */
    @Override
    public int encodedSize(RoomBasic value) {
      int size = 0;
      if (!Objects.equals(value.roomId, 0L)) size += UINT64.encodedSizeWithTag(1, value.roomId);
      if (!Objects.equals(value.typeId, 0)) size += INT32.encodedSizeWithTag(2, value.typeId);
      if (!Objects.equals(value.maxSeatId, 0)) size += INT32.encodedSizeWithTag(3, value.maxSeatId);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RoomBasic value) throws IOException {
      if (!Objects.equals(value.roomId, 0L)) UINT64.encodeWithTag(writer, 1, value.roomId);
      if (!Objects.equals(value.typeId, 0)) INT32.encodeWithTag(writer, 2, value.typeId);
      if (!Objects.equals(value.maxSeatId, 0)) INT32.encodeWithTag(writer, 3, value.maxSeatId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomBasic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If a tag repeats, the later value overwrites the earlier one; missing tags leave the
      // Builder's zeros.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(UINT64.decode(reader)); break;
          case 2: builder.typeId(INT32.decode(reader)); break;
          case 3: builder.maxSeatId(INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Only the unknown fields are removed; the three numbers are copied unchanged.
     */
    @Override
    public RoomBasic redact(RoomBasic value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<RoomBasic, Builder> {
    public long roomId;

    public int typeId;

    public int maxSeatId;

    public Builder() {
      this.roomId = 0L;
      this.typeId = 0;
      this.maxSeatId = 0;
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder typeId(int typeId) {
      this.typeId = typeId;
      return this;
    }

    public Builder maxSeatId(int maxSeatId) {
      this.maxSeatId = maxSeatId;
      return this;
    }

    @Override
    public RoomBasic build() {
      // The arguments are positional, and typeId and maxSeatId are both int, so swapping them
      // would still compile; keep the order of the four-argument constructor.
      return new RoomBasic(roomId, typeId, maxSeatId, super.buildUnknownFields());
    }
  }
}
