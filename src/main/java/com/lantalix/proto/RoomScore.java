/*
 * Defines a proto3 message that holds a room's base info, its current score and two UserHead
 * records, along with the Wire builder and adapter that serialize it.
 * ProtoAdapter_RoomScore.decode fills a fresh Builder tag by tag and then calls build().
 * newBuilder copies a message's fields back into a Builder so it can be changed and rebuilt.
 * encode and encodedSize must skip exactly the same default fields, so the reported size matches
 * the bytes written. Unknown tags read during decode are kept and written back after the known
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

public final class RoomScore extends Message<RoomScore, RoomScore.Builder> {
  /**
   * This shared adapter is the one the constructor passes to super, and other messages use it to
   * nest a RoomScore.
   */
  public static final ProtoAdapter<RoomScore> ADAPTER = new ProtoAdapter_RoomScore();

  private static final long serialVersionUID = 0L;

  /**
   * 房间基本信息
   */
  public RoomBase rbase;

  /**
   * 当前房间分数
   */
  public int score;

  /**
   * 房主信息
   */
  public UserHead owner;

  /**
   * 邀请人信息
   */
  public UserHead inviter;

  public RoomScore(RoomBase rbase, int score, UserHead owner, UserHead inviter) {
    this(rbase, score, owner, inviter, ByteString.EMPTY);
  }

  /**
   * Any of the three message references may be null; null means the field is absent, and it is
   * left out on encode.
   */
  public RoomScore(RoomBase rbase, int score, UserHead owner, UserHead inviter, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rbase = rbase;
    this.score = score;
    this.owner = owner;
    this.inviter = inviter;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rbase = rbase;
    builder.score = score;
    builder.owner = owner;
    builder.inviter = inviter;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (rbase != null) builder.append(", rbase=").append(rbase);
    builder.append(", score=").append(score);
    if (owner != null) builder.append(", owner=").append(owner);
    if (inviter != null) builder.append(", inviter=").append(inviter);
    // Every entry starts with ", " and score is always appended, so the buffer is never empty and
    // replace swaps the first separator for the class prefix; score 7 alone gives
    // RoomScore{score=7}.
    return builder.replace(0, 2, "RoomScore{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomScore, Builder> {
    public RoomBase rbase;

    public int score;

    public UserHead owner;

    public UserHead inviter;

    /**
     * This matches the proto3 default, so a decoded message with no tag 2 has score 0.
     */
    public Builder() {
      score = 0;
    }

    /**
     * 房间基本信息
     */
    public Builder rbase(RoomBase rbase) {
      this.rbase = rbase;
      return this;
    }

    /**
     * 当前房间分数
     */
    public Builder score(int score) {
      this.score = score;
      return this;
    }

    /**
     * 房主信息
     */
    public Builder owner(UserHead owner) {
      this.owner = owner;
      return this;
    }

    /**
     * 邀请人信息
     */
    public Builder inviter(UserHead inviter) {
      this.inviter = inviter;
      return this;
    }

    @Override
    public RoomScore build() {
      return new RoomScore(rbase, score, owner, inviter, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomScore extends ProtoAdapter<RoomScore> {
    public ProtoAdapter_RoomScore() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomScore.class, "type.googleapis.com/ucmd.RoomScore", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomScore value) {
      int size = 0;
      // Proto3 omits defaults, so a null message or a zero score adds nothing. For score 5, the
      // key byte for tag 2 plus a one-byte varint make 2 bytes; a negative score is written as a
      // ten-byte varint, so -1 costs 11.
      size += !Objects.equals(value.rbase, null) ? RoomBase.ADAPTER.encodedSizeWithTag(1, value.rbase) : 0;
      size += !Objects.equals(value.score, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.score) : 0;
      size += !Objects.equals(value.owner, null) ? UserHead.ADAPTER.encodedSizeWithTag(3, value.owner) : 0;
      size += !Objects.equals(value.inviter, null) ? UserHead.ADAPTER.encodedSizeWithTag(4, value.inviter) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RoomScore value) throws IOException {
      // These checks skip the same defaults as encodedSize; if the two drift apart, the length
      // prefix an enclosing message writes from encodedSize no longer matches these bytes.
      if (!Objects.equals(value.rbase, null)) RoomBase.ADAPTER.encodeWithTag(writer, 1, value.rbase);
      if (!Objects.equals(value.score, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.score);
      if (!Objects.equals(value.owner, null)) UserHead.ADAPTER.encodeWithTag(writer, 3, value.owner);
      if (!Objects.equals(value.inviter, null)) UserHead.ADAPTER.encodeWithTag(writer, 4, value.inviter);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomScore decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A tag seen twice overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.rbase(RoomBase.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.score(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.owner(UserHead.ADAPTER.decode(reader));
            break;
          }
          case 4: {
            builder.inviter(UserHead.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Tags with no case are read and kept rather than rejected, so they survive a
            // decode-then-encode round trip.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomScore redact(RoomScore value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into each non-null nested message; score is kept as it is and unknown
      // fields are dropped.
      if (builder.rbase != null) builder.rbase = RoomBase.ADAPTER.redact(builder.rbase);
      if (builder.owner != null) builder.owner = UserHead.ADAPTER.redact(builder.owner);
      if (builder.inviter != null) builder.inviter = UserHead.ADAPTER.redact(builder.inviter);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
