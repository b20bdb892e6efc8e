/*
 * Holds one proto3 record made of a 64-bit user id in field 1, sent as an unsigned varint, and a
 * 32-bit status in field 2, sent as a signed varint, along with any wire bytes it does not
 * recognise. The nested adapter reads tags into a Builder and calls build. It writes only nonzero
 * fields, followed by the saved unknown bytes. newBuilder copies a message back into a Builder for
 * edits, and redact uses that path to drop the unknown bytes.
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

public final class UserStatus extends Message<UserStatus, UserStatus.Builder> {
    /**
     * One shared codec: the constructors hand it to Message, and UserStatusS uses it for each list
     * element.
     */
    public static final ProtoAdapter<UserStatus> ADAPTER = new ProtoAdapter_UserStatus();

    private static final long serialVersionUID = 0L;

    public long userId;

    public int status;

    public UserStatus(long userId, int status) {
        this(userId, status, ByteString.EMPTY);
    }

    public UserStatus(long userId, int status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.status = status;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.status = status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", userId=").append(userId);
        builder.append(", status=").append(status);
        // Every append begins with ", ", so replacing the first two characters with the prefix
        // gives, for example, UserStatus{userId=7, status=1}.
        return builder.replace(0, 2, "UserStatus{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserStatus, Builder> {
        public long userId;

        public int status;

        public Builder() {
            userId = 0L;
            status = 0;
        }

        public Builder userId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        @Override
        public UserStatus build() {
            // The Builder's zero defaults match proto3 defaults, so an untouched Builder yields a
            // message that encodes only its unknown bytes.
            return new UserStatus(userId, status, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserStatus extends ProtoAdapter<UserStatus> {
        public ProtoAdapter_UserStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatus.class, "type.googleapis.com/ucmd.UserStatus", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(UserStatus value) {
            // Mirrors encode, so a zero field is skipped and costs nothing. For example, userId
            // 300 costs a one-byte key plus a two-byte varint, and status 1 costs two bytes, for 5
            // bytes before unknown fields. A negative status is sign-extended to ten varint bytes
            // plus the key.
            return (Objects.equals(value.userId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId))
                    + (Objects.equals(value.status, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.status))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserStatus value) throws IOException {
            if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            if (!Objects.equals(value.status, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
            // Unknown bytes are written after the known fields, so fields this class does not
            // model survive a decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
                    default: reader.readUnknownField(tag); break;
                }
            }
            // Must come after the loop: the token closes the message opened by beginMessage and
            // returns the bytes kept by readUnknownField.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public UserStatus redact(UserStatus value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
