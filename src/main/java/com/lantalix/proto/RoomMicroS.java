/*
 * Carries a room id, an ordered list of RoomMicro entries and a serialno as a proto3 message that
 * Wire converts to and from bytes. The constructors freeze the list into an immutable copy, and
 * newBuilder copies the fields back out for editing. The nested adapter writes non-default fields
 * under tags 1 to 3, decodes through a Builder, and carries unrecognised fields through unchanged.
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

/**
 * 房间麦克风列表
 */
public final class RoomMicroS extends Message<RoomMicroS, RoomMicroS.Builder> {
  /**
   * Singleton adapter, also handed to the Message superclass by the constructor.
   */
  public static final ProtoAdapter<RoomMicroS> ADAPTER = new ProtoAdapter_RoomMicroS();

  private static final long serialVersionUID = 0L;

  /**
   * 房间号
   */
  public long roomId;

  public List<RoomMicro> micros;

  public long serialno;

  public RoomMicroS(long roomId, List<RoomMicro> micros, long serialno) {
    this(roomId, micros, serialno, ByteString.EMPTY);
  }

  public RoomMicroS(long roomId, List<RoomMicro> micros, long serialno, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    // Immutable copy, so later edits to the caller's or the builder's list do not show through.
    this.micros = Internal.immutableCopyOf("micros", micros);
    this.serialno = serialno;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.micros = Internal.copyOf(micros);
    builder.serialno = serialno;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    if (!micros.isEmpty()) builder.append(", micros=").append(micros);
    builder.append(", serialno=").append(serialno);
    // Each field is appended with a leading comma and space, and the first two characters are then
    // replaced by the class prefix; roomId 5, no micros and serialno 7 give RoomMicroS{roomId=5,
    // serialno=7}.
    return builder.replace(0, 2, "RoomMicroS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomMicroS, Builder> {
    public long roomId;

    public List<RoomMicro> micros;

    public long serialno;

    public Builder() {
      roomId = 0L;
      micros = Internal.newMutableList();
      serialno = 0L;
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder micros(List<RoomMicro> micros) {
      Internal.checkElementsNotNull(micros);
      this.micros = micros;
      return this;
    }

    public Builder serialno(long serialno) {
      this.serialno = serialno;
      return this;
    }

    @Override
    public RoomMicroS build() {
      return new RoomMicroS(roomId, micros, serialno, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomMicroS extends ProtoAdapter<RoomMicroS> {
    public ProtoAdapter_RoomMicroS() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomMicroS.class, "type.googleapis.com/ucmd.RoomMicroS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomMicroS value) {
      // Must match what encode writes exactly: zero scalars and an empty list add nothing, so a
      // default message with no unknown fields measures 0 bytes.
      return (!Objects.equals(value.roomId, 0L) ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId) : 0)
          + RoomMicro.ADAPTER.asRepeated().encodedSizeWithTag(2, value.micros)
          + (!Objects.equals(value.serialno, 0L) ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.serialno) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomMicroS value) throws IOException {
      if (!Objects.equals(value.roomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      RoomMicro.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.micros);
      if (!Objects.equals(value.serialno, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.serialno);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomMicroS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag 2 occurrence carries one RoomMicro, which is appended in wire order; a
          // repeated tag 1 or 3 instead overwrites, so the last value wins.
          case 2: builder.micros.add(RoomMicro.ADAPTER.decode(reader)); break;
          case 3: builder.serialno(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are skipped here but captured by the reader, then attached below
            // so that re-encoding reproduces them.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomMicroS redact(RoomMicroS value) {
      Builder builder = value.newBuilder();
      // Redaction applies RoomMicro's own redaction to each element and drops unknown fields; the
      // scalar fields are kept as they are.
      Internal.redactElements(builder.micros, RoomMicro.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
