/*
 * Holds one bank card record as a proto3 message for the Wire library, with a mutable Builder and
 * a private adapter that converts it to and from bytes. Values enter through the constructors,
 * which reject null strings, or through the Builder, whose build() calls the same constructor.
 * Decoding fills a Builder tag by tag and then builds. Encoding skips any field still at its
 * proto3 default (0 or ""), and encodedSize applies exactly the same skips so that the sizes it
 * reports match the bytes written. Unknown tags met while decoding are kept and written back after
 * the known fields.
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

public final class BankCard extends Message<BankCard, BankCard.Builder> {

    /**
     * Codec shared by every BankCard; it is handed to the Message superclass in the constructor,
     * so the instance's own encoding calls go through it.
     */
    public static final ProtoAdapter<BankCard> ADAPTER = new ProtoAdapter_BankCard();
    private static final long serialVersionUID = 0L;
    /**
     * 用户id
     */
    public long userId;
    /**
     * 姓名
     */
    public String userName;
    /**
     * Field 3 on the wire; like the other strings it must be non-null when a message is built, and
     * "" is the value that is left off the wire.
     */
    public String cardId;
    /**
     * 银行标识
     */
    public String bankName;

    /**
     * Field 5 on the wire; "" is never encoded and decodes back to "" from the Builder default.
     */
    public String province;
    /**
     * 手机号
     */
    public long phoneId;
    /**
     * 验证码
     */
    public int vcode;
    /**
     * 创建时间
     */
    public long ctTime;
    /**
     * 更新时间
     */
    public long upTime;

    /**
     * Form for a card with no unknown fields; the null rules of the full constructor apply
     * unchanged.
     */
    public BankCard(long userId, String userName, String cardId, String bankName, String province, long phoneId, int vcode, long ctTime, long upTime) {
        this(userId, userName, cardId, bankName, province, phoneId, vcode, ctTime, upTime, ByteString.EMPTY);
    }

    /**
     * Checks each string before storing it, so a message that passes construction has no null
     * string; a null throws IllegalArgumentException naming the field, e.g. build() on a Builder
     * whose cardId was set to null fails here. Numeric fields take any value, negatives included.
     */
    public BankCard(long userId, String userName, String cardId, String bankName, String province, long phoneId, int vcode, long ctTime, long upTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        if (userName == null) {
            throw new IllegalArgumentException("userName == null");
        }
        this.userName = userName;
        if (cardId == null) {
            throw new IllegalArgumentException("cardId == null");
        }
        this.cardId = cardId;
        if (bankName == null) {
            throw new IllegalArgumentException("bankName == null");
        }
        this.bankName = bankName;
        if (province == null) {
            throw new IllegalArgumentException("province == null");
        }
        this.province = province;
        this.phoneId = phoneId;
        this.vcode = vcode;
        this.ctTime = ctTime;
        this.upTime = upTime;
    }

    /**
     * Copies every field and the unknown-field bytes into a fresh Builder, so editing the copy and
     * calling build() leaves this message untouched; redact() relies on this.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.userName = userName;
        builder.cardId = cardId;
        builder.bankName = bankName;
        builder.province = province;
        builder.phoneId = phoneId;
        builder.vcode = vcode;
        builder.ctTime = ctTime;
        builder.upTime = upTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Every part is appended with a leading ", " and the first two characters are then replaced by
     * "BankCard{", e.g. ", userId=7, userName=..." becomes "BankCard{userId=7, userName=...}".
     * Strings pass through Internal.sanitize before being appended.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", userId=");
        builder.append(userId);
        if (userName != null) builder.append(", userName=").append(Internal.sanitize(userName));
        if (cardId != null) builder.append(", cardId=").append(Internal.sanitize(cardId));
        if (bankName != null) builder.append(", bankName=").append(Internal.sanitize(bankName));
        if (province != null) builder.append(", province=").append(Internal.sanitize(province));
        builder.append(", phoneId=").append(phoneId);
        builder.append(", vcode=").append(vcode);
        builder.append(", ctTime=").append(ctTime);
        builder.append(", upTime=").append(upTime);
        return builder.replace(0, 2, "BankCard{").append('}').toString();
    }

    /**
     * Mutable staging area whose defaults equal the proto3 defaults the adapter skips, so a field
     * never set, or never seen while decoding, stays at a value that encodes to nothing. Setters
     * return this for chaining and check nothing; a null string only fails later inside build().
     */
    public static final class Builder extends Message.Builder<BankCard, Builder> {
        public long userId = 0L;
        public String userName = "";
        public String cardId = "";
        public String bankName = "";
        public String province = "";
        public long phoneId = 0L;
        public int vcode = 0;
        public long ctTime = 0L;
        public long upTime = 0L;

        public Builder userId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder cardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public Builder bankName(String bankName) {
            this.bankName = bankName;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder phoneId(long phoneId) {
            this.phoneId = phoneId;
            return this;
        }

        public Builder vcode(int vcode) {
            this.vcode = vcode;
            return this;
        }

        public Builder ctTime(long ctTime) {
            this.ctTime = ctTime;
            return this;
        }

        public Builder upTime(long upTime) {
            this.upTime = upTime;
            return this;
        }

        /**
         * Passes the collected unknown fields along, which keeps them through a decode-then-encode
         * round trip.
         */
        @Override
        public BankCard build() {
            return new BankCard(userId, userName, cardId, bankName, province, phoneId, vcode, ctTime, upTime, super.buildUnknownFields());
        }
    }

    /**
     * The type URL names the message ucmd.BankCard, the name used when it is packed into an Any;
     * length-delimited encoding means it is framed with a byte count when nested in another
     * message.
     */
    private static final class ProtoAdapter_BankCard extends ProtoAdapter<BankCard> {
        public ProtoAdapter_BankCard() {
            super(FieldEncoding.LENGTH_DELIMITED, BankCard.class, "type.googleapis.com/ucmd.BankCard", Syntax.PROTO_3, null);
        }

        /**
         * Sums the tag-plus-value size of each non-default field. Example: userId 1 costs 2 bytes
         * (tag byte 8, then value 1), cardId "abc" costs 5 (tag, length 3, three bytes), and a
         * negative phoneId costs 11, because INT64 writes negatives as 10-byte varints.
         */
        @Override
        public int encodedSize(BankCard value) {
            return (Objects.equals(value.userId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId))
                    + (Objects.equals(value.userName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.userName))
                    + (Objects.equals(value.cardId, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.cardId))
                    + (Objects.equals(value.bankName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.bankName))
                    + (Objects.equals(value.province, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.province))
                    + (Objects.equals(value.phoneId, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(6, value.phoneId))
                    + (Objects.equals(value.vcode, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(7, value.vcode))
                    + (Objects.equals(value.ctTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(8, value.ctTime))
                    + (Objects.equals(value.upTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(9, value.upTime))
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in tag order 1 to 9, omitting defaults, then appends the raw unknown-field
         * bytes last; any change to a skip test here must be mirrored in encodedSize.
         */
        @Override
        public void encode(ProtoWriter writer, BankCard value) throws IOException {
            if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            if (!Objects.equals(value.userName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.userName);
            if (!Objects.equals(value.cardId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cardId);
            if (!Objects.equals(value.bankName, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bankName);
            if (!Objects.equals(value.province, ""))
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.province);
            if (!Objects.equals(value.phoneId, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.phoneId);
            if (!Objects.equals(value.vcode, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.vcode);
            if (!Objects.equals(value.ctTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.ctTime);
            if (!Objects.equals(value.upTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.upTime);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1, the end of this message; a tag seen twice
         * overwrites the earlier value, so the last one wins. The token from beginMessage must be
         * the one passed to endMessageAndGetUnknownFields, which hands back the bytes of every
         * skipped tag.
         */
        @Override
        public BankCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.userName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.cardId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.bankName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.province(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.phoneId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 7:
                        builder.vcode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.ctTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 9:
                        builder.upTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // Keeps the bytes rather than failing, so tags outside 1 to 9 survive
                        // re-encoding.
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * Drops only unknown fields; every declared field is returned unchanged.
         */
        @Override
        public BankCard redact(BankCard value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
