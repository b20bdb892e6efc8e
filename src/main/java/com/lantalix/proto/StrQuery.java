/*
 * Carries a string id plus four integer filter and paging values as a protobuf message, with a
 * Wire builder, codec and redact step. The id must not be null and defaults to empty in the
 * Builder. Every field equal to its default is left out of the encoding. type and parm use the
 * uint32 wire type, skip and limit use int32, and decode reads each tag with the same type encode
 * wrote.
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

public final class StrQuery extends Message<StrQuery, StrQuery.Builder> {
  public static final ProtoAdapter<StrQuery> ADAPTER = new ProtoAdapter_StrQuery();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final Integer DEFAULT_TYPE = 0;

  public static final Integer DEFAULT_PARM = 0;

  public static final Integer DEFAULT_SKIP = 0;

  public static final Integer DEFAULT_LIMIT = 0;

  public String id;

  public int type;

  public int parm;

  public int skip;

  public int limit;

  public StrQuery(String id, int type, int parm, int skip, int limit) {
    this(id, type, parm, skip, limit, ByteString.EMPTY);
  }

  /**
   * Throws IllegalArgumentException if id is null. The four ints have no range check.
   */
  public StrQuery(String id, int type, int parm, int skip, int limit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (id == null) {
      throw new IllegalArgumentException("id == null");
    }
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
    // With id "a" and limit 20 the text is StrQuery{id=a, type=0, parm=0, skip=0, limit=20},
    // because the leading ", " is replaced by the prefix.
    if (id != null) builder.append(", id=").append(Internal.sanitize(id));
    builder.append(", type=").append(type);
    builder.append(", parm=").append(parm);
    builder.append(", skip=").append(skip);
    builder.append(", limit=").append(limit);
    return builder.replace(0, 2, "StrQuery{").append('}').toString();
  }

  private static final class ProtoAdapter_StrQuery extends ProtoAdapter<StrQuery> {
    public ProtoAdapter_StrQuery() {
      super(FieldEncoding.LENGTH_DELIMITED, StrQuery.class, "type.googleapis.com/ucmd.StrQuery", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(StrQuery value) {
      // Example: limit 20 with all else at default costs 2 bytes, key byte 40 for field 5 as a
      // varint and then 20. Negative values cost more: skip -1 as int32 takes a 10-byte varint
      // plus its key, and type -1 as uint32 takes 5 bytes plus its key.
      return (Objects.equals(value.id, DEFAULT_ID) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.id))
          + (Objects.equals(value.type, DEFAULT_TYPE) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(2, value.type))
          + (Objects.equals(value.parm, DEFAULT_PARM) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(3, value.parm))
          + (Objects.equals(value.skip, DEFAULT_SKIP) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.skip))
          + (Objects.equals(value.limit, DEFAULT_LIMIT) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.limit))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StrQuery value) throws IOException {
      if (!Objects.equals(value.id, DEFAULT_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      // The order and wire type of each field here must match encodedSize, since that size serves
      // as the length prefix.
      if (!Objects.equals(value.type, DEFAULT_TYPE)) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.type);
      if (!Objects.equals(value.parm, DEFAULT_PARM)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.parm);
      if (!Objects.equals(value.skip, DEFAULT_SKIP)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.skip);
      if (!Objects.equals(value.limit, DEFAULT_LIMIT)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.limit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StrQuery decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields absent from the input keep the Builder's defaults, and a tag seen twice keeps the
      // later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.parm(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.skip(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.limit(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Tags other than 1 to 5 were buffered by readUnknownField and are attached here so encode
      // can write them back.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public StrQuery redact(StrQuery value) {
      // No field is nested or marked for redaction, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<StrQuery, Builder> {
    public String id;

    public int type;

    public int parm;

    public int skip;

    public int limit;

    /**
     * Defaults match the values the adapter skips, so a fresh Builder's message encodes to zero
     * bytes.
     */
    public Builder() {
      id = DEFAULT_ID;
      type = DEFAULT_TYPE;
      parm = DEFAULT_PARM;
      skip = DEFAULT_SKIP;
      limit = DEFAULT_LIMIT;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * 过滤类型
     */
    public Builder type(int type) {
      this.type = type;
      return this;
    }

    /**
     * 过滤参数
     */
    public Builder parm(int parm) {
      this.parm = parm;
      return this;
    }

    /**
     * 偏移
     */
    public Builder skip(int skip) {
      this.skip = skip;
      return this;
    }

    /**
     * 记录条数
     */
    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public StrQuery build() {
      // Passes along the unknown fields gathered by this builder. A null set through id(null)
      // makes this call throw.
      return new StrQuery(id, type, parm, skip, limit, super.buildUnknownFields());
    }
  }
}
