/*
 * Protobuf message wrapping a repeated list of DrawInfo under tag 1, with a Builder and a Wire
 * adapter in the same pattern as DrawInfo. The adapter hands each element to DrawInfo.ADAPTER, so
 * each element is written with its own tag 1 key and a length prefix. An empty list contributes no
 * bytes, and unknown tags are kept and written back after the list.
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

import okio.ByteString;

public final class DrawInfoS extends Message<DrawInfoS, DrawInfoS.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DrawInfoS> ADAPTER = new ProtoAdapter_DrawInfoS();

  public List<DrawInfo> goods;

  public DrawInfoS(List<DrawInfo> goods) {
    this(goods, ByteString.EMPTY);
  }

  public DrawInfoS(List<DrawInfo> goods, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The given list is stored as an immutable copy, so later changes to the caller's list do not
    // reach the message.
    this.goods = Internal.immutableCopyOf("goods", goods);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.goods = Internal.copyOf(goods);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended. replace(0, 2, ...) then clamps the end to length 0
    // and inserts at the start, giving "DrawInfoS{}".
    if (!goods.isEmpty()) builder.append(", goods=").append(goods);
    return builder.replace(0, 2, "DrawInfoS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DrawInfoS, Builder> {
    public List<DrawInfo> goods;

    public Builder() {
      goods = Internal.newMutableList();
    }

    public Builder goods(List<DrawInfo> goods) {
      // The reference itself is kept, not copied, so changes to that list before build() still
      // count; the constructor makes the copy.
      Internal.checkElementsNotNull(goods);
      this.goods = goods;
      return this;
    }

    @Override
    public DrawInfoS build() {
      return new DrawInfoS(goods, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DrawInfoS extends ProtoAdapter<DrawInfoS> {
    public ProtoAdapter_DrawInfoS() {
      super(FieldEncoding.LENGTH_DELIMITED, DrawInfoS.class, "type.googleapis.com/ucmd.DrawInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DrawInfoS value) {
      return DrawInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.goods)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DrawInfoS value) throws IOException {
      DrawInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.goods);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DrawInfoS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence decodes one nested DrawInfo and appends it, so elements keep
          // their wire order and duplicates stay.
          case 1: builder.goods.add(DrawInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DrawInfoS redact(DrawInfoS value) {
      Builder builder = value.newBuilder();
      // Each element is redacted in place in the builder's list from newBuilder, which also clears
      // every nested DrawInfo's unknown fields.
      Internal.redactElements(builder.goods, DrawInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
