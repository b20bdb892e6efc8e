/*
 * Carries a link card as an immutable proto3 message: a link type, a title, a link, an image URL,
 * a text and an extension string. The Builder starts every field at its default (type HLT_URL,
 * every string empty). The adapter skips any field still equal to that default, so a default value
 * and an absent field look the same on the wire. The constructor refuses null for every field,
 * which makes build() throw IllegalArgumentException if a setter was given null. On decode, a type
 * number that HLinkType does not know is kept as an unknown field instead of failing, and all
 * unknown fields are written back unchanged on encode.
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

public final class HyperlinkInfo extends Message<HyperlinkInfo, HyperlinkInfo.Builder> {
    /**
     * Shared adapter passed to the Message base in the constructor.
     */
    public static final ProtoAdapter<HyperlinkInfo> ADAPTER = new ProtoAdapter_HyperlinkInfo();

    private static final long serialVersionUID = 0L;

    public HLinkType type;

    public String title;

    public String link;

    public String imgUrl;

    public String text;

    /**
     * 一些扩展信息
     */
    public String extInfo;

    public HyperlinkInfo(HLinkType type, String title, String link, String imgUrl, String text, String extInfo) {
        this(type, title, link, imgUrl, text, extInfo, ByteString.EMPTY);
    }

    public HyperlinkInfo(HLinkType type, String title, String link, String imgUrl, String text, String extInfo,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Each field is checked before it is stored; the first null found, in declaration order,
        // is named in the exception message.
        if (type == null) {
            throw new IllegalArgumentException("type == null");
        }
        this.type = type;
        if (title == null) {
            throw new IllegalArgumentException("title == null");
        }
        this.title = title;
        if (link == null) {
            throw new IllegalArgumentException("link == null");
        }
        this.link = link;
        if (imgUrl == null) {
            throw new IllegalArgumentException("imgUrl == null");
        }
        this.imgUrl = imgUrl;
        if (text == null) {
            throw new IllegalArgumentException("text == null");
        }
        this.text = text;
        if (extInfo == null) {
            throw new IllegalArgumentException("extInfo == null");
        }
        this.extInfo = extInfo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.title = title;
        builder.link = link;
        builder.imgUrl = imgUrl;
        builder.text = text;
        builder.extInfo = extInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The constructor rejects nulls, so on a built message every field is printed; replace(0,
        // 2, ...) then swaps the leading ", " for the class name.
        if (type != null) builder.append(", type=").append(type);
        if (title != null) builder.append(", title=").append(Internal.sanitize(title));
        if (link != null) builder.append(", link=").append(Internal.sanitize(link));
        if (imgUrl != null) builder.append(", imgUrl=").append(Internal.sanitize(imgUrl));
        if (text != null) builder.append(", text=").append(Internal.sanitize(text));
        if (extInfo != null) builder.append(", extInfo=").append(Internal.sanitize(extInfo));
        return builder.replace(0, 2, "HyperlinkInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HyperlinkInfo, Builder> {
        public HLinkType type;

        public String title;

        public String link;

        public String imgUrl;

        public String text;

        public String extInfo;

        /**
         * These defaults match the values encode() and encodedSize() skip, so a field absent from
         * the input decodes to exactly the value that would have been left off when writing.
         */
        public Builder() {
            type = HLinkType.HLT_URL;
            title = "";
            link = "";
            imgUrl = "";
            text = "";
            extInfo = "";
        }

        /**
         * Setters accept null without complaint; the null is only caught when build() runs the
         * constructor.
         */
        public Builder type(HLinkType type) {
            this.type = type;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        public Builder imgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * 一些扩展信息
         */
        public Builder extInfo(String extInfo) {
            this.extInfo = extInfo;
            return this;
        }

        @Override
        public HyperlinkInfo build() {
            return new HyperlinkInfo(type, title, link, imgUrl, text, extInfo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HyperlinkInfo extends ProtoAdapter<HyperlinkInfo> {
        public ProtoAdapter_HyperlinkInfo() {
            // Registers the message under its type URL with proto3 syntax; LENGTH_DELIMITED is how
            // the message is framed when it is nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, HyperlinkInfo.class, "type.googleapis.com/ucmd.HyperlinkInfo", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(HyperlinkInfo value) {
            int size = 0;
            // A field costs bytes only when it differs from its default; a title of "abc" adds 1
            // tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all.
            if (!Objects.equals(value.type, HLinkType.HLT_URL)) size += HLinkType.ADAPTER.encodedSizeWithTag(1, value.type);
            if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title);
            if (!Objects.equals(value.link, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.link);
            if (!Objects.equals(value.imgUrl, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.imgUrl);
            if (!Objects.equals(value.text, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.text);
            if (!Objects.equals(value.extInfo, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.extInfo);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, HyperlinkInfo value) throws IOException {
            // Fields are written in tag order, 1 to 6, followed by the preserved unknown bytes.
            // encodedSize above must count exactly the same fields, or the length prefix written
            // for an enclosing message would not match the bytes written.
            if (!Objects.equals(value.type, HLinkType.HLT_URL)) HLinkType.ADAPTER.encodeWithTag(writer, 1, value.type);
            if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (!Objects.equals(value.link, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.link);
            if (!Objects.equals(value.imgUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.imgUrl);
            if (!Objects.equals(value.text, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text);
            if (!Objects.equals(value.extInfo, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extInfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HyperlinkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // An enum number with no HLinkType constant throws here. Catching it
                        // stores the raw number as a varint unknown field under tag 1, so it is
                        // written back unchanged on encode. type keeps its current value, which is
                        // HLT_URL unless an earlier tag 1 set it.
                        try {
                            builder.type(HLinkType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.link(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.extInfo(ProtoAdapter.STRING.decode(reader)); break;
                    // Tags this adapter does not know are read and kept, so they survive a decode
                    // and re-encode.
                    default: reader.readUnknownField(tag); break;
                }
            }
            // Attaches the bytes that readUnknownField collected for this message to the builder
            // before build().
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public HyperlinkInfo redact(HyperlinkInfo value) {
            // No field here is marked for redaction, so the copy keeps every field and loses only
            // its unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
