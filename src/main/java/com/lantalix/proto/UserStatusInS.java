/*
 * Wraps a list of UserStatusIn records as repeated proto3 field 1, with each element written as
 * its own length-delimited entry. Decoding appends one element per tag-1 entry to the Builder's
 * list, and the constructor stores that list through Internal.immutableCopyOf. newBuilder gives
 * back a list from Internal.copyOf, so edits and redaction work on the Builder's list rather than
 * the built message. Sizing, writing, reading and redacting each element are all delegated to
 * UserStatusIn.ADAPTER.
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

public final class UserStatusInS extends Message<UserStatusInS, UserStatusInS.Builder> {
    public static final ProtoAdapter<UserStatusInS> ADAPTER = new ProtoAdapter_UserStatusInS();

    private static final long serialVersionUID = 0L;

    public List<UserStatusIn> stss;

    public UserStatusInS(List<UserStatusIn> stss) {
        this(stss, ByteString.EMPTY);
    }

    public UserStatusInS(List<UserStatusIn> stss, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The stored list cannot be modified, so changes go through newBuilder and build.
        this.stss = Internal.immutableCopyOf("stss", stss);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.stss = Internal.copyOf(stss);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!stss.isEmpty()) builder.append(", stss=").append(stss);
        // With an empty list nothing is appended, and replace clamps its end to the length, so the
        // result is UserStatusInS{}.
        return builder.replace(0, 2, "UserStatusInS{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserStatusInS, Builder> {
        public List<UserStatusIn> stss;

        public Builder() {
            stss = Internal.newMutableList();
        }

        public Builder stss(List<UserStatusIn> stss) {
            // Elements are checked, but the caller's list itself is kept by reference. Changes
            // made to it before build still show up in the built message.
            Internal.checkElementsNotNull(stss);
            this.stss = stss;
            return this;
        }

        @Override
        public UserStatusInS build() {
            return new UserStatusInS(stss, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserStatusInS extends ProtoAdapter<UserStatusInS> {
        public ProtoAdapter_UserStatusInS() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusInS.class, "type.googleapis.com/ucmd.UserStatusInS", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(UserStatusInS value) {
            // Each element costs a one-byte key, a length prefix and its own encoded size. For
            // example, two elements of 5 bytes each give 2 × (1 + 1 + 5) = 14, and an empty list
            // adds 0.
            return UserStatusIn.ADAPTER.asRepeated().encodedSizeWithTag(1, value.stss)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserStatusInS value) throws IOException {
            UserStatusIn.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stss);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserStatusInS decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 entry adds one element in wire order, so order and duplicates are
                    // kept.
                    case 1: builder.stss.add(UserStatusIn.ADAPTER.decode(reader)); break;
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public UserStatusInS redact(UserStatusInS value) {
            Builder builder = value.newBuilder();
            // Applies UserStatusIn.ADAPTER.redact to every element of the Builder's list, which
            // strips the elements' unknown bytes as well.
            Internal.redactElements(builder.stss, UserStatusIn.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
