/*
 * Proto3 message describing a file by name, size and url, with a builder and a wire adapter. The
 * builder starts at the proto3 defaults ("", 0, ""), decode overlays whatever tags arrive, and the
 * constructor rejects a null name or url. encode and encodedSize skip any field left at its
 * default and re-emit unknown bytes at the end.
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

public final class FileInfo extends Message<FileInfo, FileInfo.Builder> {
    public static final ProtoAdapter<FileInfo> ADAPTER = new ProtoAdapter_FileInfo();

    private static final long serialVersionUID = 0L;
    public String name;
    public long size;
    public String url;

    public FileInfo(String name, long size, String url) {
        this(name, size, url, ByteString.EMPTY);
    }

    /**
     * Checks name before url, so when both are null the error names name; size is unchecked and
     * may be any long, negative included.
     */
    public FileInfo(String name, long size, String url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (name == null) {
            throw new IllegalArgumentException("name == null");
        } else {
            this.name = name;
            this.size = size;
            if (url == null) {
                throw new IllegalArgumentException("url == null");
            } else {
                this.url = url;
            }
        }
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = this.name;
        builder.size = this.size;
        builder.url = this.url;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * size is always appended, so the ", " that replace(0, 2, ...) removes is always present; both
     * strings pass through Internal.sanitize.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.name != null) {
            builder.append(", name=").append(Internal.sanitize(this.name));
        }

        builder.append(", size=").append(this.size);
        if (this.url != null) {
            builder.append(", url=").append(Internal.sanitize(this.url));
        }

        return builder.replace(0, 2, "FileInfo{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<FileInfo, Builder> {
        public String name;
        public long size;
        public String url;

        /**
         * Defaults match the values encode skips, so a field absent on the wire decodes to the
         * same value a sender left unset.
         */
        public Builder() {
            this.name = "";
            this.size = 0L;
            this.url = "";
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder size(long size) {
            this.size = size;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public FileInfo build() {
            return new FileInfo(this.name, this.size, this.url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FileInfo extends ProtoAdapter<FileInfo> {
        public ProtoAdapter_FileInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FileInfo.class, "type.googleapis.com/ucmd.FileInfo", Syntax.PROTO_3, null);
        }

        /**
         * Must equal encode's byte count exactly. Example: name="a.txt", size=1024 and an empty
         * url give (1 + 1 + 5) + (1 + 2) = 10 bytes, with url omitted entirely.
         */
        public int encodedSize(FileInfo value) {
            int result = 0;
            if (!Objects.equals(value.name, "")) {
                result += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name);
            }

            if (!Objects.equals(value.size, 0L)) {
                // size goes out as uint64, so a negative value still encodes, as a 10-byte varint,
                // and reads back unchanged.
                result += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.size);
            }

            if (!Objects.equals(value.url, "")) {
                result += ProtoAdapter.STRING.encodedSizeWithTag(3, value.url);
            }

            result += value.unknownFields().size();
            return result;
        }

        public void encode(ProtoWriter writer, FileInfo value) throws IOException {
            if (!Objects.equals(value.name, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }

            if (!Objects.equals(value.size, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.size);
            }

            if (!Objects.equals(value.url, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
            }

            writer.writeBytes(value.unknownFields());
        }

        public FileInfo decode(ProtoReader reader) throws IOException {
            FileInfo.Builder builder = new FileInfo.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // A repeated tag overwrites, so the last name, size or url wins.
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.size(ProtoAdapter.UINT64.decode(reader).longValue());
                        break;
                    case 3:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                }
            }
        }

        /**
         * No field here is cleared, so the result differs from value only in lacking unknown
         * fields.
         */
        public FileInfo redact(FileInfo value) {
            FileInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
