/*
 * Represents one reward claim as a proto3 message with nine scalar fields, which is built through
 * the nested Builder and converted to and from bytes by the nested ProtoAdapter. Decoding reads
 * tags into a fresh Builder whose defaults are empty strings and zeros, then calls build(), which
 * runs the constructor's null checks on the four string fields. Encoding and size calculation
 * share one rule: a field equal to its proto3 default is skipped, so encodedSize and encode must
 * change together. Unrecognised tags are kept as unknown bytes and written back after the known
 * fields.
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

public final class RewardRecord extends Message<RewardRecord, RewardRecord.Builder> {
  /**
   * Shared codec instance, handed to the superclass by each constructor and used by RewardRecordS
   * for its list elements.
   */
  public static final ProtoAdapter<RewardRecord> ADAPTER = new ProtoAdapter_RewardRecord();

  private static final long serialVersionUID = 0L;

  /**
   * 领取奖励的唯一交易ID
   */
  public String recordId;

  /**
   * 领取玩家的USERID
   */
  public long userId;

  /**
   * 物品ID
   */
  public int itemId;

  /**
   * 物品数量
   */
  public int itemNum;

  /**
   * 奖励原因
   */
  public String From;

  /**
   * 领取状态
   */
  public int status;

  /**
   * 创建时间
   */
  public long ctTime;

  public String itemName;

  public String itemUrl;

  public RewardRecord(String recordId, long userId, int itemId, int itemNum, String From, int status, long ctTime, String itemName, String itemUrl) {
    this(recordId, userId, itemId, itemNum, From, status, ctTime, itemName, itemUrl, ByteString.EMPTY);
  }

  public RewardRecord(String recordId, long userId, int itemId, int itemNum, String From, int status, long ctTime, String itemName, String itemUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each String field must be non-null, otherwise IllegalArgumentException is thrown; an empty
    // string stands for unset, because proto3 scalars have no presence and encode skips "".
    if (recordId == null) {
      throw new IllegalArgumentException("recordId == null");
    }
    this.recordId = recordId;
    this.userId = userId;
    this.itemId = itemId;
    this.itemNum = itemNum;
    if (From == null) {
      throw new IllegalArgumentException("From == null");
    }
    this.From = From;
    this.status = status;
    this.ctTime = ctTime;
    if (itemName == null) {
      throw new IllegalArgumentException("itemName == null");
    }
    this.itemName = itemName;
    if (itemUrl == null) {
      throw new IllegalArgumentException("itemUrl == null");
    }
    this.itemUrl = itemUrl;
  }

  /**
   * Carries every field and the retained unknown bytes, so build() on an untouched builder yields
   * an equal record; redact relies on this.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.recordId = recordId;
    builder.userId = userId;
    builder.itemId = itemId;
    builder.itemNum = itemNum;
    builder.From = From;
    builder.status = status;
    builder.ctTime = ctTime;
    builder.itemName = itemName;
    builder.itemUrl = itemUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Each part starts with ", " and the first two characters are then replaced by the prefix,
    // e.g. ", recordId=a, userId=5" becomes "RewardRecord{recordId=a, userId=5". userId is always
    // appended, so there is always a separator to replace.
    StringBuilder builder = new StringBuilder();
    if (recordId != null) builder.append(", recordId=").append(Internal.sanitize(recordId));
    builder.append(", userId=").append(userId);
    builder.append(", itemId=").append(itemId);
    builder.append(", itemNum=").append(itemNum);
    if (From != null) builder.append(", From=").append(Internal.sanitize(From));
    builder.append(", status=").append(status);
    builder.append(", ctTime=").append(ctTime);
    if (itemName != null) builder.append(", itemName=").append(Internal.sanitize(itemName));
    if (itemUrl != null) builder.append(", itemUrl=").append(Internal.sanitize(itemUrl));
    return builder.replace(0, 2, "RewardRecord{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RewardRecord, Builder> {
    public String recordId;

    public long userId;

    public int itemId;

    public int itemNum;

    public String From;

    public int status;

    public long ctTime;

    public String itemName;

    public String itemUrl;

    /**
     * Starts from proto3 defaults rather than nulls so that decode, which sets only the tags
     * present in the input, can always build; empty input decodes to empty strings and zeros.
     */
    public Builder() {
      recordId = "";
      userId = 0L;
      itemId = 0;
      itemNum = 0;
      From = "";
      status = 0;
      ctTime = 0L;
      itemName = "";
      itemUrl = "";
    }

    /**
     * 领取奖励的唯一交易ID
     */
    public Builder recordId(String recordId) {
      // Setters do no checking; a null string given here is only rejected when build() reaches the
      // constructor.
      this.recordId = recordId;
      return this;
    }

    /**
     * 领取玩家的USERID
     */
    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 物品ID
     */
    public Builder itemId(int itemId) {
      this.itemId = itemId;
      return this;
    }

    /**
     * 物品数量
     */
    public Builder itemNum(int itemNum) {
      this.itemNum = itemNum;
      return this;
    }

    /**
     * 奖励原因
     */
    public Builder From(String From) {
      this.From = From;
      return this;
    }

    /**
     * 领取状态
     */
    public Builder status(int status) {
      this.status = status;
      return this;
    }

    /**
     * 创建时间
     */
    public Builder ctTime(long ctTime) {
      this.ctTime = ctTime;
      return this;
    }

    public Builder itemName(String itemName) {
      this.itemName = itemName;
      return this;
    }

    public Builder itemUrl(String itemUrl) {
      this.itemUrl = itemUrl;
      return this;
    }

    @Override
    public RewardRecord build() {
      return new RewardRecord(recordId, userId, itemId, itemNum, From, status, ctTime, itemName, itemUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RewardRecord extends ProtoAdapter<RewardRecord> {
    public ProtoAdapter_RewardRecord() {
      super(FieldEncoding.LENGTH_DELIMITED, RewardRecord.class, "type.googleapis.com/ucmd.RewardRecord", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RewardRecord value) {
      int size = 0;
      // Tag numbers 1 to 9 must match encode and decode. Worked size: recordId "ab" costs 1 tag
      // byte, 1 length byte and 2 bytes of text, 4 in all; userId 300 costs 1 tag byte plus a
      // 2-byte varint; a negative userId, written as UINT64, takes a 10-byte varint.
      if (!Objects.equals(value.recordId, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.recordId);
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId);
      if (!Objects.equals(value.itemId, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.itemId);
      if (!Objects.equals(value.itemNum, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.itemNum);
      if (!Objects.equals(value.From, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.From);
      if (!Objects.equals(value.status, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.status);
      if (!Objects.equals(value.ctTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.ctTime);
      if (!Objects.equals(value.itemName, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.itemName);
      if (!Objects.equals(value.itemUrl, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.itemUrl);
      // Unknown bytes are counted as they are, because encode writes them unchanged after the
      // known fields.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RewardRecord value) throws IOException {
      // Objects.equals boxes both sides, and a boxed long equals only a Long, so the comparison
      // literals must keep their L suffix; with a plain 0 a long field would never match and would
      // always be written.
      if (!Objects.equals(value.recordId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.recordId);
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      if (!Objects.equals(value.itemId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.itemId);
      if (!Objects.equals(value.itemNum, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.itemNum);
      if (!Objects.equals(value.From, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.From);
      if (!Objects.equals(value.status, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.status);
      if (!Objects.equals(value.ctTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.ctTime);
      if (!Objects.equals(value.itemName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.itemName);
      if (!Objects.equals(value.itemUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.itemUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RewardRecord decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message ends, so nextTag returns -1 there; the same token must
      // be passed to endMessageAndGetUnknownFields.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each occurrence overwrites the previous one, so the
          // last value wins.
          case 1: builder.recordId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.itemId(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.itemNum(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.From(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.ctTime(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.itemName(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.itemUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Skips the payload and records it as unknown, so encoding the result again keeps it.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RewardRecord redact(RewardRecord value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
