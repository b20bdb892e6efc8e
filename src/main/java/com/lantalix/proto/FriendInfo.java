/*
 * Models a proto3 message of eight fields: two coded as uint64, one as uint32, one as int64 and
 * four strings. A Builder and a nested adapter handle the protobuf wire format. decode() feeds a
 * fresh Builder tag by tag and ends in build(), whose constructor rejects null strings;
 * newBuilder() copies an instance back for editing. encodedSize() and encode() visit the fields in
 * tag order 1 to 8, leave out those at their default, and finish with the unknown fields kept from
 * decoding.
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

public final class FriendInfo extends Message<FriendInfo, FriendInfo.Builder> {

    public static final ProtoAdapter<FriendInfo> ADAPTER = new ProtoAdapter_FriendInfo();

    private static final long serialVersionUID = 0L;
    /**
     * Held in a signed long but coded as uint64. Values above Long.MAX_VALUE read back negative,
     * and the same 64 bits are written out again.
     */
    public long userId;

    public String nickName;

    public String avatar;

    /**
     * Coded as uint32 from a signed int. A negative value is sent as its unsigned 32-bit form in
     * five varint bytes, where int32 would need ten.
     */
    public int state;

    public String statedes;

    public long roomid;

    public String roomtopic;

    /**
     * Coded as int64, the only signed number in this message. Zero is omitted, so zero and absent
     * decode alike.
     */
    public long loginTime;

    public FriendInfo(long userId, String nickName, String avatar, int state, String statedes, long roomid, String roomtopic, long loginTime) {
        this(userId, nickName, avatar, state, statedes, roomid, roomtopic, loginTime, ByteString.EMPTY);
    }

    /**
     * Null checks run in field order, so the first null among nickName, avatar, statedes and
     * roomtopic names the exception. Numeric arguments are stored as given.
     */
    public FriendInfo(long userId, String nickName, String avatar, int state, String statedes, long roomid, String roomtopic, long loginTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        if (nickName == null) {
            throw new IllegalArgumentException("nickName == null");
        }
        this.nickName = nickName;
        if (avatar == null) {
            throw new IllegalArgumentException("avatar == null");
        }
        this.avatar = avatar;
        this.state = state;
        if (statedes == null) {
            throw new IllegalArgumentException("statedes == null");
        }
        this.statedes = statedes;
        this.roomid = roomid;
        if (roomtopic == null) {
            throw new IllegalArgumentException("roomtopic == null");
        }
        this.roomtopic = roomtopic;
        this.loginTime = loginTime;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.nickName = nickName;
        builder.avatar = avatar;
        builder.state = state;
        builder.statedes = statedes;
        builder.roomid = roomid;
        builder.roomtopic = roomtopic;
        builder.loginTime = loginTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", userId=");
        builder.append(userId);
        if (nickName != null) {
            builder.append(", nickName=");
            builder.append(Internal.sanitize(nickName));
        }
        if (avatar != null) {
            builder.append(", avatar=");
            builder.append(Internal.sanitize(avatar));
        }
        builder.append(", state=");
        builder.append(state);
        if (statedes != null) {
            builder.append(", statedes=");
            builder.append(Internal.sanitize(statedes));
        }
        builder.append(", roomid=");
        builder.append(roomid);
        if (roomtopic != null) {
            builder.append(", roomtopic=");
            builder.append(Internal.sanitize(roomtopic));
        }
        builder.append(", loginTime=");
        builder.append(loginTime);
        // Strips the leading ", " from the first part, userId, which is always present, and puts
        // the class prefix in its place.
        return builder.replace(0, 2, "FriendInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FriendInfo, Builder> {
        /**
         * Defaults match what the adapter omits, so a buffer with no known tags builds a message
         * of zeros and empty strings.
         */
        public long userId = 0L;

        public String nickName = "";

        public String avatar = "";

        public int state = 0;

        public String statedes = "";

        public long roomid = 0L;

        public String roomtopic = "";

        public long loginTime = 0L;

        public Builder userId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder state(int state) {
            this.state = state;
            return this;
        }

        public Builder statedes(String statedes) {
            this.statedes = statedes;
            return this;
        }

        public Builder roomid(long roomid) {
            this.roomid = roomid;
            return this;
        }

        public Builder roomtopic(String roomtopic) {
            this.roomtopic = roomtopic;
            return this;
        }

        public Builder loginTime(long loginTime) {
            this.loginTime = loginTime;
            return this;
        }

        @Override
        public FriendInfo build() {
            // A string set to null through a setter reaches the constructor and throws here.
            // Unknown fields gathered so far go into the new message.
            return new FriendInfo(userId, nickName, avatar, state, statedes, roomid, roomtopic, loginTime, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FriendInfo extends ProtoAdapter<FriendInfo> {
        public ProtoAdapter_FriendInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FriendInfo.class, "type.googleapis.com/ucmd.FriendInfo", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(FriendInfo value) {
            // Must check the same fields under the same conditions as encode(), because the total
            // is relied on as the exact serialized size. Every tag is below 16, so each key is one
            // byte. Example: userId 300 adds 3 (key plus a two-byte varint) and nickName "ab" adds
            // 4 (key, length, two bytes), 7 in all.
            int size = 0;
            // Compares with 0L because a boxed Long never equals a boxed Integer; a plain 0 would
            // make every userId count as set.
            if (!Objects.equals(value.userId, 0L)) {
                size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
            }
            if (!Objects.equals(value.nickName, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickName);
            }
            if (!Objects.equals(value.avatar, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar);
            }
            // state is an int, so comparing with 0 boxes both sides to Integer.
            if (!Objects.equals(value.state, 0)) {
                size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.state);
            }
            if (!Objects.equals(value.statedes, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.statedes);
            }
            if (!Objects.equals(value.roomid, 0L)) {
                size += ProtoAdapter.UINT64.encodedSizeWithTag(6, value.roomid);
            }
            if (!Objects.equals(value.roomtopic, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.roomtopic);
            }
            if (!Objects.equals(value.loginTime, 0L)) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.loginTime);
            }
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, FriendInfo value) throws IOException {
            if (!Objects.equals(value.userId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
            }
            if (!Objects.equals(value.nickName, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickName);
            }
            if (!Objects.equals(value.avatar, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
            }
            if (!Objects.equals(value.state, 0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.state);
            }
            if (!Objects.equals(value.statedes, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.statedes);
            }
            if (!Objects.equals(value.roomid, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.roomid);
            }
            if (!Objects.equals(value.roomtopic, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.roomtopic);
            }
            if (!Objects.equals(value.loginTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 8, value.loginTime);
            }
            // Unknown fields are written last as one raw block, so any that arrived between known
            // fields move to the end.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FriendInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Ends when nextTag() returns -1. A tag that appears twice calls its setter again,
            // keeping the last value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.nickName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.avatar(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.state(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.statedes(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.roomid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 7:
                        builder.roomtopic(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.loginTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // Reads past an unmatched tag while the reader records it for the call
                        // below, so unknown data survives a round trip.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            // Closes the scope opened by beginMessage with its token and returns the unknown
            // fields seen within it.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public FriendInfo redact(FriendInfo value) {
            // No field is marked for redaction, so all eight known fields are kept and only
            // unknown fields are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
