/*
 * Models one room record as the proto3 message ucmd.RoomInfo: five nested messages plus two int32
 * counters. ProtoAdapter_RoomInfo decodes each tagged field into a Builder and calls build(). It
 * encodes the fields back in tag order 1-7, leaving out null messages and zero counters, then
 * appends any unknown bytes kept from decoding. newBuilder() and redact() round-trip a message
 * through the Builder, so a new field has to be added to the constructor, Builder, newBuilder,
 * toString, encodedSize, encode, decode and redact together.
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

public final class RoomInfo extends Message<RoomInfo, RoomInfo.Builder> {
    /**
     * Single codec shared by every instance; RoomInfoS nests its records through it under its own
     * tag 1.
     */
    public static final ProtoAdapter<RoomInfo> ADAPTER = new ProtoAdapter_RoomInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Fields are public and not final, so a message can be changed after build(); encoding treats
     * a null message or a zero counter as absent.
     */
    public RoomBase rbase;
    public RoomMicroS micros;
    public RoomMicro self;
    public UserHead owner;
    public BountyInfo bounty;
    public int memCount;
    public int curHot;

    public RoomInfo(RoomBase rbase, RoomMicroS micros, RoomMicro self, UserHead owner, BountyInfo bounty, int memCount, int curHot) {
        this(rbase, micros, self, owner, bounty, memCount, curHot, ByteString.EMPTY);
    }

    /**
     * build() and decode() pass unknownFields: the raw bytes of tags this class does not
     * recognise, which encode() writes back unchanged.
     */
    public RoomInfo(RoomBase rbase, RoomMicroS micros, RoomMicro self, UserHead owner, BountyInfo bounty, int memCount, int curHot, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.rbase = rbase;
        this.micros = micros;
        this.self = self;
        this.owner = owner;
        this.bounty = bounty;
        this.memCount = memCount;
        this.curHot = curHot;
    }

    public RoomInfo.Builder newBuilder() {
        RoomInfo.Builder builder = new RoomInfo.Builder();
        builder.rbase = this.rbase;
        builder.micros = this.micros;
        builder.self = this.self;
        builder.owner = this.owner;
        builder.bounty = this.bounty;
        builder.memCount = this.memCount;
        builder.curHot = this.curHot;
        // Carrying the unknown bytes over keeps them when a message is edited through its builder
        // and rebuilt.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Each part is appended with a leading ", " and replace(0, 2, ...) swaps the first two
     * characters for the prefix. Both counters are always appended, so the buffer is never empty
     * there. Example: with only memCount=3 set, the result is RoomInfo{memCount=3, curHot=0}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.rbase != null) {
            builder.append(", rbase=");
            builder.append(this.rbase);
        }

        if (this.micros != null) {
            builder.append(", micros=");
            builder.append(this.micros);
        }

        if (this.self != null) {
            builder.append(", self=");
            builder.append(this.self);
        }

        if (this.owner != null) {
            builder.append(", owner=");
            builder.append(this.owner);
        }

        if (this.bounty != null) {
            builder.append(", bounty=");
            builder.append(this.bounty);
        }

        builder.append(", memCount=").append(this.memCount);
        builder.append(", curHot=").append(this.curHot);
        return builder.replace(0, 2, "RoomInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RoomInfo, RoomInfo.Builder> {
        public RoomBase rbase;
        public RoomMicroS micros;
        public RoomMicro self;
        public UserHead owner;
        public BountyInfo bounty;
        public int memCount = 0;
        public int curHot = 0;

        public Builder() {
        }

        public RoomInfo.Builder rbase(RoomBase rbase) {
            this.rbase = rbase;
            return this;
        }

        public RoomInfo.Builder micros(RoomMicroS micros) {
            this.micros = micros;
            return this;
        }

        public RoomInfo.Builder self(RoomMicro self) {
            this.self = self;
            return this;
        }

        public RoomInfo.Builder owner(UserHead owner) {
            this.owner = owner;
            return this;
        }

        public RoomInfo.Builder bounty(BountyInfo bounty) {
            this.bounty = bounty;
            return this;
        }

        public RoomInfo.Builder memCount(int memCount) {
            this.memCount = memCount;
            return this;
        }

        public RoomInfo.Builder curHot(int curHot) {
            this.curHot = curHot;
            return this;
        }

        public RoomInfo build() {
            return new RoomInfo(this.rbase, this.micros, this.self, this.owner, this.bounty, this.memCount, this.curHot, this.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RoomInfo extends ProtoAdapter<RoomInfo> {
        public ProtoAdapter_RoomInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RoomInfo.class, "type.googleapis.com/ucmd.RoomInfo", Syntax.PROTO_3, null);
        }

        /**
         * Must equal the bytes encode() writes, using the same null and zero checks, because an
         * enclosing message writes this value as the length prefix. Example: memCount=300 and
         * nothing else gives one key byte plus a two-byte varint, so 3 bytes.
         */
        public int encodedSize(RoomInfo value) {
            return (!Objects.equals(value.rbase, null) ? RoomBase.ADAPTER.encodedSizeWithTag(1, value.rbase) : 0) + (!Objects.equals(value.micros, null) ? RoomMicroS.ADAPTER.encodedSizeWithTag(2, value.micros) : 0) + (!Objects.equals(value.self, null) ? RoomMicro.ADAPTER.encodedSizeWithTag(3, value.self) : 0) + (!Objects.equals(value.owner, null) ? UserHead.ADAPTER.encodedSizeWithTag(4, value.owner) : 0) + (!Objects.equals(value.bounty, null) ? BountyInfo.ADAPTER.encodedSizeWithTag(5, value.bounty) : 0) + (!Objects.equals(value.memCount, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.memCount) : 0) + (!Objects.equals(value.curHot, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.curHot) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RoomInfo value) throws IOException {
            // A nested message that is present but empty is still written, as its tag and a zero
            // length; only null leaves it out.
            if (!Objects.equals(value.rbase, null)) {
                RoomBase.ADAPTER.encodeWithTag(writer, 1, value.rbase);
            }

            if (!Objects.equals(value.micros, null)) {
                RoomMicroS.ADAPTER.encodeWithTag(writer, 2, value.micros);
            }

            if (!Objects.equals(value.self, null)) {
                RoomMicro.ADAPTER.encodeWithTag(writer, 3, value.self);
            }

            if (!Objects.equals(value.owner, null)) {
                UserHead.ADAPTER.encodeWithTag(writer, 4, value.owner);
            }

            if (!Objects.equals(value.bounty, null)) {
                BountyInfo.ADAPTER.encodeWithTag(writer, 5, value.bounty);
            }

            // Objects.equals boxes both sides to Integer, so this compares values; a zero counter
            // is not written, and decoding then leaves the builder's default of 0.
            if (!Objects.equals(value.memCount, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.memCount);
            }

            if (!Objects.equals(value.curHot, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.curHot);
            }

            // Unknown bytes already carry their own tags, so they are appended raw after the known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        public RoomInfo decode(ProtoReader reader) throws IOException {
            RoomInfo.Builder builder = new RoomInfo.Builder();
            // The token must be handed back to endMessageAndGetUnknownFields to close this
            // message's length-delimited region.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag() returns -1 once the message's bytes are used up; only then are the
                // collected unknown fields attached and the message built.
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // A tag seen twice keeps the later value, for nested messages as well as
                        // counters, since each case just overwrites the builder field.
                        builder.rbase(RoomBase.ADAPTER.decode(reader));
                        continue;
                    case 2:
                        builder.micros(RoomMicroS.ADAPTER.decode(reader));
                        continue;
                    case 3:
                        builder.self(RoomMicro.ADAPTER.decode(reader));
                        continue;
                    case 4:
                        builder.owner(UserHead.ADAPTER.decode(reader));
                        continue;
                    case 5:
                        builder.bounty(BountyInfo.ADAPTER.decode(reader));
                        continue;
                    case 6:
                        builder.memCount(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 7:
                        builder.curHot(ProtoAdapter.INT32.decode(reader));
                        continue;
                }

                // Reached for tags outside 1-7: the reader skips the value but keeps its bytes for
                // the unknown fields returned at the end.
                reader.readUnknownField(tag);
            }
        }

        /**
         * Nested messages go through their own adapters' redact and the counters are copied
         * unchanged. Unknown fields are cleared, so a redacted message never re-encodes bytes this
         * class cannot inspect.
         */
        public RoomInfo redact(RoomInfo value) {
            RoomInfo.Builder builder = value.newBuilder();
            if (builder.rbase != null) {
                builder.rbase = RoomBase.ADAPTER.redact(builder.rbase);
            }

            if (builder.micros != null) {
                builder.micros = RoomMicroS.ADAPTER.redact(builder.micros);
            }

            if (builder.self != null) {
                builder.self = RoomMicro.ADAPTER.redact(builder.self);
            }

            if (builder.owner != null) {
                builder.owner = UserHead.ADAPTER.redact(builder.owner);
            }

            if (builder.bounty != null) {
                builder.bounty = BountyInfo.ADAPTER.redact(builder.bounty);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
