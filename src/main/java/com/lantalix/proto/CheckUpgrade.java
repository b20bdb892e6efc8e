/*
 * Models a three-field proto3 message (version, osType, buildNo) and its Wire binary codec. The
 * nested Builder starts from proto3 defaults, and build() sends its values plus collected unknown
 * fields to the constructor, which rejects null strings. The private adapter omits default-valued
 * fields when sizing and writing. Decoding reads tags into a new Builder before building, so a
 * decoded message carries any unrecognised fields forward.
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

public final class CheckUpgrade extends Message<CheckUpgrade, CheckUpgrade.Builder> {
    public static final ProtoAdapter<CheckUpgrade> ADAPTER = new ProtoAdapter_CheckUpgrade();

    private static final long serialVersionUID = 0L;

    public String version;

    public int osType;

    public String buildNo;

    public CheckUpgrade(String version, int osType, String buildNo) {
        // Uses an empty unknown-field payload, so only the declared fields can be encoded.
        this(version, osType, buildNo, ByteString.EMPTY);
    }

    /**
     * osType needs no check as a primitive; the two strings must be non-null, with "" meaning
     * unset.
     */
    public CheckUpgrade(String version, int osType, String buildNo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (version == null) {
            throw new IllegalArgumentException("version == null");
        }
        this.version = version;
        this.osType = osType;
        if (buildNo == null) {
            throw new IllegalArgumentException("buildNo == null");
        }
        this.buildNo = buildNo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.version = version;
        builder.osType = osType;
        builder.buildNo = buildNo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (version != null) builder.append(", version=").append(Internal.sanitize(version));
        builder.append(", osType=").append(osType);
        if (buildNo != null) builder.append(", buildNo=").append(Internal.sanitize(buildNo));
        // The leading ", " of the first entry is replaced by the class name; version "1", osType
        // 2, buildNo "" yields CheckUpgrade{version=1, osType=2, buildNo=}.
        return builder.replace(0, 2, "CheckUpgrade{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CheckUpgrade, Builder> {
        public String version;

        public int osType;

        public String buildNo;

        /**
         * Starting at the defaults means fields never set are simply omitted when the message is
         * encoded.
         */
        public Builder() {
            this.version = "";
            this.osType = 0;
            this.buildNo = "";
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder osType(int osType) {
            this.osType = osType;
            return this;
        }

        public Builder buildNo(String buildNo) {
            this.buildNo = buildNo;
            return this;
        }

        @Override
        public CheckUpgrade build() {
            // buildUnknownFields() collects fields added through addUnknownFields, such as those
            // kept by decode().
            return new CheckUpgrade(version, osType, buildNo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CheckUpgrade extends ProtoAdapter<CheckUpgrade> {
        public ProtoAdapter_CheckUpgrade() {
            // Registers the message as length-delimited, the encoding used when it is nested
            // inside another message, under its Any type URL.
            super(FieldEncoding.LENGTH_DELIMITED, CheckUpgrade.class, "type.googleapis.com/ucmd.CheckUpgrade", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(CheckUpgrade value) {
            int size = 0;
            // Sizing must skip the same defaults as encode(). For example, version "1.2" is 1 tag
            // byte + 1 length byte + 3 bytes = 5, osType 1 adds 2, and buildNo "" adds nothing,
            // for 7 plus any unknown bytes.
            if (!Objects.equals(value.version, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version);
            if (!Objects.equals(value.osType, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.osType);
            if (!Objects.equals(value.buildNo, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.buildNo);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, CheckUpgrade value) throws IOException {
            if (!Objects.equals(value.version, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version);
            if (!Objects.equals(value.osType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.osType);
            if (!Objects.equals(value.buildNo, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.buildNo);
            // Unknown fields are appended as raw bytes after the known fields, reproducing what
            // decode() kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CheckUpgrade decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields may arrive in any order; the loop stops when nextTag() returns -1, and a
            // field seen twice keeps its last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        builder.version(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.osType(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.buildNo(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // The reader buffers this field so endMessageAndGetUnknownFields can
                        // return it below.
                        reader.readUnknownField(tag);
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public CheckUpgrade redact(CheckUpgrade value) {
            Builder builder = value.newBuilder();
            // No declared field is altered; redaction only discards the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
