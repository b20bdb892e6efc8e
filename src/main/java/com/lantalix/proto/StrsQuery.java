/*
 * Defines a query message carrying a list of string ids plus two integers, type and parm, together
 * with its proto3 wire codec. Callers fill a Builder and call build, which copies the ids into an
 * unmodifiable list, and newBuilder goes the other way with a mutable copy. The adapter writes ids
 * under tag 1 and type and parm as uint32 under tags 2 and 3, skipping either when zero. Decode
 * rebuilds the message through a fresh Builder and carries unrecognised tags along as unknown
 * fields, so they are written back out when the message is encoded again.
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

public final class StrsQuery extends Message<StrsQuery, StrsQuery.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One shared codec instance, handed to the superclass constructor, through which sizing,
   * encoding, decoding and redaction of this message go.
   */
  public static final ProtoAdapter<StrsQuery> ADAPTER = new ProtoAdapter_StrsQuery();

  public List<String> ids;

  /**
   * 查询类型
   */
  public int type;

  public int parm;

  public StrsQuery(List<String> ids, int type, int parm) {
    this(ids, type, parm, ByteString.EMPTY);
  }

  public StrsQuery(List<String> ids, int type, int parm, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The ids are copied into an unmodifiable list, so later changes to the caller's or a
    // builder's list do not show through in this message.
    this.ids = Internal.immutableCopyOf("ids", ids);
    this.type = type;
    this.parm = parm;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so ids added to the builder leave this message's list untouched.
    builder.ids = Internal.copyOf(ids);
    builder.type = type;
    builder.parm = parm;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " and the final replace swaps those first two characters for the
    // class prefix; e.g. empty ids, type 3 and parm 0 give StrsQuery{type=3, parm=0}.
    if (!ids.isEmpty()) builder.append(", ids=").append(Internal.sanitize(ids));
    builder.append(", type=").append(type);
    builder.append(", parm=").append(parm);
    return builder.replace(0, 2, "StrsQuery{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StrsQuery, Builder> {
    public List<String> ids;

    public int type;

    public int parm;

    public Builder() {
      ids = Internal.newMutableList();
      type = 0;
      parm = 0;
    }

    public Builder ids(List<String> ids) {
      // Only null elements are rejected here; the list itself is stored as given and is copied
      // only when build runs.
      Internal.checkElementsNotNull(ids);
      this.ids = ids;
      return this;
    }

    /**
     * 查询类型
     */
    public Builder type(int type) {
      this.type = type;
      return this;
    }

    public Builder parm(int parm) {
      this.parm = parm;
      return this;
    }

    @Override
    public StrsQuery build() {
      return new StrsQuery(ids, type, parm, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StrsQuery extends ProtoAdapter<StrsQuery> {
    public ProtoAdapter_StrsQuery() {
      super(FieldEncoding.LENGTH_DELIMITED, StrsQuery.class, "type.googleapis.com/ucmd.StrsQuery", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(StrsQuery value) {
      // Must count exactly the bytes encode writes, so both skip a zero type or parm in the same
      // way; an empty ids list adds nothing, and a negative int counts as its unsigned 32-bit
      // value.
      return STRING.asRepeated().encodedSizeWithTag(1, value.ids)
          + (!Objects.equals(value.type, 0) ? UINT32.encodedSizeWithTag(2, value.type) : 0)
          + (!Objects.equals(value.parm, 0) ? UINT32.encodedSizeWithTag(3, value.parm) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StrsQuery value) throws IOException {
      STRING.asRepeated().encodeWithTag(writer, 1, value.ids);
      if (!Objects.equals(value.type, 0)) UINT32.encodeWithTag(writer, 2, value.type);
      if (!Objects.equals(value.parm, 0)) UINT32.encodeWithTag(writer, 3, value.parm);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StrsQuery decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The token from beginMessage must be handed to endMessageAndGetUnknownFields after the
      // loop; nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry appends one id, so ids keep their wire order, while a repeated tag 2
          // or 3 keeps the last value read.
          case 1: builder.ids.add(STRING.decode(reader)); break;
          case 2: builder.type(UINT32.decode(reader)); break;
          case 3: builder.parm(UINT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public StrsQuery redact(StrsQuery value) {
      Builder builder = value.newBuilder();
      // No field is singled out for removal, so redaction only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
