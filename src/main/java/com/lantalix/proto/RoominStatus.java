/*
 * Carries a room number, a user number and three integer status codes, and converts them to and
 * from proto3 bytes through Wire. Values go in through the constructor or Builder. ADAPTER's
 * encodedSize and encode both skip any field equal to zero, and decode starts from an all-zero
 * Builder, so a zero status and a missing status read back the same. No status value is
 * range-checked here; any int is stored and written as given.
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

public final class RoominStatus extends Message<RoominStatus, RoominStatus.Builder> {
  public static final ProtoAdapter<RoominStatus> ADAPTER = new ProtoAdapter_RoominStatus();

  private static final long serialVersionUID = 0L;

  public long roomId;

  public long userId;

  public int seatStatus;

  public int microStatus;

  public int handStatus;

  public RoominStatus(long roomId, long userId, int seatStatus, int microStatus, int handStatus) {
    this(roomId, userId, seatStatus, microStatus, handStatus, ByteString.EMPTY);
  }

  public RoominStatus(long roomId, long userId, int seatStatus, int microStatus, int handStatus, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.userId = userId;
    this.seatStatus = seatStatus;
    this.microStatus = microStatus;
    this.handStatus = handStatus;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.userId = userId;
    builder.seatStatus = seatStatus;
    builder.microStatus = microStatus;
    builder.handStatus = handStatus;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    builder.append(", seatStatus=").append(seatStatus);
    builder.append(", microStatus=").append(microStatus);
    builder.append(", handStatus=").append(handStatus);
    // Every part starts with ", " and replace turns the first one into the prefix; all five fields
    // print even when zero, e.g. RoominStatus{roomId=1, userId=2, seatStatus=0, microStatus=0,
    // handStatus=0}.
    return builder.replace(0, 2, "RoominStatus{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoominStatus, Builder> {
    public long roomId;

    public long userId;

    public int seatStatus;

    public int microStatus;

    public int handStatus;

    /**
     * The explicit zeros match the proto3 defaults that encode skips, so fields absent from the
     * input stay zero after decode.
     */
    public Builder() {
      roomId = 0L;
      userId = 0L;
      seatStatus = 0;
      microStatus = 0;
      handStatus = 0;
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder seatStatus(int seatStatus) {
      this.seatStatus = seatStatus;
      return this;
    }

    public Builder microStatus(int microStatus) {
      this.microStatus = microStatus;
      return this;
    }

    public Builder handStatus(int handStatus) {
      this.handStatus = handStatus;
      return this;
    }

    @Override
    public RoominStatus build() {
      return new RoominStatus(roomId, userId, seatStatus, microStatus, handStatus, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoominStatus extends ProtoAdapter<RoominStatus> {
    public ProtoAdapter_RoominStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, RoominStatus.class, "type.googleapis.com/ucmd.RoominStatus", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoominStatus value) {
      int size = 0;
      // UINT64 treats the long's bits as unsigned, so a negative id is written as a ten-byte
      // varint and read back as the same long.
      if (!Objects.equals(value.roomId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId);
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId);
      // Objects.equals boxes both sides to Integer, so the test is true only for exactly 0; a
      // negative status such as -1 is still written, and INT32 sign-extends it to a ten-byte
      // varint plus a one-byte tag, 11 bytes in all.
      if (!Objects.equals(value.seatStatus, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.seatStatus);
      if (!Objects.equals(value.microStatus, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.microStatus);
      if (!Objects.equals(value.handStatus, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.handStatus);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RoominStatus value) throws IOException {
      if (!Objects.equals(value.roomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      if (!Objects.equals(value.seatStatus, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.seatStatus);
      if (!Objects.equals(value.microStatus, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.microStatus);
      if (!Objects.equals(value.handStatus, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.handStatus);
      // Unknown bytes kept from an earlier decode are appended after the five known fields, so a
      // round trip preserves tags this class does not read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoominStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1; tags 1 to 5 set the matching field, and a tag
      // repeated in the input keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.seatStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.microStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.handStatus(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is skipped here, but the reader collects its bytes and they are
            // attached to the builder after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoominStatus redact(RoominStatus value) {
      Builder builder = value.newBuilder();
      // No field here is redacted, so redaction only removes the unknown bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
