/*
 * A Wire protobuf message with one repeated field: a list of DrawRecord entries at tag 1. The
 * constructor stores an unmodifiable copy of the list. Changes go through newBuilder, which gives
 * the Builder a mutable copy, and build, which copies it back. The nested adapter sizes, writes
 * and reads the list one element at a time through DrawRecord.ADAPTER. It keeps unrecognized tags
 * as unknown fields so they survive a decode and re-encode.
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

public final class DrawRecordS extends Message<DrawRecordS, DrawRecordS.Builder> {
  public static final ProtoAdapter<DrawRecordS> ADAPTER = new ProtoAdapter_DrawRecordS();

  private static final long serialVersionUID = 0L;

  /**
   * Holds the unmodifiable list made in the constructor; adding to it throws, so build a new
   * message instead.
   */
  public List<DrawRecord> records;

  public DrawRecordS(List<DrawRecord> records) {
    this(records, ByteString.EMPTY);
  }

  public DrawRecordS(List<DrawRecord> records, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.records = Internal.immutableCopyOf("records", records);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.records = Internal.copyOf(this.records);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!records.isEmpty()) builder.append(", records=").append(records);
    // Each field appends with a leading ", ", so replace swaps those two characters for the class
    // prefix: a list [a] gives "DrawRecordS{records=[a]}", and an empty list gives "DrawRecordS{}"
    // because replace clamps its end to the length.
    return builder.replace(0, 2, "DrawRecordS{").append('}').toString();
  }

  private static final class ProtoAdapter_DrawRecordS extends ProtoAdapter<DrawRecordS> {
    public ProtoAdapter_DrawRecordS() {
      super(FieldEncoding.LENGTH_DELIMITED, DrawRecordS.class, "type.googleapis.com/ucmd.DrawRecordS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DrawRecordS value) {
      int size = 0;
      // Must agree with encode byte for byte: each element counts its tag, length prefix and body,
      // and an empty list adds 0.
      size += DrawRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.records);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DrawRecordS value) throws IOException {
      DrawRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.records);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DrawRecordS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessageAndGetUnknownFields to close this
      // nesting level.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one record, so wire order is kept.
          case 1: builder.records.add(DrawRecord.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are buffered so encode can write them again unchanged.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DrawRecordS redact(DrawRecordS value) {
      Builder builder = value.newBuilder();
      // Redacts inside each record and drops unknown fields, whose contents cannot be inspected.
      Internal.redactElements(builder.records, DrawRecord.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DrawRecordS, Builder> {
    public List<DrawRecord> records;

    public Builder() {
      records = Internal.newMutableList();
    }

    public Builder records(List<DrawRecord> records) {
      Internal.checkElementsNotNull(records);
      // Keeps the caller's list itself after the null checks; build makes the immutable copy.
      this.records = records;
      return this;
    }

    @Override
    public DrawRecordS build() {
      return new DrawRecordS(records, super.buildUnknownFields());
    }
  }
}
