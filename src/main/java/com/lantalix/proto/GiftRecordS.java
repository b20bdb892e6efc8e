/*
 * Wraps a list of GiftRecord entries, one separate GiftRecord and a long as a Wire proto3 message.
 * The constructor freezes the list, newBuilder hands out a mutable copy, and decode appends each
 * tag-1 entry to the Builder's list before build freezes it again. Size and encode write one tag-1
 * field per list element, and they skip the single record when it is null and the long when it is
 * zero.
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
import java.util.Objects;

import okio.ByteString;

public final class GiftRecordS extends Message<GiftRecordS, GiftRecordS.Builder> {
  public static final ProtoAdapter<GiftRecordS> ADAPTER = new ProtoAdapter_GiftRecordS();

  private static final long serialVersionUID = 0L;

  public List<GiftRecord> Records;

  public GiftRecord maxRecord;

  public long lastTime;

  public GiftRecordS(List<GiftRecord> Records, GiftRecord maxRecord, long lastTime) {
    this(Records, maxRecord, lastTime, ByteString.EMPTY);
  }

  public GiftRecordS(List<GiftRecord> Records, GiftRecord maxRecord, long lastTime,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Freezing here keeps later changes to the caller's or Builder's list from showing through
    // this message.
    this.Records = Internal.immutableCopyOf("Records", Records);
    this.maxRecord = maxRecord;
    this.lastTime = lastTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copy, so Builder edits and the in-place redaction in redact leave this message's
    // frozen list alone.
    builder.Records = Internal.copyOf(Records);
    builder.maxRecord = maxRecord;
    builder.lastTime = lastTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // lastTime is appended in every case, so even with no records and no maxRecord the buffer
    // starts with ", " for the replace below.
    if (!Records.isEmpty()) builder.append(", Records=").append(Records);
    if (maxRecord != null) builder.append(", maxRecord=").append(maxRecord);
    builder.append(", lastTime=").append(lastTime);
    return builder.replace(0, 2, "GiftRecordS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GiftRecordS, Builder> {
    public List<GiftRecord> Records;

    public GiftRecord maxRecord;

    public long lastTime;

    public Builder() {
      // Must be mutable, because decode adds to this list directly instead of calling the setter.
      Records = Internal.newMutableList();
      lastTime = 0L;
    }

    public Builder Records(List<GiftRecord> Records) {
      // Rejects null elements, then keeps the given list as is, so the caller's later changes to
      // it still count until build copies it.
      Internal.checkElementsNotNull(Records);
      this.Records = Records;
      return this;
    }

    public Builder maxRecord(GiftRecord maxRecord) {
      this.maxRecord = maxRecord;
      return this;
    }

    public Builder lastTime(long lastTime) {
      this.lastTime = lastTime;
      return this;
    }

    @Override
    public GiftRecordS build() {
      return new GiftRecordS(Records, maxRecord, lastTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GiftRecordS extends ProtoAdapter<GiftRecordS> {
    public ProtoAdapter_GiftRecordS() {
      super(FieldEncoding.LENGTH_DELIMITED, GiftRecordS.class, "type.googleapis.com/ucmd.GiftRecordS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GiftRecordS value) {
      // asRepeated sizes each element as its own tag-1 field, so an empty list adds 0. Two records
      // of 10 and 20 bytes add (1+1+10)+(1+1+20)=34.
      return GiftRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Records)
          + (!Objects.equals(value.maxRecord, null) ? GiftRecord.ADAPTER.encodedSizeWithTag(2, value.maxRecord) : 0)
          + (!Objects.equals(value.lastTime, 0L) ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.lastTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GiftRecordS value) throws IOException {
      GiftRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Records);
      if (!Objects.equals(value.maxRecord, null)) GiftRecord.ADAPTER.encodeWithTag(writer, 2, value.maxRecord);
      if (!Objects.equals(value.lastTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.lastTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GiftRecordS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tag-1 entries pile up in arrival order, while a repeated tag 2 or 3 replaces the
          // earlier value.
          case 1: builder.Records.add(GiftRecord.ADAPTER.decode(reader)); break;
          case 2: builder.maxRecord(GiftRecord.ADAPTER.decode(reader)); break;
          case 3: builder.lastTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GiftRecordS redact(GiftRecordS value) {
      Builder builder = value.newBuilder();
      // Redacts each record in place in the Builder's list, which newBuilder made mutable.
      Internal.redactElements(builder.Records, GiftRecord.ADAPTER);
      if (builder.maxRecord != null) builder.maxRecord = GiftRecord.ADAPTER.redact(builder.maxRecord);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
