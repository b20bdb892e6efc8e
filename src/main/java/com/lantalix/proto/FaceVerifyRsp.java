/*
 * Defines a proto3 message with a user id and four strings, built through a Wire Builder and
 * serialized by the nested adapter. The Builder defaults every field to 0 or "", the constructor
 * rejects null strings, and newBuilder copies all values back into a fresh Builder for edits. The
 * adapter writes only non-default fields, using tags 1, 2, 3, 5 and 6. It decodes by routing each
 * tag to the matching Builder setter. Any other tag, including 4, is kept as an unknown field and
 * written back after the known ones.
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

public final class FaceVerifyRsp extends Message<FaceVerifyRsp, FaceVerifyRsp.Builder>
{

  public static final ProtoAdapter<FaceVerifyRsp> ADAPTER = new ProtoAdapter_FaceVerifyRsp();

  private static final long serialVersionUID = 0L;

  public long userId;

  public String realName;

  public String idCard;

  public String BizSeqNo;

  public String FaceId;

  public FaceVerifyRsp(long userId, String realName, String idCard, String BizSeqNo, String FaceId)
  {
    this(userId, realName, idCard, BizSeqNo, FaceId, ByteString.EMPTY);
  }

  public FaceVerifyRsp(long userId, String realName, String idCard, String BizSeqNo, String FaceId, ByteString unknownFields)
  {
    // The superclass stores unknownFields and returns them from unknownFields(), which encode and
    // newBuilder both rely on.
    super(ADAPTER, unknownFields);
    this.userId = userId;
    if (realName == null)
      throw new IllegalArgumentException("realName == null");
    this.realName = realName;
    if (idCard == null)
      throw new IllegalArgumentException("idCard == null");
    this.idCard = idCard;
    // Each string is checked before it is assigned. The first null found stops construction with
    // an IllegalArgumentException that names the field.
    if (BizSeqNo == null)
      throw new IllegalArgumentException("BizSeqNo == null");
    this.BizSeqNo = BizSeqNo;
    if (FaceId == null)
      throw new IllegalArgumentException("FaceId == null");
    this.FaceId = FaceId;
  }

  @Override
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.userId = this.userId;
    builder.realName = this.realName;
    builder.idCard = this.idCard;
    builder.BizSeqNo = this.BizSeqNo;
    builder.FaceId = this.FaceId;
    // Carries unknown fields over, so a message rebuilt from this builder re-encodes them as well.
    builder.addUnknownFields(unknownFields());

    return builder;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(this.userId);
    if (this.realName != null)
      builder.append(", realName=").append(Internal.sanitize(this.realName));
    if (this.idCard != null)
      builder.append(", idCard=").append(Internal.sanitize(this.idCard));
    if (this.BizSeqNo != null)
      builder.append(", BizSeqNo=").append(Internal.sanitize(this.BizSeqNo));
    if (this.FaceId != null)
      builder.append(", FaceId=").append(Internal.sanitize(this.FaceId));

    // The leading ", " from the userId entry is replaced by the prefix. A default message prints
    // as "FaceVerifyRsp{userId=0, realName=, idCard=, BizSeqNo=, FaceId=}".
    return builder.replace(0, 2, "FaceVerifyRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FaceVerifyRsp, Builder>
  {
    public long userId;

    public String realName;

    public String idCard;

    public String BizSeqNo;

    public String FaceId;

    public Builder()
    {
      // These defaults match the proto3 zero values, so a decoded message that lacks a field gets
      // 0 or "" rather than null, and the constructor's null checks pass.
      this.userId = 0L;
      this.realName = "";
      this.idCard = "";
      this.BizSeqNo = "";
      this.FaceId = "";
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

    public Builder BizSeqNo(String BizSeqNo)
    {
      this.BizSeqNo = BizSeqNo;
      return this;
    }

    public Builder FaceId(String FaceId)
    {
      this.FaceId = FaceId;
      return this;
    }

    @Override
    public FaceVerifyRsp build()
    {
      return new FaceVerifyRsp(this.userId, this.realName, this.idCard, this.BizSeqNo, this.FaceId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FaceVerifyRsp extends ProtoAdapter<FaceVerifyRsp>
  {
    public ProtoAdapter_FaceVerifyRsp()
    {
      super(FieldEncoding.LENGTH_DELIMITED, FaceVerifyRsp.class, "type.googleapis.com/ucmd.FaceVerifyRsp", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(FaceVerifyRsp value)
    {
      int size = 0;
      // Must stay in step with encode: a field is counted here only when encode writes it, or the
      // sizes seen by an enclosing message go wrong.
      if (!Objects.equals(value.userId, Long.valueOf(0L)))
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.realName, ""))
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.realName);
      if (!Objects.equals(value.idCard, ""))
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.idCard);
      // A string costs one tag byte, a length varint and its UTF-8 bytes, so "abc" under tag 5
      // takes 1 + 1 + 3 = 5 bytes.
      if (!Objects.equals(value.BizSeqNo, ""))
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.BizSeqNo);
      if (!Objects.equals(value.FaceId, ""))
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.FaceId);
      return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FaceVerifyRsp value) throws IOException
    {
      if (!Objects.equals(value.userId, Long.valueOf(0L)))
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.realName, ""))
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.realName);
      if (!Objects.equals(value.idCard, ""))
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.idCard);
      // Tag numbers go from 3 to 5, and decode uses the same numbers; a tag-4 field falls to the
      // unknown-field path.
      if (!Objects.equals(value.BizSeqNo, ""))
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.BizSeqNo);
      if (!Objects.equals(value.FaceId, ""))
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.FaceId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FaceVerifyRsp decode(ProtoReader reader) throws IOException
    {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;)
      {
        switch (tag)
        {
          case 1:
            // longValue unboxes the decoded UINT64, so values above Long.MAX_VALUE come back as
            // negative longs with the same bits.
            builder.userId(ProtoAdapter.UINT64.decode(reader).longValue());
            break;
          case 2:
            builder.realName(ProtoAdapter.STRING.decode(reader));
            break;
          case 3:
            builder.idCard(ProtoAdapter.STRING.decode(reader));
            break;
          case 5:
            builder.BizSeqNo(ProtoAdapter.STRING.decode(reader));
            break;
          case 6:
            builder.FaceId(ProtoAdapter.STRING.decode(reader));
            break;
          default:
            // Consumes an unrecognized tag's value; the reader gathers its bytes for the unknown
            // fields returned below.
            reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public FaceVerifyRsp redact(FaceVerifyRsp value)
    {
      // Only unknown fields are removed; all five field values pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
