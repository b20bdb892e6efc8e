/*
 * Protobuf (proto3) message holding a long user id, a string order id, an int good id, price and
 * status, two long time values and a description. It comes with a Builder and a Wire adapter.
 * Messages are made through Builder; decode fills a Builder per tag, and newBuilder() copies a
 * message back for edits. Values equal to their default (0, 0L, "") are never written, and unknown
 * tags are kept and re-emitted after the known fields.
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

public final class DrawRecord extends Message<DrawRecord, DrawRecord.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DrawRecord> ADAPTER = new ProtoAdapter_DrawRecord();

  /**
   * This field travels as UINT64 (tag 1): all 64 bits are sent as an unsigned varint. A value
   * above Long.MAX_VALUE therefore arrives as a negative long, and any negative value costs the
   * full 10-byte varint.
   */
  public long userId;

  public String orderId;

  public int goodId;

  public int price;

  public int status;

  public long ctTime;

  public long upTime;

  /**
   * This field uses tag 10, and decode has no case for tags 8 or 9. If those tags are present they
   * land in unknownFields and survive a round trip.
   */
  public String desc;

  public DrawRecord(long userId, String orderId, int goodId, int price, int status,
      long ctTime, long upTime, String desc) {
    this(userId, orderId, goodId, price, status, ctTime, upTime, desc, ByteString.EMPTY);
  }

  /**
   * orderId and desc must be non-null, or IllegalArgumentException is thrown; the numeric fields
   * accept any value.
   */
  public DrawRecord(long userId, String orderId, int goodId, int price, int status,
      long ctTime, long upTime, String desc, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    if (orderId == null) {
      throw new IllegalArgumentException("orderId == null");
    }
    this.orderId = orderId;
    this.goodId = goodId;
    this.price = price;
    this.status = status;
    this.ctTime = ctTime;
    this.upTime = upTime;
    if (desc == null) {
      throw new IllegalArgumentException("desc == null");
    }
    this.desc = desc;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.orderId = orderId;
    builder.goodId = goodId;
    builder.price = price;
    builder.status = status;
    builder.ctTime = ctTime;
    builder.upTime = upTime;
    builder.desc = desc;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // userId is always appended first, so the leading ", " that the final replace swaps for
    // "DrawRecord{" always exists.
    builder.append(", userId=").append(userId);
    if (orderId != null) builder.append(", orderId=").append(Internal.sanitize(orderId));
    builder.append(", goodId=").append(goodId);
    builder.append(", price=").append(price);
    builder.append(", status=").append(status);
    builder.append(", ctTime=").append(ctTime);
    builder.append(", upTime=").append(upTime);
    if (desc != null) builder.append(", desc=").append(Internal.sanitize(desc));
    return builder.replace(0, 2, "DrawRecord{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DrawRecord, Builder> {
    public long userId;

    public String orderId;

    public int goodId;

    public int price;

    public int status;

    public long ctTime;

    public long upTime;

    public String desc;

    /**
     * These values match the proto3 defaults, so new Builder().build() passes the null checks and
     * encodes to zero bytes.
     */
    public Builder() {
      userId = 0L;
      orderId = "";
      goodId = 0;
      price = 0;
      status = 0;
      ctTime = 0L;
      upTime = 0L;
      desc = "";
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder orderId(String orderId) {
      this.orderId = orderId;
      return this;
    }

    public Builder goodId(int goodId) {
      this.goodId = goodId;
      return this;
    }

    public Builder price(int price) {
      this.price = price;
      return this;
    }

    public Builder status(int status) {
      this.status = status;
      return this;
    }

    public Builder ctTime(long ctTime) {
      this.ctTime = ctTime;
      return this;
    }

    public Builder upTime(long upTime) {
      this.upTime = upTime;
      return this;
    }

    public Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    @Override
    public DrawRecord build() {
      return new DrawRecord(userId, orderId, goodId, price, status, ctTime, upTime, desc, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DrawRecord extends ProtoAdapter<DrawRecord> {
    public ProtoAdapter_DrawRecord() {
      // LENGTH_DELIMITED: when nested, this message is written as key, byte length, then its
      // fields. The type URL names it, for example inside an Any.
      super(FieldEncoding.LENGTH_DELIMITED, DrawRecord.class, "type.googleapis.com/ucmd.DrawRecord", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DrawRecord value) {
      // Each term mirrors encode, so the length prefixes computed from this sum match the bytes
      // actually written. Example: userId=1 and desc "hi" give 2 bytes for tag 1 (key 0x08, value
      // 0x01) plus 4 for tag 10 (key 0x52, length 2, two bytes), so the size is 6.
      return (value.userId == 0L ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId))
          + (Objects.equals(value.orderId, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.orderId))
          + (value.goodId == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.goodId))
          + (value.price == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.price))
          + (value.status == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.status))
          + (value.ctTime == 0L ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(6, value.ctTime))
          + (value.upTime == 0L ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(7, value.upTime))
          + (Objects.equals(value.desc, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(10, value.desc))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DrawRecord value) throws IOException {
      // Known fields go out in ascending tag order, each skipped when at its default, followed by
      // the raw unknown bytes.
      if (value.userId != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.orderId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orderId);
      if (value.goodId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.goodId);
      if (value.price != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.price);
      if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status);
      if (value.ctTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.ctTime);
      if (value.upTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.upTime);
      if (!Objects.equals(value.desc, "")) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.desc);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DrawRecord decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every setter overwrites, so a repeated tag keeps its last value, and absent tags keep the
      // Builder defaults. nextTag returns -1 when this message's bytes end.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // longValue keeps all 64 bits, so an unsigned value past Long.MAX_VALUE shows up here as
          // negative.
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader).longValue()); break;
          case 2: builder.orderId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.goodId(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 4: builder.price(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 5: builder.status(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 6: builder.ctTime(ProtoAdapter.INT64.decode(reader).longValue()); break;
          case 7: builder.upTime(ProtoAdapter.INT64.decode(reader).longValue()); break;
          case 10: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags, including 8 and 9, are read and recorded so
            // endMessageAndGetUnknownFields can return them. It must get the token that
            // beginMessage returned.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DrawRecord redact(DrawRecord value) {
      // No field is marked redacted, so all values stay and only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
