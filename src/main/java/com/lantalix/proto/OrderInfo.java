/*
 * Holds one order record as a proto3 message and converts it to and from the protobuf wire format
 * through the Wire runtime. Instances come either from the constructors, which reject null
 * strings, or from Builder, whose fields start at the proto3 defaults of 0 and the empty string.
 * ProtoAdapter_OrderInfo writes only fields that differ from those defaults. Its decode starts
 * from a fresh Builder, so any field absent from the input comes back as its default. Bytes for
 * tags the adapter does not know are kept in unknownFields. newBuilder copies them and encode
 * writes them back, so a decode-then-encode round trip keeps them.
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

public final class OrderInfo extends Message<OrderInfo, OrderInfo.Builder> {
  /**
   * Passed to each instance in the constructor, so Message's own encoding methods called on an
   * instance go through this adapter.
   */
  public static final ProtoAdapter<OrderInfo> ADAPTER = new ProtoAdapter_OrderInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Field tag 1, written as an unsigned 64-bit varint, so a negative value takes the full ten
   * bytes on the wire.
   */
  public long userId;

  /**
   * 订单号
   */
  public String orderId;

  public int goodId;

  /**
   * 物品描述信息
   */
  public String goodDesc;

  /**
   * 物品名称
   */
  public String goodName;

  /**
   * 价格
   */
  public int price;

  /**
   * 游戏代币
   */
  public int coin;

  /**
   * 订单状态
   */
  public int status;

  /**
   * 支付凭证
   */
  public String receipt;

  /**
   * 订单创建时间
   */
  public long ctTime;

  /**
   * 订单更新时间
   */
  public long upTime;

  /**
   * Used when building a message by hand; decoding goes through the Builder and the other
   * constructor instead, so that unknown fields survive.
   */
  public OrderInfo(long userId, String orderId, int goodId, String goodDesc, String goodName,
      int price, int coin, int status, String receipt, long ctTime, long upTime) {
    this(userId, orderId, goodId, goodDesc, goodName, price, coin, status, receipt, ctTime, upTime, ByteString.EMPTY);
  }

  /**
   * Every string parameter must be non-null, otherwise IllegalArgumentException is thrown; numbers
   * are stored as given with no range check. The Builder setters accept null, so a null set there
   * only surfaces here, when build() is called.
   */
  public OrderInfo(long userId, String orderId, int goodId, String goodDesc, String goodName,
      int price, int coin, int status, String receipt, long ctTime, long upTime,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    if (orderId == null) {
      throw new IllegalArgumentException("orderId == null");
    }
    this.orderId = orderId;
    this.goodId = goodId;
    if (goodDesc == null) {
      throw new IllegalArgumentException("goodDesc == null");
    }
    this.goodDesc = goodDesc;
    if (goodName == null) {
      throw new IllegalArgumentException("goodName == null");
    }
    this.goodName = goodName;
    this.price = price;
    this.coin = coin;
    this.status = status;
    if (receipt == null) {
      throw new IllegalArgumentException("receipt == null");
    }
    this.receipt = receipt;
    this.ctTime = ctTime;
    this.upTime = upTime;
  }

  /**
   * Copies every field and the unknown bytes, so calling build() on an unchanged copy gives an
   * equal message; redact relies on this copy before it clears the unknown fields.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.orderId = orderId;
    builder.goodId = goodId;
    builder.goodDesc = goodDesc;
    builder.goodName = goodName;
    builder.price = price;
    builder.coin = coin;
    builder.status = status;
    builder.receipt = receipt;
    builder.ctTime = ctTime;
    builder.upTime = upTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Each part is appended with a leading ", " and the first two characters are then replaced by
   * the prefix. For example, userId 5 with everything else at defaults gives "OrderInfo{userId=5,
   * orderId=, goodId=0, ...}". The null checks cover string fields set to null after construction,
   * since the fields are public.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    if (orderId != null) builder.append(", orderId=").append(Internal.sanitize(orderId));
    builder.append(", goodId=").append(goodId);
    if (goodDesc != null) builder.append(", goodDesc=").append(Internal.sanitize(goodDesc));
    if (goodName != null) builder.append(", goodName=").append(Internal.sanitize(goodName));
    builder.append(", price=").append(price);
    builder.append(", coin=").append(coin);
    builder.append(", status=").append(status);
    if (receipt != null) builder.append(", receipt=").append(Internal.sanitize(receipt));
    builder.append(", ctTime=").append(ctTime);
    builder.append(", upTime=").append(upTime);
    return builder.replace(0, 2, "OrderInfo{").append('}').toString();
  }

  /**
   * Starts at the proto3 defaults, so any field never set is treated as absent by encode; decode
   * fills it one tag at a time.
   */
  public static final class Builder extends Message.Builder<OrderInfo, Builder> {
    public long userId = 0L;

    public String orderId = "";

    public int goodId = 0;

    public String goodDesc = "";

    public String goodName = "";

    public int price = 0;

    public int coin = 0;

    public int status = 0;

    public String receipt = "";

    public long ctTime = 0L;

    public long upTime = 0L;

    public OrderInfo.Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 订单号
     */
    public OrderInfo.Builder orderId(String orderId) {
      // Accepts null without complaint, as do the other string setters; build() then throws
      // IllegalArgumentException.
      this.orderId = orderId;
      return this;
    }

    public OrderInfo.Builder goodId(int goodId) {
      this.goodId = goodId;
      return this;
    }

    /**
     * 物品描述信息
     */
    public OrderInfo.Builder goodDesc(String goodDesc) {
      this.goodDesc = goodDesc;
      return this;
    }

    /**
     * 物品名称
     */
    public OrderInfo.Builder goodName(String goodName) {
      this.goodName = goodName;
      return this;
    }

    /**
     * 价格
     */
    public OrderInfo.Builder price(int price) {
      this.price = price;
      return this;
    }

    /**
     * 游戏代币
     */
    public OrderInfo.Builder coin(int coin) {
      this.coin = coin;
      return this;
    }

    /**
     * 订单状态
     */
    public OrderInfo.Builder status(int status) {
      this.status = status;
      return this;
    }

    /**
     * 支付凭证
     */
    public OrderInfo.Builder receipt(String receipt) {
      this.receipt = receipt;
      return this;
    }

    /**
     * 订单创建时间
     */
    public OrderInfo.Builder ctTime(long ctTime) {
      this.ctTime = ctTime;
      return this;
    }

    /**
     * 订单更新时间
     */
    public OrderInfo.Builder upTime(long upTime) {
      this.upTime = upTime;
      return this;
    }

    /**
     * buildUnknownFields returns the bytes added through addUnknownFields, whether they came from
     * decode or from newBuilder.
     */
    @Override
    public OrderInfo build() {
      return new OrderInfo(userId, orderId, goodId, goodDesc, goodName, price, coin, status, receipt, ctTime, upTime, super.buildUnknownFields());
    }
  }

  /**
   * The type URL and PROTO_3 syntax describe the message to Wire; LENGTH_DELIMITED is how the
   * message is framed when it is nested inside another one.
   */
  private static final class ProtoAdapter_OrderInfo extends ProtoAdapter<OrderInfo> {
    public ProtoAdapter_OrderInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, OrderInfo.class, "type.googleapis.com/ucmd.OrderInfo", Syntax.PROTO_3, null);
    }

    /**
     * Must skip exactly the same default values as encode, because Wire uses this size for length
     * prefixes; adding a field means updating this, encode and decode together. Example: userId 1
     * with all else default gives one tag byte plus one varint byte, which is 2, plus the unknown
     * bytes.
     */
    @Override
    public int encodedSize(OrderInfo value) {
      return (value.userId == 0L ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId))
          + (Objects.equals(value.orderId, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.orderId))
          + (value.goodId == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.goodId))
          + (Objects.equals(value.goodDesc, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.goodDesc))
          + (Objects.equals(value.goodName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.goodName))
          + (value.price == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.price))
          + (value.coin == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(7, value.coin))
          + (value.status == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(8, value.status))
          + (Objects.equals(value.receipt, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(9, value.receipt))
          + (value.ctTime == 0L ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(13, value.ctTime))
          + (value.upTime == 0L ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(14, value.upTime))
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, then appends the stored unknown bytes last, unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, OrderInfo value) throws IOException {
      if (value.userId != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.orderId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orderId);
      if (value.goodId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.goodId);
      if (!Objects.equals(value.goodDesc, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.goodDesc);
      if (!Objects.equals(value.goodName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.goodName);
      if (value.price != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.price);
      if (value.coin != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.coin);
      if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.status);
      if (!Objects.equals(value.receipt, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.receipt);
      // Tags 13 and 14 follow 9 directly; a message carrying tags 10 to 12 keeps those values only
      // as unknown fields.
      if (value.ctTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.ctTime);
      if (value.upTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.upTime);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * The token from beginMessage must be handed to endMessageAndGetUnknownFields to close this
     * message; nextTag returns -1 at its end. A tag seen twice keeps the later value because each
     * setter overwrites. A tag never seen leaves the Builder default.
     */
    @Override
    public OrderInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.orderId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.goodId(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.goodDesc(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.goodName(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.price(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.coin(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.receipt(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.ctTime(ProtoAdapter.INT64.decode(reader)); break;
          case 14: builder.upTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // The value is skipped here but buffered by the reader, and it comes back from the
            // endMessage call below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Only the unknown bytes are dropped; every known field, receipt included, is kept as is.
     */
    @Override
    public OrderInfo redact(OrderInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
