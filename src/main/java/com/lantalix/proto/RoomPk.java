/*
 * Models a PK record for a room as a proto3 message that Wire converts to and from bytes:
 * identifiers, a coin count, an optional UserHead, a list of PkAssist entries, an exchange count
 * and three scores. Messages are created through Builder or the constructors, which freeze the
 * assist list, and newBuilder copies every field back out for editing. The nested adapter writes
 * only non-default fields under the non-consecutive tags 1, 2, 3, 6, 7, 11 and 16 to 18. It
 * decodes them back through a Builder and carries unknown fields through unchanged.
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

public final class RoomPk extends Message<RoomPk, RoomPk.Builder> {
  public static final ProtoAdapter<RoomPk> ADAPTER = new ProtoAdapter_RoomPk();

  private static final long serialVersionUID = 0L;

  /**
   * PK ID
   */
  public long pkId;

  /**
   * 房间ID
   */
  public long roomId;

  public int coin;

  /**
   * May be null; encoding, toString and redaction all check for null before using it.
   */
  public UserHead pkUser;

  /**
   * 助攻列表
   */
  public List<PkAssist> assists;

  /**
   * 兑换次数
   */
  public int exchTimes;

  /**
   * 当前分
   */
  public int curScore;

  /**
   * 差分
   */
  public int difScore;

  /**
   * 新增分
   */
  public int newScore;

  public RoomPk(long pkId, long roomId, int coin, UserHead pkUser, List<PkAssist> assists,
      int exchTimes, int curScore, int difScore, int newScore) {
    this(pkId, roomId, coin, pkUser, assists, exchTimes, curScore, difScore, newScore, ByteString.EMPTY);
  }

  /**
   * The assist list is copied into an immutable list here, but pkUser is stored as given, so it
   * stays shared with the builder or caller.
   */
  public RoomPk(long pkId, long roomId, int coin, UserHead pkUser, List<PkAssist> assists,
      int exchTimes, int curScore, int difScore, int newScore, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pkId = pkId;
    this.roomId = roomId;
    this.coin = coin;
    this.pkUser = pkUser;
    this.assists = Internal.immutableCopyOf("assists", assists);
    this.exchTimes = exchTimes;
    this.curScore = curScore;
    this.difScore = difScore;
    this.newScore = newScore;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pkId = pkId;
    builder.roomId = roomId;
    builder.coin = coin;
    builder.pkUser = pkUser;
    // Mutable copy, so edits through the builder cannot reach this message's list; pkUser is
    // assigned by reference, not copied.
    builder.assists = Internal.copyOf(assists);
    builder.exchTimes = exchTimes;
    builder.curScore = curScore;
    builder.difScore = difScore;
    builder.newScore = newScore;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", pkId=").append(pkId);
    builder.append(", roomId=").append(roomId);
    builder.append(", coin=").append(coin);
    if (pkUser != null) builder.append(", pkUser=").append(pkUser);
    if (!assists.isEmpty()) builder.append(", assists=").append(assists);
    builder.append(", exchTimes=").append(exchTimes);
    builder.append(", curScore=").append(curScore);
    builder.append(", difScore=").append(difScore);
    builder.append(", newScore=").append(newScore);
    // Fields are appended with a leading separator that the replace swaps for the prefix. pkUser
    // and assists are left out when null or empty, but zero scalars still print, as in
    // RoomPk{pkId=1, roomId=2, coin=0, exchTimes=0, curScore=0, difScore=0, newScore=0}.
    return builder.replace(0, 2, "RoomPk{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomPk, Builder> {
    public long pkId;

    public long roomId;

    public int coin;

    public UserHead pkUser;

    public List<PkAssist> assists;

    public int exchTimes;

    public int curScore;

    public int difScore;

    public int newScore;

    /**
     * pkUser is left null, matching an absent field on the wire.
     */
    public Builder() {
      pkId = 0L;
      roomId = 0L;
      coin = 0;
      assists = Internal.newMutableList();
      exchTimes = 0;
      curScore = 0;
      difScore = 0;
      newScore = 0;
    }

    public Builder pkId(long pkId) {
      this.pkId = pkId;
      return this;
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder coin(int coin) {
      this.coin = coin;
      return this;
    }

    public Builder pkUser(UserHead pkUser) {
      this.pkUser = pkUser;
      return this;
    }

    public Builder assists(List<PkAssist> assists) {
      // Null elements are rejected here; the list itself is stored by reference until build copies
      // it.
      Internal.checkElementsNotNull(assists);
      this.assists = assists;
      return this;
    }

    public Builder exchTimes(int exchTimes) {
      this.exchTimes = exchTimes;
      return this;
    }

    public Builder curScore(int curScore) {
      this.curScore = curScore;
      return this;
    }

    public Builder difScore(int difScore) {
      this.difScore = difScore;
      return this;
    }

    public Builder newScore(int newScore) {
      this.newScore = newScore;
      return this;
    }

    @Override
    public RoomPk build() {
      return new RoomPk(pkId, roomId, coin, pkUser, assists, exchTimes, curScore, difScore, newScore, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomPk extends ProtoAdapter<RoomPk> {
    public ProtoAdapter_RoomPk() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomPk.class, "type.googleapis.com/ucmd.RoomPk", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomPk value) {
      // Mirrors encode term by term, so the computed size and the written bytes stay in step. Tags
      // 16 to 18 need a two-byte key, because field numbers of 16 and above no longer fit in one
      // varint byte. A negative INT32 score such as difScore -1 is written as a ten-byte varint.
      return (!Objects.equals(value.pkId, 0L) ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.pkId) : 0)
          + (!Objects.equals(value.roomId, 0L) ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId) : 0)
          + (!Objects.equals(value.coin, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.coin) : 0)
          + (!Objects.equals(value.pkUser, null) ? UserHead.ADAPTER.encodedSizeWithTag(6, value.pkUser) : 0)
          + PkAssist.ADAPTER.asRepeated().encodedSizeWithTag(7, value.assists)
          + (!Objects.equals(value.exchTimes, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.exchTimes) : 0)
          + (!Objects.equals(value.curScore, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.curScore) : 0)
          + (!Objects.equals(value.difScore, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(17, value.difScore) : 0)
          + (!Objects.equals(value.newScore, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(18, value.newScore) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomPk value) throws IOException {
      if (!Objects.equals(value.pkId, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pkId);
      if (!Objects.equals(value.roomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      if (!Objects.equals(value.coin, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.coin);
      // A null pkUser is left off entirely; a present one is written length-delimited even when
      // all of its own fields are default.
      if (!Objects.equals(value.pkUser, null)) UserHead.ADAPTER.encodeWithTag(writer, 6, value.pkUser);
      // Each assist is written as its own tag 7 entry, in list order; an empty list writes
      // nothing.
      PkAssist.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.assists);
      if (!Objects.equals(value.exchTimes, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.exchTimes);
      if (!Objects.equals(value.curScore, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.curScore);
      if (!Objects.equals(value.difScore, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.difScore);
      if (!Objects.equals(value.newScore, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 18, value.newScore);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomPk decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order. A scalar or pkUser tag seen twice keeps the last decoded
      // value, while each tag 7 appends one assist.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.pkId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.coin(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.pkUser(UserHead.ADAPTER.decode(reader)); break;
          case 7: builder.assists.add(PkAssist.ADAPTER.decode(reader)); break;
          case 11: builder.exchTimes(ProtoAdapter.INT32.decode(reader)); break;
          case 16: builder.curScore(ProtoAdapter.INT32.decode(reader)); break;
          case 17: builder.difScore(ProtoAdapter.INT32.decode(reader)); break;
          case 18: builder.newScore(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags, including the unused numbers 4, 5, 8 to 10 and 12 to 15, are captured
            // and reattached below so that re-encoding preserves them.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomPk redact(RoomPk value) {
      Builder builder = value.newBuilder();
      // Redacts nested messages through their own adapters and drops unknown fields; the ids,
      // coin, exchange count and scores pass through unchanged.
      if (builder.pkUser != null) builder.pkUser = UserHead.ADAPTER.redact(builder.pkUser);
      Internal.redactElements(builder.assists, PkAssist.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
