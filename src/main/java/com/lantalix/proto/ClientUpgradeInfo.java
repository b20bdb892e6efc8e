/*
 * Holds one proto3 message of a 64-bit number, a 32-bit number and four strings, and converts it
 * to and from protobuf bytes through Wire. ClientNewestInfoRet carries a list of these messages
 * and delegates to this adapter for every element. The constructors and Builder.build create
 * instances, decode fills a Builder from the reader, and newBuilder copies a message back into an
 * editable Builder. Fields at default (0 or the empty string) are left out of the output.
 * Unrecognised tags are kept and written after the known fields.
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

public final class ClientUpgradeInfo extends Message<ClientUpgradeInfo, ClientUpgradeInfo.Builder> {
    /**
     * Shared adapter used directly by callers and by ClientNewestInfoRet for each list element.
     */
    public static final ProtoAdapter<ClientUpgradeInfo> ADAPTER = new ProtoAdapter_ClientUpgradeInfo();

    private static final long serialVersionUID = 0L;

    public long pubTime;

    public int device;

    public String updateTip;

    public String downloadUrl;

    public String apkSize;

    public String newestVersion;

    public ClientUpgradeInfo(long pubTime, int device, String updateTip, String downloadUrl, String apkSize, String newestVersion) {
        // Convenience form for messages with no unknown fields.
        this(pubTime, device, updateTip, downloadUrl, apkSize, newestVersion, ByteString.EMPTY);
    }

    public ClientUpgradeInfo(long pubTime, int device, String updateTip, String downloadUrl, String apkSize, String newestVersion, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pubTime = pubTime;
        this.device = device;
        // Each of the four strings is checked here, because the Builder setters accept null. A
        // null therefore fails only at build(), with the field's name in the message.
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
        builder.pubTime = this.pubTime;
        builder.device = this.device;
        builder.updateTip = this.updateTip;
        builder.downloadUrl = this.downloadUrl;
        builder.apkSize = this.apkSize;
        builder.newestVersion = this.newestVersion;
        // Carries unknown fields into the builder so that re-encoding keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part is prefixed with ", " and the final replace turns the first two characters
        // into the header, as in "ClientUpgradeInfo{pubTime=0, device=2, ...}".
        builder.append(", pubTime=");
        builder.append(pubTime);
        builder.append(", device=");
        builder.append(device);
        // The string fields are public and reassignable, so null is skipped here;
        // Internal.sanitize escapes separator characters in the text.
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
        return builder.replace(0, 2, "ClientUpgradeInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_ClientUpgradeInfo extends ProtoAdapter<ClientUpgradeInfo> {
        public ProtoAdapter_ClientUpgradeInfo() {
            // LENGTH_DELIMITED because the message is embedded as a length-prefixed record, which
            // is how ClientNewestInfoRet stores each list element.
            super(FieldEncoding.LENGTH_DELIMITED, ClientUpgradeInfo.class, "type.googleapis.com/ucmd.ClientUpgradeInfo", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(ClientUpgradeInfo value) {
            // The skip tests must mirror encode exactly, or the length prefix written by an
            // enclosing message will be wrong. For example, device=2 plus updateTip "ab" gives 2
            // bytes (key and value) plus 4 bytes (key, length 2, two characters), so 6. The 0L
            // literal is needed because a boxed Long never equals an Integer.
            return (Objects.equals(value.pubTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(1, value.pubTime))
                    + (Objects.equals(value.device, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.device))
                    + (Objects.equals(value.updateTip, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.updateTip))
                    + (Objects.equals(value.downloadUrl, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.downloadUrl))
                    + (Objects.equals(value.apkSize, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.apkSize))
                    + (Objects.equals(value.newestVersion, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, value.newestVersion))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ClientUpgradeInfo value) throws IOException {
            // INT64 writes a negative pubTime as a ten-byte varint; a zero is omitted and decodes
            // back to 0L.
            if (!Objects.equals(value.pubTime, 0L))
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pubTime);
            if (!Objects.equals(value.device, 0))
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.device);
            if (!Objects.equals(value.updateTip, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.updateTip);
            if (!Objects.equals(value.downloadUrl, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.downloadUrl);
            if (!Objects.equals(value.apkSize, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.apkSize);
            if (!Objects.equals(value.newestVersion, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.newestVersion);
            // Unknown fields always come after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ClientUpgradeInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties this message's scope to endMessageAndGetUnknownFields below.
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1; a repeated tag overwrites the earlier value,
            // so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.pubTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.device(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.updateTip(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.downloadUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.apkSize(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.newestVersion(ProtoAdapter.STRING.decode(reader)); break;
                    // Unrecognised tags are buffered by the reader, not discarded.
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ClientUpgradeInfo redact(ClientUpgradeInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ClientUpgradeInfo, Builder> {
        public long pubTime;

        public int device;

        public String updateTip;

        public String downloadUrl;

        public String apkSize;

        public String newestVersion;

        /**
         * Defaults match the encoder's skip tests, so absent string fields decode as "" rather
         * than null.
         */
        public Builder() {
            pubTime = 0L;
            device = 0;
            updateTip = "";
            downloadUrl = "";
            apkSize = "";
            newestVersion = "";
        }

        public Builder pubTime(long pubTime) {
            this.pubTime = pubTime;
            return this;
        }

        public Builder device(int device) {
            this.device = device;
            return this;
        }

        /**
         * No null check; a null here makes build() throw.
         */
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
        public ClientUpgradeInfo build() {
            // Passes along the unknown fields gathered by addUnknownFields, including any that
            // decode read.
            return new ClientUpgradeInfo(pubTime, device, updateTip, downloadUrl, apkSize, newestVersion, super.buildUnknownFields());
        }
    }
}
