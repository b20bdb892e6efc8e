/*
 * Wraps a list of UserStatus records as repeated proto3 field 1, where every element is a separate
 * length-delimited entry. The adapter's decode collects elements into the Builder's list in wire
 * order, and the constructor stores them through Internal.immutableCopyOf. newBuilder returns a
 * Builder holding a list from Internal.copyOf plus the unknown bytes. All per-element work,
 * including size, encode, decode and redact, goes through UserStatus.ADAPTER.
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

public final class UserStatusS extends Message<UserStatusS, UserStatusS.Builder> {
    public static final ProtoAdapter<UserStatusS> ADAPTER = new ProtoAdapter_UserStatusS();

    private static final long serialVersionUID = 0L;

    public List<UserStatus> status;

    public UserStatusS(List<UserStatus> status) {
        this(status, ByteString.EMPTY);
    }

    public UserStatusS(List<UserStatus> status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The built message keeps a list that cannot be modified, so edits go through newBuilder.
        this.status = Internal.immutableCopyOf("status", status);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = Internal.copyOf(status);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!status.isEmpty()) builder.append(", status=").append(status);
        // An empty list appends nothing, and replace clamps its end, giving UserStatusS{}.
        // Otherwise the leading ", " becomes the prefix.
        return builder.replace(0, 2, "UserStatusS{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserStatusS, Builder> {
        public List<UserStatus> status;

        public Builder() {
            status = Internal.newMutableList();
        }

        public Builder status(List<UserStatus> status) {
            // Only the elements are checked. The list is stored by reference until build passes it
            // to the constructor.
            Internal.checkElementsNotNull(status);
            this.status = status;
            return this;
        }

        @Override
        public UserStatusS build() {
            return new UserStatusS(status, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserStatusS extends ProtoAdapter<UserStatusS> {
        public ProtoAdapter_UserStatusS() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusS.class, "type.googleapis.com/ucmd.UserStatusS", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(UserStatusS value) {
            // Per element: a one-byte key, a length prefix and the UserStatus size. For example,
            // one element with userId 300 and status 1 costs 1 + 1 + 5 = 7 bytes.
            return UserStatus.ADAPTER.asRepeated().encodedSizeWithTag(1, value.status)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserStatusS value) throws IOException {
            UserStatus.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.status);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserStatusS decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Appends rather than replaces, so every tag-1 entry becomes one list element
                    // in the order read.
                    case 1: builder.status.add(UserStatus.ADAPTER.decode(reader)); break;
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public UserStatusS redact(UserStatusS value) {
            Builder builder = value.newBuilder();
            // Redacts each UserStatus in the Builder's list, clearing the elements' unknown bytes,
            // before the outer unknown bytes are cleared.
            Internal.redactElements(builder.status, UserStatus.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
