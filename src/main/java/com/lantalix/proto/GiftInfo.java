/*
 * Holds one gift record as a proto3 message for the Wire runtime: eighteen scalar fields, a
 * Builder that starts every field at its proto3 default, and a ProtoAdapter that turns the message
 * into bytes and back. Values flow through Builder, then build(), then the constructor, which
 * rejects null strings. decode fills a fresh Builder from the wire, and newBuilder copies a
 * message back into a Builder for edits. encodedSize and encode skip every field still equal to
 * its default, so a zero or empty value reads back the same as an absent one. Tags that decode
 * does not list are kept as unknown fields and written back after the known ones.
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

public final class GiftInfo extends Message<GiftInfo, GiftInfo.Builder> {
  /**
   * The single adapter instance is passed to every message's super constructor and is also used by
   * GiftInfoS to handle each element of its list.
   */
  public static final ProtoAdapter<GiftInfo> ADAPTER = new ProtoAdapter_GiftInfo();

  private static final long serialVersionUID = 0L;

  /**
   * This is wire field 1. Like the other int fields it is written as an INT32 varint, so a
   * negative value takes ten bytes on the wire.
   */
  public int giftId;

  public String giftName;

  public int currency;

  public int kind;

  public int status;

  public int price;

  public int value;

  public String giftUrl;

  public String text;

  public int showType;

  public String showUrl;

  public int decoType;

  public int decoId;

  public int showDay;

  /**
   * StTime through UpTime are INT64 on tags 20 to 23. Tags 15 to 19 are not read by decode and end
   * up among the unknown fields.
   */
  public long StTime;

  public long EdTime;

  public long CtTime;

  public long UpTime;

  /**
   * Copies every builder value, but only the four String fields are checked, since ints and longs
   * cannot be null. A Builder left at its defaults passes because its strings start at "". Only an
   * explicit null passed to a string setter makes build() throw IllegalArgumentException here.
   */
  public GiftInfo(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.giftId = builder.giftId;
    if (builder.giftName == null) throw new IllegalArgumentException("builder.giftName == null");
    this.giftName = builder.giftName;
    this.currency = builder.currency;
    this.kind = builder.kind;
    this.status = builder.status;
    this.price = builder.price;
    this.value = builder.value;
    if (builder.giftUrl == null) throw new IllegalArgumentException("builder.giftUrl == null");
    this.giftUrl = builder.giftUrl;
    if (builder.text == null) throw new IllegalArgumentException("builder.text == null");
    this.text = builder.text;
    this.showType = builder.showType;
    if (builder.showUrl == null) throw new IllegalArgumentException("builder.showUrl == null");
    this.showUrl = builder.showUrl;
    this.decoType = builder.decoType;
    this.decoId = builder.decoId;
    this.showDay = builder.showDay;
    this.StTime = builder.StTime;
    this.EdTime = builder.EdTime;
    this.CtTime = builder.CtTime;
    this.UpTime = builder.UpTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.giftId = giftId;
    builder.giftName = giftName;
    builder.currency = currency;
    builder.kind = kind;
    builder.status = status;
    builder.price = price;
    builder.value = value;
    builder.giftUrl = giftUrl;
    builder.text = text;
    builder.showType = showType;
    builder.showUrl = showUrl;
    builder.decoType = decoType;
    builder.decoId = decoId;
    builder.showDay = showDay;
    builder.StTime = StTime;
    builder.EdTime = EdTime;
    builder.CtTime = CtTime;
    builder.UpTime = UpTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", giftId=").append(giftId);
    if (giftName != null) builder.append(", giftName=").append(Internal.sanitize(giftName));
    builder.append(", currency=").append(currency);
    builder.append(", kind=").append(kind);
    builder.append(", status=").append(status);
    builder.append(", price=").append(price);
    builder.append(", value=").append(value);
    if (giftUrl != null) builder.append(", giftUrl=").append(Internal.sanitize(giftUrl));
    if (text != null) builder.append(", text=").append(Internal.sanitize(text));
    builder.append(", showType=").append(showType);
    if (showUrl != null) builder.append(", showUrl=").append(Internal.sanitize(showUrl));
    builder.append(", decoType=").append(decoType);
    builder.append(", decoId=").append(decoId);
    builder.append(", showDay=").append(showDay);
    builder.append(", StTime=").append(StTime);
    builder.append(", EdTime=").append(EdTime);
    builder.append(", CtTime=").append(CtTime);
    builder.append(", UpTime=").append(UpTime);
    // Each part starts with ", ", and replace swaps the first two characters for "GiftInfo{". For
    // example, giftId=7 with all else default gives "GiftInfo{giftId=7, giftName=, currency=0,
    // ...}". Because giftId is always appended, the buffer is never empty when replace runs.
    return builder.replace(0, 2, "GiftInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GiftInfo, Builder> {
    public int giftId;

    public String giftName;

    public int currency;

    public int kind;

    public int status;

    public int price;

    public int value;

    public String giftUrl;

    public String text;

    public int showType;

    public String showUrl;

    public int decoType;

    public int decoId;

    public int showDay;

    public long StTime;

    public long EdTime;

    public long CtTime;

    public long UpTime;

    /**
     * Starts each field at its proto3 default (0, 0L or ""), which is also the value decode leaves
     * for any tag missing from the input.
     */
    public Builder() {
      giftId = 0;
      giftName = "";
      currency = 0;
      kind = 0;
      status = 0;
      price = 0;
      value = 0;
      giftUrl = "";
      text = "";
      showType = 0;
      showUrl = "";
      decoType = 0;
      decoId = 0;
      showDay = 0;
      StTime = 0L;
      EdTime = 0L;
      CtTime = 0L;
      UpTime = 0L;
    }

    public Builder giftId(int giftId) {
      this.giftId = giftId;
      return this;
    }

    /**
     * Accepts null, but build() then fails in the GiftInfo constructor. The same holds for the
     * other String setters.
     */
    public Builder giftName(String giftName) {
      this.giftName = giftName;
      return this;
    }

    public Builder currency(int currency) {
      this.currency = currency;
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

    public Builder value(int value) {
      this.value = value;
      return this;
    }

    public Builder giftUrl(String giftUrl) {
      this.giftUrl = giftUrl;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder showType(int showType) {
      this.showType = showType;
      return this;
    }

    public Builder showUrl(String showUrl) {
      this.showUrl = showUrl;
      return this;
    }

    public Builder decoType(int decoType) {
      this.decoType = decoType;
      return this;
    }

    public Builder decoId(int decoId) {
      this.decoId = decoId;
      return this;
    }

    public Builder showDay(int showDay) {
      this.showDay = showDay;
      return this;
    }

    public Builder StTime(long StTime) {
      this.StTime = StTime;
      return this;
    }

    public Builder EdTime(long EdTime) {
      this.EdTime = EdTime;
      return this;
    }

    public Builder CtTime(long CtTime) {
      this.CtTime = CtTime;
      return this;
    }

    public Builder UpTime(long UpTime) {
      this.UpTime = UpTime;
      return this;
    }

    @Override
    public GiftInfo build() {
      // buildUnknownFields hands over whatever unknown fields were added through newBuilder or
      // decode, so they survive into the new message.
      return new GiftInfo(this, super.buildUnknownFields());
    }
  }

  /**
   * The field numbers and adapters used here must agree across encodedSize, encode and decode. If
   * they differ, the computed size no longer matches the bytes written.
   */
  private static final class ProtoAdapter_GiftInfo extends ProtoAdapter<GiftInfo> {
    public ProtoAdapter_GiftInfo() {
      // LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
      // bytes. The type URL string and PROTO_3 syntax are handed to Wire's base adapter.
      super(FieldEncoding.LENGTH_DELIMITED, GiftInfo.class, "type.googleapis.com/ucmd.GiftInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GiftInfo value) {
      // Sums the key size plus the value size for each non-default field. For example, giftId=5
      // costs 1 key byte and 1 value byte. StTime=1 costs 3 bytes, because field 20 shifted left
      // by three is 160, which needs a two-byte varint key. The 0L literals matter: Objects.equals
      // boxes the long as a Long, and comparing it with an Integer 0 would never match, so zero
      // longs would then be counted.
      return (Objects.equals(value.giftId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.giftId))
          + (Objects.equals(value.giftName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.giftName))
          + (Objects.equals(value.currency, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.currency))
          + (Objects.equals(value.kind, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.kind))
          + (Objects.equals(value.status, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.status))
          + (Objects.equals(value.price, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.price))
          + (Objects.equals(value.value, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(7, value.value))
          + (Objects.equals(value.giftUrl, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(8, value.giftUrl))
          + (Objects.equals(value.text, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(9, value.text))
          + (Objects.equals(value.showType, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(10, value.showType))
          + (Objects.equals(value.showUrl, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(11, value.showUrl))
          + (Objects.equals(value.decoType, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(12, value.decoType))
          + (Objects.equals(value.decoId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(13, value.decoId))
          + (Objects.equals(value.showDay, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(14, value.showDay))
          + (Objects.equals(value.StTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(20, value.StTime))
          + (Objects.equals(value.EdTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(21, value.EdTime))
          + (Objects.equals(value.CtTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(22, value.CtTime))
          + (Objects.equals(value.UpTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(23, value.UpTime))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GiftInfo value) throws IOException {
      // Writes the known fields in ascending tag order using the same skip rules as encodedSize,
      // then appends the raw unknown-field bytes unchanged.
      if (!Objects.equals(value.giftId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.giftId);
      if (!Objects.equals(value.giftName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.giftName);
      if (!Objects.equals(value.currency, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.currency);
      if (!Objects.equals(value.kind, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.kind);
      if (!Objects.equals(value.status, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status);
      if (!Objects.equals(value.price, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.price);
      if (!Objects.equals(value.value, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.value);
      if (!Objects.equals(value.giftUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.giftUrl);
      if (!Objects.equals(value.text, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.text);
      if (!Objects.equals(value.showType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.showType);
      if (!Objects.equals(value.showUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.showUrl);
      if (!Objects.equals(value.decoType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.decoType);
      if (!Objects.equals(value.decoId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.decoId);
      if (!Objects.equals(value.showDay, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.showDay);
      if (!Objects.equals(value.StTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.StTime);
      if (!Objects.equals(value.EdTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.EdTime);
      if (!Objects.equals(value.CtTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 22, value.CtTime);
      if (!Objects.equals(value.UpTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 23, value.UpTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GiftInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields. Until
      // then, nextTag returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later value overwrites the earlier one, since each setter
          // just assigns.
          case 1: builder.giftId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.giftName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.currency(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.kind(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.price(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.value(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.giftUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.showType(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.showUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.decoType(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.decoId(ProtoAdapter.INT32.decode(reader)); break;
          case 14: builder.showDay(ProtoAdapter.INT32.decode(reader)); break;
          case 20: builder.StTime(ProtoAdapter.INT64.decode(reader)); break;
          case 21: builder.EdTime(ProtoAdapter.INT64.decode(reader)); break;
          case 22: builder.CtTime(ProtoAdapter.INT64.decode(reader)); break;
          case 23: builder.UpTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unmatched tags, such as 15 to 19 or any field added later, are stored so that encode
            // writes them back.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GiftInfo redact(GiftInfo value) {
      // No field here is marked for redaction, so redacting only drops the unknown fields and
      // keeps every declared value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
