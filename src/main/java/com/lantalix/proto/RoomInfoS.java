/*
 * Wraps a repeated list of RoomInfo records as the proto3 message ucmd.RoomInfoS, with each
 * element written by RoomInfo.ADAPTER as its own tag-1 entry. Decoding appends each tag-1 record
 * to the builder's list in arrival order, and build() hands that list to the constructor, which
 * keeps an unmodifiable copy.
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

public final class RoomInfoS extends Message<RoomInfoS, RoomInfoS.Builder> {
    public static final ProtoAdapter<RoomInfoS> ADAPTER = new ProtoAdapter_RoomInfoS();
    private static final long serialVersionUID = 0L;
    public List<RoomInfo> rooms;

    public RoomInfoS(List<RoomInfo> rooms) {
        this(rooms, ByteString.EMPTY);
    }

    public RoomInfoS(List<RoomInfo> rooms, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message holds its own unmodifiable list, so later changes to the caller's list do
        // not show through.
        this.rooms = Internal.immutableCopyOf("rooms", rooms);
    }

    public RoomInfoS.Builder newBuilder() {
        RoomInfoS.Builder builder = new RoomInfoS.Builder();
        // Gives the builder a mutable copy, so edits to builder.rooms leave this message's list
        // untouched.
        builder.rooms = Internal.copyOf(this.rooms);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty list nothing is appended, and replace(0, 2, ...) on the empty buffer just
        // inserts the prefix, giving RoomInfoS{}.
        if (!this.rooms.isEmpty()) {
            builder.append(", rooms=");
            builder.append(this.rooms);
        }

        return builder.replace(0, 2, "RoomInfoS{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RoomInfoS, RoomInfoS.Builder> {
        public List<RoomInfo> rooms = Internal.newMutableList();

        public Builder() {
        }

        /**
         * Null elements are rejected here, but the list itself is stored by reference until
         * build() copies it.
         */
        public RoomInfoS.Builder rooms(List<RoomInfo> rooms) {
            Internal.checkElementsNotNull(rooms);
            this.rooms = rooms;
            return this;
        }

        public RoomInfoS build() {
            return new RoomInfoS(this.rooms, this.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RoomInfoS extends ProtoAdapter<RoomInfoS> {
        public ProtoAdapter_RoomInfoS() {
            super(FieldEncoding.LENGTH_DELIMITED, RoomInfoS.class, "type.googleapis.com/ucmd.RoomInfoS", Syntax.PROTO_3, null);
        }

        public int encodedSize(RoomInfoS value) {
            // Each room adds its own tag byte, length prefix and body; an empty list adds 0.
            return RoomInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rooms) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RoomInfoS value) throws IOException {
            RoomInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rooms);
            writer.writeBytes(value.unknownFields());
        }

        public RoomInfoS decode(ProtoReader reader) throws IOException {
            RoomInfoS.Builder builder = new RoomInfoS.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // Elements keep the order they arrive in, and a message with no tag-1
                        // entries decodes to an empty list, not null.
                        builder.rooms.add(RoomInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                }
            }
        }

        public RoomInfoS redact(RoomInfoS value) {
            RoomInfoS.Builder builder = value.newBuilder();
            // Replaces each element in place with its redacted form, which also drops each room's
            // unknown fields.
            Internal.redactElements(builder.rooms, RoomInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
