/*
 * Packs an id, two unsigned ints named type and parm, and signed skip and limit values into an
 * immutable proto3 message. Every field is a primitive with default zero, so there are no null
 * checks and build() cannot fail on its inputs. The adapter writes only non-zero fields, in tag
 * order, and keeps any unknown fields for re-encoding. newBuilder() and the Builder setters let a
 * caller copy a query and change single values before building a new one.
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

/**
 * 通用查询/请求
 */
public final class IdQuery extends Message<IdQuery, IdQuery.Builder> {
    /**
     * Shared adapter handed to the Message base by the constructor.
     */
    public static final ProtoAdapter<IdQuery> ADAPTER = new ProtoAdapter_IdQuery();

    private static final long serialVersionUID = 0L;

    public long id;

    public int type;

    public int parm;

    public int skip;

    public int limit;

    public IdQuery(long id, int type, int parm, int skip, int limit) {
        this(id, type, parm, skip, limit, ByteString.EMPTY);
    }

    public IdQuery(long id, int type, int parm, int skip, int limit, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.type = type;
        this.parm = parm;
        this.skip = skip;
        this.limit = limit;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.type = type;
        builder.parm = parm;
        builder.skip = skip;
        builder.limit = limit;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every field is appended even when it is zero, so a default builder prints IdQuery{id=0,
        // type=0, parm=0, skip=0, limit=0}.
        builder.append(", id=").append(id);
        builder.append(", type=").append(type);
        builder.append(", parm=").append(parm);
        builder.append(", skip=").append(skip);
        builder.append(", limit=").append(limit);
        return builder.replace(0, 2, "IdQuery{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<IdQuery, Builder> {
        public long id;

        public int type;

        public int parm;

        public int skip;

        public int limit;

        /**
         * All defaults are zero, the same values the adapter leaves off the wire.
         */
        public Builder() {
            id = 0L;
            type = 0;
            parm = 0;
            skip = 0;
            limit = 0;
        }

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder parm(int parm) {
            this.parm = parm;
            return this;
        }

        public Builder skip(int skip) {
            this.skip = skip;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public IdQuery build() {
            return new IdQuery(id, type, parm, skip, limit, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IdQuery extends ProtoAdapter<IdQuery> {
        public ProtoAdapter_IdQuery() {
            super(FieldEncoding.LENGTH_DELIMITED, IdQuery.class, "type.googleapis.com/ucmd.IdQuery", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(IdQuery value) {
            int size = 0;
            // A zero field costs nothing; id 5 adds 1 tag byte and 1 varint byte, 2 in all.
            if (!Objects.equals(value.id, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id);
            // type and parm are encoded as unsigned 32-bit values, so a negative Java int takes 5
            // varint bytes plus the tag.
            if (!Objects.equals(value.type, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.type);
            if (!Objects.equals(value.parm, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.parm);
            // skip and limit are signed INT32, which sign-extends negatives to 64 bits: skip -1
            // takes 10 varint bytes plus the tag, 11 in all.
            if (!Objects.equals(value.skip, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.skip);
            if (!Objects.equals(value.limit, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.limit);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, IdQuery value) throws IOException {
            // Must skip and order fields exactly as encodedSize does, because that size becomes
            // the length prefix when this message is nested.
            if (!Objects.equals(value.id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
            if (!Objects.equals(value.type, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.type);
            if (!Objects.equals(value.parm, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.parm);
            if (!Objects.equals(value.skip, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.skip);
            if (!Objects.equals(value.limit, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.limit);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IdQuery decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
                    // A uint32 above Integer.MAX_VALUE comes back as a negative int, and
                    // re-encoding writes the same unsigned value again.
                    case 2: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.parm(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.skip(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.limit(ProtoAdapter.INT32.decode(reader)); break;
                    // Unknown tags are read and stored rather than rejected, and encode appends
                    // them after the known fields.
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public IdQuery redact(IdQuery value) {
            // No field here is redacted; the copy differs only in having no unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
