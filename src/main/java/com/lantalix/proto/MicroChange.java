/*
 * Models a proto3 message with two scalar fields and three nested RoomMicro messages, and converts
 * it to and from wire bytes through the Wire library. Builder collects field values, build() packs
 * them with any unknown fields into a MicroChange, and newBuilder() goes the other way. The
 * private adapter exposed as ADAPTER does the byte work: decode fills a Builder tag by tag, while
 * encodedSize and encode walk the same five fields under the same skip conditions, so the size it
 * reports matches what it writes.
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

public final class MicroChange extends Message<MicroChange, MicroChange.Builder> {
    /**
     * One shared adapter handles every encode, decode and redact of this type, and each
     * constructor hands it to the superclass.
     */
    public static final ProtoAdapter<MicroChange> ADAPTER = new ProtoAdapter_MicroChange();

    private static final long serialVersionUID = 0L;

    public int ctype;

    public long serialno;

    /**
     * Null means absent: the adapter neither sizes nor writes a null nested field, and decode
     * leaves it null when its tag is not present.
     */
    public RoomMicro old;

    public RoomMicro cur;

    public RoomMicro oper;

    /**
     * Delegates with an empty unknown-field set, as for a message built from scratch.
     */
    public MicroChange(int ctype, long serialno, RoomMicro old, RoomMicro cur, RoomMicro oper) {
        this(ctype, serialno, old, cur, oper, ByteString.EMPTY);
    }

    public MicroChange(int ctype, long serialno, RoomMicro old, RoomMicro cur, RoomMicro oper,
            ByteString unknownFields) {
        // The superclass keeps unknownFields so that bytes with unrecognised tags read by decode
        // are written back unchanged by encode.
        super(ADAPTER, unknownFields);
        this.ctype = ctype;
        this.serialno = serialno;
        this.old = old;
        this.cur = cur;
        this.oper = oper;
    }

    @Override
    public Builder newBuilder() {
        // Field values and unknown fields are copied, but the nested RoomMicro objects are shared
        // by reference, so redact can replace them in the builder without altering this instance.
        Builder builder = new Builder();
        builder.ctype = ctype;
        builder.serialno = serialno;
        builder.old = old;
        builder.cur = cur;
        builder.oper = oper;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", ", and ctype is always appended, so the first two characters
        // are always ", " and can be replaced below; for ctype=1, serialno=7 and null messages the
        // result is MicroChange{ctype=1, serialno=7}.
        builder.append(", ctype=").append(ctype);
        builder.append(", serialno=").append(serialno);
        if (old != null) builder.append(", old=").append(old);
        if (cur != null) builder.append(", cur=").append(cur);
        if (oper != null) builder.append(", oper=").append(oper);
        return builder.replace(0, 2, "MicroChange{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MicroChange, Builder> {
        public int ctype;

        public long serialno;

        public RoomMicro old;

        public RoomMicro cur;

        public RoomMicro oper;

        public Builder() {
            // Scalars start at the proto3 default of zero; the three message fields stay null,
            // meaning absent.
            this.ctype = 0;
            this.serialno = 0L;
        }

        public Builder ctype(int ctype) {
            this.ctype = ctype;
            return this;
        }

        public Builder serialno(long serialno) {
            this.serialno = serialno;
            return this;
        }

        public Builder old(RoomMicro old) {
            this.old = old;
            return this;
        }

        public Builder cur(RoomMicro cur) {
            this.cur = cur;
            return this;
        }

        public Builder oper(RoomMicro oper) {
            this.oper = oper;
            return this;
        }

        public MicroChange build() {
            // Unknown fields gathered on the builder during decode or newBuilder travel into the
            // new message.
            return new MicroChange(ctype, serialno, old, cur, oper, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MicroChange extends ProtoAdapter<MicroChange> {
        public ProtoAdapter_MicroChange() {
            // LENGTH_DELIMITED is how an embedded message of this type is framed; the type name
            // ucmd.MicroChange and PROTO_3 tell Wire which schema rules apply.
            super(FieldEncoding.LENGTH_DELIMITED, MicroChange.class, "type.googleapis.com/ucmd.MicroChange", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(MicroChange value) {
            int size = 0;
            // Proto3 leaves out fields holding their default, so zero scalars and null messages
            // cost nothing; for example ctype=1 alone takes 2 bytes, one tag byte plus a one-byte
            // varint. These checks must mirror encode exactly.
            if (!Objects.equals(value.ctype, 0)) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.ctype);
            }
            if (!Objects.equals(value.serialno, 0L)) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.serialno);
            }
            if (!Objects.equals(value.old, null)) {
                size += RoomMicro.ADAPTER.encodedSizeWithTag(3, value.old);
            }
            if (!Objects.equals(value.cur, null)) {
                size += RoomMicro.ADAPTER.encodedSizeWithTag(4, value.cur);
            }
            if (!Objects.equals(value.oper, null)) {
                size += RoomMicro.ADAPTER.encodedSizeWithTag(5, value.oper);
            }
            // Unknown fields are stored as raw bytes that already contain their own tags, so their
            // length is added as is.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, MicroChange value) throws IOException {
            if (!Objects.equals(value.ctype, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ctype);
            }
            if (!Objects.equals(value.serialno, 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.serialno);
            }
            if (!Objects.equals(value.old, null)) {
                RoomMicro.ADAPTER.encodeWithTag(writer, 3, value.old);
            }
            if (!Objects.equals(value.cur, null)) {
                RoomMicro.ADAPTER.encodeWithTag(writer, 4, value.cur);
            }
            if (!Objects.equals(value.oper, null)) {
                RoomMicro.ADAPTER.encodeWithTag(writer, 5, value.oper);
            }
            // Unknown fields go after all known fields, in the order they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MicroChange decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed back to endMessageAndGetUnknownFields to close this message
            // and collect what was skipped.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are exhausted.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.ctype(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.serialno(ProtoAdapter.INT64.decode(reader)); break;
                    // If a tag occurs more than once, the later value replaces the earlier one in
                    // the builder.
                    case 3: builder.old(RoomMicro.ADAPTER.decode(reader)); break;
                    case 4: builder.cur(RoomMicro.ADAPTER.decode(reader)); break;
                    case 5: builder.oper(RoomMicro.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read past and kept, not dropped, so they survive
                        // re-encoding.
                        reader.readUnknownField(tag);
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public MicroChange redact(MicroChange value) {
            Builder builder = value.newBuilder();
            // Each present nested message is redacted by its own adapter; null ones stay null.
            if (builder.old != null) builder.old = RoomMicro.ADAPTER.redact(builder.old);
            if (builder.cur != null) builder.cur = RoomMicro.ADAPTER.redact(builder.cur);
            if (builder.oper != null) builder.oper = RoomMicro.ADAPTER.redact(builder.oper);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
