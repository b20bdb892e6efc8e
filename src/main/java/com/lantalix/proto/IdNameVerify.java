/*
 * Carries a user ID with a real name and an ID card number as an immutable proto3 message, built
 * through the nested Builder and serialized by the private adapter. The Builder starts at zero and
 * empty strings, and the adapter leaves any field at that default off the wire, so an absent field
 * decodes back to the same default. The constructor rejects a null name or ID card number, which
 * shows up as IllegalArgumentException from build(). Unknown fields read during decode are kept
 * and written back on encode.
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

/**
 * 实名认证
 */
public final class IdNameVerify extends Message<IdNameVerify, IdNameVerify.Builder> {
    /**
     * Shared adapter handed to the Message base by every constructor call.
     */
    public static final ProtoAdapter<IdNameVerify> ADAPTER = new ProtoAdapter_IdNameVerify();

    private static final long serialVersionUID = 0L;

    public long userId;

    /**
     * 用户真实姓名
     */
    public String realName;

    /**
     * 用户身份证号
     */
    public String idCard;

    public IdNameVerify(long userId, String realName, String idCard) {
        this(userId, realName, idCard, ByteString.EMPTY);
    }

    public IdNameVerify(long userId, String realName, String idCard, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // userId needs no null check because it is a primitive; any long is accepted, including
        // negative values.
        this.userId = userId;
        if (realName == null) {
            throw new IllegalArgumentException("realName == null");
        }
        this.realName = realName;
        if (idCard == null) {
            throw new IllegalArgumentException("idCard == null");
        }
        this.idCard = idCard;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.realName = realName;
        builder.idCard = idCard;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // userId is always appended, so the ", " that replace(0, 2, ...) strips is always present.
        // realName and idCard are printed in full too, which matters wherever this string is
        // logged.
        builder.append(", userId=").append(userId);
        if (realName != null) builder.append(", realName=").append(Internal.sanitize(realName));
        if (idCard != null) builder.append(", idCard=").append(Internal.sanitize(idCard));
        return builder.replace(0, 2, "IdNameVerify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<IdNameVerify, Builder> {
        public long userId;

        public String realName;

        public String idCard;

        /**
         * Defaults equal the values the adapter skips when encoding.
         */
        public Builder() {
            userId = 0L;
            realName = "";
            idCard = "";
        }

        public Builder userId(long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * 用户真实姓名
         */
        public Builder realName(String realName) {
            this.realName = realName;
            return this;
        }

        /**
         * 用户身份证号
         */
        public Builder idCard(String idCard) {
            this.idCard = idCard;
            return this;
        }

        @Override
        public IdNameVerify build() {
            return new IdNameVerify(userId, realName, idCard, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IdNameVerify extends ProtoAdapter<IdNameVerify> {
        public ProtoAdapter_IdNameVerify() {
            super(FieldEncoding.LENGTH_DELIMITED, IdNameVerify.class, "type.googleapis.com/ucmd.IdNameVerify", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(IdNameVerify value) {
            int size = 0;
            // UINT64 treats the long as unsigned. userId 300 adds 1 tag byte plus 2 varint bytes,
            // 3 in all. Any negative value takes the maximum 10 varint bytes plus the tag.
            if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
            // Strings are measured in UTF-8, so a two-character CJK name adds 1 tag byte, 1 length
            // byte and 6 data bytes.
            if (!Objects.equals(value.realName, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.realName);
            if (!Objects.equals(value.idCard, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.idCard);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, IdNameVerify value) throws IOException {
            // Writes the same fields, skipped under the same conditions and in the same order, as
            // encodedSize, so the computed size matches what is written.
            if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            if (!Objects.equals(value.realName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.realName);
            if (!Objects.equals(value.idCard, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.idCard);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IdNameVerify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Decoding UINT64 back into a long restores the same bit pattern, so a
                    // negative userId round-trips unchanged.
                    case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.realName(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.idCard(ProtoAdapter.STRING.decode(reader)); break;
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public IdNameVerify redact(IdNameVerify value) {
            // realName and idCard are copied as they are; only the unknown fields are removed from
            // the redacted copy.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
