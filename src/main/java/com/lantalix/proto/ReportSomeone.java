/*
 * Holds a report about a user as a proto3 message encoded with the Wire runtime: a signed type
 * code, the user id and a reason text. The Builder starts from zero values, build hands them to
 * the checking constructor, and newBuilder copies a value back for changes. The nested adapter
 * skips any field equal to its default on write and sizes with identical tests. On read it routes
 * tags 1 to 3 into a Builder and saves other tags as unknown bytes.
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
import java.util.Objects;

import okio.ByteString;

public final class ReportSomeone extends Message<ReportSomeone, ReportSomeone.Builder> {
    public static final ProtoAdapter<ReportSomeone> ADAPTER = new ProtoAdapter_ReportSomeone();

    private static final long serialVersionUID = 0L;

    /**
     * Encoded as signed INT32, so a negative code such as -1 takes a 10-byte varint on the wire.
     */
    public int type;

    public long userId;

    /**
     * Never null in a built value; the empty string is the default and is not written.
     */
    public String reason;

    public ReportSomeone(int type, long userId, String reason) {
        this(type, userId, reason, ByteString.EMPTY);
    }

    public ReportSomeone(int type, long userId, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.userId = userId;
        // A Builder given reason(null) fails here, at build time.
        if (reason == null) {
            throw new IllegalArgumentException("reason == null");
        }
        this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.userId = userId;
        builder.reason = reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", type=").append(type);
        builder.append(", userId=").append(userId);
        if (reason != null)
            builder.append(", reason=").append(Internal.sanitize(reason));
        // Each piece begins with ", " and the first two characters are replaced, giving e.g.
        // "ReportSomeone{type=4, userId=9, reason=...}".
        return builder.replace(0, 2, "ReportSomeone{").append('}').toString();
    }

    private static final class ProtoAdapter_ReportSomeone extends ProtoAdapter<ReportSomeone> {
        public ProtoAdapter_ReportSomeone() {
            super(FieldEncoding.LENGTH_DELIMITED, ReportSomeone.class, "type.googleapis.com/ucmd.ReportSomeone", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(ReportSomeone value) {
            // Must agree with encode: type 4, userId 0 and reason "ab" give 2 bytes for tag 1,
            // none for tag 2, and 1 key + 1 length + 2 text bytes for tag 3, so 6 in all.
            return (Objects.equals(value.type, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.type))
                    + (Objects.equals(value.userId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId))
                    + (Objects.equals(value.reason, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ReportSomeone value) throws IOException {
            if (!Objects.equals(value.type, 0))
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            if (!Objects.equals(value.userId, 0L))
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
            // Compared by value, so an empty reason writes nothing and decodes back as the Builder
            // default "".
            if (!Objects.equals(value.reason, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReportSomeone decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1; a repeated tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Keeps unrecognised tags so that encode can write them back later.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ReportSomeone redact(ReportSomeone value) {
            Builder builder = value.newBuilder();
            // Removes only unknown fields; type, userId and reason stay visible.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ReportSomeone, Builder> {
        public int type;

        public long userId;

        public String reason;

        public Builder() {
            type = 0;
            userId = 0L;
            // Starts non-null, so a decoded message without tag 3 still passes the constructor
            // check.
            reason = "";
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder userId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public ReportSomeone build() {
            return new ReportSomeone(type, userId, reason, super.buildUnknownFields());
        }
    }
}
