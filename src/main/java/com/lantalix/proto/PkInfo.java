/*
 * Describes a record keyed by pkId with two nested rooms, a winner, a status and the stTime and
 * edTime values, and converts it to and from protobuf bytes through the nested adapter. redRoom
 * and blueRoom are themselves PkInfo, so sizing, encoding, decoding and redacting recurse through
 * PkInfo.ADAPTER once per nested level, stopping where a room is null. Field numbers are 1 to 5,
 * then 11 and 12. Zero and null values are left off the wire, and the Builder starts every field
 * at 0 or null, so a decoded message matches the one that was encoded.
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

public final class PkInfo extends Message<PkInfo, PkInfo.Builder> {
    public static final ProtoAdapter<PkInfo> ADAPTER = new PkInfo.ProtoAdapter_PkInfo();
    private static final long serialVersionUID = 0L;
    public long pkId;
    /**
     * Same type as the enclosing message, so a value nests as deep as the data carries; null means
     * absent and is not written.
     */
    public PkInfo redRoom;
    public PkInfo blueRoom;
    public long winner;
    public int status;
    public long stTime;
    public long edTime;

    public PkInfo(long pkId, PkInfo redRoom, PkInfo blueRoom, long winner, int status, long stTime, long edTime) {
        this(pkId, redRoom, blueRoom, winner, status, stTime, edTime, ByteString.EMPTY);
    }

    public PkInfo(long pkId, PkInfo redRoom, PkInfo blueRoom, long winner, int status, long stTime, long edTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pkId = pkId;
        this.redRoom = redRoom;
        this.blueRoom = blueRoom;
        this.winner = winner;
        this.status = status;
        this.stTime = stTime;
        this.edTime = edTime;
    }

    public PkInfo.Builder newBuilder() {
        PkInfo.Builder builder = new PkInfo.Builder();
        builder.pkId = this.pkId;
        builder.redRoom = this.redRoom;
        builder.blueRoom = this.blueRoom;
        builder.winner = this.winner;
        builder.status = this.status;
        builder.stTime = this.stTime;
        builder.edTime = this.edTime;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", pkId=");
        builder.append(this.pkId);
        if (this.redRoom != null) {
            builder.append(", redRoom=");
            builder.append(this.redRoom);
        }

        if (this.blueRoom != null) {
            builder.append(", blueRoom=");
            builder.append(this.blueRoom);
        }

        builder.append(", winner=");
        builder.append(this.winner);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", stTime=");
        builder.append(this.stTime);
        builder.append(", edTime=");
        builder.append(this.edTime);
        // pkId, winner, status, stTime and edTime are always appended, so the buffer starts with
        // ", pkId=" and replace turns its first two characters into the prefix; null rooms are
        // skipped, while present ones print through their own toString.
        return builder.replace(0, 2, "PkInfo{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PkInfo, PkInfo.Builder> {
        public long pkId;
        public PkInfo redRoom;
        public PkInfo blueRoom;
        public long winner;
        public int status;
        public long stTime;
        public long edTime;

        /**
         * Starts the numeric fields at the proto3 default of zero, which is also the value encode
         * omits, so a field missing from the input ends up as 0 after decode.
         */
        public Builder() {
            this.pkId = 0L;
            this.winner = 0L;
            this.status = 0;
            this.stTime = 0L;
            this.edTime = 0L;
        }

        public PkInfo.Builder pkId(long pkId) {
            this.pkId = pkId;
            return this;
        }

        public PkInfo.Builder redRoom(PkInfo redRoom) {
            this.redRoom = redRoom;
            return this;
        }

        public PkInfo.Builder blueRoom(PkInfo blueRoom) {
            this.blueRoom = blueRoom;
            return this;
        }

        public PkInfo.Builder winner(long winner) {
            this.winner = winner;
            return this;
        }

        public PkInfo.Builder status(int status) {
            this.status = status;
            return this;
        }

        public PkInfo.Builder stTime(long stTime) {
            this.stTime = stTime;
            return this;
        }

        public PkInfo.Builder edTime(long edTime) {
            this.edTime = edTime;
            return this;
        }

        public PkInfo build() {
            return new PkInfo(this.pkId, this.redRoom, this.blueRoom, this.winner, this.status, this.stTime, this.edTime, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkInfo extends ProtoAdapter<PkInfo> {
        public ProtoAdapter_PkInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PkInfo.class, "type.googleapis.com/ucmd.PkInfo", Syntax.PROTO_3, null);
        }

        public int encodedSize(PkInfo value) {
            // Each term uses the same test as the matching branch of encode and must keep doing
            // so, or the declared length of a nested PkInfo will not match its bytes. For example,
            // pkId 7 and stTime 1000 with all else zero give 2 bytes for field 1 (key 8, varint 7)
            // plus 3 for field 11 (key 88, a two-byte varint for 1000), 5 bytes in all.
            return (Objects.equals(value.pkId, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(1, value.pkId)) + (Objects.equals(value.redRoom, null) ? 0 : PkInfo.ADAPTER.encodedSizeWithTag(2, value.redRoom)) + (Objects.equals(value.blueRoom, null) ? 0 : PkInfo.ADAPTER.encodedSizeWithTag(3, value.blueRoom)) + (Objects.equals(value.winner, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(4, value.winner)) + (Objects.equals(value.status, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.status)) + (Objects.equals(value.stTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(11, value.stTime)) + (Objects.equals(value.edTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(12, value.edTime)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PkInfo value) throws IOException {
            // 0L must stay a long literal: Objects.equals boxes pkId as a Long, an Integer 0 would
            // never equal it, and the zero check would then always fail.
            if (!Objects.equals(value.pkId, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pkId);
            }

            if (!Objects.equals(value.redRoom, null)) {
                // The nested room is written length-delimited, so its size comes first from the
                // recursive encodedSize and its fields follow.
                PkInfo.ADAPTER.encodeWithTag(writer, 2, value.redRoom);
            }

            if (!Objects.equals(value.blueRoom, null)) {
                PkInfo.ADAPTER.encodeWithTag(writer, 3, value.blueRoom);
            }

            if (!Objects.equals(value.winner, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.winner);
            }

            if (!Objects.equals(value.status, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status);
            }

            if (!Objects.equals(value.stTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 11, value.stTime);
            }

            if (!Objects.equals(value.edTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 12, value.edTime);
            }

            // Unknown fields go last, so fields read as 6 to 10 are written again after edTime and
            // the byte order may differ from the input.
            writer.writeBytes(value.unknownFields());
        }

        public PkInfo decode(ProtoReader reader) throws IOException {
            PkInfo.Builder builder = new PkInfo.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.pkId(ProtoAdapter.INT64.decode(reader).longValue());
                        break;
                    case 2:
                        // Decodes the nested room recursively with the same adapter; a second
                        // field-2 record replaces the first instead of merging with it.
                        builder.redRoom(PkInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.blueRoom(PkInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.winner(ProtoAdapter.INT64.decode(reader).longValue());
                        break;
                    case 5:
                        builder.status(ProtoAdapter.INT32.decode(reader).intValue());
                        break;
                    // Fields 6 to 10 have no member here and fall through to the default branch,
                    // so they are kept as unknown fields rather than lost.
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    default:
                        reader.readUnknownField(tag);
                        break;
                    case 11:
                        builder.stTime(ProtoAdapter.INT64.decode(reader).longValue());
                        break;
                    // Being the last case, field 12 needs no break.
                    case 12:
                        builder.edTime(ProtoAdapter.INT64.decode(reader).longValue());
                }
            }
        }

        public PkInfo redact(PkInfo value) {
            PkInfo.Builder builder = value.newBuilder();
            // Both rooms are redacted recursively, so nested levels lose their unknown fields too;
            // the scalar fields are copied unchanged.
            if (builder.redRoom != null) {
                builder.redRoom = PkInfo.ADAPTER.redact(builder.redRoom);
            }

            if (builder.blueRoom != null) {
                builder.blueRoom = PkInfo.ADAPTER.redact(builder.blueRoom);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
