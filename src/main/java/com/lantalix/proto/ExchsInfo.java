/*
 * Holds five int32 numbers and three strings as a Wire protobuf message, with a builder and a
 * binary adapter. The adapter decodes into a Builder that starts at proto3 defaults, and build()
 * passes the values through the constructor's null checks. encode and encodedSize share one rule:
 * a field equal to 0 or the empty string is not written. Unknown tags survive a decode and
 * re-encode; redaction only removes them and leaves every field as it was.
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

public final class ExchsInfo extends Message<ExchsInfo, ExchsInfo.Builder> {
    public static final ProtoAdapter<ExchsInfo> ADAPTER = new ProtoAdapter_ExchsInfo();

    private static final long serialVersionUID = 0L;

    public int goodId;

    public String desc;

    public String name;

    public int status;

    public int price;

    public int coin;

    public int free;

    public String url;

    public ExchsInfo(int goodId, String desc, String name, int status, int price, int coin, int free, String url) {
        this(goodId, desc, name, status, price, coin, free, url, ByteString.EMPTY);
    }

    /**
     * desc, name and url must be non-null, so a Builder given null for any of them fails at
     * build() with IllegalArgumentException; the ints take any value, including negatives.
     */
    public ExchsInfo(int goodId, String desc, String name, int status, int price, int coin, int free, String url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.goodId = goodId;
        if (desc == null) {
            throw new IllegalArgumentException("desc == null");
        }
        this.desc = desc;
        if (name == null) {
            throw new IllegalArgumentException("name == null");
        }
        this.name = name;
        this.status = status;
        this.price = price;
        this.coin = coin;
        this.free = free;
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        this.url = url;
    }

    @Override
    public Builder newBuilder() {
        // Copies all eight fields and the unknown fields, so build() on the result gives a message
        // with the same content.
        Builder builder = new Builder();
        builder.goodId = goodId;
        builder.desc = desc;
        builder.name = name;
        builder.status = status;
        builder.price = price;
        builder.coin = coin;
        builder.free = free;
        builder.url = url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", goodId=").append(goodId);
        if (desc != null) builder.append(", desc=").append(Internal.sanitize(desc));
        if (name != null) builder.append(", name=").append(Internal.sanitize(name));
        builder.append(", status=").append(status);
        builder.append(", price=").append(price);
        builder.append(", coin=").append(coin);
        builder.append(", free=").append(free);
        if (url != null) builder.append(", url=").append(Internal.sanitize(url));
        // The leading ", " of goodId's part is swapped for the prefix, so the output always begins
        // "ExchsInfo{goodId=".
        return builder.replace(0, 2, "ExchsInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ExchsInfo, Builder> {
        public int goodId;

        public String desc;

        public String name;

        public int status;

        public int price;

        public int coin;

        public int free;

        public String url;

        /**
         * These defaults are the values that encode skips. A decoded message therefore has 0 or ""
         * for any field the input left out, and a field set back to its default is simply absent
         * on the wire.
         */
        public Builder() {
            goodId = 0;
            desc = "";
            name = "";
            status = 0;
            price = 0;
            coin = 0;
            free = 0;
            url = "";
        }

        public Builder goodId(int goodId) {
            this.goodId = goodId;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder price(int price) {
            this.price = price;
            return this;
        }

        public Builder coin(int coin) {
            this.coin = coin;
            return this;
        }

        public Builder free(int free) {
            this.free = free;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public ExchsInfo build() {
            // Unknown fields gathered during decode or carried in by newBuilder are attached here.
            return new ExchsInfo(goodId, desc, name, status, price, coin, free, url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ExchsInfo extends ProtoAdapter<ExchsInfo> {
        public ProtoAdapter_ExchsInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ExchsInfo.class, "type.googleapis.com/ucmd.ExchsInfo", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(ExchsInfo value) {
            // Must match encode byte for byte. An int32 term is a one-byte tag plus its varint:
            // price 300 takes 1 + 2 = 3 bytes, while goodId -1 is sign-extended to a ten-byte
            // varint, 11 bytes in all. A string term is tag, length varint and UTF-8 bytes.
            return (Objects.equals(value.goodId, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.goodId))
                    + (Objects.equals(value.desc, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc))
                    + (Objects.equals(value.name, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.name))
                    + (Objects.equals(value.status, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.status))
                    + (Objects.equals(value.price, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.price))
                    + (Objects.equals(value.coin, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.coin))
                    + (Objects.equals(value.free, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(7, value.free))
                    + (Objects.equals(value.url, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(8, value.url))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExchsInfo value) throws IOException {
            // Tags go out in ascending order, each only when it differs from its default, and the
            // unknown bytes are appended unchanged after tag 8.
            if (!Objects.equals(value.goodId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.goodId);
            if (!Objects.equals(value.desc, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc);
            if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
            if (!Objects.equals(value.status, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status);
            if (!Objects.equals(value.price, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.price);
            if (!Objects.equals(value.coin, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.coin);
            if (!Objects.equals(value.free, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.free);
            if (!Objects.equals(value.url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ExchsInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of this message; each known tag sets its
            // field through a setter, so a repeated tag keeps the last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.goodId(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.status(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.price(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.coin(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.free(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        reader.readUnknownField(tag);
                    }
                }
            }
            // Tags skipped above are handed back for this token and attached to the builder, so
            // re-encoding writes them again.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ExchsInfo redact(ExchsInfo value) {
            // No field here is redacted; the copy only loses its unknown fields, and the input
            // message stays as it was.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
