/*
 * Holds one gift-sending message and converts it to and from protobuf wire bytes with the Wire
 * library. Values are gathered in the nested Builder, whose build() freezes the lists into the
 * message, and newBuilder() goes the other way so a message is changed by copying. The adapter
 * writes only fields that differ from their zero or null defaults and always writes the two lists,
 * where an empty list adds no bytes. It appends unknown fields last. Decoding fills a fresh
 * Builder tag by tag, keeps unrecognised tags as unknown fields and ends with build().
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
 * 递送礼物
 */
public final class SendGift extends Message<SendGift, SendGift.Builder> {
  /**
   * Shared codec for this type, also handed to the superclass constructor; encode, decode, size
   * and redact all go through it.
   */
  public static final ProtoAdapter<SendGift> ADAPTER = new ProtoAdapter_SendGift();

  private static final long serialVersionUID = 0L;

  /**
   * Zero defaults used by the Builder and by the adapter, which skips any scalar equal to its
   * default, so a field set to 0 is never written and decodes back as 0.
   */
  public static final Long DEFAULT_ROOMID = 0L;

  public static final Integer DEFAULT_GIFTID = 0;

  public static final Integer DEFAULT_GIFTNUM = 0;

  public static final Long DEFAULT_GIFTTIME = 0L;

  public static final Integer DEFAULT_SENDTYPE = 0;

  public static final Integer DEFAULT_REWARDTYPE = 0;

  /**
   * 房间号
   */
  public long roomId;

  /**
   * 受礼人
   */
  public List<Long> toUids;

  /**
   * 礼物id
   */
  public int giftId;

  /**
   * 个数
   */
  public int giftNum;

  /**
   * 礼物信息
   */
  public GiftInfo gInfo;

  /**
   * 发送时间戳
   */
  public long giftTime;

  /**
   * 发送类型 1 普通递送  2 随机普通递送
   */
  public int sendType;

  /**
   * 打赏类型
   */
  public int rewardType;

  /**
   * Sender header, tag 10. It may stay null, and then it is left out of both the encoding and
   * toString.
   */
  public UserHead sender;

  /**
   * 受礼人信息
   */
  public List<UserHead> recvs;

  public SendGift(long roomId, List<Long> toUids, int giftId, int giftNum, GiftInfo gInfo, long giftTime, int sendType, int rewardType, UserHead sender, List<UserHead> recvs) {
    this(roomId, toUids, giftId, giftNum, gInfo, giftTime, sendType, rewardType, sender, recvs, ByteString.EMPTY);
  }

  /**
   * Main constructor, used by build() and so by decode. Both lists go through
   * Internal.immutableCopyOf, so the message holds unmodifiable lists that later edits to the
   * builder's lists do not reach.
   */
  public SendGift(long roomId, List<Long> toUids, int giftId, int giftNum, GiftInfo gInfo, long giftTime, int sendType, int rewardType, UserHead sender, List<UserHead> recvs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.toUids = Internal.immutableCopyOf("toUids", toUids);
    this.giftId = giftId;
    this.giftNum = giftNum;
    this.gInfo = gInfo;
    this.giftTime = giftTime;
    this.sendType = sendType;
    this.rewardType = rewardType;
    this.sender = sender;
    this.recvs = Internal.immutableCopyOf("recvs", recvs);
  }

