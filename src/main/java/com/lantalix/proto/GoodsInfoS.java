/*
 * Wraps a list of GoodsInfo messages as one proto3 message whose only known field, tag 1, repeats
 * once per element. The Builder holds a mutable list that decode appends to, and the adapter
 * delegates each element's size, encoding and redaction to GoodsInfo.ADAPTER.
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

public final class GoodsInfoS extends Message<GoodsInfoS, GoodsInfoS.Builder> {
  public static final ProtoAdapter<GoodsInfoS> ADAPTER = new ProtoAdapter_GoodsInfoS();

  private static final long serialVersionUID = 0L;

  public List<GoodsInfo> goods;

  public GoodsInfoS(List<GoodsInfo> goods) {
    this(goods, ByteString.EMPTY);
  }

  public GoodsInfoS(List<GoodsInfo> goods, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf keeps its own unmodifiable copy, so later changes to the passed
    // list or the builder's list do not reach the message.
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
    // With an empty list nothing is appended, and replace on the empty buffer clamps its end to
    // the length, giving GoodsInfoS{}.
    if (!goods.isEmpty()) builder.append(", goods=").append(goods);
    return builder.replace(0, 2, "GoodsInfoS{").append('}').toString();
  }

  private static final class ProtoAdapter_GoodsInfoS extends ProtoAdapter<GoodsInfoS> {
    public ProtoAdapter_GoodsInfoS() {
      super(FieldEncoding.LENGTH_DELIMITED, GoodsInfoS.class, "type.googleapis.com/ucmd.GoodsInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GoodsInfoS value) {
      int size = 0;
      // Each element becomes its own length-prefixed tag-1 record, so two elements of 3 encoded
      // bytes each cost 2 × (1 + 1 + 3) = 10 bytes; an empty list costs nothing.
      size += GoodsInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.goods);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GoodsInfoS value) throws IOException {
      GoodsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.goods);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GoodsInfoS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes one element and appends it, which relies on the mutable list
          // the Builder constructor creates.
          case 1: builder.goods.add(GoodsInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GoodsInfoS redact(GoodsInfoS value) {
      Builder builder = value.newBuilder();
      // Each element is redacted with GoodsInfo.ADAPTER, which also drops that element's unknown
      // fields.
      Internal.redactElements(builder.goods, GoodsInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GoodsInfoS, Builder> {
    public List<GoodsInfo> goods;

    public Builder() {
      goods = Internal.newMutableList();
    }

    /**
     * Checks the list for null elements, then stores the caller's list itself rather than a copy;
     * build() makes the copy.
     */
    public Builder goods(List<GoodsInfo> goods) {
      Internal.checkElementsNotNull(goods);
      this.goods = goods;
      return this;
    }

    @Override
    public GoodsInfoS build() {
      return new GoodsInfoS(goods, super.buildUnknownFields());
    }
  }
}
