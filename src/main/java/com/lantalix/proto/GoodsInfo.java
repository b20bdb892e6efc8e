/*
 * Holds one goods record of twelve scalar fields as a protobuf message and converts it to and from
 * the proto3 wire format. Callers fill a Builder, or get one from newBuilder, and build() passes
 * the values plus any retained unknown bytes to the full constructor, which rejects null strings.
 * The nested adapter writes each field under its tag only when it differs from the matching
 * DEFAULT_ constant. Decoding feeds tags back into a fresh Builder and keeps unrecognised tags as
 * unknown fields, which encode writes back after the known ones.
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

public final class GoodsInfo extends Message<GoodsInfo, GoodsInfo.Builder> {
  public static final ProtoAdapter<GoodsInfo> ADAPTER = new ProtoAdapter_GoodsInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Each DEFAULT_ value is both the Builder's starting value and the value the adapter treats as
   * absent, so a field equal to it is left off the wire and reads back the same after decoding.
   */
  public static final Integer DEFAULT_GOODID = 0;

  public static final String DEFAULT_DESC = "";

  public static final String DEFAULT_NAME = "";

  public static final Integer DEFAULT_KIND = 0;

  public static final Integer DEFAULT_STATUS = 0;

  public static final Integer DEFAULT_PRICE = 0;

  public static final Integer DEFAULT_COIN = 0;

  public static final String DEFAULT_URL = "";

  public static final Long DEFAULT_STTIME = 0L;

  public static final Long DEFAULT_EDTIME = 0L;

  public static final Long DEFAULT_CTTIME = 0L;

  public static final Long DEFAULT_UPTIME = 0L;

  /**
   * On the wire, goodId through url use field numbers 1 to 8 and the four long fields use 11 to
   * 14; nothing here reads tags 9 or 10, so those arrive as unknown fields.
   */
  public int goodId;

  public String desc;

  public String name;

  public int kind;

  public int status;

  public int price;

  public int coin;

  public String url;

  public long stTime;

  public long edTime;

  public long ctTime;

  public long upTime;

  public GoodsInfo(int goodId, String desc, String name, int kind, int status,
      int price, int coin, String url, long stTime, long edTime, long ctTime, long upTime) {
    this(goodId, desc, name, kind, status, price, coin, url, stTime, edTime, ctTime, upTime, ByteString.EMPTY);
  }

  public GoodsInfo(int goodId, String desc, String name, int kind, int status,
      int price, int coin, String url, long stTime, long edTime, long ctTime, long upTime,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.goodId = goodId;
    // Only the three String fields are checked because the rest are primitives; a null string
    // given to a Builder setter surfaces here, when build() runs, as IllegalArgumentException.
    if (desc == null) {
      throw new IllegalArgumentException("desc == null");
    }
    this.desc = desc;
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
    this.kind = kind;
    this.status = status;
    this.price = price;
    this.coin = coin;
    if (url == null) {
      throw new IllegalArgumentException("url == null");
    }
    this.url = url;
    this.stTime = stTime;
    this.edTime = edTime;
    this.ctTime = ctTime;
    this.upTime = upTime;
  }

  /**
   * Copies every field and the unknown bytes into a new Builder, so edits to the builder leave
   * this message untouched until build() makes a new one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.goodId = goodId;
    builder.desc = desc;
    builder.name = name;
    builder.kind = kind;
    builder.status = status;
    builder.price = price;
    builder.coin = coin;
    builder.url = url;
    builder.stTime = stTime;
    builder.edTime = edTime;
    builder.ctTime = ctTime;
    builder.upTime = upTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Every part starts with ", " and the final replace swaps the first two characters for the class
   * prefix; goodId is always appended first, so there is always a separator to replace, and goodId
   * 5 yields text starting GoodsInfo{goodId=5, and ending with }.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", goodId=").append(goodId);
    // The constructor rejects null strings, so these guards skip a field only if the public field
    // was set to null afterwards.
    if (desc != null) builder.append(", desc=").append(Internal.sanitize(desc));
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    builder.append(", kind=").append(kind);
    builder.append(", status=").append(status);
    builder.append(", price=").append(price);
    builder.append(", coin=").append(coin);
    if (url != null) builder.append(", url=").append(Internal.sanitize(url));
    builder.append(", stTime=").append(stTime);
    builder.append(", edTime=").append(edTime);
    builder.append(", ctTime=").append(ctTime);
    builder.append(", upTime=").append(upTime);
    return builder.replace(0, 2, "GoodsInfo{").append('}').toString();
  }

  /**
   * A GoodsInfo nested in another message is written as tag, byte length, then body, and the
   * length comes from encodedSize, so encodedSize and encode must apply the same default tests to
   * the same fields.
   */
  private static final class ProtoAdapter_GoodsInfo extends ProtoAdapter<GoodsInfo> {
    public ProtoAdapter_GoodsInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GoodsInfo.class, "type.googleapis.com/ucmd.GoodsInfo", Syntax.PROTO_3, null);
    }

    /**
     * Adds the tag-plus-value size of each non-default field, then the raw unknown bytes. For
     * example, goodId 150 costs 3 bytes (one tag byte and a two-byte varint) and name "ab" costs 4
     * (tag, length, two bytes), so a message with only those two set measures 7. A negative INT32
     * such as kind -1 takes ten value bytes.
     */
    @Override
    public int encodedSize(GoodsInfo value) {
      int size = 0;
      // Objects.equals boxes the int and compares it with the Integer default, so this is a test
      // for zero; the string checks skip the empty string in the same way.
      if (!Objects.equals(value.goodId, DEFAULT_GOODID)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.goodId);
      }
      if (!Objects.equals(value.desc, DEFAULT_DESC)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc);
      }
      if (!Objects.equals(value.name, DEFAULT_NAME)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name);
      }
      if (!Objects.equals(value.kind, DEFAULT_KIND)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.kind);
      }
      if (!Objects.equals(value.status, DEFAULT_STATUS)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.status);
      }
      if (!Objects.equals(value.price, DEFAULT_PRICE)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.price);
      }
      if (!Objects.equals(value.coin, DEFAULT_COIN)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.coin);
      }
      if (!Objects.equals(value.url, DEFAULT_URL)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.url);
      }
      if (!Objects.equals(value.stTime, DEFAULT_STTIME)) {
        size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.stTime);
      }
      if (!Objects.equals(value.edTime, DEFAULT_EDTIME)) {
        size += ProtoAdapter.INT64.encodedSizeWithTag(12, value.edTime);
      }
      if (!Objects.equals(value.ctTime, DEFAULT_CTTIME)) {
        size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.ctTime);
      }
      if (!Objects.equals(value.upTime, DEFAULT_UPTIME)) {
        size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.upTime);
      }
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Writes fields in ascending tag order under the same tests as encodedSize, then appends the
     * unknown bytes verbatim after all known fields.
     */
    @Override
    public void encode(ProtoWriter writer, GoodsInfo value) throws IOException {
      if (!Objects.equals(value.goodId, DEFAULT_GOODID)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.goodId);
      }
      if (!Objects.equals(value.desc, DEFAULT_DESC)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc);
      }
      if (!Objects.equals(value.name, DEFAULT_NAME)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      }
      if (!Objects.equals(value.kind, DEFAULT_KIND)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.kind);
      }
      if (!Objects.equals(value.status, DEFAULT_STATUS)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status);
      }
      if (!Objects.equals(value.price, DEFAULT_PRICE)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.price);
      }
      if (!Objects.equals(value.coin, DEFAULT_COIN)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.coin);
      }
      if (!Objects.equals(value.url, DEFAULT_URL)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.url);
      }
      if (!Objects.equals(value.stTime, DEFAULT_STTIME)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 11, value.stTime);
      }
      if (!Objects.equals(value.edTime, DEFAULT_EDTIME)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 12, value.edTime);
      }
      if (!Objects.equals(value.ctTime, DEFAULT_CTTIME)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 13, value.ctTime);
      }
      if (!Objects.equals(value.upTime, DEFAULT_UPTIME)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 14, value.upTime);
      }
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1 at the end of the message, setting each known field on a
     * fresh Builder, so absent fields keep their defaults; if a tag repeats, the later value
     * overwrites the earlier one.
     */
    @Override
    public GoodsInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessageAndGetUnknownFields below, which closes this message and
      // returns the unknown fields collected since beginMessage.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.goodId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.kind(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.price(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.coin(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.stTime(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.edTime(ProtoAdapter.INT64.decode(reader)); break;
          case 13: builder.ctTime(ProtoAdapter.INT64.decode(reader)); break;
          case 14: builder.upTime(ProtoAdapter.INT64.decode(reader)); break;
          // Any other tag, 9 and 10 included, is read and kept instead of failing, so fields this
          // class has no slot for survive a decode and re-encode.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // STRING.decode yields a string for every present tag and absent strings keep their empty
      // defaults, so decoding never trips the constructor's null checks.
      return builder.build();
    }

    /**
     * Only the unknown fields are dropped; all twelve known values are carried over unchanged.
     */
    @Override
    public GoodsInfo redact(GoodsInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Setters store values without checks and return this for chaining, and a builder left untouched
   * builds an all-default message that encodes to zero bytes.
   */
  public static final class Builder extends Message.Builder<GoodsInfo, Builder> {
    public int goodId = DEFAULT_GOODID;

    public String desc = DEFAULT_DESC;

    public String name = DEFAULT_NAME;

    public int kind = DEFAULT_KIND;

    public int status = DEFAULT_STATUS;

    public int price = DEFAULT_PRICE;

    public int coin = DEFAULT_COIN;

    public String url = DEFAULT_URL;

    public long stTime = DEFAULT_STTIME;

    public long edTime = DEFAULT_EDTIME;

    public long ctTime = DEFAULT_CTTIME;

    public long upTime = DEFAULT_UPTIME;

    public Builder goodId(int goodId) {
      this.goodId = goodId;
      return this;
    }

    public Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder kind(int kind) {
      this.kind = kind;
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

    public Builder url(String url) {
      this.url = url;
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

    public Builder ctTime(long ctTime) {
      this.ctTime = ctTime;
      return this;
    }

    public Builder upTime(long upTime) {
      this.upTime = upTime;
      return this;
    }

    @Override
    public GoodsInfo build() {
      return new GoodsInfo(goodId, desc, name, kind, status, price, coin, url, stTime, edTime, ctTime, upTime, super.buildUnknownFields());
    }
  }
}