  /**
   * Seeds a Builder with this message's values and carries over its unknown fields. The lists are
   * copied into mutable lists, so adding to builder.toUids or builder.recvs leaves this message
   * unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.toUids = Internal.copyOf(toUids);
    builder.giftId = giftId;
    builder.giftNum = giftNum;
    builder.gInfo = gInfo;
    builder.giftTime = giftTime;
    builder.sendType = sendType;
    builder.rewardType = rewardType;
    builder.sender = sender;
    builder.recvs = Internal.copyOf(recvs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Each part starts with ", " and the final replace swaps the first two characters for the class
   * prefix. roomId is always appended first, so with roomId 7 the text begins "SendGift{roomId=7".
   * Null references and empty lists are left out.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    if (!toUids.isEmpty()) builder.append(", toUids=").append(toUids);
    builder.append(", giftId=").append(giftId);
    builder.append(", giftNum=").append(giftNum);
    if (gInfo != null) builder.append(", gInfo=").append(gInfo);
    builder.append(", giftTime=").append(giftTime);
    builder.append(", sendType=").append(sendType);
    builder.append(", rewardType=").append(rewardType);
    if (sender != null) builder.append(", sender=").append(sender);
    if (!recvs.isEmpty()) builder.append(", recvs=").append(recvs);
    return builder.replace(0, 2, "SendGift{").append('}').toString();
  }

  private static final class ProtoAdapter_SendGift extends ProtoAdapter<SendGift> {
    public ProtoAdapter_SendGift() {
      super(FieldEncoding.LENGTH_DELIMITED, SendGift.class, "type.googleapis.com/ucmd.SendGift", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SendGift value) {
      // Must add up exactly what encode writes, field for field, because enclosing messages use it
      // as the length prefix. A scalar equal to its default costs 0 bytes. roomId 5 costs 2 bytes:
      // one key byte for field 1 as a varint and one value byte.
      return (Objects.equals(value.roomId, DEFAULT_ROOMID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId))
          + ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(2, value.toUids)
          + (Objects.equals(value.giftId, DEFAULT_GIFTID) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.giftId))
          + (Objects.equals(value.giftNum, DEFAULT_GIFTNUM) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.giftNum))
          + (Objects.equals(value.gInfo, null) ? 0 : GiftInfo.ADAPTER.encodedSizeWithTag(5, value.gInfo))
          + (Objects.equals(value.giftTime, DEFAULT_GIFTTIME) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(6, value.giftTime))
          + (Objects.equals(value.sendType, DEFAULT_SENDTYPE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(7, value.sendType))
          + (Objects.equals(value.rewardType, DEFAULT_REWARDTYPE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(8, value.rewardType))
          + (Objects.equals(value.sender, null) ? 0 : UserHead.ADAPTER.encodedSizeWithTag(10, value.sender))
          + UserHead.ADAPTER.asRepeated().encodedSizeWithTag(11, value.recvs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendGift value) throws IOException {
      // Writes fields in tag order using the same default checks as encodedSize. A tag or type
      // changed here without the matching change there would break the length prefix.
      if (!Objects.equals(value.roomId, DEFAULT_ROOMID)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      // All receiver ids go out as one packed field 2 instead of one tag per id.
      ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 2, value.toUids);
      if (!Objects.equals(value.giftId, DEFAULT_GIFTID)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.giftId);
      if (!Objects.equals(value.giftNum, DEFAULT_GIFTNUM)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.giftNum);
      if (!Objects.equals(value.gInfo, null)) GiftInfo.ADAPTER.encodeWithTag(writer, 5, value.gInfo);
      if (!Objects.equals(value.giftTime, DEFAULT_GIFTTIME)) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.giftTime);
      if (!Objects.equals(value.sendType, DEFAULT_SENDTYPE)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.sendType);
      if (!Objects.equals(value.rewardType, DEFAULT_REWARDTYPE)) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.rewardType);
      if (!Objects.equals(value.sender, null)) UserHead.ADAPTER.encodeWithTag(writer, 10, value.sender);
      UserHead.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.recvs);
      // Unknown fields are written back as-is after the known ones, so tags this class does not
      // handle survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendGift decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The same token must pass from beginMessage to endMessageAndGetUnknownFields around the
      // loop. nextTag returns -1 at the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each decoded id is appended, so repeated occurrences of tag 2 build up the list, while
          // scalar tags such as 1 keep the last value seen.
          case 2: builder.toUids.add(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.giftId(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.giftNum(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.gInfo(GiftInfo.ADAPTER.decode(reader)); break;
          case 6: builder.giftTime(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.sendType(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.rewardType(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.sender(UserHead.ADAPTER.decode(reader)); break;
          case 11: builder.recvs.add(UserHead.ADAPTER.decode(reader)); break;
          // Any other tag, including 9, is consumed and buffered so it comes back as an unknown
          // field.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SendGift redact(SendGift value) {
      // Redaction recurses into the gift info, the sender and every receiver. Plain numbers and
      // the id list stay as they are, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.gInfo != null) builder.gInfo = GiftInfo.ADAPTER.redact(builder.gInfo);
      if (builder.sender != null) builder.sender = UserHead.ADAPTER.redact(builder.sender);
      Internal.redactElements(builder.recvs, UserHead.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SendGift, Builder> {
    public long roomId;

    public List<Long> toUids;

    public int giftId;

    public int giftNum;

    public GiftInfo gInfo;

    public long giftTime;

    public int sendType;

    public int rewardType;

    public UserHead sender;

    public List<UserHead> recvs;

    /**
     * Starts every scalar at its default, both lists empty and mutable, and the two message fields
     * null, so an untouched Builder yields an all-default message.
     */
    public Builder() {
      roomId = DEFAULT_ROOMID;
      toUids = Internal.newMutableList();
      giftId = DEFAULT_GIFTID;
      giftNum = DEFAULT_GIFTNUM;
      giftTime = DEFAULT_GIFTTIME;
      sendType = DEFAULT_SENDTYPE;
      rewardType = DEFAULT_REWARDTYPE;
      recvs = Internal.newMutableList();
    }

    /**
     * 房间号
     */
    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 受礼人
     */
    public Builder toUids(List<Long> toUids) {
      // Rejects a list containing null. The list is stored as given, and build() later copies it.
      Internal.checkElementsNotNull(toUids);
      this.toUids = toUids;
      return this;
    }

    /**
     * 礼物id
     */
    public Builder giftId(int giftId) {
      this.giftId = giftId;
      return this;
    }

    /**
     * 个数
     */
    public Builder giftNum(int giftNum) {
      this.giftNum = giftNum;
      return this;
    }

    /**
     * 礼物信息
     */
    public Builder gInfo(GiftInfo gInfo) {
      this.gInfo = gInfo;
      return this;
    }

    /**
     * 发送时间戳
     */
    public Builder giftTime(long giftTime) {
      this.giftTime = giftTime;
      return this;
    }

    /**
     * 发送类型 1 普通递送  2 随机普通递送
     */
    public Builder sendType(int sendType) {
      this.sendType = sendType;
      return this;
    }

    /**
     * 打赏类型
     */
    public Builder rewardType(int rewardType) {
      this.rewardType = rewardType;
      return this;
    }

    public Builder sender(UserHead sender) {
      this.sender = sender;
      return this;
    }

    /**
     * 受礼人信息
     */
    public Builder recvs(List<UserHead> recvs) {
      Internal.checkElementsNotNull(recvs);
      this.recvs = recvs;
      return this;
    }

    @Override
    public SendGift build() {
      // Collects the unknown fields added to this builder and passes everything to the full
      // constructor.
      return new SendGift(roomId, toUids, giftId, giftNum, gInfo, giftTime, sendType, rewardType, sender, recvs, super.buildUnknownFields());
    }
  }
}
