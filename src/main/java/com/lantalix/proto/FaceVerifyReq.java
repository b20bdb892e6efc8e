/*
 * Defines a proto3 message that carries a user id and two strings, with a Wire Builder and
 * adapter. The constructor rejects null strings. The Builder starts every field at its proto3
 * default (0 or ""), so build succeeds without calling any setter. The adapter writes only fields
 * that differ from those defaults, in tag order 1 to 3, and reads them back through the Builder.
 * Unrecognized tags are kept as unknown fields and written again after the known ones.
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

public final class FaceVerifyReq extends Message<FaceVerifyReq, FaceVerifyReq.Builder>
{

  public static final ProtoAdapter<FaceVerifyReq> ADAPTER = new ProtoAdapter_FaceVerifyReq();

  private static final long serialVersionUID = 0L;

  public long userId;

  public String realName;

  public String idCard;

  public FaceVerifyReq(long userId, String realName, String idCard)
  {
    this(userId, realName, idCard, ByteString.EMPTY);
  }

  public FaceVerifyReq(long userId, String realName, String idCard, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    // A null here, for instance from Builder.realName(null) followed by build, throws instead of
    // producing a message.
    if (realName == null)
      throw new IllegalArgumentException("realName == null");
    this.realName = realName;
    if (idCard == null)
      throw new IllegalArgumentException("idCard == null");
    this.idCard = idCard;
  }

  @Override
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.userId = this.userId;
    builder.realName = this.realName;
    builder.idCard = this.idCard;
    builder.addUnknownFields(unknownFields());

    return builder;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    // userId is always printed, so the buffer always starts with ", ", which the replace below
    // swaps for the prefix. For example, userId 7 with empty strings gives
    // "FaceVerifyReq{userId=7, realName=, idCard=}".
    builder.append(", userId=").append(this.userId);
    if (this.realName != null)
      builder.append(", realName=").append(Internal.sanitize(this.realName));
    if (this.idCard != null)
      builder.append(", idCard=").append(Internal.sanitize(this.idCard));

    return builder.replace(0, 2, "FaceVerifyReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FaceVerifyReq, Builder>
  {
    public long userId;

    public String realName;

    public String idCard;

    public Builder()
    {
      this.userId = 0L;
      this.realName = "";
      this.idCard = "";
    }

    public Builder userId(long userId)
    {
      this.userId = userId;
      return this;
    }

    public Builder realName(String realName)
    {
      this.realName = realName;
      return this;
    }

    public Builder idCard(String idCard)
    {
      this.idCard = idCard;
      return this;
    }

    @Override
    public FaceVerifyReq build()
    {
      return new FaceVerifyReq(this.userId, this.realName, this.idCard, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FaceVerifyReq extends ProtoAdapter<FaceVerifyReq>
  {
    public ProtoAdapter_FaceVerifyReq()
    {
      super(FieldEncoding.LENGTH_DELIMITED, FaceVerifyReq.class, "type.googleapis.com/ucmd.FaceVerifyReq", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(FaceVerifyReq value)
    {
      int size = 0;
      // proto3 omits default values, so 0 and "" add nothing. These checks must match encode
      // exactly, or the size reported to a containing message will disagree with the bytes
      // written.
      if (!Objects.equals(value.userId, Long.valueOf(0L)))
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.realName, ""))
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.realName);
      if (!Objects.equals(value.idCard, ""))
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.idCard);
      return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FaceVerifyReq value) throws IOException
    {
      if (!Objects.equals(value.userId, Long.valueOf(0L)))
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.realName, ""))
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.realName);
      if (!Objects.equals(value.idCard, ""))
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.idCard);
      // Unknown fields kept from decoding are appended after the known ones, so a decode and
      // encode round trip preserves them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FaceVerifyReq decode(ProtoReader reader) throws IOException
    {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields to close this
      // message and collect its unknown fields.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;)
      {
        switch (tag)
        {
          case 1:
            // A repeated tag calls the setter again, so the last occurrence on the wire wins.
            builder.userId(ProtoAdapter.UINT64.decode(reader).longValue());
            break;
          case 2:
            builder.realName(ProtoAdapter.STRING.decode(reader));
            break;
          case 3:
            builder.idCard(ProtoAdapter.STRING.decode(reader));
            break;
          default:
            // Skips an unrecognized tag's value; the reader keeps its bytes for the unknown-field
            // result below.
            reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public FaceVerifyReq redact(FaceVerifyReq value)
    {
      Builder builder = value.newBuilder();
      // Field values are kept as they are; only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
