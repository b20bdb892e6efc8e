/*
 * Holds one proto3 record with a 64-bit user id in field 1 (unsigned varint), a 32-bit status in
 * field 2 and a 32-bit gsid in field 3 (both signed varints), plus unrecognised wire bytes. The
 * nested adapter decodes tags into a Builder and builds the message. It encodes only the nonzero
 * fields and then the saved unknown bytes. newBuilder copies every field and the unknown bytes
 * back into a Builder, which redact uses to strip only the unknown part. UserStatusInS reuses
 * ADAPTER for each element of its list.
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

public final class UserStatusIn extends Message<UserStatusIn, UserStatusIn.Builder> {
    /**
     * Shared codec passed to Message by the constructors and used by UserStatusInS for each list
     * element.
     */
    public static final ProtoAdapter<UserStatusIn> ADAPTER = new ProtoAdapter_UserStatusIn();

    private static final long serialVersionUID = 0L;

    public long userId;

    public int status;

    public int gsid;

    public UserStatusIn(long userId, int status, int gsid) {
        this(userId, status, gsid, ByteString.EMPTY);
    }

    public UserStatusIn(long userId, int status, int gsid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.status = status;
        this.gsid = gsid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.status = status;
        builder.gsid = gsid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", userId=").append(userId);
        builder.append(", status=").append(status);
        builder.append(", gsid=").append(gsid);
        // Each append starts with ", ", so the replace swaps that leading separator for the
        // prefix, giving UserStatusIn{userId=1, status=0, gsid=2}.
        return builder.replace(0, 2, "UserStatusIn{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserStatusIn, Builder> {
        public long userId;

        public int status;

        public int gsid;

        public Builder() {
            userId = 0L;
            status = 0;
            gsid = 0;
        }

        public Builder userId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder gsid(int gsid) {
            this.gsid = gsid;
            return this;
        }

        @Override
        public UserStatusIn build() {
            // Unset fields stay at the 0 set in the Builder constructor, the same value a decode
            // leaves when a field is absent.
            return new UserStatusIn(userId, status, gsid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserStatusIn extends ProtoAdapter<UserStatusIn> {
        public ProtoAdapter_UserStatusIn() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusIn.class, "type.googleapis.com/ucmd.UserStatusIn", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(UserStatusIn value) {
            // Each nonzero field adds a one-byte key plus its varint. For example, userId 1,
            // status 0 and gsid 150 give 2 + 0 + 3 = 5 bytes, plus unknown bytes. The result must
            // match what encode writes.
            return (Objects.equals(value.userId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId))
                    + (Objects.equals(value.status, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.status))
                    + (Objects.equals(value.gsid, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.gsid))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserStatusIn value) throws IOException {
            // userId goes out as UINT64, so a negative long becomes a large unsigned value taking
            // ten varint bytes plus the key.
            if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            if (!Objects.equals(value.status, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
            if (!Objects.equals(value.gsid, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.gsid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserStatusIn decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
                    // Fields may arrive in any order. Each tag sets only its own Builder field,
                    // and absent fields stay 0.
                    case 3: builder.gsid(ProtoAdapter.INT32.decode(reader)); break;
                    default: reader.readUnknownField(tag); break;
                }
            }
            // Runs once the tag loop ends: it closes the message from beginMessage and returns the
            // bytes set aside by readUnknownField, which build then attaches.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public UserStatusIn redact(UserStatusIn value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            // All three known fields are kept and only unknown bytes are dropped. newBuilder
            // produced a separate Builder, so the input message is unchanged.
            return builder.build();
        }
    }
}
