/*
 * Wraps a list of Banner messages as a proto3 message whose only field, tag 1, repeats a nested
 * Banner, so its encoding, decoding and redaction defer to Banner.ADAPTER for each element. As in
 * the other messages, the list is frozen at construction and copied back into a mutable list for
 * the Builder, and unknown tags are carried through.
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

import okio.ByteString;

public final class BannerS extends Message<BannerS, BannerS.Builder> {

    public static final ProtoAdapter<BannerS> ADAPTER = new ProtoAdapter_BannerS();
    private static final long serialVersionUID = 0L;
    public List<Banner> banners;

    public BannerS(List<Banner> banners) {
        this(banners, ByteString.EMPTY);
    }

    public BannerS(List<Banner> banners, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Immutable snapshot; a null list or a null element is rejected here.
        this.banners = Internal.immutableCopyOf("banners", banners);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.banners = Internal.copyOf(banners);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * With an empty list nothing is appended, and replace(0, 2, ...) on the empty buffer simply
     * inserts the prefix, giving "BannerS{}". Banners are appended through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!banners.isEmpty()) builder.append(", banners=").append(banners);
        return builder.replace(0, 2, "BannerS{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BannerS, Builder> {
        public List<Banner> banners = Internal.newMutableList();

        /**
         * Checks for null elements and then shares the given list until build() copies it.
         */
        public Builder banners(List<Banner> banners) {
            Internal.checkElementsNotNull(banners);
            this.banners = banners;
            return this;
        }

        @Override
        public BannerS build() {
            return new BannerS(banners, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BannerS extends ProtoAdapter<BannerS> {
        public ProtoAdapter_BannerS() {
            super(FieldEncoding.LENGTH_DELIMITED, BannerS.class, "type.googleapis.com/ucmd.BannerS", Syntax.PROTO_3, null);
        }

        /**
         * Each banner costs one tag byte, a varint of its own encodedSize, and that size; e.g. a
         * 7-byte banner costs 1+1+7 = 9.
         */
        @Override
        public int encodedSize(BannerS value) {
            return Banner.ADAPTER.asRepeated().encodedSizeWithTag(1, value.banners)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BannerS value) throws IOException {
            Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.banners);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Each tag-1 occurrence is a whole nested Banner decoded by Banner.ADAPTER and appended in
         * order.
         */
        @Override
        public BannerS decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.banners.add(Banner.ADAPTER.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * redactElements replaces every element of the Builder's mutable copy with
         * Banner.ADAPTER.redact of it, which drops that banner's unknown fields, before this
         * message's own unknown fields are cleared.
         */
        @Override
        public BannerS redact(BannerS value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.banners, Banner.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
