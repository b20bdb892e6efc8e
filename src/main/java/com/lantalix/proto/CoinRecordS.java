/*
 * Wraps a repeated list of CoinRecord as a proto3 message under field 1. Each element is encoded
 * and decoded with CoinRecord's own adapter. A Builder collects the elements in a mutable list.
 * The message stores an immutable copy, and newBuilder gives back a mutable copy, so edits on
 * either side do not reach the other. Unknown fields are carried through as in CoinRecord.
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

public final class CoinRecordS extends Message<CoinRecordS, CoinRecordS.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CoinRecordS> ADAPTER = new ProtoAdapter_CoinRecordS();

    public List<CoinRecord> records;

    public CoinRecordS(List<CoinRecord> records) {
        this(records, ByteString.EMPTY);
    }

    public CoinRecordS(List<CoinRecord> records, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message keeps its own immutable copy, not the caller's list.
        this.records = Internal.immutableCopyOf("records", records);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy lets the builder add or remove elements without touching this message's
        // list.
        builder.records = Internal.copyOf(this.records);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With no records nothing is appended, and replace(0, 2, ...) on the empty buffer still
        // gives "CoinRecordS{}".
        if (!this.records.isEmpty()) {
            builder.append(", records=");
            builder.append(this.records);
        }
        return builder.replace(0, 2, "CoinRecordS{").append('}').toString();
    }

    private static final class ProtoAdapter_CoinRecordS extends ProtoAdapter<CoinRecordS> {
        public ProtoAdapter_CoinRecordS() {
            super(FieldEncoding.LENGTH_DELIMITED, CoinRecordS.class, "type.googleapis.com/ucmd.CoinRecordS", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(CoinRecordS value) {
            // Each element is written as its own tag-1 entry, so an empty list adds 0 bytes. Two
            // default CoinRecords cost 2 bytes each, a tag byte plus a zero length byte, for 4 in
            // total.
            return CoinRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.records) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CoinRecordS value) throws IOException {
            CoinRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.records);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CoinRecordS decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // Every tag-1 entry is appended in the order read, so repeated entries add
                        // up rather than overwrite.
                        builder.records.add(CoinRecord.ADAPTER.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public CoinRecordS redact(CoinRecordS value) {
            Builder builder = value.newBuilder();
            // Replaces each element with CoinRecord's redacted copy, which drops that element's
            // unknown bytes, before the outer unknown bytes are cleared.
            Internal.redactElements(builder.records, CoinRecord.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CoinRecordS, Builder> {
        public List<CoinRecord> records;

        public Builder() {
            // decode adds to this list directly, so it must start out as an empty mutable list.
            this.records = Internal.newMutableList();
        }

        @Override
        public CoinRecordS build() {
            return new CoinRecordS(records, super.buildUnknownFields());
        }

        public Builder records(List<CoinRecord> records) {
            // The given list is checked for null elements and then stored as is, not copied, until
            // build() takes its immutable copy.
            Internal.checkElementsNotNull(records);
            this.records = records;
            return this;
        }
    }
}
