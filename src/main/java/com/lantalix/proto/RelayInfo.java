/*
 * Models one relay message as a proto3 value and converts it to and from the protobuf wire format
 * through the Wire runtime. Values are fixed once built: the Builder collects fields, build passes
 * them to the full constructor, and newBuilder copies them back out for edits. The nested adapter
 * writes only fields that differ from their zero value and computes the size with the same tests.
 * It decodes by looping over tags into a fresh Builder. Bytes under tags it does not know travel
 * along as unknown fields, so a decode followed by an encode keeps them.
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
 * Wire tags run 1 to 4 and 6 to 10; tag 5 has no field, so a value sent under it is kept only
 * among the unknown bytes.
 */
public final class RelayInfo extends Message<RelayInfo, RelayInfo.Builder> {
    /**
     * Shared, stateless codec; the constructors hand it to Message, so encoding an instance goes
     * through this adapter.
     */
    public static final ProtoAdapter<RelayInfo> ADAPTER = new ProtoAdapter_RelayInfo();

    private static final long serialVersionUID = 0L;

    /**
     * 来自
     */
    public long fromUid;

    /**
     * 去哪
     */
    public int toWhere;

    /**
     * uid列表
     */
    public List<Long> toUids;

    /**
     * 消息时间
     */
    public int msgTime;

    /**
     * 消息类型
     */
    public int msgKind;

    /**
     * 消息编号
     */
    public int msgCmd;

    /**
     * Sent as an unsigned varint under tag 8, and left out of the output entirely when zero.
     */
    public int msgBit;

    /**
     * 消息长度
     */
    public int msgSize;

    /**
     * 原文
     */
    public ByteString content;

    /**
     * Shortcut for a value with no unknown fields; content must still be non-null.
     */
    public RelayInfo(long fromUid, int toWhere, List<Long> toUids, int msgTime, int msgKind, int msgCmd, int msgBit, int msgSize, ByteString content) {
        this(fromUid, toWhere, toUids, msgTime, msgKind, msgCmd, msgBit, msgSize, content, ByteString.EMPTY);
    }

