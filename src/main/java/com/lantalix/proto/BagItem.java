/*
 * Describes one bag entry with four ints and two strings as a proto3 message for the Wire runtime.
 * Builder collects the values, the constructor rejects null strings, and the private adapter
 * behind ADAPTER computes sizes and writes and reads the bytes; BagItemS embeds these as a
 * repeated field through the same ADAPTER. Unrecognised tags survive a decode and encode round
 * trip as unknown fields.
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

public final class BagItem extends Message<BagItem, BagItem.Builder> {
  /**
   * Also used by BagItemS to size, encode, decode and redact each list element.
   */
  public static final ProtoAdapter<BagItem> ADAPTER = new ProtoAdapter_BagItem();

  private static final long serialVersionUID = 0L;

  /**
   * 物品id.
   */
  public int itemId;

  /**
   * 物品个数.
   */
  public int itemNum;

  /**
   * 物品名称.
   */
  public String itemName;

  /**
   * 图片地址.
   */
  public String itemUrl;

  /**
   * 购买价格.
   */
  public int itemPrice;

  public int index;

  public BagItem(int itemId, int itemNum, String itemName, String itemUrl,
      int itemPrice, int index) {
    this(itemId, itemNum, itemName, itemUrl, itemPrice, index, ByteString.EMPTY);
  }

  /**
   * Only itemName and itemUrl are checked; the ints accept any value, including negatives.
   */
  public BagItem(int itemId, int itemNum, String itemName, String itemUrl,
      int itemPrice, int index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.itemId = itemId;
    this.itemNum = itemNum;
    if (itemName == null) {
      throw new IllegalArgumentException("itemName == null");
    }
    this.itemName = itemName;
    if (itemUrl == null) {
      throw new IllegalArgumentException("itemUrl == null");
    }
    this.itemUrl = itemUrl;
    this.itemPrice = itemPrice;
    this.index = index;
  }

  /**
   * Copies all six fields and the unknown fields; redact and BagItemS.redact build from this copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.itemId = itemId;
    builder.itemNum = itemNum;
    builder.itemName = itemName;
    builder.itemUrl = itemUrl;
    builder.itemPrice = itemPrice;
    builder.index = index;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", itemId=").append(itemId);
    builder.append(", itemNum=").append(itemNum);
    if (itemName != null) builder.append(", itemName=").append(Internal.sanitize(itemName));
    if (itemUrl != null) builder.append(", itemUrl=").append(Internal.sanitize(itemUrl));
    builder.append(", itemPrice=").append(itemPrice);
    builder.append(", index=").append(index);
    // itemId and itemNum are always appended first, so there is always a leading ", " to swap for
    // the type name, e.g. itemId 7 with the rest default gives BagItem{itemId=7, itemNum=0,
    // itemName=, itemUrl=, itemPrice=0, index=0}.
    return builder.replace(0, 2, "BagItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BagItem, Builder> {
    public int itemId;

    public int itemNum;

    public String itemName;

    public String itemUrl;

    public int itemPrice;

    public int index;

    /**
     * Defaults match what decode leaves for absent tags, so build() on a fresh Builder succeeds
     * and every field stays off the wire.
     */
    public Builder() {
      itemId = 0;
      itemNum = 0;
      itemName = "";
      itemUrl = "";
      itemPrice = 0;
      index = 0;
    }

    public Builder itemId(int itemId) {
      this.itemId = itemId;
      return this;
    }

    public Builder itemNum(int itemNum) {
      this.itemNum = itemNum;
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

    public Builder itemPrice(int itemPrice) {
      this.itemPrice = itemPrice;
      return this;
    }

    public Builder index(int index) {
      this.index = index;
      return this;
    }

    @Override
    public BagItem build() {
      return new BagItem(itemId, itemNum, itemName, itemUrl, itemPrice, index, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BagItem extends ProtoAdapter<BagItem> {
    public ProtoAdapter_BagItem() {
      super(FieldEncoding.LENGTH_DELIMITED, BagItem.class, "type.googleapis.com/ucmd.BagItem", Syntax.PROTO_3, null);
    }

    /**
     * Has to mirror encode's skip conditions exactly, because this number becomes the length
     * prefix when the item is nested in BagItemS. INT32 writes a negative value as a ten-byte
     * varint, so itemPrice -1 costs 1 + 10 = 11 bytes while itemPrice 5 costs 2.
     */
    @Override
    public int encodedSize(BagItem value) {
      int size = 0;
      if (value.itemId != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.itemId);
      if (value.itemNum != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.itemNum);
      if (!Objects.equals(value.itemName, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.itemName);
      if (!Objects.equals(value.itemUrl, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.itemUrl);
      if (value.itemPrice != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.itemPrice);
      if (value.index != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.index);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, BagItem value) throws IOException {
      if (value.itemId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.itemId);
      if (value.itemNum != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.itemNum);
      if (!Objects.equals(value.itemName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.itemName);
      if (!Objects.equals(value.itemUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.itemUrl);
      if (value.itemPrice != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.itemPrice);
      if (value.index != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.index);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BagItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until -1; fields can arrive in any order, and a repeated tag keeps its last
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.itemId(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 2: builder.itemNum(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 3: builder.itemName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.itemUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.itemPrice(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 6: builder.index(ProtoAdapter.INT32.decode(reader).intValue()); break;
          default: {
            // Unknown tags are kept by the reader and returned by endMessageAndGetUnknownFields
            // below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Drops only the unknown fields; every known field is kept because none is marked redacted.
     */
    @Override
    public BagItem redact(BagItem value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
