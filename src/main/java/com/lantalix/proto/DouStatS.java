/*
 * Carries three proto3 int32 counters under tags 1 to 3, with a Wire adapter that turns them into
 * bytes and back. Each counter is written only when it is non-zero, so a zero and an absent field
 * decode to the same value. Unknown fields met during decode are kept in the instance and
 * re-emitted after the known ones. Builders start every counter at zero, and newBuilder copies an
 * instance, unknown fields included, back into a Builder for editing.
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

public final class DouStatS extends Message<DouStatS, DouStatS.Builder> {
  public static final ProtoAdapter<DouStatS> ADAPTER = new ProtoAdapter_DouStatS();

  private static final long serialVersionUID = 0L;

  public int OnlineUser;

  public int OnlineRoom;

  public int ucmd_RoomUser;

  public DouStatS(int OnlineUser, int OnlineRoom, int ucmd_RoomUser) {
    this(OnlineUser, OnlineRoom, ucmd_RoomUser, ByteString.EMPTY);
  }

  public DouStatS(int OnlineUser, int OnlineRoom, int ucmd_RoomUser, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.OnlineUser = OnlineUser;
    this.OnlineRoom = OnlineRoom;
    this.ucmd_RoomUser = ucmd_RoomUser;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.OnlineUser = OnlineUser;
    builder.OnlineRoom = OnlineRoom;
    builder.ucmd_RoomUser = ucmd_RoomUser;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", OnlineUser=").append(OnlineUser);
    builder.append(", OnlineRoom=").append(OnlineRoom);
    // The label is RoomUser rather than the field name ucmd_RoomUser.
    builder.append(", RoomUser=").append(ucmd_RoomUser);
    // Every entry begins with ", ", so replacing characters 0 to 2 turns the first separator into
    // the class prefix, for example DouStatS{OnlineUser=3, OnlineRoom=1, RoomUser=2}.
    return builder.replace(0, 2, "DouStatS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DouStatS, Builder> {
    public int OnlineUser;

    public int OnlineRoom;

    public int ucmd_RoomUser;

    public Builder() {
      this.OnlineUser = 0;
      this.OnlineRoom = 0;
      this.ucmd_RoomUser = 0;
    }

    public Builder OnlineUser(int OnlineUser) {
      this.OnlineUser = OnlineUser;
      return this;
    }

    public Builder OnlineRoom(int OnlineRoom) {
      this.OnlineRoom = OnlineRoom;
      return this;
    }

    public Builder ucmd_RoomUser(int ucmd_RoomUser) {
      this.ucmd_RoomUser = ucmd_RoomUser;
      return this;
    }

    @Override
    public DouStatS build() {
      return new DouStatS(OnlineUser, OnlineRoom, ucmd_RoomUser, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DouStatS extends ProtoAdapter<DouStatS> {
    public ProtoAdapter_DouStatS() {
      super(FieldEncoding.LENGTH_DELIMITED, DouStatS.class, "type.googleapis.com/ucmd.DouStatS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DouStatS value) {
      int size = 0;
      // Worked size for OnlineUser=5, OnlineRoom=0, RoomUser=300: 2 bytes (tag plus one varint
      // byte), then 0, then 3 (tag plus two varint bytes), for a total of 5 before unknown fields.
      // INT32 sign-extends negatives, so any negative counter costs 11 bytes including its tag.
      if (!Objects.equals(value.OnlineUser, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.OnlineUser);
      if (!Objects.equals(value.OnlineRoom, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.OnlineRoom);
      if (!Objects.equals(value.ucmd_RoomUser, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.ucmd_RoomUser);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DouStatS value) throws IOException {
      // These zero tests must match encodedSize exactly, or a length prefix written from that size
      // would disagree with the bytes emitted here.
      if (!Objects.equals(value.OnlineUser, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.OnlineUser);
      if (!Objects.equals(value.OnlineRoom, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.OnlineRoom);
      if (!Objects.equals(value.ucmd_RoomUser, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ucmd_RoomUser);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DouStatS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A repeated tag overwrites the earlier value, so the last occurrence on the wire
            // wins.
            builder.OnlineUser(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 2: {
            builder.OnlineRoom(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.ucmd_RoomUser(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // The skipped field's bytes are buffered by the reader and attached to the builder
            // after the loop, which keeps them for re-encoding.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DouStatS redact(DouStatS value) {
      // No field is marked for redaction, so only unknown fields are dropped and the three
      // counters pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
