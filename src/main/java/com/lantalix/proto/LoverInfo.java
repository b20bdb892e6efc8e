/*
 * Carries a user id, love id, love time, necklace string and love value as a protobuf message,
 * assembled through Builder and converted to and from bytes by the nested adapter. Proto3 rules
 * apply: encodedSize and encode leave out each field equal to its default, zero or the empty
 * string. The two must make identical choices so the computed length matches the bytes. Decoding
 * fills a Builder that already holds those defaults and keeps unknown fields, which encode appends
 * after field 5.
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

public final class LoverInfo extends Message<LoverInfo, LoverInfo.Builder> {
  public static final ProtoAdapter<LoverInfo> ADAPTER = new ProtoAdapter_LoverInfo();

  private static final long serialVersionUID = 0L;

  public long userId;

  public long loveId;

  public long loveTime;

  public String necklace;

  public int loveVal;

  public LoverInfo(long userId, long loveId, long loveTime, String necklace, int loveVal) {
    this(userId, loveId, loveTime, necklace, loveVal, ByteString.EMPTY);
  }

  public LoverInfo(long userId, long loveId, long loveTime, String necklace, int loveVal,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.loveId = loveId;
    this.loveTime = loveTime;
    // The constructor refuses a null necklace; Builder starts it at "" so build() works when it is
    // never set, but builder.necklace(null) makes build() throw IllegalArgumentException.
    if (necklace == null) {
      throw new IllegalArgumentException("necklace == null");
    }
    this.necklace = necklace;
    this.loveVal = loveVal;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.loveId = loveId;
    builder.loveTime = loveTime;
    builder.necklace = necklace;
    builder.loveVal = loveVal;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", loveId=").append(loveId);
    builder.append(", loveTime=").append(loveTime);
    if (necklace != null) builder.append(", necklace=").append(Internal.sanitize(necklace));
    builder.append(", loveVal=").append(loveVal);
    return builder.replace(0, 2, "LoverInfo{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<LoverInfo, Builder> {
    public long userId;

    public long loveId;

    public long loveTime;

    public String necklace;

    public int loveVal;

    /**
     * Defaults match what encode omits, so decoding a message with no fields yields all zeros and
     * an empty necklace.
     */
    public Builder() {
      userId = 0L;
      loveId = 0L;
      loveTime = 0L;
      necklace = "";
      loveVal = 0;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder loveId(long loveId) {
      this.loveId = loveId;
      return this;
    }

    public Builder loveTime(long loveTime) {
      this.loveTime = loveTime;
      return this;
    }

    public Builder necklace(String necklace) {
      this.necklace = necklace;
      return this;
    }

    public Builder loveVal(int loveVal) {
      this.loveVal = loveVal;
      return this;
    }

    @Override
    public LoverInfo build() {
      return new LoverInfo(userId, loveId, loveTime, necklace, loveVal, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoverInfo extends ProtoAdapter<LoverInfo> {
    public ProtoAdapter_LoverInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LoverInfo.class, "type.googleapis.com/ucmd.LoverInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoverInfo value) {
      // Example: userId=7, necklace="ab", others zero gives 2 bytes for field 1 and 1 key + 1
      // length + 2 data bytes for field 4, 6 in all.
      return (Objects.equals(value.userId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId))
        + (Objects.equals(value.loveId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.loveId))
        + (Objects.equals(value.loveTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(3, value.loveTime))
        + (Objects.equals(value.necklace, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.necklace))
        + (Objects.equals(value.loveVal, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.loveVal))
        + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoverInfo value) throws IOException {
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.loveId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.loveId);
      if (!Objects.equals(value.loveTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.loveTime);
      // Objects.equals treats only the exact empty string as default; a string of one space is
      // still written.
      if (!Objects.equals(value.necklace, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.necklace);
      if (!Objects.equals(value.loveVal, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.loveVal);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoverInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Repeated tags overwrite earlier values, and field 4 is read as a length-prefixed UTF-8
      // string.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.loveId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.loveTime(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.necklace(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.loveVal(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LoverInfo redact(LoverInfo value) {
      Builder builder = value.newBuilder();
      // Nothing is redacted except unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
