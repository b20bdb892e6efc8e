/*
 * A Wire protobuf (proto3) message holding a list of 64-bit ids and two int fields, type and parm,
 * with its builder and binary adapter. Instances come from the constructor or from Builder.build,
 * and newBuilder goes the other way, putting fields and unknown fields into a fresh builder. The
 * nested adapter writes ids as packed field 1 and the ints as fields 2 and 3, leaving out zeros.
 * On decode it keeps unrecognized tags as unknown fields, which encode writes back.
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

public final class IdsQuery extends Message<IdsQuery, IdsQuery.Builder> {
  public static final ProtoAdapter<IdsQuery> ADAPTER = new ProtoAdapter_IdsQuery();

  private static final long serialVersionUID = 0L;

  public List<Long> ids;

  public int type;

  public int parm;

  public IdsQuery(List<Long> ids, int type, int parm) {
    this(ids, type, parm, ByteString.EMPTY);
  }

  public IdsQuery(List<Long> ids, int type, int parm, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ids = Internal.immutableCopyOf("ids", ids);
    this.type = type;
    this.parm = parm;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ids = Internal.copyOf(ids);
    builder.type = type;
    builder.parm = parm;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!ids.isEmpty()) builder.append(", ids=").append(ids);
    builder.append(", type=").append(type);
    builder.append(", parm=").append(parm);
    // Each part starts with ", " and the first two characters are then replaced by the type name,
    // so an empty ids list with type 3 and parm 0 turns ", type=3, parm=0" into "IdsQuery{type=3,
    // parm=0}".
    return builder.replace(0, 2, "IdsQuery{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IdsQuery, Builder> {
    public List<Long> ids;

    public int type;

    public int parm;

    public Builder() {
      ids = Internal.newMutableList();
      type = 0;
      parm = 0;
    }

    /**
     * Sets {@code IdsQuery.ids}.
     */
    public Builder ids(List<Long> ids) {
      // Null elements are rejected, but the caller's list reference is kept as is, so changes made
      // to it before build() still reach the built message.
      Internal.checkElementsNotNull(ids);
      this.ids = ids;
      return this;
    }

    /**
     * Sets {@code IdsQuery.type}.
     */
    public Builder type(int type) {
      this.type = type;
      return this;
    }

    /**
     * Sets {@code IdsQuery.parm}.
     */
    public Builder parm(int parm) {
      this.parm = parm;
      return this;
    }

    @Override
    public IdsQuery build() {
      return new IdsQuery(ids, type, parm, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IdsQuery extends ProtoAdapter<IdsQuery> {
    public ProtoAdapter_IdsQuery() {
      super(FieldEncoding.LENGTH_DELIMITED, IdsQuery.class, "type.googleapis.com/ucmd.IdsQuery", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(IdsQuery value) {
      int size = 0;
      // This must match encode() field for field, because an enclosing message writes this size as
      // the length prefix; ids [1, 300] costs 1 tag byte, 1 length byte and 1 + 2 varint bytes, 5
      // in all.
      size += ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(1, value.ids);
      // Proto3 leaves zero scalars off the wire, so a zero type adds nothing, while type 3 adds
      // one tag byte and one value byte.
      size += !Objects.equals(value.type, 0)?UINT32.encodedSizeWithTag(2, value.type):0;
      size += !Objects.equals(value.parm, 0)?UINT32.encodedSizeWithTag(3, value.parm):0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, IdsQuery value) throws IOException {
      ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 1, value.ids);
      if(!Objects.equals(value.type, 0))UINT32.encodeWithTag(writer, 2, value.type);
      if(!Objects.equals(value.parm, 0))UINT32.encodeWithTag(writer, 3, value.parm);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IdsQuery decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each read yields one id and appends it to the builder's list, so repeated field-1
          // entries pile up in arrival order.
          case 1: builder.ids.add(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.type(UINT32.decode(reader)); break;
          case 3: builder.parm(UINT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public IdsQuery redact(IdsQuery value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
