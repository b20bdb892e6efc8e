/*
 * Holds a pair of 64-bit ids, fromId in field 1 and toId in field 2, and converts it to and from
 * the Wire protobuf format. Builder collects the two values with zero defaults, build passes them
 * with any unknown fields to the constructor, and newBuilder copies them back out. The nested
 * adapter writes each id only when it is not zero, following proto3 defaults, so a decoded message
 * missing a field reads it as 0.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class FromId2Id extends Message<FromId2Id, FromId2Id.Builder> {
    public static final ProtoAdapter<FromId2Id> ADAPTER = new ProtoAdapter_FromId2Id();

    private static final long serialVersionUID = 0L;
    public long fromId;
    public long toId;

    public FromId2Id(long fromId, long toId) {
        this(fromId, toId, ByteString.EMPTY);
    }

    public FromId2Id(long fromId, long toId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.fromId = fromId;
        this.toId = toId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.fromId = fromId;
        builder.toId = toId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Both ids are printed even when zero; fromId 5 and toId 7 give "FromId2Id{fromId=5,
        // toId=7}".
        builder.append(", fromId=").append(fromId);
        builder.append(", toId=").append(toId);
        return builder.replace(0, 2, "FromId2Id{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FromId2Id, Builder> {
        public long fromId = 0L;

        public long toId = 0L;

        public Builder fromId(long fromId) {
            this.fromId = fromId;
            return this;
        }

        public Builder toId(long toId) {
            this.toId = toId;
            return this;
        }

        @Override
        public FromId2Id build() {
            return new FromId2Id(fromId, toId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FromId2Id extends ProtoAdapter<FromId2Id> {
        public ProtoAdapter_FromId2Id() {
            super(FieldEncoding.LENGTH_DELIMITED, FromId2Id.class, "type.googleapis.com/ucmd.FromId2Id", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(FromId2Id value) {
            // Zero ids cost nothing on the wire; for fromId 1 and toId 0 the size is one key byte
            // plus one varint byte, so 2 bytes plus the unknown fields.
            return (Objects.equals(value.fromId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.fromId))
                    + (Objects.equals(value.toId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.toId))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FromId2Id value) throws IOException {
            // Uses the same zero test as encodedSize; the two must agree, or the bytes written
            // differ from the size computed for the length prefix.
            if (!Objects.equals(value.fromId, 0L))
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.fromId);
            if (!Objects.equals(value.toId, 0L))
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.toId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FromId2Id decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // UINT64 is read as an unsigned varint into a signed long; if a tag
                        // appears twice, the later value wins because the setter overwrites.
                        builder.fromId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.toId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public FromId2Id redact(FromId2Id value) {
            Builder builder = value.newBuilder();
            // No field is marked redacted, so only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
