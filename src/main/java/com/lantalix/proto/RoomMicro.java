/*
 * Describes one seat entry as the proto3 message ucmd.RoomMicro: two uint64 ids, three int32
 * values and an optional nested UserHead. ProtoAdapter_RoomMicro decodes tags 1-6 into a Builder
 * and encodes them back in the same order. On encode it drops zero numbers and a null user, and it
 * carries unknown tags through as raw bytes. RoomInfo embeds one of these as its self field under
 * tag 3.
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

public final class RoomMicro extends Message<RoomMicro, RoomMicro.Builder> {
    public static final ProtoAdapter<RoomMicro> ADAPTER = new ProtoAdapter_RoomMicro();
    private static final long serialVersionUID = 0L;
    /**
     * roomId and userId travel as uint64 but are held in a signed long, so ids above
     * Long.MAX_VALUE read back as negative numbers with the same bits.
     */
    public long roomId;
    public long userId;
    public int areaId;
    public int seatId;
    public int state;
    public UserHead user;

    public RoomMicro(long roomId, long userId, int areaId, int seatId, int state, UserHead user) {
        this(roomId, userId, areaId, seatId, state, user, ByteString.EMPTY);
    }

    public RoomMicro(long roomId, long userId, int areaId, int seatId, int state, UserHead user, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.roomId = roomId;
        this.userId = userId;
        this.areaId = areaId;
        this.seatId = seatId;
        this.state = state;
        this.user = user;
    }

    /**
     * The user reference is shared, not copied, between this message and the builder.
     */
    public RoomMicro.Builder newBuilder() {
        RoomMicro.Builder builder = new RoomMicro.Builder();
        builder.roomId = this.roomId;
        builder.userId = this.userId;
        builder.areaId = this.areaId;
        builder.seatId = this.seatId;
        builder.state = this.state;
        builder.user = this.user;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * All five numbers are always printed, even at 0, while user appears only when set; e.g.
     * roomId=7 alone prints RoomMicro{roomId=7, userId=0, areaId=0, seatId=0, state=0}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", roomId=").append(this.roomId);
        builder.append(", userId=").append(this.userId);
        builder.append(", areaId=").append(this.areaId);
        builder.append(", seatId=").append(this.seatId);
        builder.append(", state=").append(this.state);
        if (this.user != null) {
            builder.append(", user=");
            builder.append(this.user);
        }

        return builder.replace(0, 2, "RoomMicro{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RoomMicro, RoomMicro.Builder> {
        /**
         * Builder defaults equal the proto3 defaults, so a field never seen while decoding ends up
         * as 0 or null.
         */
        public long roomId = 0L;
        public long userId = 0L;
        public int areaId = 0;
        public int seatId = 0;
        public int state = 0;
        public UserHead user;

        public Builder() {
        }

        public RoomMicro.Builder roomId(long roomId) {
            this.roomId = roomId;
            return this;
        }

        public RoomMicro.Builder userId(long userId) {
            this.userId = userId;
            return this;
        }

        public RoomMicro.Builder areaId(int areaId) {
            this.areaId = areaId;
            return this;
        }

        public RoomMicro.Builder seatId(int seatId) {
            this.seatId = seatId;
            return this;
        }

        public RoomMicro.Builder state(int state) {
            this.state = state;
            return this;
        }

        public RoomMicro.Builder user(UserHead user) {
            this.user = user;
            return this;
        }

        public RoomMicro build() {
            return new RoomMicro(this.roomId, this.userId, this.areaId, this.seatId, this.state, this.user, this.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RoomMicro extends ProtoAdapter<RoomMicro> {
        public ProtoAdapter_RoomMicro() {
            super(FieldEncoding.LENGTH_DELIMITED, RoomMicro.class, "type.googleapis.com/ucmd.RoomMicro", Syntax.PROTO_3, null);
        }

        /**
         * Mirrors encode() field by field. The long fields compare against 0L because
         * Objects.equals between a boxed Long and a boxed Integer 0 is never true, which would
         * make zero ids count as present. Example: roomId=5 alone costs one key byte plus one
         * varint byte, so 2 bytes.
         */
        public int encodedSize(RoomMicro value) {
            return (!Objects.equals(value.roomId, 0L) ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId) : 0) + (!Objects.equals(value.userId, 0L) ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId) : 0) + (!Objects.equals(value.areaId, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.areaId) : 0) + (!Objects.equals(value.seatId, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.seatId) : 0) + (!Objects.equals(value.state, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.state) : 0) + (!Objects.equals(value.user, null) ? UserHead.ADAPTER.encodedSizeWithTag(6, value.user) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RoomMicro value) throws IOException {
            // Zero ids are omitted; a negative long is written as the full ten-byte unsigned
            // varint.
            if (!Objects.equals(value.roomId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
            }

            if (!Objects.equals(value.userId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
            }

            // A negative areaId, seatId or state is sign-extended to a ten-byte varint by INT32
            // encoding.
            if (!Objects.equals(value.areaId, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.areaId);
            }

            if (!Objects.equals(value.seatId, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.seatId);
            }

            if (!Objects.equals(value.state, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.state);
            }

            if (!Objects.equals(value.user, null)) {
                UserHead.ADAPTER.encodeWithTag(writer, 6, value.user);
            }

            writer.writeBytes(value.unknownFields());
        }

        public RoomMicro decode(ProtoReader reader) throws IOException {
            RoomMicro.Builder builder = new RoomMicro.Builder();
            long token = reader.beginMessage();

            while(true) {
                // -1 signals the end of this message's bytes; unknown fields gathered by
                // readUnknownField are attached before building.
                int tag = reader.nextTag();
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // UINT64 decoding returns the raw 64 bits as a long, so an id too large
                        // for a signed long arrives negative.
                        builder.roomId(ProtoAdapter.UINT64.decode(reader));
                        continue;
                    case 2:
                        builder.userId(ProtoAdapter.UINT64.decode(reader));
                        continue;
                    case 3:
                        builder.areaId(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 4:
                        builder.seatId(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 5:
                        builder.state(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 6:
                        // A repeated tag 6 replaces any user read earlier instead of merging into
                        // it.
                        builder.user(UserHead.ADAPTER.decode(reader));
                        continue;
                }

                // Tags other than 1-6 fall through the switch to here and are kept as unknown
                // fields.
                reader.readUnknownField(tag);
            }
        }

        /**
         * Only the nested user is passed through UserHead's redact; ids, area, seat and state are
         * kept unchanged and unknown fields are cleared.
         */
        public RoomMicro redact(RoomMicro value) {
            RoomMicro.Builder builder = value.newBuilder();
            if (builder.user != null) {
                builder.user = UserHead.ADAPTER.redact(builder.user);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