    public RelayInfo(long fromUid, int toWhere, List<Long> toUids, int msgTime, int msgKind, int msgCmd, int msgBit, int msgSize, ByteString content,
                     ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.fromUid = fromUid;
        this.toWhere = toWhere;
        // Stored as an immutable copy, so later changes to the caller's or a Builder's list do not
        // reach this message.
        this.toUids = Internal.immutableCopyOf("toUids", toUids);
        this.msgTime = msgTime;
        this.msgKind = msgKind;
        this.msgCmd = msgCmd;
        this.msgBit = msgBit;
        this.msgSize = msgSize;
        // Content is the only field checked here; the Builder defaults it to ByteString.EMPTY, so
        // null arrives only through content(null) or a direct constructor call.
        if (content == null) {
            throw new IllegalArgumentException("content == null");
        }
        this.content = content;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.fromUid = fromUid;
        builder.toWhere = toWhere;
        // The Builder gets a mutable copy, so adding uids there leaves this message's list
        // untouched; unknown fields carry over unchanged on the next line.
        builder.toUids = Internal.copyOf(toUids);
        builder.msgTime = msgTime;
        builder.msgKind = msgKind;
        builder.msgCmd = msgCmd;
        builder.msgBit = msgBit;
        builder.msgSize = msgSize;
        builder.content = content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", fromUid=").append(fromUid);
        builder.append(", toWhere=").append(toWhere);
        // An empty uid list is left out of the text, while zero scalars still print.
        if (!toUids.isEmpty())
            builder.append(", toUids=").append(toUids);
        builder.append(", msgTime=").append(msgTime);
        builder.append(", msgKind=").append(msgKind);
        builder.append(", msgCmd=").append(msgCmd);
        builder.append(", msgBit=").append(msgBit);
        builder.append(", msgSize=").append(msgSize);
        if (content != null)
            builder.append(", content=").append(content);
        // Every piece starts with ", " and the first two characters are swapped for the class
        // name, e.g. ", fromUid=5, toWhere=0..." becomes "RelayInfo{fromUid=5, toWhere=0...}".
        return builder.replace(0, 2, "RelayInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_RelayInfo extends ProtoAdapter<RelayInfo> {
        public ProtoAdapter_RelayInfo() {
            // Length-delimited because a message is embedded as a byte run; the string is its type
            // URL, and PROTO_3 selects zero-default rules.
            super(FieldEncoding.LENGTH_DELIMITED, RelayInfo.class, "type.googleapis.com/ucmd.RelayInfo", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(RelayInfo value) {
            // Must match encode term for term: each scalar adds nothing when zero, otherwise key
            // plus varint, e.g. fromUid 300 costs 1 key byte plus 2 varint bytes, 3 in all. The
            // uid list is sized as one packed run, and unknown bytes are counted as they are.
            return (Objects.equals(value.fromUid, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.fromUid))
                    + (Objects.equals(value.toWhere, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(2, value.toWhere))
                    + ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(3, value.toUids)
                    + (Objects.equals(value.msgTime, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(4, value.msgTime))
                    + (Objects.equals(value.msgKind, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(6, value.msgKind))
                    + (Objects.equals(value.msgCmd, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(7, value.msgCmd))
                    + (Objects.equals(value.msgBit, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(8, value.msgBit))
                    + (Objects.equals(value.msgSize, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(9, value.msgSize))
                    + (Objects.equals(value.content, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(10, value.content))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RelayInfo value) throws IOException {
            // Fields go out in ascending tag order; omitted zeros decode back as the Builder
            // defaults, so a round trip keeps the values.
            if (!Objects.equals(value.fromUid, 0L))
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.fromUid);
            if (!Objects.equals(value.toWhere, 0))
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.toWhere);
            // No zero test here because the packed adapter writes nothing for an empty list.
            ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 3, value.toUids);
            if (!Objects.equals(value.msgTime, 0))
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.msgTime);
            if (!Objects.equals(value.msgKind, 0))
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.msgKind);
            if (!Objects.equals(value.msgCmd, 0))
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.msgCmd);
            if (!Objects.equals(value.msgBit, 0))
                ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.msgBit);
            if (!Objects.equals(value.msgSize, 0))
                ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.msgSize);
            if (!Objects.equals(value.content, ByteString.EMPTY))
                ProtoAdapter.BYTES.encodeWithTag(writer, 10, value.content);
            // Unknown fields are written last, byte for byte as they were captured on decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RelayInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This token must reach endMessageAndGetUnknownFields below to close this message's
            // scope in the reader.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; fields may come in any order, and a
            // later scalar under the same tag overwrites an earlier one.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.fromUid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.toWhere(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 3:
                        // Each value read under tag 3 is appended, so the list keeps wire order
                        // and allows duplicates.
                        builder.toUids.add(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.msgTime(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.msgKind(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 7:
                        builder.msgCmd(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 8:
                        builder.msgBit(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 9:
                        builder.msgSize(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 10:
                        builder.content(ProtoAdapter.BYTES.decode(reader));
                        break;
                    default:
                        // Unrecognised tags, tag 5 among them, are buffered and attached as
                        // unknown fields below rather than dropped.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public RelayInfo redact(RelayInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<RelayInfo, Builder> {
        public long fromUid;

        public int toWhere;

        /**
         * Mutable; decode appends to it directly.
         */
        public List<Long> toUids;

        public int msgTime;

        public int msgKind;

        public int msgCmd;

        public int msgBit;

        public int msgSize;

        public ByteString content;

        /**
         * Defaults are the proto3 zero values, so fields missing from the input decode as 0 or
         * empty.
         */
        public Builder() {
            fromUid = 0L;
            toWhere = 0;
            this.toUids = Internal.newMutableList();
            msgTime = 0;
            msgKind = 0;
            msgCmd = 0;
            msgBit = 0;
            msgSize = 0;
            content = ByteString.EMPTY;
        }

        public Builder fromUid(long fromUid) {
            this.fromUid = fromUid;
            return this;
        }

        public Builder toWhere(int toWhere) {
            this.toWhere = toWhere;
            return this;
        }

        /**
         * Keeps the caller's list itself after checking it has no null elements; build makes the
         * immutable copy.
         */
        public Builder toUids(List<Long> toUids) {
            Internal.checkElementsNotNull(toUids);
            this.toUids = toUids;
            return this;
        }

        public Builder msgTime(int msgTime) {
            this.msgTime = msgTime;
            return this;
        }

        public Builder msgKind(int msgKind) {
            this.msgKind = msgKind;
            return this;
        }

        public Builder msgCmd(int msgCmd) {
            this.msgCmd = msgCmd;
            return this;
        }

        public Builder msgBit(int msgBit) {
            this.msgBit = msgBit;
            return this;
        }

        public Builder msgSize(int msgSize) {
            this.msgSize = msgSize;
            return this;
        }

        /**
         * Accepts null, but build then fails with IllegalArgumentException from the constructor.
         */
        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        @Override
        public RelayInfo build() {
            // buildUnknownFields gathers everything added through addUnknownFields, whether from
            // newBuilder or from decode.
            return new RelayInfo(fromUid, toWhere, toUids, msgTime, msgKind, msgCmd, msgBit, msgSize, content, super.buildUnknownFields());
        }
    }
}
