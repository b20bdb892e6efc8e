/*
 * Holds a repeated list of BottleInfo entries as a Wire proto3 message and converts it to and from
 * bytes. The nested Builder collects entries, and build() turns them into the message. The private
 * adapter does the conversion: decode fills a Builder with one entry per tag-1 field, and encode
 * writes each entry back under tag 1. Unknown fields are carried along unchanged, so a decode
 * followed by an encode keeps them.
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

public final class BottleInfoS extends Message<BottleInfoS, BottleInfoS.Builder> {
  public static final ProtoAdapter<BottleInfoS> ADAPTER = new ProtoAdapter_BottleInfoS();

  private static final long serialVersionUID = 0L;

  /**
   * Set by the constructor to an immutable copy of the given list, so contents are changed by
   * going through newBuilder().
   */
  public List<BottleInfo> Bottles;

  public BottleInfoS(List<BottleInfo> Bottles) {
    this(Bottles, ByteString.EMPTY);
  }

  public BottleInfoS(List<BottleInfo> Bottles, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.Bottles = Internal.immutableCopyOf("Bottles", Bottles);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy of the list, so entries added there leave this message
    // untouched.
    builder.Bottles = Internal.copyOf(this.Bottles);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!Bottles.isEmpty()) builder.append(", Bottles=").append(Bottles);
    // Each part is appended with a leading ", ", and replace(0, 2, ...) turns that first separator
    // into the class prefix. One entry b gives "BottleInfoS{Bottles=[b]}". An empty list gives
    // "BottleInfoS{}", because replace clamps the end to the empty length.
    return builder.replace(0, 2, "BottleInfoS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BottleInfoS, Builder> {
    public List<BottleInfo> Bottles;

    public Builder() {
      Bottles = Internal.newMutableList();
    }

    public Builder Bottles(List<BottleInfo> Bottles) {
      Internal.checkElementsNotNull(Bottles);
      this.Bottles = Bottles;
      return this;
    }

    @Override
    public BottleInfoS build() {
      return new BottleInfoS(Bottles, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BottleInfoS extends ProtoAdapter<BottleInfoS> {
    public ProtoAdapter_BottleInfoS() {
      super(FieldEncoding.LENGTH_DELIMITED, BottleInfoS.class, "type.googleapis.com/ucmd.BottleInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BottleInfoS value) {
      // Must match encode exactly. Each entry is sized as its own tag-1 length-delimited record,
      // an empty list adds nothing, and the raw unknown-field bytes are counted as stored.
      return BottleInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Bottles) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BottleInfoS value) throws IOException {
      BottleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Bottles);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BottleInfoS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 field appends one entry, so repeated occurrences build up in wire order.
          // Other tags are kept by the reader and collected after the loop.
          case 1: builder.Bottles.add(BottleInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BottleInfoS redact(BottleInfoS value) {
      Builder builder = value.newBuilder();
      // Each entry is redacted by BottleInfo's adapter, and unknown fields are dropped, so the
      // redacted copy carries only known fields.
      Internal.redactElements(builder.Bottles, BottleInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
