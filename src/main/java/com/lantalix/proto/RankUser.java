/*
 * Holds one ranking entry as a proto3 message: three int32 fields, two uint64 ids and an optional
 * nested UserHead. The Builder gathers the fields, and build fixes them into an instance together
 * with any unknown fields. The adapter writes only the fields that differ from their DEFAULT_
 * constants, in tag order 1 to 6, followed by the preserved unknown bytes. Decoding reverses this,
 * starting from the builder defaults, and redaction keeps every number but redacts the nested
 * user.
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

public final class RankUser extends Message<RankUser, RankUser.Builder> {
  public static final ProtoAdapter<RankUser> ADAPTER = new ProtoAdapter_RankUser();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are the proto3 zero values. encode and encodedSize compare against them
   * to decide which fields to omit, and the builder starts from the same values.
   */
  public static final int DEFAULT_RANKID = 0;

  public static final long DEFAULT_USERID = 0L;

  public static final int DEFAULT_RANKVAL = 0;

  public static final int DEFAULT_DIFFVAL = 0;

  public static final long DEFAULT_ROOMID = 0L;

  /**
   * 排名
   */
  public int rankId;

  /**
   * This is sent as uint64, so a negative long is written as a ten-byte varint and reads back as
   * the same negative long.
   */
  public long userId;

  public int rankVal;

  /**
   * 与前一名的差值
   */
  public int diffVal;

  public long roomId;

  /**
   * May be null. Null is the default, and a null user is left out of the encoding.
   */
  public UserHead user;

  public RankUser(int rankId, long userId, int rankVal, int diffVal, long roomId, UserHead user) {
    this(rankId, userId, rankVal, diffVal, roomId, user, ByteString.EMPTY);
  }

  public RankUser(int rankId, long userId, int rankVal, int diffVal, long roomId, UserHead user,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rankId = rankId;
    this.userId = userId;
    this.rankVal = rankVal;
    this.diffVal = diffVal;
    this.roomId = roomId;
    this.user = user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rankId = rankId;
    builder.userId = userId;
    builder.rankVal = rankVal;
    builder.diffVal = diffVal;
    builder.roomId = roomId;
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", rankId=").append(rankId);
    builder.append(", userId=").append(userId);
    builder.append(", rankVal=").append(rankVal);
    builder.append(", diffVal=").append(diffVal);
    builder.append(", roomId=").append(roomId);
    if (user != null) builder.append(", user=").append(user);
    // All five numbers are always appended, so the leading ", " always exists to be replaced,
    // giving for example "RankUser{rankId=1, userId=7, rankVal=0, diffVal=0, roomId=0}".
    return builder.replace(0, 2, "RankUser{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RankUser, Builder> {
    public int rankId;

    public long userId;

    public int rankVal;

    public int diffVal;

    public long roomId;

    public UserHead user;

    /**
     * These values match the DEFAULT_ constants, so a field missing from the input decodes to zero
     * and a fresh builder builds the all-default message.
     */
    public Builder() {
      rankId = 0;
      userId = 0L;
      rankVal = 0;
      diffVal = 0;
      roomId = 0L;
    }

    public Builder rankId(int rankId) {
      this.rankId = rankId;
      return this;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder rankVal(int rankVal) {
      this.rankVal = rankVal;
      return this;
    }

    public Builder diffVal(int diffVal) {
      this.diffVal = diffVal;
      return this;
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder user(UserHead user) {
      this.user = user;
      return this;
    }

    @Override
    public RankUser build() {
      return new RankUser(rankId, userId, rankVal, diffVal, roomId, user, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RankUser extends ProtoAdapter<RankUser> {
    public ProtoAdapter_RankUser() {
      super(FieldEncoding.LENGTH_DELIMITED, RankUser.class, "type.googleapis.com/ucmd.RankUser", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RankUser value) {
      int size = 0;
      // Each term must mirror the matching check in encode, because the total becomes the length
      // prefix when this entry is nested. For example, rankId 3 and userId 1000 with everything
      // else at default give 2 bytes for field 1 plus 3 bytes for field 2 (one tag byte and two
      // varint bytes), 5 in all. A negative int32 field costs 11 bytes, since negatives are
      // written as ten-byte varints.
      size += !Objects.equals(value.rankId, DEFAULT_RANKID) ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.rankId) : 0;
      size += !Objects.equals(value.userId, DEFAULT_USERID) ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId) : 0;
      size += !Objects.equals(value.rankVal, DEFAULT_RANKVAL) ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.rankVal) : 0;
      size += !Objects.equals(value.diffVal, DEFAULT_DIFFVAL) ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.diffVal) : 0;
      size += !Objects.equals(value.roomId, DEFAULT_ROOMID) ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.roomId) : 0;
      size += !Objects.equals(value.user, null) ? UserHead.ADAPTER.encodedSizeWithTag(6, value.user) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RankUser value) throws IOException {
      if (!Objects.equals(value.rankId, DEFAULT_RANKID)) {
        // 1
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rankId);
      }
      if (!Objects.equals(value.userId, DEFAULT_USERID)) {
        // 2
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      }
      if (!Objects.equals(value.rankVal, DEFAULT_RANKVAL)) {
        // 3
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rankVal);
      }
      if (!Objects.equals(value.diffVal, DEFAULT_DIFFVAL)) {
        // 4
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.diffVal);
      }
      if (!Objects.equals(value.roomId, DEFAULT_ROOMID)) {
        // 5
        ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.roomId);
      }
      if (!Objects.equals(value.user, null)) {
        // 6
        UserHead.ADAPTER.encodeWithTag(writer, 6, value.user);
      }
      // Unknown fields go last, after the known tags, so an entry that is decoded and re-encoded
      // keeps the tags this adapter has no case for.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RankUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order, and a repeated tag overwrites the earlier value. Unlisted
      // tags are skipped into the buffer that endMessageAndGetUnknownFields returns.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rankId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.rankVal(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.diffVal(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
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
    public RankUser redact(RankUser value) {
      Builder builder = value.newBuilder();
      // Only the nested user is redacted. The five numeric fields pass through unchanged and
      // unknown fields are dropped.
      if (builder.user != null) builder.user = UserHead.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
