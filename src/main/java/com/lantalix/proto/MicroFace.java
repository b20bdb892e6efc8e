/*
 * Models a proto3 message of five numeric fields, two 64-bit and three 32-bit, and serialises it
 * with the Wire library. Builder starts every field at zero, setters overwrite values, and build()
 * packs them with any unknown fields into a MicroFace; newBuilder() copies an instance back out.
 * The private adapter exposed as ADAPTER sizes, writes and reads the fields under tags 1 to 5,
 * skipping zeros, and redact only strips unknown fields.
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

public final class MicroFace extends Message<MicroFace, MicroFace.Builder> {
    /**
     * One shared adapter serves every instance and is handed to the superclass by each
     * constructor.
     */
    public static final ProtoAdapter<MicroFace> ADAPTER = new ProtoAdapter_MicroFace();

    private static final long serialVersionUID = 0L;

    public long roomId;

    public long userId;

    public int faceId;

    public int areaId;

    public int seatId;

    public MicroFace(long roomId, long userId, int faceId, int areaId, int seatId) {
        // Delegates with an empty unknown-field set, as for a message made in code.
        this(roomId, userId, faceId, areaId, seatId, ByteString.EMPTY);
    }

    public MicroFace(long roomId, long userId, int faceId, int areaId, int seatId,
            ByteString unknownFields) {
        // The superclass keeps unknownFields so bytes with unrecognised tags read by decode are
        // written back by encode.
        super(ADAPTER, unknownFields);
        this.roomId = roomId;
        this.userId = userId;
        this.faceId = faceId;
        this.areaId = areaId;
        this.seatId = seatId;
    }

    @Override
    public Builder newBuilder() {
        // All five fields are primitives, so the builder gets independent copies of the values
        // plus the unknown fields.
        Builder builder = new Builder();
        builder.roomId = roomId;
        builder.userId = userId;
        builder.faceId = faceId;
        builder.areaId = areaId;
        builder.seatId = seatId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", ", which the final replace turns into the opening brace;
        // roomId=5 and other fields zero gives MicroFace{roomId=5, userId=0, faceId=0, areaId=0,
        // seatId=0}.
        builder.append(", roomId=").append(roomId);
        builder.append(", userId=").append(userId);
        builder.append(", faceId=").append(faceId);
        builder.append(", areaId=").append(areaId);
        builder.append(", seatId=").append(seatId);
        return builder.replace(0, 2, "MicroFace{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicroFace, Builder> {
        public long roomId;

        public long userId;

        public int faceId;

        public int areaId;

        public int seatId;

        public Builder() {
            // Zero is the proto3 default, so an unset field is neither sized nor written, and a
            // decode that never sees its tag leaves it zero.
            this.roomId = 0L;
            this.userId = 0L;
            this.faceId = 0;
            this.areaId = 0;
            this.seatId = 0;
        }

        public Builder roomId(long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder userId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder faceId(int faceId) {
            this.faceId = faceId;
            return this;
        }

        public Builder areaId(int areaId) {
            this.areaId = areaId;
            return this;
        }

        public Builder seatId(int seatId) {
            this.seatId = seatId;
            return this;
        }

        public MicroFace build() {
            // Unknown fields gathered on the builder are passed into the new message.
            return new MicroFace(roomId, userId, faceId, areaId, seatId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicroFace extends ProtoAdapter<MicroFace> {
        public ProtoAdapter_MicroFace() {
            // LENGTH_DELIMITED is how an embedded message of this type is framed; the type name
            // ucmd.MicroFace and PROTO_3 set the schema rules Wire applies.
            super(FieldEncoding.LENGTH_DELIMITED, MicroFace.class, "type.googleapis.com/ucmd.MicroFace", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(MicroFace value) {
            int size = 0;
            // roomId and userId are sent as unsigned varints: roomId=300 takes 3 bytes, one tag
            // byte plus a two-byte varint, while a negative long is read as a large unsigned
            // number, takes 10 varint bytes and decodes back to the same long.
            if (!Objects.equals(value.roomId, 0L)) {
                size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId);
            }
            if (!Objects.equals(value.userId, 0L)) {
                size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId);
            }
            if (!Objects.equals(value.faceId, 0)) {
                // A negative int32 is sign-extended before varint encoding, so seatId=-1 costs 11
                // bytes, one tag byte plus ten. These checks must mirror encode exactly.
                size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.faceId);
            }
            if (!Objects.equals(value.areaId, 0)) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.areaId);
            }
            if (!Objects.equals(value.seatId, 0)) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.seatId);
            }
            // Unknown-field bytes already include their own tags, so their length is added as is.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, MicroFace value) throws IOException {
            if (!Objects.equals(value.roomId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
            }
            if (!Objects.equals(value.userId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
            }
            if (!Objects.equals(value.faceId, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.faceId);
            }
            if (!Objects.equals(value.areaId, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.areaId);
            }
            if (!Objects.equals(value.seatId, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.seatId);
            }
            // Unknown fields are written after all known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicroFace decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be returned to endMessageAndGetUnknownFields to close this message;
            // nextTag gives -1 when its bytes run out.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.faceId(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.areaId(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.seatId(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognised tags are kept rather than dropped, so they survive
                        // re-encoding.
                        reader.readUnknownField(tag);
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public MicroFace redact(MicroFace value) {
            // No field here is marked for redaction, so the result differs from the input only in
            // having no unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
