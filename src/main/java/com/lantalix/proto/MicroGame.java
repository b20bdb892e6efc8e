/*
 * Holds one proto3 message of nine fields (two 64-bit ids, six 32-bit integers and a nested
 * UserHead) and converts it to and from the wire format with the Wire library. Instances come
 * either from the Builder, whose build() hands its fields and collected unknown fields to the
 * constructor, or from the nested adapter's decode, which fills a Builder tag by tag. The
 * adapter's encodedSize and encode skip the same zero or null fields, so the predicted size
 * matches the bytes written. Both also append unknown fields last, so data with unrecognized tags
 * survives a decode-encode round trip.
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

public final class MicroGame extends Message<MicroGame, MicroGame.Builder> {
  /**
   * Every instance passes this adapter to its super constructor, and all encoding, decoding,
   * sizing and redaction of a MicroGame goes through it.
   */
  public static final ProtoAdapter<MicroGame> ADAPTER = new ProtoAdapter_MicroGame();

  private static final long serialVersionUID = 0L;

  /**
   * The numeric fields are public and mutable. A zero in any of them cannot be told apart from an
   * absent field on the wire, because the adapter never writes zeros.
   */
  public long roomId;

  public long userId;

  public int gameId;

  public int areaId;

  public int seatId;

  public int result;

  /**
   * Null means the nested message is absent, so it is neither encoded nor printed.
   */
  public UserHead user;

  public int minRand;

  public int maxRand;

  public MicroGame(long roomId, long userId, int gameId, int areaId, int seatId,
      int result, UserHead user, int minRand, int maxRand) {
    this(roomId, userId, gameId, areaId, seatId, result, user, minRand, maxRand, ByteString.EMPTY);
  }

  /**
   * Unknown fields hold tags this class does not recognize. Decode passes them in so that encode
   * can write them back unchanged.
   */
  public MicroGame(long roomId, long userId, int gameId, int areaId, int seatId,
      int result, UserHead user, int minRand, int maxRand, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.userId = userId;
    this.gameId = gameId;
    this.areaId = areaId;
    this.seatId = seatId;
    this.result = result;
    this.user = user;
    this.minRand = minRand;
    this.maxRand = maxRand;
  }

  @Override
  public Builder newBuilder() {
    // Because the unknown fields are copied too, build() on an unmodified builder gives an equal
    // message. The user field copies only the reference, so it points at the same UserHead
    // instance.
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.userId = userId;
    builder.gameId = gameId;
    builder.areaId = areaId;
    builder.seatId = seatId;
    builder.result = result;
    builder.user = user;
    builder.minRand = minRand;
    builder.maxRand = maxRand;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    builder.append(", gameId=").append(gameId);
    builder.append(", areaId=").append(areaId);
    builder.append(", seatId=").append(seatId);
    builder.append(", result=").append(result);
    if (user != null) builder.append(", user=").append(user);
    builder.append(", minRand=").append(minRand);
    builder.append(", maxRand=").append(maxRand);
    // Every part starts with ", ", so replacing the first two characters gives, for roomId 5,
    // "MicroGame{roomId=5, userId=0, ...}". Zero fields are still printed, but user appears only
    // when it is non-null.
    return builder.replace(0, 2, "MicroGame{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MicroGame, Builder> {
    /**
     * These defaults equal the proto3 zero values the adapter omits, so any field left unset
     * encodes to nothing.
     */
    public long roomId = 0L;

    public long userId = 0L;

    public int gameId = 0;

    public int areaId = 0;

    public int seatId = 0;

    public int result = 0;

    public UserHead user;

    public int minRand = 0;

    public int maxRand = 0;

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder gameId(int gameId) {
      this.gameId = gameId;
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

    public Builder result(int result) {
      this.result = result;
      return this;
    }

    public Builder user(UserHead user) {
      this.user = user;
      return this;
    }

    public Builder minRand(int minRand) {
      this.minRand = minRand;
      return this;
    }

    public Builder maxRand(int maxRand) {
      this.maxRand = maxRand;
      return this;
    }

    @Override
    public MicroGame build() {
      return new MicroGame(roomId, userId, gameId, areaId, seatId, result, user, minRand, maxRand, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MicroGame extends ProtoAdapter<MicroGame> {
    public ProtoAdapter_MicroGame() {
      // Length-delimited encoding is used because a message is embedded with a length prefix. The
      // type URL names this message when it is packed into a google.protobuf.Any.
      super(FieldEncoding.LENGTH_DELIMITED, MicroGame.class, "type.googleapis.com/ucmd.MicroGame", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MicroGame value) {
      // This must agree byte for byte with encode. Each non-zero field costs a one-byte tag plus
      // its varint, since tags 1 to 9 fit in one byte; for example, roomId 300 costs 1 + 2 = 3
      // bytes. A negative int32 such as result -1 is sign-extended to a 10-byte varint, which
      // makes 11 bytes with the tag.
      return (Objects.equals(value.roomId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId))
          + (Objects.equals(value.userId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId))
          + (Objects.equals(value.gameId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.gameId))
          + (Objects.equals(value.areaId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.areaId))
          + (Objects.equals(value.seatId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.seatId))
          + (Objects.equals(value.result, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.result))
          + (Objects.equals(value.user, null) ? 0 : UserHead.ADAPTER.encodedSizeWithTag(7, value.user))
          + (Objects.equals(value.minRand, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(8, value.minRand))
          + (Objects.equals(value.maxRand, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(9, value.maxRand))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MicroGame value) throws IOException {
      // Proto3 omits default values, so a zero or null field writes nothing and decodes back to
      // the builder's zero or null default.
      if (!Objects.equals(value.roomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      if (!Objects.equals(value.gameId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.gameId);
      if (!Objects.equals(value.areaId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.areaId);
      if (!Objects.equals(value.seatId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.seatId);
      if (!Objects.equals(value.result, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.result);
      if (!Objects.equals(value.user, null)) UserHead.ADAPTER.encodeWithTag(writer, 7, value.user);
      if (!Objects.equals(value.minRand, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.minRand);
      if (!Objects.equals(value.maxRand, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.maxRand);
      // Unknown fields are written after the known ones, as the raw tagged bytes that decode
      // captured.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MicroGame decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessageAndGetUnknownFields to close this
      // message's bounds. The nested decode for tag 7 uses its own token.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag repeats, the setter overwrites the
      // earlier value, so the last occurrence wins; for tag 7, the later UserHead replaces the
      // earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.gameId(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.areaId(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.seatId(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.user(UserHead.ADAPTER.decode(reader)); break;
          case 8: builder.minRand(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.maxRand(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // The value of an unrecognized tag is consumed and kept for the unknown-field buffer,
            // so the loop stays aligned on the next tag.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MicroGame redact(MicroGame value) {
      // Redaction starts from a full copy and changes no scalar field here. Only the nested user
      // is passed through its own adapter's redact, and the unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.user != null) builder.user = UserHead.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
