/*
 * Holds a list of heart-rate records plus a last-sync timestamp as an immutable proto3 message,
 * built through the nested Builder and serialized by the private adapter. Decoding fills a fresh
 * Builder one field at a time and then calls build(), which copies the list into the message.
 * newBuilder() goes the other way with a mutable copy, so edits to the builder never touch an
 * existing message. Fields equal to their proto3 defaults (an empty list, a zero timestamp) are
 * left off the wire. Fields the adapter does not recognise are kept as raw bytes and written back
 * on encode.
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

/**
 * 返回的心率详细记录数据
 */
public final class HeartRecordS extends Message<HeartRecordS, HeartRecordS.Builder> {
    /**
     * The single adapter the Message base class uses for encoding, decoding and redaction; the
     * constructor passes it to super, so it is initialised before any instance is built.
     */
    public static final ProtoAdapter<HeartRecordS> ADAPTER = new ProtoAdapter_HeartRecordS();

    private static final long serialVersionUID = 0L;

    /**
     * 一系列心率数据
     */
    public List<HeartRecord> Records;

    /**
     * 上一次同步的时间戳
     */
    public long lastTime;

    public HeartRecordS(List<HeartRecord> Records, long lastTime) {
        this(Records, lastTime, ByteString.EMPTY);
    }

    public HeartRecordS(List<HeartRecord> Records, long lastTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores an immutable copy, so later changes to the caller's or builder's list do not show
        // through the message.
        this.Records = Internal.immutableCopyOf("Records", Records);
        this.lastTime = lastTime;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.Records = Internal.copyOf(this.Records);
        builder.lastTime = lastTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " of the first part is cut by replace(0, 2, ...) below; lastTime is
        // always appended, so there is always something to cut. For an empty list and lastTime 5
        // the result is HeartRecordS{lastTime=5}.
        if (!Records.isEmpty()) builder.append(", Records=").append(Records);
        builder.append(", lastTime=").append(lastTime);
        return builder.replace(0, 2, "HeartRecordS{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HeartRecordS, Builder> {
        public List<HeartRecord> Records;

        public long lastTime;

        public Builder() {
            Records = Internal.newMutableList();
            lastTime = 0L;
        }

        /**
         * 一系列心率数据
         */
        public HeartRecordS.Builder Records(List<HeartRecord> Records) {
            // Rejects null elements before the list is stored, instead of failing later at build
            // or encode time.
            Internal.checkElementsNotNull(Records);
            this.Records = Records;
            return this;
        }

        /**
         * 上一次同步的时间戳
         */
        public HeartRecordS.Builder lastTime(long lastTime) {
            this.lastTime = lastTime;
            return this;
        }

        @Override
        public HeartRecordS build() {
            return new HeartRecordS(Records, lastTime, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HeartRecordS extends ProtoAdapter<HeartRecordS> {
        public ProtoAdapter_HeartRecordS() {
            super(FieldEncoding.LENGTH_DELIMITED, HeartRecordS.class, "type.googleapis.com/ucmd.HeartRecordS", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(HeartRecordS value) {
            // The repeated adapter counts one tag-1 entry per record, each with its own length
            // prefix; an empty list adds 0.
            int size = HeartRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Records);
            // A zero timestamp is the proto3 default and costs nothing; lastTime 1 adds 1 tag byte
            // plus 1 varint byte, 2 in all.
            if (!Objects.equals(value.lastTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.lastTime);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, HeartRecordS value) throws IOException {
            HeartRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Records);
            if (!Objects.equals(value.lastTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.lastTime);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HeartRecordS decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 entry carries one record, so records are appended in wire order
                    // rather than replacing the list.
                    case 1: builder.Records.add(HeartRecord.ADAPTER.decode(reader)); break;
                    // If tag 2 appears more than once, the last value wins.
                    case 2: builder.lastTime(ProtoAdapter.INT64.decode(reader)); break;
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public HeartRecordS redact(HeartRecordS value) {
            Builder builder = value.newBuilder();
            // Replaces each record with its redacted form in the builder's copy of the list; the
            // next step drops the unknown fields.
            Internal.redactElements(builder.Records, HeartRecord.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
