/*
 * Wraps a list of ExchsInfo messages as one proto3 message that Wire writes as repeated field 1.
 * An instance holds an unmodifiable list. To change it, newBuilder copies the list into a mutable
 * Builder, and build copies it back. The nested adapter handles encoding, sizing, decoding and
 * redaction, passes each element to ExchsInfo.ADAPTER, and carries unrecognized fields through
 * unchanged.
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

import okio.ByteString;

public final class ExchsInfoS extends Message<ExchsInfoS, ExchsInfoS.Builder>
{

  /**
   * Shared adapter, passed to the superclass constructor and used by any message that embeds this
   * one.
   */
  public static final ProtoAdapter<ExchsInfoS> ADAPTER = new ProtoAdapter_ExchsInfoS();

  private static final long serialVersionUID = 0L;

  public List<ExchsInfo> goods;

  public ExchsInfoS(List<ExchsInfo> goods)
  {
    this(goods, ByteString.EMPTY);
  }

  public ExchsInfoS(List<ExchsInfo> goods, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later edits to the caller's list or a builder's list do not
    // reach this message.
    this.goods = Internal.immutableCopyOf("goods", goods);
  }

  @Override
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    // Mutable copy, so the builder can add or remove entries without touching this immutable
    // instance.
    builder.goods = Internal.copyOf(this.goods);
    builder.addUnknownFields(unknownFields());

    return builder;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (!this.goods.isEmpty())
      builder.append(", goods=").append(this.goods);

    // Each appended part starts with ", ", and replacing the first two characters with the prefix
    // removes it. With an empty list the buffer is empty, the replace only inserts, and the result
    // is "ExchsInfoS{}".
    return builder.replace(0, 2, "ExchsInfoS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ExchsInfoS, Builder>
  {
    public List<ExchsInfo> goods;

    public Builder()
    {
      this.goods = Internal.newMutableList();
    }

    public Builder goods(List<ExchsInfo> goods)
    {
      // Rejects a list that contains null elements. The list itself is stored, not a copy, until
      // build copies it.
      Internal.checkElementsNotNull(goods);
      this.goods = goods;
      return this;
    }

    @Override
    public ExchsInfoS build()
    {
      return new ExchsInfoS(this.goods, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExchsInfoS extends ProtoAdapter<ExchsInfoS>
  {
    public ProtoAdapter_ExchsInfoS()
    {
      super(FieldEncoding.LENGTH_DELIMITED, ExchsInfoS.class, "type.googleapis.com/ucmd.ExchsInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ExchsInfoS value)
    {
      // Each element becomes its own tag-1 record, so an empty list adds zero bytes; unknown
      // fields add their raw length.
      return ExchsInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.goods) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExchsInfoS value) throws IOException
    {
      ExchsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.goods);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExchsInfoS decode(ProtoReader reader) throws IOException
    {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;)
      {
        switch (tag)
        {
          case 1:
            // Each tag-1 record appends one element, so repeated records accumulate in wire order
            // and duplicates are kept.
            builder.goods.add(ExchsInfo.ADAPTER.decode(reader));
            break;
          default:
            reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ExchsInfoS redact(ExchsInfoS value)
    {
      Builder builder = value.newBuilder();
      // Replaces each element with the redacted form produced by ExchsInfo.ADAPTER; unknown fields
      // are dropped next.
      Internal.redactElements(builder.goods, ExchsInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
