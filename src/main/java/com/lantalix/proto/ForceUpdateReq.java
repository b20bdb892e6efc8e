/*
 * Models a proto3 message of two strings and one int32, with a Builder and a nested adapter for
 * its protobuf wire form. Decoding fills a fresh Builder tag by tag and ends in build(), which
 * runs the null-checking constructor; newBuilder() copies a message back for editing. Encoding and
 * sizing skip fields at their proto3 default, then append the unknown fields kept from decoding,
 * so rewriting a decoded message keeps fields this class does not know.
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

public final class ForceUpdateReq extends Message<ForceUpdateReq, ForceUpdateReq.Builder> {

    public static final ProtoAdapter<ForceUpdateReq> ADAPTER = new ProtoAdapter_ForceUpdateReq();

    private static final long serialVersionUID = 0L;
    public String version;

    public int device;

    public String buildNo;

    public ForceUpdateReq(String version, int device, String buildNo) {
        this(version, device, buildNo, ByteString.EMPTY);
    }

    /**
     * Throws IllegalArgumentException on a null version or buildNo, so a Builder whose string was
     * set to null fails in build(). Empty strings pass and stand for fields absent on the wire.
     */
    public ForceUpdateReq(String version, int device, String buildNo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (version == null) {
            throw new IllegalArgumentException("version == null");
        }
        this.version = version;
        this.device = device;
        if (buildNo == null) {
            throw new IllegalArgumentException("buildNo == null");
        }
        this.buildNo = buildNo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.version = version;
        builder.device = device;
        builder.buildNo = buildNo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (version != null) {
            builder.append(", version=");
            builder.append(Internal.sanitize(version));
        }
        builder.append(", device=");
        builder.append(device);
        if (buildNo != null) {
            builder.append(", buildNo=");
            builder.append(Internal.sanitize(buildNo));
        }
        // Every part begins with ", ", so swapping the first two characters for the prefix gives,
        // for device 3 and both strings empty, ForceUpdateReq{version=, device=3, buildNo=}.
        return builder.replace(0, 2, "ForceUpdateReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ForceUpdateReq, Builder> {
        /**
         * Defaults equal the values the adapter omits, so a field that was never set or never sent
         * builds as an empty string or 0, not null.
         */
        public String version = "";

        public int device = 0;

        public String buildNo = "";

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder device(int device) {
            this.device = device;
            return this;
        }

        public Builder buildNo(String buildNo) {
            this.buildNo = buildNo;
            return this;
        }

        @Override
        public ForceUpdateReq build() {
            return new ForceUpdateReq(version, device, buildNo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ForceUpdateReq extends ProtoAdapter<ForceUpdateReq> {
        public ProtoAdapter_ForceUpdateReq() {
            super(FieldEncoding.LENGTH_DELIMITED, ForceUpdateReq.class, "type.googleapis.com/ucmd.ForceUpdateReq", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(ForceUpdateReq value) {
            // Must test the same fields under the same conditions as encode(), since the sum is
            // taken as the exact encoded byte count. Example: version "1.0" costs one key byte,
            // one length byte and three data bytes, 5 in all.
            int size = 0;
            if (!Objects.equals(value.version, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version);
            }
            // Both sides box to Integer, so this is a plain zero check. A negative device is still
            // written as int32 and takes ten varint bytes plus its key.
            if (!Objects.equals(value.device, 0)) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.device);
            }
            if (!Objects.equals(value.buildNo, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.buildNo);
            }
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, ForceUpdateReq value) throws IOException {
            if (!Objects.equals(value.version, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version);
            }
            if (!Objects.equals(value.device, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.device);
            }
            if (!Objects.equals(value.buildNo, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.buildNo);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ForceUpdateReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() yields -1 at the end of this message. A tag seen twice calls its setter
            // again, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.version(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.device(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.buildNo(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are skipped and recorded by the reader, then attached
                        // below so they survive a decode and re-encode.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ForceUpdateReq redact(ForceUpdateReq value) {
            // No field is marked for redaction, so the copy keeps every known field and drops only
            // the unknown ones.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
