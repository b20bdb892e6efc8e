/*
 * Holds one record of nine proto3 fields and converts it to and from protobuf bytes through the
 * Wire library. Values are gathered in the nested Builder, which starts from proto3 defaults, and
 * build() passes them to the full constructor, which rejects a null necklace. The private adapter
 * does the byte work. encodedSize and encode skip every field still at its default, decode fills a
 * fresh Builder tag by tag, and redact redacts the nested UserHead and drops unknown fields.
 * Unknown tags read on decode are kept and written back out on encode.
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

public final class LoveInfo extends Message<LoveInfo, LoveInfo.Builder> {
  /**
   * Shared adapter that every instance is bound to through the Message superclass constructor;
   * callers encode and decode LoveInfo values through it.
   */
  public static final ProtoAdapter<LoveInfo> ADAPTER = new ProtoAdapter_LoveInfo();

  private static final long serialVersionUID = 0L;

  public long userId;

  public long loveId;

  public long lettleId;

  public String necklace;

  public int loveVal;

  public UserHead uinfo;

  public long loveTime;

  public long ctTime;

  public long upTime;

  /**
   * Convenience constructor for values with no unknown fields. It delegates with ByteString.EMPTY,
   * so nothing extra is written after the known fields.
   */
  public LoveInfo(long userId, long loveId, long lettleId, String necklace, int loveVal,
      UserHead uinfo, long loveTime, long ctTime, long upTime) {
    this(userId, loveId, lettleId, necklace, loveVal, uinfo, loveTime, ctTime, upTime, ByteString.EMPTY);
  }

  public LoveInfo(long userId, long loveId, long lettleId, String necklace, int loveVal,
      UserHead uinfo, long loveTime, long ctTime, long upTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.loveId = loveId;
    this.lettleId = lettleId;
    // Only necklace is null-checked. The other scalars are primitives, and a null uinfo means the
    // nested message is absent, so encoding then leaves tag 7 out.
    if (necklace == null) {
      throw new IllegalArgumentException("necklace == null");
    }
    this.necklace = necklace;
    this.loveVal = loveVal;
    this.uinfo = uinfo;
    this.loveTime = loveTime;
    this.ctTime = ctTime;
    this.upTime = upTime;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field back into a Builder so a caller can change some values and build a new
    // message. uinfo is shared by reference, not copied.
    Builder builder = new Builder();
    builder.userId = userId;
    builder.loveId = loveId;
    builder.lettleId = lettleId;
    builder.necklace = necklace;
    builder.loveVal = loveVal;
    builder.uinfo = uinfo;
    builder.loveTime = loveTime;
    builder.ctTime = ctTime;
    builder.upTime = upTime;
    // Carrying the unknown fields over keeps tags this class does not know when the rebuilt
    // message is encoded again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", loveId=").append(loveId);
    builder.append(", lettleId=").append(lettleId);
    // The text goes through Internal.sanitize before it is appended. The null test matters because
    // the public field can be set to null after construction.
    if (necklace != null) builder.append(", necklace=").append(Internal.sanitize(necklace));
    builder.append(", loveVal=").append(loveVal);
    if (uinfo != null) builder.append(", uinfo=").append(uinfo);
    builder.append(", loveTime=").append(loveTime);
    builder.append(", ctTime=").append(ctTime);
    builder.append(", upTime=").append(upTime);
    // Every part starts with ", " and userId always comes first, so replacing the first two
    // characters yields a clean prefix. For example, userId=7 and loveId=3 give
    // "LoveInfo{userId=7, loveId=3, ...}".
    return builder.replace(0, 2, "LoveInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoveInfo, Builder> {
    public long userId;

    public long loveId;

    public long lettleId;

    public String necklace;

    public int loveVal;

    public UserHead uinfo;

    public long loveTime;

    public long ctTime;

    public long upTime;

    /**
     * Starts from the proto3 defaults (zero and empty string). A Builder that sets nothing still
     * builds, and decode leaves absent fields at these values. uinfo stays null, meaning no nested
     * message.
     */
    public Builder() {
      userId = 0L;
      loveId = 0L;
      lettleId = 0L;
      necklace = "";
      loveVal = 0;
      loveTime = 0L;
      ctTime = 0L;
      upTime = 0L;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder loveId(long loveId) {
      this.loveId = loveId;
      return this;
    }

    public Builder lettleId(long lettleId) {
      this.lettleId = lettleId;
      return this;
    }

    /**
     * Accepts null, but build() will then throw IllegalArgumentException from the constructor.
     */
    public Builder necklace(String necklace) {
      this.necklace = necklace;
      return this;
    }

    public Builder loveVal(int loveVal) {
      this.loveVal = loveVal;
      return this;
    }

    public Builder uinfo(UserHead uinfo) {
      this.uinfo = uinfo;
      return this;
    }

    public Builder loveTime(long loveTime) {
      this.loveTime = loveTime;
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
    public LoveInfo build() {
      // Hands the unknown fields gathered through addUnknownFields to the new message.
      return new LoveInfo(userId, loveId, lettleId, necklace, loveVal, uinfo, loveTime, ctTime, upTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoveInfo extends ProtoAdapter<LoveInfo> {
    public ProtoAdapter_LoveInfo() {
      // LENGTH_DELIMITED because, when nested, the message is written as a length-prefixed byte
      // block. The type URL names it ucmd.LoveInfo, and PROTO_3 selects proto3 default rules.
      super(FieldEncoding.LENGTH_DELIMITED, LoveInfo.class, "type.googleapis.com/ucmd.LoveInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoveInfo value) {
      int size = 0;
      // Must test exactly the same conditions as encode, because a parent message writes this
      // total as the length prefix. A default value adds nothing. userId = 5 adds 2 bytes (one tag
      // byte, one varint byte), while lettleId = -1 adds 11, because INT64 writes negatives as
      // ten-byte varints.
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.loveId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.loveId);
      if (!Objects.equals(value.lettleId, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.lettleId);
      if (!Objects.equals(value.necklace, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.necklace);
      if (!Objects.equals(value.loveVal, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.loveVal);
      if (!Objects.equals(value.uinfo, null)) size += UserHead.ADAPTER.encodedSizeWithTag(7, value.uinfo);
      if (!Objects.equals(value.loveTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.loveTime);
      if (!Objects.equals(value.ctTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(12, value.ctTime);
      if (!Objects.equals(value.upTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.upTime);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, LoveInfo value) throws IOException {
      // Writes fields in ascending tag order, each only when it differs from its default, then
      // appends the kept unknown bytes unchanged.
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.loveId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.loveId);
      if (!Objects.equals(value.lettleId, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.lettleId);
      if (!Objects.equals(value.necklace, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.necklace);
      if (!Objects.equals(value.loveVal, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.loveVal);
      if (!Objects.equals(value.uinfo, null)) UserHead.ADAPTER.encodeWithTag(writer, 7, value.uinfo);
      if (!Objects.equals(value.loveTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.loveTime);
      if (!Objects.equals(value.ctTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.ctTime);
      if (!Objects.equals(value.upTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.upTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoveInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields to close this
      // nesting level. nextTag returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case calls a setter, so a tag seen twice keeps its later value. Tags missing from
          // the input keep the Builder defaults.
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.loveId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.lettleId(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.necklace(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.loveVal(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.uinfo(UserHead.ADAPTER.decode(reader)); break;
          case 11: builder.loveTime(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.ctTime(ProtoAdapter.INT64.decode(reader)); break;
          case 13: builder.upTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Tags with no case here, such as 4 or 8 to 10, are read and kept by the reader rather
            // than dropped. They come back from endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LoveInfo redact(LoveInfo value) {
      // Leaves every scalar as it is and redacts only the nested UserHead through its own adapter.
      // It then drops unknown fields, whose contents this class cannot interpret.
      Builder builder = value.newBuilder();
      if (builder.uinfo != null) builder.uinfo = UserHead.ADAPTER.redact(builder.uinfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
