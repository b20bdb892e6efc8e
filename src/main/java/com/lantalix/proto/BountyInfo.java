/*
 * Carries a record made of an optional UserHead, several scalar counters, a list of winner ids and
 * two times, as a Wire proto3 message. Messages are built through the nested Builder, whose
 * build() hands every field to the full constructor, and newBuilder() copies a message back into a
 * Builder for edits. The private adapter encodes only fields that differ from their defaults and
 * sizes them by the same rules. It decodes by routing each tag through the builder and keeps tags
 * it does not recognize as unknown fields, which encode writes back verbatim.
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

public final class BountyInfo extends Message<BountyInfo, BountyInfo.Builder> {
  public static final ProtoAdapter<BountyInfo> ADAPTER = new ProtoAdapter_BountyInfo();

  private static final long serialVersionUID = 0L;

  public long bountyId;

  /**
   * Null means the field is absent, and encode, encodedSize, toString and redact then all skip it.
   */
  public UserHead bounter;

  public long roomId;

  public int coin;

  public int status;

  public int askTotal;

  public int askIndex;

  public int maxScore;

  /**
   * Set by the constructor to an immutable copy. An empty list produces no bytes on the wire and
   * is left out of toString.
   */
  public List<Long> winners;

  public long stTime;

  public long edTime;

  public BountyInfo(long bountyId, UserHead bounter, long roomId, int coin, int status, int askTotal, int askIndex, int maxScore, List<Long> winners, long stTime, long edTime) {
    // Convenience form for messages that carry no unknown fields.
    this(bountyId, bounter, roomId, coin, status, askTotal, askIndex, maxScore, winners, stTime, edTime, ByteString.EMPTY);
  }

  public BountyInfo(long bountyId, UserHead bounter, long roomId, int coin, int status, int askTotal, int askIndex, int maxScore, List<Long> winners, long stTime, long edTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bountyId = bountyId;
    this.bounter = bounter;
    this.roomId = roomId;
    this.coin = coin;
    this.status = status;
    this.askTotal = askTotal;
    this.askIndex = askIndex;
    this.maxScore = maxScore;
    // Only the list is copied here; the UserHead reference is stored exactly as given.
    this.winners = Internal.immutableCopyOf("winners", winners);
    this.stTime = stTime;
    this.edTime = edTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bountyId = bountyId;
    builder.bounter = bounter;
    builder.roomId = roomId;
    builder.coin = coin;
    builder.status = status;
    builder.askTotal = askTotal;
    builder.askIndex = askIndex;
    builder.maxScore = maxScore;
    // Only the list needs a mutable copy for the builder. The other fields are primitive values or
    // the same UserHead reference.
    builder.winners = Internal.copyOf(this.winners);
    builder.stTime = stTime;
    builder.edTime = edTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", bountyId=").append(bountyId);
    if (bounter != null) builder.append(", bounter=").append(bounter);
    builder.append(", roomId=").append(roomId);
    builder.append(", coin=").append(coin);
    builder.append(", status=").append(status);
    builder.append(", askTotal=").append(askTotal);
    builder.append(", askIndex=").append(askIndex);
    builder.append(", maxScore=").append(maxScore);
    if (!winners.isEmpty()) builder.append(", winners=").append(winners);
    builder.append(", stTime=").append(stTime);
    builder.append(", edTime=").append(edTime);
    // Zero scalars are still printed, while a null bounter or an empty winners list is left out.
    // For example, a message with only coin=5 gives "BountyInfo{bountyId=0, roomId=0, coin=5,
    // status=0, ...}", after the leading ", " is replaced by the prefix.
    return builder.replace(0, 2, "BountyInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BountyInfo, Builder> {
    public long bountyId;

    public UserHead bounter;

    public long roomId;

    public int coin;

    public int status;

    public int askTotal;

    public int askIndex;

    public int maxScore;

    public List<Long> winners;

    public long stTime;

    public long edTime;

    /**
     * Starts every scalar at its proto3 default of zero and winners as an empty mutable list, so
     * decode can append to it directly. bounter stays null, meaning absent.
     */
    public Builder() {
      bountyId = 0L;
      roomId = 0L;
      coin = 0;
      status = 0;
      askTotal = 0;
      askIndex = 0;
      maxScore = 0;
      winners = Internal.newMutableList();
      stTime = 0L;
      edTime = 0L;
    }

    public Builder bountyId(long bountyId) {
      this.bountyId = bountyId;
      return this;
    }

    public Builder bounter(UserHead bounter) {
      this.bounter = bounter;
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

    public Builder status(int status) {
      this.status = status;
      return this;
    }

    public Builder askTotal(int askTotal) {
      this.askTotal = askTotal;
      return this;
    }

    public Builder askIndex(int askIndex) {
      this.askIndex = askIndex;
      return this;
    }

    public Builder maxScore(int maxScore) {
      this.maxScore = maxScore;
      return this;
    }

    public Builder winners(List<Long> winners) {
      // Rejects a list that contains null, then keeps the caller's list itself rather than a copy.
      // The immutable copy is made only in build(), so edits to that list before build() show up
      // in the message.
      Internal.checkElementsNotNull(winners);
      this.winners = winners;
      return this;
    }

    public Builder stTime(long stTime) {
      this.stTime = stTime;
      return this;
    }

    public Builder edTime(long edTime) {
      this.edTime = edTime;
      return this;
    }

    @Override
    public BountyInfo build() {
      // The full constructor copies winners, so later changes to this builder do not reach the
      // built message.
      return new BountyInfo(bountyId, bounter, roomId, coin, status, askTotal, askIndex, maxScore, winners, stTime, edTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BountyInfo extends ProtoAdapter<BountyInfo> {
    public ProtoAdapter_BountyInfo() {
      // Registers length-delimited wire encoding, the type URL and proto3 syntax for this message.
      super(FieldEncoding.LENGTH_DELIMITED, BountyInfo.class, "type.googleapis.com/ucmd.BountyInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BountyInfo value) {
      // Mirrors encode field by field, so a change to one must be made to the other; proto3
      // scalars equal to zero and a null bounter add nothing. For a message with only coin=5,
      // field 4 costs one tag byte ((4<<3)|0 = 32) plus one varint byte, giving 2 plus the
      // unknown-field bytes. Each zero literal must keep its field's type (0L for long), since
      // Objects.equals compares boxed values and a Long never equals an Integer.
      return (Objects.equals(value.bountyId, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(1, value.bountyId))
          + (Objects.equals(value.bounter, null) ? 0 : UserHead.ADAPTER.encodedSizeWithTag(2, value.bounter))
          + (Objects.equals(value.roomId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(3, value.roomId))
          + (Objects.equals(value.coin, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.coin))
          + (Objects.equals(value.status, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.status))
          + (Objects.equals(value.askTotal, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.askTotal))
          + (Objects.equals(value.askIndex, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(7, value.askIndex))
          + (Objects.equals(value.maxScore, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(8, value.maxScore))
          + ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(9, value.winners)
          + (Objects.equals(value.stTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(11, value.stTime))
          + (Objects.equals(value.edTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(12, value.edTime))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BountyInfo value) throws IOException {
      if (!Objects.equals(value.bountyId, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.bountyId);
      if (!Objects.equals(value.bounter, null)) UserHead.ADAPTER.encodeWithTag(writer, 2, value.bounter);
      if (!Objects.equals(value.roomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.roomId);
      if (!Objects.equals(value.coin, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.coin);
      if (!Objects.equals(value.status, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status);
      if (!Objects.equals(value.askTotal, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.askTotal);
      if (!Objects.equals(value.askIndex, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.askIndex);
      if (!Objects.equals(value.maxScore, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.maxScore);
      // Winners go out packed under tag 9 without a zero check, because the packed adapter writes
      // nothing for an empty list. No field of this message uses tag 10.
      ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 9, value.winners);
      if (!Objects.equals(value.stTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.stTime);
      if (!Objects.equals(value.edTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.edTime);
      // Unknown fields kept by decode are appended last, so a decode-then-encode round trip
      // preserves them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BountyInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Each known scalar tag overwrites its
      // builder field, so if a tag appears twice the last value wins, and a second bounter
      // replaces the first.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.bountyId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.bounter(UserHead.ADAPTER.decode(reader)); break;
          case 3: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.coin(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.askTotal(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.askIndex(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.maxScore(ProtoAdapter.INT32.decode(reader)); break;
          // Adds one id per pass. Wire's reader yields tag 9 once per element, whether the list
          // arrived packed or as separate entries.
          case 9: builder.winners.add(ProtoAdapter.UINT64.decode(reader)); break;
          case 11: builder.stTime(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.edTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Tags with no case, including 10, are read and kept by the reader until
            // endMessageAndGetUnknownFields returns them.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BountyInfo redact(BountyInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested UserHead is redacted. The scalars and winners are kept unchanged, and
      // unknown fields are cleared.
      if (builder.bounter != null) builder.bounter = UserHead.ADAPTER.redact(builder.bounter);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
