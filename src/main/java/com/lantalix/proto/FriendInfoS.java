/*
 * Carries a repeated list of FriendInfo entries under field 1 and converts it to and from the Wire
 * protobuf format. Builder collects entries in a mutable list, the constructor turns that list
 * into the message's immutable list, and newBuilder goes the other way for edits. The nested
 * adapter, reached through ADAPTER, sizes, writes, reads and redacts the message, hands each entry
 * to FriendInfo.ADAPTER and carries unrecognized fields along unchanged.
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

//关注和粉丝
public final class FriendInfoS extends Message<FriendInfoS, FriendInfoS.Builder> {
    public static final ProtoAdapter<FriendInfoS> ADAPTER = new ProtoAdapter_FriendInfoS();

    private static final long serialVersionUID = 0L;
    public List<FriendInfo> friends;

    public FriendInfoS(List<FriendInfo> friends) {
        this(friends, ByteString.EMPTY);
    }

    public FriendInfoS(List<FriendInfo> friends, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored as an immutable list via Wire's immutableCopyOf, so later edits go through
        // newBuilder rather than through this list.
        this.friends = Internal.immutableCopyOf("friends", friends);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable list, so adding to it leaves this message unchanged.
        builder.friends = Internal.copyOf(this.friends);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.friends.isEmpty()) builder.append(", friends=").append(this.friends);
        // The leading ", " is swapped for the class prefix; with no friends the buffer is empty,
        // replace clamps the range, and the result is "FriendInfoS{}".
        return builder.replace(0, 2, "FriendInfoS{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FriendInfoS, Builder> {
        public List<FriendInfo> friends = Internal.newMutableList();

        public Builder friends(List<FriendInfo> friends) {
            // Null elements are rejected here; the list itself is kept as passed and only becomes
            // immutable when build runs the constructor.
            Internal.checkElementsNotNull(friends);
            this.friends = friends;
            return this;
        }

        @Override
        public FriendInfoS build() {
            return new FriendInfoS(friends, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FriendInfoS extends ProtoAdapter<FriendInfoS> {
        public ProtoAdapter_FriendInfoS() {
            super(FieldEncoding.LENGTH_DELIMITED, FriendInfoS.class, "type.googleapis.com/ucmd.FriendInfoS", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(FriendInfoS value) {
            // Every entry is written as its own field-1 record, so an empty list adds nothing
            // beyond the unknown fields.
            return FriendInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.friends) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FriendInfoS value) throws IOException {
            FriendInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.friends);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FriendInfoS decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each field-1 record is one entry, appended in the order it arrives on
                        // the wire.
                        builder.friends.add(FriendInfo.ADAPTER.decode(reader));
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
        public FriendInfoS redact(FriendInfoS value) {
            Builder builder = value.newBuilder();
            // Each entry is replaced by FriendInfo's redacted form, and unknown fields are dropped
            // because their content is not known.
            Internal.redactElements(builder.friends, FriendInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
