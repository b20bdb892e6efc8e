/*
 * Wraps one optional UserInfoS message under field 1 and converts it to and from the Wire protobuf
 * format. A null users value means the field is absent: it is skipped in sizing, encoding and
 * toString, and it stays null after decoding input without field 1. Builder, newBuilder and the
 * nested adapter pass the same UserInfoS reference from one to the next.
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

public final class FuzzySearchResult extends Message<FuzzySearchResult, FuzzySearchResult.Builder> {
    public static final ProtoAdapter<FuzzySearchResult> ADAPTER = new ProtoAdapter_FuzzySearchResult();

    private static final long serialVersionUID = 0L;
    public UserInfoS users;

    public FuzzySearchResult(UserInfoS users) {
        this(users, ByteString.EMPTY);
    }

    public FuzzySearchResult(UserInfoS users, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The reference is stored as given; null is allowed and marks the field as unset.
        this.users = users;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder shares this message's UserInfoS reference; setting a new one on the builder
        // does not affect this message.
        builder.users = users;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With users null the buffer stays empty and the result is "FuzzySearchResult{}".
        if (users != null) builder.append(", users=").append(users);
        return builder.replace(0, 2, "FuzzySearchResult{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FuzzySearchResult, Builder> {
        public UserInfoS users;

        public Builder users(UserInfoS users) {
            this.users = users;
            return this;
        }

        @Override
        public FuzzySearchResult build() {
            return new FuzzySearchResult(users, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FuzzySearchResult extends ProtoAdapter<FuzzySearchResult> {
        public ProtoAdapter_FuzzySearchResult() {
            super(FieldEncoding.LENGTH_DELIMITED, FuzzySearchResult.class, "type.googleapis.com/ucmd.FuzzySearchResult", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(FuzzySearchResult value) {
            // The nested message is length-delimited, so its size covers the key, a length prefix
            // and UserInfoS's own encoded size; null contributes 0.
            return (Objects.equals(value.users, null) ? 0 : UserInfoS.ADAPTER.encodedSizeWithTag(1, value.users)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FuzzySearchResult value) throws IOException {
            if (!Objects.equals(value.users, null))
                UserInfoS.ADAPTER.encodeWithTag(writer, 1, value.users);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FuzzySearchResult decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If field 1 appears more than once, each decoded value replaces the one
                        // before it.
                        builder.users(UserInfoS.ADAPTER.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public FuzzySearchResult redact(FuzzySearchResult value) {
            Builder builder = value.newBuilder();
            // The nested message is redacted through its own adapter; a null value stays null.
            if (builder.users != null) builder.users = UserInfoS.ADAPTER.redact(builder.users);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
