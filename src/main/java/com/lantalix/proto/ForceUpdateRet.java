/*
 * Models a proto3 message of one int64, one int32 and four strings, with a Builder and a nested
 * adapter that converts it to and from the protobuf wire format. decode() fills a fresh Builder
 * per tag and finishes with build(), whose constructor refuses null strings; newBuilder() copies
 * an instance back for changes. encodedSize() and encode() walk the same six fields in tag order,
 * leaving out each one at its default. Both end with the unknown fields captured during decoding,
 * so a decoded message re-encodes with them intact.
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

public final class ForceUpdateRet extends Message<ForceUpdateRet, ForceUpdateRet.Builder> {

    public static final ProtoAdapter<ForceUpdateRet> ADAPTER = new ProtoAdapter_ForceUpdateRet();

    private static final long serialVersionUID = 0L;
    /**
     * Written as int64 under tag 1. Zero is omitted on the wire, so a zero value and a missing one
     * decode the same.
     */
    public long pubTime;

    public int updateState;

    public String updateTip;

    public String downloadUrl;

    public String apkSize;

    public String newestVersion;

    public ForceUpdateRet(long pubTime, int updateState, String updateTip, String downloadUrl, String apkSize, String newestVersion) {
        this(pubTime, updateState, updateTip, downloadUrl, apkSize, newestVersion, ByteString.EMPTY);
    }

    /**
     * Checks the strings in declaration order, so with several nulls the exception names updateTip
     * first. The two numeric fields take any value.
     */
    public ForceUpdateRet(long pubTime, int updateState, String updateTip, String downloadUrl, String apkSize, String newestVersion, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pubTime = pubTime;
        this.updateState = updateState;
        if (updateTip == null) {
            throw new IllegalArgumentException("updateTip == null");
        }
        this.updateTip = updateTip;
        if (downloadUrl == null) {
            throw new IllegalArgumentException("downloadUrl == null");
        }
        this.downloadUrl = downloadUrl;
        if (apkSize == null) {
            throw new IllegalArgumentException("apkSize == null");
        }
        this.apkSize = apkSize;
        if (newestVersion == null) {
            throw new IllegalArgumentException("newestVersion == null");
        }
        this.newestVersion = newestVersion;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pubTime = pubTime;
        builder.updateState = updateState;
        builder.updateTip = updateTip;
        builder.downloadUrl = downloadUrl;
        builder.apkSize = apkSize;
        builder.newestVersion = newestVersion;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", pubTime=");
        builder.append(pubTime);
        builder.append(", updateState=");
        builder.append(updateState);
        if (updateTip != null) {
            builder.append(", updateTip=");
            builder.append(Internal.sanitize(updateTip));
        }
        if (downloadUrl != null) {
            builder.append(", downloadUrl=");
            builder.append(Internal.sanitize(downloadUrl));
        }
        if (apkSize != null) {
            builder.append(", apkSize=");
            builder.append(Internal.sanitize(apkSize));
        }
        if (newestVersion != null) {
            builder.append(", newestVersion=");
            builder.append(Internal.sanitize(newestVersion));
        }
        // Drops the leading ", " of the first part before adding the prefix. For example, pubTime
        // 5, updateState 1 and all strings empty give ForceUpdateRet{pubTime=5, updateState=1,
        // updateTip=, downloadUrl=, apkSize=, newestVersion=}.
        return builder.replace(0, 2, "ForceUpdateRet{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ForceUpdateRet, Builder> {
        /**
         * Builder defaults match what the adapter leaves out, so decode() of an empty buffer
         * builds a message of zeros and empty strings.
         */
        public long pubTime = 0L;

        public int updateState = 0;

        public String updateTip = "";

        public String downloadUrl = "";

        public String apkSize = "";

        public String newestVersion = "";

        public Builder pubTime(long pubTime) {
            this.pubTime = pubTime;
            return this;
        }

        public Builder updateState(int updateState) {
            this.updateState = updateState;
            return this;
        }

        public Builder updateTip(String updateTip) {
            this.updateTip = updateTip;
            return this;
        }

        public Builder downloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder apkSize(String apkSize) {
            this.apkSize = apkSize;
            return this;
        }

        public Builder newestVersion(String newestVersion) {
            this.newestVersion = newestVersion;
            return this;
        }

        @Override
        public ForceUpdateRet build() {
            // Any string left null through a setter makes this throw from the constructor. Unknown
            // fields gathered by addUnknownFields are handed over here.
            return new ForceUpdateRet(pubTime, updateState, updateTip, downloadUrl, apkSize, newestVersion, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ForceUpdateRet extends ProtoAdapter<ForceUpdateRet> {
        public ProtoAdapter_ForceUpdateRet() {
            super(FieldEncoding.LENGTH_DELIMITED, ForceUpdateRet.class, "type.googleapis.com/ucmd.ForceUpdateRet", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(ForceUpdateRet value) {
            // Has to mirror encode() field for field, because the total is relied on as the exact
            // serialized length. Example: pubTime 1 adds 2 bytes (one key, one varint byte) and
            // updateTip "ok" adds 4 (key, length, two bytes), giving 6 with no unknown fields.
            int size = 0;
            // The 0L literal matters: a boxed Long never equals a boxed Integer, so comparing
            // against plain 0 would treat every value as non-default.
            if (!Objects.equals(value.pubTime, 0L)) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.pubTime);
            }
            // A negative updateState is still written, and as int32 it takes a ten-byte varint.
            if (!Objects.equals(value.updateState, 0)) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.updateState);
            }
            if (!Objects.equals(value.updateTip, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.updateTip);
            }
            if (!Objects.equals(value.downloadUrl, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.downloadUrl);
            }
            if (!Objects.equals(value.apkSize, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.apkSize);
            }
            if (!Objects.equals(value.newestVersion, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.newestVersion);
            }
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, ForceUpdateRet value) throws IOException {
            // Fields go out in tag order 1 to 6, under exactly the conditions used in
            // encodedSize().
            if (!Objects.equals(value.pubTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pubTime);
            }
            if (!Objects.equals(value.updateState, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.updateState);
            }
            if (!Objects.equals(value.updateTip, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.updateTip);
            }
            if (!Objects.equals(value.downloadUrl, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.downloadUrl);
            }
            if (!Objects.equals(value.apkSize, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.apkSize);
            }
            if (!Objects.equals(value.newestVersion, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.newestVersion);
            }
            // Bytes for unknown tags are written last and unchanged. Any that arrived between
            // known fields therefore move to the end of the output.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ForceUpdateRet decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag() returns -1 at the end of this message. A repeated tag simply
            // calls its setter again, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.pubTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.updateState(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.updateTip(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.downloadUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.apkSize(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.newestVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Skips a tag with no case here, while the reader keeps its bytes for
                        // endMessageAndGetUnknownFields below.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ForceUpdateRet redact(ForceUpdateRet value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
