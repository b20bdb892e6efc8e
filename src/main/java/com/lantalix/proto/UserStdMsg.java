/*
 * Holds one protobuf message registered as ucmd.UserStdMsg and converts it to and from the proto3
 * wire format through the Wire library. Callers fill a Builder and call build(), which hands the
 * builder's values to the constructor; that step rejects null strings and bytes and copies the uid
 * list. The nested adapter's decode fills a fresh Builder tag by tag and ends with the same
 * build() call. encodedSize and encode walk the fields in the same tag order and skip any field
 * still at its proto3 default. newBuilder copies a message back into a Builder, which redact uses
 * to produce a stripped copy.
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
import java.util.Objects;

import okio.ByteString;

/**
 * The fields are public and assignable, so the constructor's null checks describe the message only
 * as it leaves build(); a later assignment is not checked again.
 */
public final class UserStdMsg extends Message<UserStdMsg, UserStdMsg.Builder> {
    /**
     * Shared by every instance; the constructor passes it to the superclass, and nested message
     * fields use the ADAPTER of their own type in the same way.
     */
    public static final ProtoAdapter<UserStdMsg> ADAPTER = new ProtoAdapter_UserStdMsg();

    private static final long serialVersionUID = 0L;

    public long msgId;

    public long msgTime;

    public long msgBit;

    public long transId;

    /**
     * This and the other fields encoded as UINT64 keep an unsigned wire value in a signed Java
     * long, so a wire value of 2^64-1 reads back here as -1.
     */
    public long fromUid;

    public UserHead fromUInfo;

    public String fromDev;

    public long toBottleId;

    public long toRoomId;

    public long toUid;

    public int toDevType;

    public String toDevId;

    /**
     * Built from the builder's list at construction time and encoded as packed UINT64 under tag
     * 14.
     */
    public List<Long> toUids;

    public int toAccType;

    public int toNetType;

    public int toCliVer;

    /**
     * msgCat and msgCmd are encoded as UINT32 but held in an int, so wire values above
     * Integer.MAX_VALUE appear negative.
     */
    public int msgCat;

    public int msgCmd;

    public int msgType;

    public ByteString msgBody;

    public TalkMsg msgPbBody;

    public String title;

    public String note;

    /**
     * Takes every value from the builder; unknownFields comes from Builder.build() or, on the
     * decode path, from the reader.
     */
    public UserStdMsg(UserStdMsg.Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msgId = builder.msgId;
        this.msgTime = builder.msgTime;
        this.msgBit = builder.msgBit;
        this.transId = builder.transId;
        this.fromUid = builder.fromUid;
        this.fromUInfo = builder.fromUInfo;
        // Only fromDev, toDevId, msgBody, title and note are checked; fromUInfo and msgPbBody may
        // stay null. The builder defaults these checked fields to "" or ByteString.EMPTY, so a
        // decoded message with those tags absent still passes.
        if (builder.fromDev == null) {
            throw new IllegalArgumentException("builder.fromDev == null");
        }
        this.fromDev = builder.fromDev;
        this.toBottleId = builder.toBottleId;
        this.toRoomId = builder.toRoomId;
        this.toUid = builder.toUid;
        this.toDevType = builder.toDevType;
        if (builder.toDevId == null) {
            throw new IllegalArgumentException("builder.toDevId == null");
        }
        this.toDevId = builder.toDevId;
        // Wire's immutableCopyOf snapshots the builder's list, so later changes to that list do
        // not reach this message.
        this.toUids = Internal.immutableCopyOf("toUids", builder.toUids);
        this.toAccType = builder.toAccType;
        this.toNetType = builder.toNetType;
        this.toCliVer = builder.toCliVer;
        this.msgCat = builder.msgCat;
        this.msgCmd = builder.msgCmd;
        this.msgType = builder.msgType;
        if (builder.msgBody == null) {
            throw new IllegalArgumentException("builder.msgBody == null");
        }
        this.msgBody = builder.msgBody;
        this.msgPbBody = builder.msgPbBody;
        if (builder.title == null) {
            throw new IllegalArgumentException("builder.title == null");
        }
        this.title = builder.title;
        if (builder.note == null) {
            throw new IllegalArgumentException("builder.note == null");
        }
        this.note = builder.note;
    }

