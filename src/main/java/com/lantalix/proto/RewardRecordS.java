/*
 * Wraps a list of RewardRecord messages as a proto3 message whose only field, tag 1, is repeated,
 * each element written as its own length-delimited entry by RewardRecord.ADAPTER. The constructor
 * stores the list through Internal.immutableCopyOf, while the Builder holds a mutable list that
 * decode appends to one element at a time. Unknown tags are kept and re-emitted after the records.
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

public final class RewardRecordS extends Message<RewardRecordS, RewardRecordS.Builder> {
  public static final ProtoAdapter<RewardRecordS> ADAPTER = new ProtoAdapter_RewardRecordS();

  private static final long serialVersionUID = 0L;

  /**
   * 获取的可领取信息
   */
  public List<RewardRecord> records;

  public RewardRecordS(List<RewardRecord> records) {
    this(records, ByteString.EMPTY);
  }

  public RewardRecordS(List<RewardRecord> records, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.records = Internal.immutableCopyOf("records", records);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.records = Internal.copyOf(records);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended and replace clamps its end to the length, giving
    // "RewardRecordS{}".
    if (!records.isEmpty()) builder.append(", records=").append(records);
    return builder.replace(0, 2, "RewardRecordS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RewardRecordS, Builder> {
    public List<RewardRecord> records;

    public Builder() {
      records = Internal.newMutableList();
    }

    /**
     * 获取的可领取信息
     */
    public Builder records(List<RewardRecord> records) {
      // Rejects null elements, then stores the caller's list itself; build() hands it to the
      // constructor.
      Internal.checkElementsNotNull(records);
      this.records = records;
      return this;
    }

    @Override
    public RewardRecordS build() {
      return new RewardRecordS(records, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RewardRecordS extends ProtoAdapter<RewardRecordS> {
    public ProtoAdapter_RewardRecordS() {
      super(FieldEncoding.LENGTH_DELIMITED, RewardRecordS.class, "type.googleapis.com/ucmd.RewardRecordS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RewardRecordS value) {
      int size = 0;
      // An empty list adds nothing; each element costs one tag byte, a length varint and its
      // encoded size, so a 4-byte record takes 6 bytes.
      size += RewardRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.records);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RewardRecordS value) throws IOException {
      RewardRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.records);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RewardRecordS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one nested record and appends it, so element order
          // follows the input.
          case 1: builder.records.add(RewardRecord.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RewardRecordS redact(RewardRecordS value) {
      Builder builder = value.newBuilder();
      // Redacts each element with RewardRecord's adapter, which drops their unknown fields, then
      // drops this message's own.
      Internal.redactElements(builder.records, RewardRecord.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
