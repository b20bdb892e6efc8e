/*
 * Holds one record of ten proto3 fields and converts it to and from protobuf bytes through the
 * Wire library. Three of the fields are nested messages: one GiftInfo and two UserHead values.
 * Callers fill the nested Builder, whose build() runs the full constructor, and that constructor
 * refuses a null loveMsg. The private adapter sizes and writes only fields that differ from their
 * defaults, rebuilds a message from bytes by feeding each tag into a fresh Builder, and redacts
 * the three nested messages. Bytes for tags it does not recognise survive a decode and re-encode
 * round trip.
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

public final class LoveLettle extends Message<LoveLettle, LoveLettle.Builder> {
  /**
   * Single adapter instance passed to each message through the Message superclass constructor and
   * used by callers for all byte conversion.
   */
  public static final ProtoAdapter<LoveLettle> ADAPTER = new ProtoAdapter_LoveLettle();

  private static final long serialVersionUID = 0L;

  public long userId;

  public long loveId;

  public long lettleId;

  public String loveMsg;

  public GiftInfo giftInfo;

  public int status;

  public UserHead userInfo;

  /**
   * Same type as userInfo. Only the field number (9 versus 8) tells the two apart on the wire.
   */
  public UserHead loveInfo;

  public long ctTime;

  public long upTime;

  /**
   * Shortcut for messages built in code. It passes ByteString.EMPTY, so the message carries no
   * unknown fields.
   */
  public LoveLettle(long userId, long loveId, long lettleId, String loveMsg, GiftInfo giftInfo,
      int status, UserHead userInfo, UserHead loveInfo, long ctTime, long upTime) {
    this(userId, loveId, lettleId, loveMsg, giftInfo, status, userInfo, loveInfo, ctTime, upTime, ByteString.EMPTY);
  }

  public LoveLettle(long userId, long loveId, long lettleId, String loveMsg, GiftInfo giftInfo,
      int status, UserHead userInfo, UserHead loveInfo, long ctTime, long upTime,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.loveId = loveId;
    this.lettleId = lettleId;
    // loveMsg is the only reference field that must be non-null. giftInfo, userInfo and loveInfo
    // may each be null, which encode treats as absent.
    if (loveMsg == null) {
      throw new IllegalArgumentException("loveMsg == null");
    }
    this.loveMsg = loveMsg;
    this.giftInfo = giftInfo;
    this.status = status;
    this.userInfo = userInfo;
    this.loveInfo = loveInfo;
    this.ctTime = ctTime;
    this.upTime = upTime;
  }

  @Override
  public Builder newBuilder() {
    // Returns a Builder holding the current values so a modified copy can be built. Nested
    // messages are shared references, not copies.
    Builder builder = new Builder();
    builder.userId = userId;
    builder.loveId = loveId;
    builder.lettleId = lettleId;
    builder.loveMsg = loveMsg;
    builder.giftInfo = giftInfo;
    builder.status = status;
    builder.userInfo = userInfo;
    builder.loveInfo = loveInfo;
    builder.ctTime = ctTime;
    builder.upTime = upTime;
    // Without this, unknown tags read on decode would be lost when a message is rebuilt from its
    // Builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", loveId=").append(loveId);
    builder.append(", lettleId=").append(lettleId);
    // The message text is passed through Internal.sanitize before being appended. Null is still
    // checked because the public field can be reassigned after construction.
    if (loveMsg != null) builder.append(", loveMsg=").append(Internal.sanitize(loveMsg));
    if (giftInfo != null) builder.append(", giftInfo=").append(giftInfo);
    builder.append(", status=").append(status);
    if (userInfo != null) builder.append(", userInfo=").append(userInfo);
    if (loveInfo != null) builder.append(", loveInfo=").append(loveInfo);
    builder.append(", ctTime=").append(ctTime);
    builder.append(", upTime=").append(upTime);
    // Each piece was appended with a leading ", ", and userId is always first. Replacing those two
    // characters gives, for example, "LoveLettle{userId=1, loveId=2, ...}".
    return builder.replace(0, 2, "LoveLettle{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoveLettle, Builder> {
    public long userId;

    public long loveId;

    public long lettleId;

    public String loveMsg;

    public GiftInfo giftInfo;

    public int status;

    public UserHead userInfo;

    public UserHead loveInfo;

    public long ctTime;

    public long upTime;

    /**
     * Sets the proto3 defaults so an untouched Builder builds a valid message and decode needs to
     * assign only the fields present. The three nested fields stay null.
     */
    public Builder() {
      userId = 0L;
      loveId = 0L;
      lettleId = 0L;
      loveMsg = "";
      status = 0;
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
     * A null here is not rejected until build(), where the constructor throws
     * IllegalArgumentException.
     */
    public Builder loveMsg(String loveMsg) {
      this.loveMsg = loveMsg;
      return this;
    }

    public Builder giftInfo(GiftInfo giftInfo) {
      this.giftInfo = giftInfo;
      return this;
    }

    public Builder status(int status) {
      this.status = status;
      return this;
    }

    public Builder userInfo(UserHead userInfo) {
      this.userInfo = userInfo;
      return this;
    }

    public Builder loveInfo(UserHead loveInfo) {
      this.loveInfo = loveInfo;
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
    public LoveLettle build() {
      // The unknown fields collected on this Builder become part of the built message.
      return new LoveLettle(userId, loveId, lettleId, loveMsg, giftInfo, status, userInfo, loveInfo, ctTime, upTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoveLettle extends ProtoAdapter<LoveLettle> {
    public ProtoAdapter_LoveLettle() {
      // Declared LENGTH_DELIMITED because the message nests as a length-prefixed block. The type
      // URL identifies it as ucmd.LoveLettle, and PROTO_3 applies proto3 default handling.
      super(FieldEncoding.LENGTH_DELIMITED, LoveLettle.class, "type.googleapis.com/ucmd.LoveLettle", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoveLettle value) {
      int size = 0;
      // Mirrors encode field for field. A mismatch would give a parent a wrong length prefix and
      // corrupt what follows. With status = 1, tag 7 costs 2 bytes. With status = -1, INT32
      // sign-extends to a ten-byte varint, so it costs 11.
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.loveId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.loveId);
      if (!Objects.equals(value.lettleId, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.lettleId);
      if (!Objects.equals(value.loveMsg, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.loveMsg);
      if (!Objects.equals(value.giftInfo, null)) size += GiftInfo.ADAPTER.encodedSizeWithTag(6, value.giftInfo);
      if (!Objects.equals(value.status, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.status);
      if (!Objects.equals(value.userInfo, null)) size += UserHead.ADAPTER.encodedSizeWithTag(8, value.userInfo);
      if (!Objects.equals(value.loveInfo, null)) size += UserHead.ADAPTER.encodedSizeWithTag(9, value.loveInfo);
      if (!Objects.equals(value.ctTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(12, value.ctTime);
      if (!Objects.equals(value.upTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.upTime);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, LoveLettle value) throws IOException {
      // Emits the known fields in tag order 1 to 13, skipping defaults and null nested messages,
      // and then copies the retained unknown bytes verbatim.
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.loveId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.loveId);
      if (!Objects.equals(value.lettleId, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.lettleId);
      if (!Objects.equals(value.loveMsg, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.loveMsg);
      if (!Objects.equals(value.giftInfo, null)) GiftInfo.ADAPTER.encodeWithTag(writer, 6, value.giftInfo);
      if (!Objects.equals(value.status, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.status);
      if (!Objects.equals(value.userInfo, null)) UserHead.ADAPTER.encodeWithTag(writer, 8, value.userInfo);
      if (!Objects.equals(value.loveInfo, null)) UserHead.ADAPTER.encodeWithTag(writer, 9, value.loveInfo);
      if (!Objects.equals(value.ctTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.ctTime);
      if (!Objects.equals(value.upTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.upTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoveLettle decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessageAndGetUnknownFields must be paired with this token. The loop
      // ends when nextTag returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value through its setter, and fields absent from
          // the bytes keep the Builder defaults.
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.loveId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.lettleId(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.loveMsg(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.giftInfo(GiftInfo.ADAPTER.decode(reader)); break;
          case 7: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.userInfo(UserHead.ADAPTER.decode(reader)); break;
          case 9: builder.loveInfo(UserHead.ADAPTER.decode(reader)); break;
          case 12: builder.ctTime(ProtoAdapter.INT64.decode(reader)); break;
          case 13: builder.upTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unlisted tags, such as 4, 10 or 11, are consumed and buffered by the reader so they
            // can be attached to the result below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LoveLettle redact(LoveLettle value) {
      // Scalars and loveMsg are kept as they are, and each non-null nested message is replaced by
      // its own adapter's redacted form.
      Builder builder = value.newBuilder();
      if (builder.giftInfo != null) builder.giftInfo = GiftInfo.ADAPTER.redact(builder.giftInfo);
      if (builder.userInfo != null) builder.userInfo = UserHead.ADAPTER.redact(builder.userInfo);
      if (builder.loveInfo != null) builder.loveInfo = UserHead.ADAPTER.redact(builder.loveInfo);
      // Unknown fields are cleared because their contents cannot be checked for what would need
      // redacting.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