    /**
     * Reverses the constructor, one field at a time, so a caller can change a few fields and build
     * again; unknown fields carry over too.
     */
    @Override
    public Builder newBuilder() {
        Builder builder=new Builder();
        builder.msgId = msgId;
        builder.msgTime = msgTime;
        builder.msgBit = msgBit;
        builder.transId = transId;
        builder.fromUid = fromUid;
        builder.fromUInfo = fromUInfo;
        builder.fromDev = fromDev;
        builder.toBottleId = toBottleId;
        builder.toRoomId = toRoomId;
        builder.toUid = toUid;
        builder.toDevType = toDevType;
        builder.toDevId = toDevId;
        // Wire's copyOf gives the builder a mutable copy, so adding uids to it leaves this
        // message's list unchanged.
        builder.toUids = Internal.copyOf(toUids);
        builder.toAccType = toAccType;
        builder.toNetType = toNetType;
        builder.toCliVer = toCliVer;
        builder.msgCat = msgCat;
        builder.msgCmd = msgCmd;
        builder.msgType = msgType;
        builder.msgBody = msgBody;
        builder.msgPbBody = msgPbBody;
        builder.title = title;
        builder.note = note;
        // Without this, a message rebuilt from the builder would lose any tags that decode did not
        // recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Each entry starts with ", ", and scalar fields are printed even at zero, so the buffer
        // is never empty when the prefix is replaced below.
        StringBuilder builder = new StringBuilder();
        builder.append(", msgId=").append(msgId);
        builder.append(", msgTime=").append(msgTime);
        builder.append(", msgBit=").append(msgBit);
        builder.append(", transId=").append(transId);
        builder.append(", fromUid=").append(fromUid);
        if (fromUInfo != null) builder.append(", fromUInfo=").append(fromUInfo);
        if (fromDev != null) builder.append(", fromDev=").append(Internal.sanitize(fromDev));
        builder.append(", toBottleId=").append(toBottleId);
        builder.append(", toRoomId=").append(toRoomId);
        builder.append(", toUid=").append(toUid);
        builder.append(", toDevType=").append(toDevType);
        if (toDevId != null) builder.append(", toDevId=").append(Internal.sanitize(toDevId));
        // An empty uid list is left out of the text entirely.
        if (!toUids.isEmpty()) builder.append(", toUids=").append(toUids);
        builder.append(", toAccType=").append(toAccType);
        builder.append(", toNetType=").append(toNetType);
        builder.append(", toCliVer=").append(toCliVer);
        builder.append(", msgCat=").append(msgCat);
        builder.append(", msgCmd=").append(msgCmd);
        builder.append(", msgType=").append(msgType);
        if (msgBody != null) builder.append(", msgBody=").append(msgBody);
        if (msgPbBody != null) builder.append(", msgPbBody=").append(msgPbBody);
        if (title != null) builder.append(", title=").append(Internal.sanitize(title));
        if (note != null) builder.append(", note=").append(Internal.sanitize(note));
        // Swaps the leading ", " for the type name; with only msgId=5 set, the text begins
        // "UserStdMsg{msgId=5, msgTime=0" and ends with "}".
        return builder.replace(0, 2, "UserStdMsg{").append('}').toString();
    }

    /**
     * Defaults match the proto3 defaults that the adapter skips when encoding, so an untouched
     * builder encodes to zero bytes apart from unknown fields. Setters return this for chaining
     * and do no checks except toUids.
     */
    public static final class Builder extends Message.Builder<UserStdMsg, Builder> {
        public long msgId = 0L;

        public long msgTime = 0L;

        public long msgBit = 0L;

        public long transId = 0L;

        public long fromUid = 0L;

        public UserHead fromUInfo;

        public String fromDev = "";

        public long toBottleId = 0L;

        public long toRoomId = 0L;

        public long toUid = 0L;

        public int toDevType = 0;

        public String toDevId = "";

        /**
         * Decode appends to this list directly, one element for each tag-14 value.
         */
        public List<Long> toUids = Internal.newMutableList();

        public int toAccType = 0;

        public int toNetType = 0;

        public int toCliVer = 0;

        public int msgCat = 0;

        public int msgCmd = 0;

        public int msgType = 0;

        public ByteString msgBody = ByteString.EMPTY;

        public TalkMsg msgPbBody;

        public String title = "";

        public String note = "";

