/*
 * Wraps a list of BagItem messages plus one int, endAt, as a proto3 message. Each list element is
 * sized, written, read and redacted through BagItem.ADAPTER, so changes to BagItem's encoding
 * carry over here.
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

public final class BagItemS extends Message<BagItemS, BagItemS.Builder> {
  public static final ProtoAdapter<BagItemS> ADAPTER = new ProtoAdapter_BagItemS();

  private static final long serialVersionUID = 0L;

  /**
   * 物品列表.
   */
  public List<BagItem> items;

  public int endAt;

  public BagItemS(List<BagItem> items, int endAt) {
    this(items, endAt, ByteString.EMPTY);
  }

  public BagItemS(List<BagItem> items, int endAt, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.items = Internal.immutableCopyOf("items", items);
    this.endAt = endAt;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the Builder its own mutable list, so redact can replace elements in it without
    // touching this message.
    builder.items = Internal.copyOf(items);
    builder.endAt = endAt;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text, but endAt is always appended, so the buffer is never
    // empty when its first two characters are replaced.
    if (!items.isEmpty()) builder.append(", items=").append(items);
    builder.append(", endAt=").append(endAt);
    return builder.replace(0, 2, "BagItemS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BagItemS, Builder> {
    public List<BagItem> items;

    public int endAt;

    public Builder() {
      items = Internal.newMutableList();
      endAt = 0;
    }

    /**
     * Keeps the caller's list by reference after checking its elements for null, so changes the
     * caller makes before build() show up in the result.
     */
    public Builder items(List<BagItem> items) {
      Internal.checkElementsNotNull(items);
      this.items = items;
      return this;
    }

    public Builder endAt(int endAt) {
      this.endAt = endAt;
      return this;
    }

    @Override
    public BagItemS build() {
      return new BagItemS(items, endAt, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BagItemS extends ProtoAdapter<BagItemS> {
    public ProtoAdapter_BagItemS() {
      super(FieldEncoding.LENGTH_DELIMITED, BagItemS.class, "type.googleapis.com/ucmd.BagItemS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BagItemS value) {
      int size = 0;
      // Each element is a separate tag-1 entry with its own length prefix and an empty list adds
      // nothing, e.g. two items of 5 bytes each cost 2 × (1 + 1 + 5) = 14.
      size += BagItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items);
      if (value.endAt != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.endAt);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, BagItemS value) throws IOException {
      BagItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
      if (value.endAt != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.endAt);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BagItemS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry appends one decoded BagItem, so list order follows wire order; this
          // relies on the mutable list a fresh Builder starts with.
          case 1: builder.items.add(BagItem.ADAPTER.decode(reader)); break;
          case 2: builder.endAt(ProtoAdapter.INT32.decode(reader).intValue()); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BagItemS redact(BagItemS value) {
      Builder builder = value.newBuilder();
      // Redacts every element with BagItem's adapter, which strips their unknown fields as well as
      // this message's own.
      Internal.redactElements(builder.items, BagItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
