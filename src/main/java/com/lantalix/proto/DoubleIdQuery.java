/*
 * Holds a proto3 query with six fields under tags 1 to 6: two ids sent as unsigned 64-bit, type
 * and parm sent as unsigned 32-bit, and skip and limit sent as signed 32-bit. A Wire adapter reads
 * and writes it. encodedSize and encode apply the same zero checks, so only non-zero fields reach
 * the wire, followed by any unknown fields captured during decode. decode starts from a Builder
 * whose fields are all zero, so a missing tag leaves zero, and it builds through a constructor
 * that does no range checks.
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

public final class DoubleIdQuery extends Message<DoubleIdQuery, DoubleIdQuery.Builder> {
  public static final ProtoAdapter<DoubleIdQuery> ADAPTER = new ProtoAdapter_DoubleIdQuery();

  private static final long serialVersionUID = 0L;

  /**
   * Held in a signed long but written as UINT64. A negative value is sent as its 64-bit pattern in
   * a 10-byte varint and decodes back to the same long.
   */
  public long mainId;

  public long subId;

  /**
   * Written as UINT32, so a negative int is sent as its unsigned 32-bit form, which takes 5 varint
   * bytes.
   */
  public int type;

  public int parm;

  /**
   * skip and limit use INT32, unlike type and parm, so a negative value is sign-extended to a
   * 10-byte varint.
   */
  public int skip;

  public int limit;

  public DoubleIdQuery(long mainId, long subId, int type, int parm, int skip, int limit) {
    this(mainId, subId, type, parm, skip, limit, ByteString.EMPTY);
  }

  public DoubleIdQuery(long mainId, long subId, int type, int parm, int skip, int limit,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mainId = mainId;
    this.subId = subId;
    this.type = type;
    this.parm = parm;
    this.skip = skip;
    this.limit = limit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mainId = mainId;
    builder.subId = subId;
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
    builder.append(", mainId=").append(mainId);
    builder.append(", subId=").append(subId);
    builder.append(", type=").append(type);
    builder.append(", parm=").append(parm);
    builder.append(", skip=").append(skip);
    builder.append(", limit=").append(limit);
    // Same scheme as the other messages: the leading ", " of the first entry is replaced by the
    // class prefix.
    return builder.replace(0, 2, "DoubleIdQuery{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DoubleIdQuery, Builder> {
    public long mainId;

    public long subId;

    public int type;

    public int parm;

    public int skip;

    public int limit;

    public Builder() {
      this.mainId = 0L;
      this.subId = 0L;
      this.type = 0;
      this.parm = 0;
      this.skip = 0;
      this.limit = 0;
    }

    public Builder mainId(long mainId) {
      this.mainId = mainId;
      return this;
    }

    public Builder subId(long subId) {
      this.subId = subId;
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
    public DoubleIdQuery build() {
      return new DoubleIdQuery(mainId, subId, type, parm, skip, limit, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DoubleIdQuery extends ProtoAdapter<DoubleIdQuery> {
    public ProtoAdapter_DoubleIdQuery() {
      super(FieldEncoding.LENGTH_DELIMITED, DoubleIdQuery.class, "type.googleapis.com/ucmd.DoubleIdQuery", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DoubleIdQuery value) {
      int size = 0;
      // The literal must stay 0L. The long is boxed to a Long, and Long.equals returns false for
      // an Integer, so a plain 0 would make every mainId look non-zero and always be written. For
      // example, mainId=1 costs 2 bytes, while mainId=128 costs 3 because 128 needs two varint
      // bytes.
      if (!Objects.equals(value.mainId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.mainId);
      if (!Objects.equals(value.subId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.subId);
      if (!Objects.equals(value.type, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.type);
      if (!Objects.equals(value.parm, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.parm);
      // For the int fields the literal 0 boxes to an Integer, matching the boxed field, so a zero
      // skip or limit is omitted.
      if (!Objects.equals(value.skip, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.skip);
      if (!Objects.equals(value.limit, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.limit);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DoubleIdQuery value) throws IOException {
      if (!Objects.equals(value.mainId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.mainId);
      if (!Objects.equals(value.subId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.subId);
      if (!Objects.equals(value.type, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.type);
      if (!Objects.equals(value.parm, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.parm);
      if (!Objects.equals(value.skip, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.skip);
      if (!Objects.equals(value.limit, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.limit);
      // Unknown fields always follow the known tags, which are written in ascending order; decode
      // accepts tags in any order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DoubleIdQuery decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // UINT64.decode returns a Long that is unboxed into the long setter. A wire value
            // above Long.MAX_VALUE therefore shows up here as a negative long.
            builder.mainId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 2: {
            builder.subId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 3: {
            builder.type(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 4: {
            builder.parm(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 5: {
            builder.skip(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 6: {
            builder.limit(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are skipped, and their bytes are gathered by
            // endMessageAndGetUnknownFields below so they survive a decode-then-encode round trip.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DoubleIdQuery redact(DoubleIdQuery value) {
      Builder builder = value.newBuilder();
      // Nothing is redacted field by field; only the unknown fields are cleared before rebuilding.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
