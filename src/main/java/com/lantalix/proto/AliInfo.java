/*
 * Holds a user's id, real name, aliId and ID card number with creation and update times as a
 * proto3 message. Instances come from Builder or the constructors, which reject null strings, and
 * newBuilder copies an instance back into a Builder for edits. ProtoAdapter_AliInfo writes only
 * non-default fields to protobuf bytes and reads them back, keeping unrecognised tags as unknown
 * fields so they survive a decode and re-encode.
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

public final class AliInfo extends Message<AliInfo, AliInfo.Builder> {
  public static final ProtoAdapter<AliInfo> ADAPTER = new ProtoAdapter_AliInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 用户Id
   */
  public long userId;

  /**
   * 用户真实姓名
   */
  public String realName;

  /**
   * 阿里云的id
   */
  public String aliId;

  /**
   * 身份证号
   */
  public String idCard;

  public long ctTime;

  public long upTime;

  public AliInfo(long userId, String realName, String aliId, String idCard, long ctTime,
      long upTime) {
    this(userId, realName, aliId, idCard, ctTime, upTime, ByteString.EMPTY);
  }

  public AliInfo(long userId, String realName, String aliId, String idCard, long ctTime, long upTime,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    // Null strings are rejected with IllegalArgumentException; the Builder setters accept null, so
    // passing null to realName, aliId or idCard only fails when build() runs.
    if (realName == null) {
      throw new IllegalArgumentException("realName == null");
    }
    this.realName = realName;
    if (aliId == null) {
      throw new IllegalArgumentException("aliId == null");
    }
    this.aliId = aliId;
    if (idCard == null) {
      throw new IllegalArgumentException("idCard == null");
    }
    this.idCard = idCard;
    this.ctTime = ctTime;
    this.upTime = upTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.realName = realName;
    builder.aliId = aliId;
    builder.idCard = idCard;
    builder.ctTime = ctTime;
    builder.upTime = upTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    if (realName != null) builder.append(", realName=").append(Internal.sanitize(realName));
    if (aliId != null) builder.append(", aliId=").append(Internal.sanitize(aliId));
    if (idCard != null) builder.append(", idCard=").append(Internal.sanitize(idCard));
    builder.append(", ctTime=").append(ctTime);
    builder.append(", upTime=").append(upTime);
    return builder.replace(0, 2, "AliInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AliInfo, Builder> {
    public long userId;

    public String realName;

    public String aliId;

    public String idCard;

    public long ctTime;

    public long upTime;

    /**
     * These defaults equal the proto3 zero values that the adapter omits on encode, so a Builder
     * with nothing set builds without error and encodes to no bytes apart from unknown fields.
     */
    public Builder() {
      userId = 0L;
      realName = "";
      aliId = "";
      idCard = "";
      ctTime = 0L;
      upTime = 0L;
    }

    /**
     * 用户Id
     */
    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 用户真实姓名
     */
    public Builder realName(String realName) {
      this.realName = realName;
      return this;
    }

    /**
     * 阿里云的id
     */
    public Builder aliId(String aliId) {
      this.aliId = aliId;
      return this;
    }

    /**
     * 身份证号
     */
    public Builder idCard(String idCard) {
      this.idCard = idCard;
      return this;
    }

    public Builder ctTime(long ctTime) {
      this.ctTime = ctTime;
      return this;
    }

    public Builder upTime(long upTime) {
      this.upTime = upTime;
      return this;
    }

    @Override
    public AliInfo build() {
      return new AliInfo(userId, realName, aliId, idCard, ctTime, upTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AliInfo extends ProtoAdapter<AliInfo> {
    public ProtoAdapter_AliInfo() {
      // LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed field; the
      // type URL names it when packed into a protobuf Any.
      super(FieldEncoding.LENGTH_DELIMITED, AliInfo.class, "type.googleapis.com/ucmd.AliInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AliInfo value) {
      int size = 0;
      // Objects.equals boxes both sides, so the literal must stay 0L, since a Long is never equal
      // to an Integer 0; UINT64 writes a negative userId as 10 bytes.
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.realName, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.realName);
      if (!Objects.equals(value.aliId, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.aliId);
      if (!Objects.equals(value.idCard, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.idCard);
      if (!Objects.equals(value.ctTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.ctTime);
      if (!Objects.equals(value.upTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.upTime);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AliInfo value) throws IOException {
      // Fields equal to 0 or "" are skipped, as proto3 does, and decode restores them from the
      // Builder defaults.
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.realName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.realName);
      if (!Objects.equals(value.aliId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.aliId);
      if (!Objects.equals(value.idCard, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.idCard);
      if (!Objects.equals(value.ctTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.ctTime);
      if (!Objects.equals(value.upTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.upTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AliInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessageAndGetUnknownFields needs to close this read
      // and collect the skipped fields.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag overwrites the earlier value
      // through the setter, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.realName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.aliId(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.idCard(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.ctTime(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.upTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Tags not listed, such as 5 to 7, are kept as unknown fields rather than dropped.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AliInfo redact(AliInfo value) {
      // Keeps every declared field unchanged and removes only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
