/*
 * Wraps a list of GiftInfo records as a proto3 message whose only field, number 1, repeats one
 * embedded GiftInfo per element. Its adapter delegates each element to GiftInfo.ADAPTER, so
 * element sizes, encoding and redaction follow GiftInfo's rules. Unknown tags are kept and written
 * after the list.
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

public final class GiftInfoS extends Message<GiftInfoS, GiftInfoS.Builder> {
  public static final ProtoAdapter<GiftInfoS> ADAPTER = new ProtoAdapter_GiftInfoS();

  private static final long serialVersionUID = 0L;

  public List<GiftInfo> gifts;

  public GiftInfoS(List<GiftInfo> gifts) {
    this(gifts, ByteString.EMPTY);
  }

  public GiftInfoS(List<GiftInfo> gifts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gifts = Internal.immutableCopyOf("gifts", gifts);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gifts = Internal.copyOf(this.gifts);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended, and replace on the empty buffer clamps its end,
    // which gives "GiftInfoS{}".
    if (!gifts.isEmpty()) builder.append(", gifts=").append(gifts);
    return builder.replace(0, 2, "GiftInfoS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GiftInfoS, Builder> {
    public List<GiftInfo> gifts;

    public Builder() {
      // The list must be mutable because decode appends to it directly.
      gifts = Internal.newMutableList();
    }

    /**
     * Rejects null elements up front and keeps the caller's list itself, so later changes to that
     * list show up in what build() sees.
     */
    public Builder gifts(List<GiftInfo> gifts) {
      Internal.checkElementsNotNull(gifts);
      this.gifts = gifts;
      return this;
    }

    @Override
    public GiftInfoS build() {
      return new GiftInfoS(gifts, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GiftInfoS extends ProtoAdapter<GiftInfoS> {
    public ProtoAdapter_GiftInfoS() {
      super(FieldEncoding.LENGTH_DELIMITED, GiftInfoS.class, "type.googleapis.com/ucmd.GiftInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GiftInfoS value) {
      // Each element costs one key byte, a varint length and that GiftInfo's own encodedSize,
      // while an empty list costs 0.
      return GiftInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.gifts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GiftInfoS value) throws IOException {
      GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.gifts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GiftInfoS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one element, so the list keeps the order of the wire.
          case 1: builder.gifts.add(GiftInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GiftInfoS redact(GiftInfoS value) {
      Builder builder = value.newBuilder();
      // Each element goes through GiftInfo's redact, which drops its unknown fields, before this
      // message drops its own.
      Internal.redactElements(builder.gifts, GiftInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