        public Builder msgId(long msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder msgTime(long msgTime) {
            this.msgTime = msgTime;
            return this;
        }

        public Builder msgBit(long msgBit) {
            this.msgBit = msgBit;
            return this;
        }

        public Builder transId(long transId) {
            this.transId = transId;
            return this;
        }

        public Builder fromUid(long fromUid) {
            this.fromUid = fromUid;
            return this;
        }

        public Builder fromUInfo(UserHead fromUInfo) {
            this.fromUInfo = fromUInfo;
            return this;
        }

        public Builder fromDev(String fromDev) {
            this.fromDev = fromDev;
            return this;
        }

        public Builder toBottleId(long toBottleId) {
            this.toBottleId = toBottleId;
            return this;
        }

        public Builder toRoomId(long toRoomId) {
            this.toRoomId = toRoomId;
            return this;
        }

        public Builder toUid(long toUid) {
            this.toUid = toUid;
            return this;
        }

        public Builder toDevType(int toDevType) {
            this.toDevType = toDevType;
            return this;
        }

        public Builder toDevId(String toDevId) {
            this.toDevId = toDevId;
            return this;
        }

        /**
         * Rejects null elements through Wire's checkElementsNotNull, then keeps the caller's list
         * itself; the copy is made later, in the constructor.
         */
        public Builder toUids(List<Long> toUids) {
            Internal.checkElementsNotNull(toUids);
            this.toUids = toUids;
            return this;
        }

        public Builder toAccType(int toAccType) {
            this.toAccType = toAccType;
            return this;
        }

        public Builder toNetType(int toNetType) {
            this.toNetType = toNetType;
            return this;
        }

        public Builder toCliVer(int toCliVer) {
            this.toCliVer = toCliVer;
            return this;
        }

        public Builder msgCat(int msgCat) {
            this.msgCat = msgCat;
            return this;
        }

        /**
         * 消息命令
         */
        public Builder msgCmd(int msgCmd) {
            this.msgCmd = msgCmd;
            return this;
        }

        public Builder msgType(int msgType) {
            this.msgType = msgType;
            return this;
        }

        /**
         * 消息内容
         */
        public Builder msgBody(ByteString msgBody) {
            this.msgBody = msgBody;
            return this;
        }

        public Builder msgPbBody(TalkMsg msgPbBody) {
            this.msgPbBody = msgPbBody;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder note(String note) {
            this.note = note;
            return this;
        }

        @Override
        public UserStdMsg build() {
            // Unknown fields gathered by addUnknownFields, from newBuilder or decode, go into the
            // new message.
            return new UserStdMsg(this, super.buildUnknownFields());
        }
    }

    /**
     * Private because callers reach it only through UserStdMsg.ADAPTER; it defines the tag number
     * and wire type of every field.
     */
    private static final class ProtoAdapter_UserStdMsg extends ProtoAdapter<UserStdMsg> {
        public ProtoAdapter_UserStdMsg() {
            // LENGTH_DELIMITED is how a UserStdMsg is framed when it is nested in another message;
            // the type URL names it as ucmd.UserStdMsg.
            super(FieldEncoding.LENGTH_DELIMITED, UserStdMsg.class, "type.googleapis.com/ucmd.UserStdMsg", Syntax.PROTO_3, null);
        }

        /**
         * Must apply exactly the same skip conditions as encode, since a writer framing this
         * message as a nested field trusts this size. For msgId=300 the cost is 3 bytes: a
         * one-byte key and a two-byte varint. Tags from 16 upward need a two-byte key, so msgCat=1
         * under tag 21 (key 168) also costs 3.
         */
        @Override
        public int encodedSize(UserStdMsg value) {
            int result = 0;
            if (!Objects.equals(value.msgId, 0L)) {
                result += ProtoAdapter.INT64.encodedSizeWithTag(1, value.msgId);
            }
            if (!Objects.equals(value.msgTime, 0L)) {
                result += ProtoAdapter.INT64.encodedSizeWithTag(2, value.msgTime);
            }
            if (!Objects.equals(value.msgBit, 0L)) {
                result += ProtoAdapter.INT64.encodedSizeWithTag(3, value.msgBit);
            }
            if (!Objects.equals(value.transId, 0L)) {
                result += ProtoAdapter.INT64.encodedSizeWithTag(4, value.transId);
            }
            if (!Objects.equals(value.fromUid, 0L)) {
                // Tag 5 is never written, and decode has no case for it, so an incoming tag 5 is
                // kept as an unknown field.
                result += ProtoAdapter.UINT64.encodedSizeWithTag(6, value.fromUid);
            }
            if (!Objects.equals(value.fromUInfo, null)) {
                result += UserHead.ADAPTER.encodedSizeWithTag(7, value.fromUInfo);
            }
            if (!Objects.equals(value.fromDev, "")) {
                result += ProtoAdapter.STRING.encodedSizeWithTag(8, value.fromDev);
            }
            if (!Objects.equals(value.toBottleId, 0L)) {
                result += ProtoAdapter.UINT64.encodedSizeWithTag(9, value.toBottleId);
            }
            if (!Objects.equals(value.toRoomId, 0L)) {
                result += ProtoAdapter.UINT64.encodedSizeWithTag(10, value.toRoomId);
            }
            if (!Objects.equals(value.toUid, 0L)) {
                result += ProtoAdapter.UINT64.encodedSizeWithTag(11, value.toUid);
            }
            if (!Objects.equals(value.toDevType, 0)) {
                // Under the protobuf standard a negative INT32 is sign-extended and takes ten
                // bytes, and the same holds for toAccType, toNetType, toCliVer and msgType.
                result += ProtoAdapter.INT32.encodedSizeWithTag(12, value.toDevType);
            }
            if (!Objects.equals(value.toDevId, "")) {
                result += ProtoAdapter.STRING.encodedSizeWithTag(13, value.toDevId);
            }
            // Not guarded by a default check because Wire's packed adapter itself adds nothing for
            // an empty list; for three small uids the result is one key, one length byte and three
            // value bytes.
            result += ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(14, value.toUids);
            if (!Objects.equals(value.toAccType, 0)) {
                result += ProtoAdapter.INT32.encodedSizeWithTag(15, value.toAccType);
            }
            if (!Objects.equals(value.toNetType, 0)) {
                result += ProtoAdapter.INT32.encodedSizeWithTag(16, value.toNetType);
            }
            if (!Objects.equals(value.toCliVer, 0)) {
                result += ProtoAdapter.INT32.encodedSizeWithTag(17, value.toCliVer);
            }
            if (!Objects.equals(value.msgCat, 0)) {
                result += ProtoAdapter.UINT32.encodedSizeWithTag(21, value.msgCat);
            }
            if (!Objects.equals(value.msgCmd, 0)) {
                result += ProtoAdapter.UINT32.encodedSizeWithTag(22, value.msgCmd);
            }
            if (!Objects.equals(value.msgType, 0)) {
                result += ProtoAdapter.INT32.encodedSizeWithTag(23, value.msgType);
            }
            if (!Objects.equals(value.msgBody, ByteString.EMPTY)) {
                result += ProtoAdapter.BYTES.encodedSizeWithTag(24, value.msgBody);
            }
            if (!Objects.equals(value.msgPbBody, null)) {
                result += TalkMsg.ADAPTER.encodedSizeWithTag(25, value.msgPbBody);
            }
            if (!Objects.equals(value.title, "")) {
                result += ProtoAdapter.STRING.encodedSizeWithTag(26, value.title);
            }
            if (!Objects.equals(value.note, "")) {
                result += ProtoAdapter.STRING.encodedSizeWithTag(27, value.note);
            }
            // Unknown fields are counted at their raw stored size, because encode writes them back
            // byte for byte.
            result += value.unknownFields().size();
            return result;
        }

        /**
         * Writes in ascending tag order with the same default checks as encodedSize; changing a
         * condition in one method without the other corrupts the length prefix of any enclosing
         * message.
         */
        @Override
        public void encode(ProtoWriter writer, UserStdMsg value) throws IOException {
            if (!Objects.equals(value.msgId, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.msgId);
            }
            if (!Objects.equals(value.msgTime, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.msgTime);
            }
            if (!Objects.equals(value.msgBit, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.msgBit);
            }
            if (!Objects.equals(value.transId, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.transId);
            }
            if (!Objects.equals(value.fromUid, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.fromUid);
            }
            if (!Objects.equals(value.fromUInfo, null)) {
                UserHead.ADAPTER.encodeWithTag(writer, 7, value.fromUInfo);
            }
            if (!Objects.equals(value.fromDev, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.fromDev);
            }
            if (!Objects.equals(value.toBottleId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.toBottleId);
            }
            if (!Objects.equals(value.toRoomId, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.toRoomId);
            }
            if (!Objects.equals(value.toUid, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.toUid);
            }
            if (!Objects.equals(value.toDevType, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 12, value.toDevType);
            }
            if (!Objects.equals(value.toDevId, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.toDevId);
            }
            // Written in one packed block even when the incoming data held tag 14 as separate
            // unpacked entries.
            ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 14, value.toUids);
            if (!Objects.equals(value.toAccType, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 15, value.toAccType);
            }
            if (!Objects.equals(value.toNetType, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 16, value.toNetType);
            }
            if (!Objects.equals(value.toCliVer, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 17, value.toCliVer);
            }
            if (!Objects.equals(value.msgCat, 0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 21, value.msgCat);
            }
            if (!Objects.equals(value.msgCmd, 0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 22, value.msgCmd);
            }
            if (!Objects.equals(value.msgType, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 23, value.msgType);
            }
            if (!Objects.equals(value.msgBody, ByteString.EMPTY)) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 24, value.msgBody);
            }
            if (!Objects.equals(value.msgPbBody, null)) {
                TalkMsg.ADAPTER.encodeWithTag(writer, 25, value.msgPbBody);
            }
            if (!Objects.equals(value.title, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 26, value.title);
            }
            if (!Objects.equals(value.note, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 27, value.note);
            }
            // Unknown fields always come after the known ones, so a decode and re-encode can
            // reorder tags compared with the input.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Starts from a default Builder, so any tag absent from the input keeps its proto3 default
         * and build() succeeds without extra checks.
         */
        @Override
        public UserStdMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which beginMessage marked
            // through the token.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Scalar setters overwrite, so when a tag repeats the last value in the input
                    // wins.
                    case 1: builder.msgId(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.msgTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.msgBit(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.transId(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.fromUid(ProtoAdapter.UINT64.decode(reader)); break;
                    // A second tag-7 or tag-25 entry replaces the earlier nested message instead
                    // of merging with it.
                    case 7: builder.fromUInfo(UserHead.ADAPTER.decode(reader)); break;
                    case 8: builder.fromDev(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.toBottleId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 10: builder.toRoomId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 11: builder.toUid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 12: builder.toDevType(ProtoAdapter.INT32.decode(reader)); break;
                    case 13: builder.toDevId(ProtoAdapter.STRING.decode(reader)); break;
                    // Each value is appended in input order, so packed and separate tag-14 entries
                    // both accumulate in the list.
                    case 14: builder.toUids.add(ProtoAdapter.UINT64.decode(reader)); break;
                    case 15: builder.toAccType(ProtoAdapter.INT32.decode(reader)); break;
                    case 16: builder.toNetType(ProtoAdapter.INT32.decode(reader)); break;
                    case 17: builder.toCliVer(ProtoAdapter.INT32.decode(reader)); break;
                    case 21: builder.msgCat(ProtoAdapter.UINT32.decode(reader)); break;
                    case 22: builder.msgCmd(ProtoAdapter.UINT32.decode(reader)); break;
                    case 23: builder.msgType(ProtoAdapter.INT32.decode(reader)); break;
                    case 24: builder.msgBody(ProtoAdapter.BYTES.decode(reader)); break;
                    case 25: builder.msgPbBody(TalkMsg.ADAPTER.decode(reader)); break;
                    case 26: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 27: builder.note(ProtoAdapter.STRING.decode(reader)); break;
                    // Tags 5 and 18 to 20, and any tag above 27, land here; readUnknownField keeps
                    // their raw bytes in the reader instead of failing.
                    default: {
                        reader.readUnknownField(tag);
                    }
                }
            }
            // Collects the raw bytes kept by readUnknownField so they survive into the built
            // message and its next encode.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * Recurses into the two nested messages through their adapters; none of this message's own
         * fields are cleared or changed.
         */
        @Override
        public UserStdMsg redact(UserStdMsg value) {
            Builder builder = value.newBuilder();
            if (builder.fromUInfo != null) builder.fromUInfo = UserHead.ADAPTER.redact(builder.fromUInfo);
            if (builder.msgPbBody != null) builder.msgPbBody = TalkMsg.ADAPTER.redact(builder.msgPbBody);
            // Tags not recognised by decode are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
