/*
 * Pairs a UserHead with an int coin as a protobuf message and converts it to and from wire bytes
 * through the nested adapter. It follows proto3 rules: a null user or a zero coin is left off the
 * wire, and decoding a message that lacks them leaves the Builder defaults of null and 0, so both
 * sides agree on the value. Unknown fields read during decode are kept and written back after the
 * known ones.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class PkAssist extends Message<PkAssist, PkAssist.Builder> {
    public static final ProtoAdapter<PkAssist> ADAPTER = new PkAssist.ProtoAdapter_PkAssist();
    private static final long serialVersionUID = 0L;
    public UserHead user;
    public int coin;

    public PkAssist(UserHead user, int coin) {
        this(user, coin, ByteString.EMPTY);
    }

    /**
     * No checks are made, so user may be null and is then simply omitted when encoded.
     */
    public PkAssist(UserHead user, int coin, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user = user;
        this.coin = coin;
    }

    public PkAssist.Builder newBuilder() {
        PkAssist.Builder builder = new PkAssist.Builder();
        builder.user = this.user;
        builder.coin = this.coin;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.user != null) {
            builder.append(", user=");
            builder.append(this.user);
        }

        builder.append(", coin=");
        builder.append(this.coin);
        // coin is always appended, so the buffer always starts with ", " for replace to overwrite;
        // user null and coin 5 give PkAssist{coin=5}.
        return builder.replace(0, 2, "PkAssist{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PkAssist, PkAssist.Builder> {
        public UserHead user;
        public int coin = 0;

        public Builder() {
        }

        public PkAssist.Builder user(UserHead user) {
            this.user = user;
            return this;
        }

        public PkAssist.Builder coin(int coin) {
            this.coin = coin;
            return this;
        }

        public PkAssist build() {
            return new PkAssist(this.user, this.coin, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkAssist extends ProtoAdapter<PkAssist> {
        public ProtoAdapter_PkAssist() {
            super(FieldEncoding.LENGTH_DELIMITED, PkAssist.class, "type.googleapis.com/ucmd.PkAssist", Syntax.PROTO_3, null);
        }

        public int encodedSize(PkAssist value) {
            // Each term mirrors a branch of encode. For coin 5, field 2 costs one key byte (2<<3 =
            // 16) plus one varint byte, 2 bytes in all, while a negative coin is sign-extended to
            // a 10-byte varint.
            return (Objects.equals(value.user, null) ? 0 : UserHead.ADAPTER.encodedSizeWithTag(1, value.user)) + (Objects.equals(value.coin, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.coin)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PkAssist value) throws IOException {
            if (!Objects.equals(value.user, null)) {
                UserHead.ADAPTER.encodeWithTag(writer, 1, value.user);
            }

            // Boxing coin and the literal 0 gives two Integers, so this is true only for a
            // non-zero coin; the literal must stay an int.
            if (!Objects.equals(value.coin, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.coin);
            }

            writer.writeBytes(value.unknownFields());
        }

        public PkAssist decode(ProtoReader reader) throws IOException {
            PkAssist.Builder builder = new PkAssist.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                // A later record with the same tag overwrites the earlier value through the
                // setter; a nested user is replaced, not merged.
                switch (tag) {
                    case 1:
                        builder.user(UserHead.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.coin(ProtoAdapter.INT32.decode(reader).intValue());
                        break;
                    default:
                        // Any other tag is buffered by the reader and returned by
                        // endMessageAndGetUnknownFields, so it survives a decode and encode round
                        // trip.
                        reader.readUnknownField(tag);
                }
            }
        }

        public PkAssist redact(PkAssist value) {
            PkAssist.Builder builder = value.newBuilder();
            // Only the nested user is redacted; coin is kept unchanged, and unknown fields are
            // dropped next.
            if (builder.user != null) {
                builder.user = UserHead.ADAPTER.redact(builder.user);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
