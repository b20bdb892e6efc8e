/*
 * Protobuf (proto3) message built on Wire. It holds an int id, three strings and four ints, and
 * ADAPTER converts instances to wire bytes and back. Instances come from the nested Builder, whose
 * defaults (0 and "") are the proto3 defaults. Decoding fills a Builder tag by tag and then calls
 * build(), and newBuilder() copies a message back into a Builder for edits. Fields equal to their
 * default are left out on encode, so after decoding an explicit 0 or "" looks the same as an
 * absent field. Tags the adapter does not know are kept in unknownFields and written back
 * unchanged.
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

public final class DrawInfo extends Message<DrawInfo, DrawInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DrawInfo> ADAPTER = new ProtoAdapter_DrawInfo();

  public int goodId;

  public String desc;

  public String name;

  public int status;

  public int price;

  public int coin;

  public int tax;

  public String url;

  public DrawInfo(int goodId, String desc, String name, int status, int price,
      int coin, int tax, String url) {
    this(goodId, desc, name, status, price, coin, tax, url, ByteString.EMPTY);
  }

  /**
   * The three String fields must be non-null, or IllegalArgumentException is thrown; the ints
   * accept any value, including negatives. unknownFields holds the raw bytes of unrecognised tags,
   * and encode writes them after the known fields.
   */
  public DrawInfo(int goodId, String desc, String name, int status, int price,
      int coin, int tax, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.goodId = goodId;
    if (desc == null) {
      throw new IllegalArgumentException("desc == null");
    }
    this.desc = desc;
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
    this.status = status;
    this.price = price;
    this.coin = coin;
    this.tax = tax;
    if (url == null) {
      throw new IllegalArgumentException("url == null");
    }
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.goodId = goodId;
    builder.desc = desc;
    builder.name = name;
    builder.status = status;
    builder.price = price;
    builder.coin = coin;
    builder.tax = tax;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry starts with ", ", and the final replace swaps the first two characters for
    // "DrawInfo{". Since goodId is always appended first, that prefix is always present.
    builder.append(", goodId=").append(goodId);
    if (desc != null) builder.append(", desc=").append(Internal.sanitize(desc));
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    builder.append(", status=").append(status);
    builder.append(", price=").append(price);
    builder.append(", coin=").append(coin);
    builder.append(", tax=").append(tax);
    if (url != null) builder.append(", url=").append(Internal.sanitize(url));
    return builder.replace(0, 2, "DrawInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DrawInfo, Builder> {
    public int goodId;

    public String desc;

    public String name;

    public int status;

    public int price;

    public int coin;

    public int tax;

    public String url;

    /**
     * These starting values equal the proto3 defaults, so a Builder with no setters called passes
     * the constructor's null checks and encodes to zero bytes, apart from any unknown fields.
     */
    public Builder() {
      goodId = 0;
      desc = "";
      name = "";
      status = 0;
      price = 0;
      coin = 0;
      tax = 0;
      url = "";
    }

    public Builder goodId(int goodId) {
      this.goodId = goodId;
      return this;
    }

    /**
     * No null check happens here; a null desc, name or url is rejected only when build() calls the
     * constructor.
     */
    public Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder status(int status) {
      this.status = status;
      return this;
    }

    public Builder price(int price) {
      this.price = price;
      return this;
    }

    public Builder coin(int coin) {
      this.coin = coin;
      return this;
    }

    public Builder tax(int tax) {
      this.tax = tax;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public DrawInfo build() {
      return new DrawInfo(goodId, desc, name, status, price, coin, tax, url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DrawInfo extends ProtoAdapter<DrawInfo> {
    public ProtoAdapter_DrawInfo() {
      // LENGTH_DELIMITED means that, when nested, this message is written as key, byte length,
      // then its own fields. The type URL names it, for example when it is packed into an Any.
      super(FieldEncoding.LENGTH_DELIMITED, DrawInfo.class, "type.googleapis.com/ucmd.DrawInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DrawInfo value) {
      // The result must match encode byte for byte, because nested writers use it as the length
      // prefix, so each term is skipped under the same default test. Example: goodId=5 costs 2
      // bytes (key 0x08, value 0x05), and desc "ab" costs 4 (key, length 2, two bytes). A negative
      // int such as price=-1 costs 11 bytes, because INT32 sign-extends it to a 10-byte varint.
      return (value.goodId == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.goodId))
          + (Objects.equals(value.desc, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc))
          + (Objects.equals(value.name, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.name))
          + (value.status == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.status))
          + (value.price == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.price))
          + (value.coin == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.coin))
          + (value.tax == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(7, value.tax))
          + (Objects.equals(value.url, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(8, value.url))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DrawInfo value) throws IOException {
      if (value.goodId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.goodId);
      if (!Objects.equals(value.desc, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc);
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status);
      if (value.price != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.price);
      if (value.coin != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.coin);
      if (value.tax != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.tax);
      if (!Objects.equals(value.url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DrawInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a tag repeats, the setter
      // overwrites, so the last value wins, and fields never seen keep the Builder defaults.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.goodId(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 2: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.status(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 5: builder.price(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 6: builder.coin(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 7: builder.tax(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 8: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The unknown value is skipped but recorded, so endMessageAndGetUnknownFields can
            // return it. The token it receives must be the one beginMessage returned.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DrawInfo redact(DrawInfo value) {
      // No field is marked redacted, so every value is kept and only unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
