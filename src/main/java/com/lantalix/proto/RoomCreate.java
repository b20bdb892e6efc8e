/*
 * Holds a request to create a room, made of a channel id, a room name and a room mode, as a Wire
 * proto3 message. Values are set through the Builder, whose defaults are 0, "" and 0. build passes
 * them, together with any kept unknown fields, to the constructor, which refuses a null name. The
 * nested adapter writes fields 1 to 3 only when they differ from those defaults, then appends the
 * unknown bytes; decode reverses this by filling a Builder tag by tag. newBuilder copies a message
 * back into a Builder, and redact uses it to drop the unknown fields.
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
import java.util.Objects;

import okio.ByteString;

public final class RoomCreate extends Message<RoomCreate, RoomCreate.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<RoomCreate> ADAPTER = new ProtoAdapter_RoomCreate();

  /**
   * 渠道id
   */
  public int chanId;

  /**
   * 房间名
   */
  public String roomName;

  /**
   * 房间方式
   */
  public int roomMode;

  public RoomCreate(int chanId, String roomName, int roomMode) {
    this(chanId, roomName, roomMode, ByteString.EMPTY);
  }

  public RoomCreate(int chanId, String roomName, int roomMode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chanId = chanId;
    // The builder starts roomName at "", so this only trips when roomName(null) was called or null
    // was passed in directly. In that case build throws IllegalArgumentException.
    if (roomName == null) {
      throw new IllegalArgumentException("roomName == null");
    }
    this.roomName = roomName;
    this.roomMode = roomMode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chanId = chanId;
    builder.roomName = roomName;
    builder.roomMode = roomMode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", ", and the final replace swaps those first two characters for the
    // class prefix. So chanId 5, roomName "a" and roomMode 1 print RoomCreate{chanId=5,
    // roomName=a, roomMode=1}.
    builder.append(", chanId=").append(chanId);
    if (roomName != null) builder.append(", roomName=").append(Internal.sanitize(roomName));
    builder.append(", roomMode=").append(roomMode);
    return builder.replace(0, 2, "RoomCreate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomCreate, Builder> {
    public int chanId = 0;

    public String roomName = "";

    public int roomMode = 0;

    /**
     * 渠道id
     */
    public Builder chanId(int chanId) {
      this.chanId = chanId;
      return this;
    }

    /**
     * 房间名
     */
    public Builder roomName(String roomName) {
      this.roomName = roomName;
      return this;
    }

    /**
     * 房间方式
     */
    public Builder roomMode(int roomMode) {
      this.roomMode = roomMode;
      return this;
    }

    @Override
    public RoomCreate build() {
      return new RoomCreate(chanId, roomName, roomMode, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomCreate extends ProtoAdapter<RoomCreate> {
    public ProtoAdapter_RoomCreate() {
      // LENGTH_DELIMITED makes this message a length-prefixed block of bytes when it is nested in
      // another message. The type URL names it ucmd.RoomCreate.
      super(FieldEncoding.LENGTH_DELIMITED, RoomCreate.class, "type.googleapis.com/ucmd.RoomCreate", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomCreate value) {
      int size = 0;
      // Each field counts only when it is not at its proto3 default, matching encode below. chanId
      // 0 adds nothing, while a negative chanId such as -1 costs eleven bytes, one tag byte and
      // ten varint bytes, because INT32 sign-extends.
      if (!Objects.equals(value.chanId, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.chanId);
      if (!Objects.equals(value.roomName, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.roomName);
      if (!Objects.equals(value.roomMode, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.roomMode);
      // Unknown bytes from an earlier decode are counted as they are, so re-encoding preserves
      // them.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RoomCreate value) throws IOException {
      // Writes in tag order 1, 2, 3. It must skip exactly the same default fields as encodedSize,
      // or the length prefix written by an enclosing message would not match the bytes.
      if (!Objects.equals(value.chanId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.chanId);
      if (!Objects.equals(value.roomName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.roomName);
      if (!Objects.equals(value.roomMode, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.roomMode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomCreate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A tag seen twice overwrites the
      // earlier value through the builder setter, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.chanId(ProtoAdapter.INT32.decode(reader).intValue());
            break;
          }
          case 2: {
            builder.roomName(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.roomMode(ProtoAdapter.INT32.decode(reader).intValue());
            break;
          }
          // Tags other than 1 to 3 are captured by the reader instead of being dropped, and come
          // back from endMessageAndGetUnknownFields below.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomCreate redact(RoomCreate value) {
      // Clears only the unknown fields; the three known fields pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
