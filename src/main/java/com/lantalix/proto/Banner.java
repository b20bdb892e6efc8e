/*
 * Describes one banner as a Wire proto3 message: a repeated list of avatar strings plus seven
 * single strings, with a Builder and a private adapter for the byte form. Construction copies the
 * avatar list into an immutable list and rejects null for every string; the Builder starts from
 * proto3 defaults and funnels into that constructor. The adapter writes each avatar as its own
 * tag-1 entry and the other strings only when non-empty, keeps encodedSize in step with encode,
 * and carries unknown tags through decoding and back out on encoding.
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
import java.util.Objects;

import okio.ByteString;

public final class Banner extends Message<Banner, Banner.Builder> {

    /**
     * Codec shared by every Banner and by BannerS, which uses it for each element of its list.
     */
    public static final ProtoAdapter<Banner> ADAPTER = new ProtoAdapter_Banner();
    private static final long serialVersionUID = 0L;
    /**
     * 头像
     */
    public List<String> avatars;
    /**
     * 长图
     */
    public String longImage;
    /**
     * 中图
     */
    public String middleImage;
    /**
     * 短图
     */
    public String shortImage;
    /**
     * 图标
     */
    public String icon;
    /**
     * 标题
     */
    public String title;
    /**
     * Field 7 on the wire; must be non-null at construction, and "" is never written.
     */
    public String subTitle;
    /**
     * 跳转接口
     */
    public String jumpUrl;

    /**
     * Builds with no unknown fields; the avatars list must not be null, while an empty list is
     * fine.
     */
    public Banner(List<String> avatars, String longImage, String middleImage, String shortImage, String icon, String title, String subTitle, String jumpUrl) {
        this(avatars, longImage, middleImage, shortImage, icon, title, subTitle, jumpUrl, ByteString.EMPTY);
    }

    /**
     * immutableCopyOf takes a snapshot of avatars, so later changes to the caller's or a Builder's
     * list do not reach this message, and it throws for a null list or null entries. The string
     * checks then run in field order, so the first null field is the one named in the
     * IllegalArgumentException.
     */
    public Banner(List<String> avatars, String longImage, String middleImage, String shortImage, String icon, String title, String subTitle, String jumpUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.avatars = Internal.immutableCopyOf("avatars", avatars);
        if (longImage == null) {
            throw new IllegalArgumentException("longImage == null");
        }
        this.longImage = longImage;
        if (middleImage == null) {
            throw new IllegalArgumentException("middleImage == null");
        }
        this.middleImage = middleImage;
        if (shortImage == null) {
            throw new IllegalArgumentException("shortImage == null");
        }
        this.shortImage = shortImage;
        if (icon == null) {
            throw new IllegalArgumentException("icon == null");
        }
        this.icon = icon;
        if (title == null) {
            throw new IllegalArgumentException("title == null");
        }
        this.title = title;
        if (subTitle == null) {
            throw new IllegalArgumentException("subTitle == null");
        }
        this.subTitle = subTitle;
        if (jumpUrl == null) {
            throw new IllegalArgumentException("jumpUrl == null");
        }
        this.jumpUrl = jumpUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Internal.copyOf gives the Builder a mutable list of its own, which add() calls and edits
        // can change without touching this message's immutable list.
        builder.avatars = Internal.copyOf(avatars);
        builder.longImage = longImage;
        builder.middleImage = middleImage;
        builder.shortImage = shortImage;
        builder.icon = icon;
        builder.title = title;
        builder.subTitle = subTitle;
        builder.jumpUrl = jumpUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Same leading-", " trick as the other messages; avatars are shown only when present. Example:
     * no avatars and longImage "a" gives "Banner{longImage=a, middleImage=..., ...}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!avatars.isEmpty()) builder.append(", avatars=").append(Internal.sanitize(avatars));
        if (longImage != null) builder.append(", longImage=").append(Internal.sanitize(longImage));
        if (middleImage != null) builder.append(", middleImage=").append(Internal.sanitize(middleImage));
        if (shortImage != null) builder.append(", shortImage=").append(Internal.sanitize(shortImage));
        if (icon != null) builder.append(", icon=").append(Internal.sanitize(icon));
        if (title != null) builder.append(", title=").append(Internal.sanitize(title));
        if (subTitle != null) builder.append(", subTitle=").append(Internal.sanitize(subTitle));
        if (jumpUrl != null) builder.append(", jumpUrl=").append(Internal.sanitize(jumpUrl));
        return builder.replace(0, 2, "Banner{").append('}').toString();
    }

    /**
     * Defaults match what encode skips, an empty avatar list and "" for each string, so unset
     * fields cost no bytes.
     */
    public static final class Builder extends Message.Builder<Banner, Builder> {
        public List<String> avatars = Internal.newMutableList();
        public String longImage = "";
        public String middleImage = "";
        public String shortImage = "";
        public String icon = "";
        public String title = "";
        public String subTitle = "";
        public String jumpUrl = "";

        /**
         * Rejects null entries up front but keeps the given list object itself; build() then
         * copies it, so edits to that list after build() have no effect on the built message.
         */
        public Builder avatars(List<String> avatars) {
            Internal.checkElementsNotNull(avatars);
            this.avatars = avatars;
            return this;
        }

        public Builder longImage(String longImage) {
            this.longImage = longImage;
            return this;
        }

        public Builder middleImage(String middleImage) {
            this.middleImage = middleImage;
            return this;
        }

        public Builder shortImage(String shortImage) {
            this.shortImage = shortImage;
            return this;
        }

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder subTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder jumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        /**
         * Unknown fields gathered from decoding or addUnknownFields are handed on here.
         */
        @Override
        public Banner build() {
            return new Banner(avatars, longImage, middleImage, shortImage, icon, title, subTitle, jumpUrl, super.buildUnknownFields());
        }
    }

    /**
     * Registered under the type URL for ucmd.Banner and framed length-delimited when nested, as it
     * is inside BannerS.
     */
    private static final class ProtoAdapter_Banner extends ProtoAdapter<Banner> {
        public ProtoAdapter_Banner() {
            super(FieldEncoding.LENGTH_DELIMITED, Banner.class, "type.googleapis.com/ucmd.Banner", Syntax.PROTO_3, null);
        }

        /**
         * The repeated part costs tag, length and bytes per element and nothing for an empty list.
         * Example: avatars ["ab", "c"] costs (1+1+2)+(1+1+1) = 7 bytes; each non-empty string
         * field then adds its own tag, length and bytes.
         */
        @Override
        public int encodedSize(Banner value) {
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.avatars)
                    + (Objects.equals(value.longImage, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.longImage))
                    + (Objects.equals(value.middleImage, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.middleImage))
                    + (Objects.equals(value.shortImage, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.shortImage))
                    + (Objects.equals(value.icon, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.icon))
                    + (Objects.equals(value.title, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, value.title))
                    + (Objects.equals(value.subTitle, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(7, value.subTitle))
                    + (Objects.equals(value.jumpUrl, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(8, value.jumpUrl))
                    + value.unknownFields().size();
        }

        /**
         * Order is tags 1 to 8, then the unknown bytes; each skip test must match the one in
         * encodedSize, or a nested Banner's length prefix would disagree with what is written.
         */
        @Override
        public void encode(ProtoWriter writer, Banner value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.avatars);
            if (!Objects.equals(value.longImage, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.longImage);
            if (!Objects.equals(value.middleImage, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.middleImage);
            if (!Objects.equals(value.shortImage, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.shortImage);
            if (!Objects.equals(value.icon, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon);
            if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.title);
            if (!Objects.equals(value.subTitle, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.subTitle);
            if (!Objects.equals(value.jumpUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.jumpUrl);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Tag 1 appends to the Builder's list each time it appears, so avatars keep their wire
         * order; the other tags overwrite, and the last one wins.
         */
        @Override
        public Banner decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Appends straight to the field instead of calling the setter, which would
                        // replace the whole list.
                        builder.avatars.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.longImage(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.middleImage(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.shortImage(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.icon(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.subTitle(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.jumpUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 8 are held by the reader and restored after the
                        // loop.
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * Clears unknown fields only; the avatar list and all strings come back as they were.
         */
        @Override
        public Banner redact(Banner value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
