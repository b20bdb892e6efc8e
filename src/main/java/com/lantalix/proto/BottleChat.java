/*
 * Defines an immutable proto3 message for one chat entry of a bottle, plus its mutable Builder and
 * the Wire ProtoAdapter that sizes, writes, reads and redacts it. Values are made through
 * Builder.build() or rebuilt from a message with newBuilder, and build() passes every field and
 * any unknown bytes to the full constructor. The adapter's encodedSize and encode skip each field
 * equal to its default, so the two must stay in step. decode fills a fresh Builder, so omitted
 * fields come back as those defaults, and FromHead is handled through UserHead.ADAPTER at every
 * step.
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

public final class BottleChat extends Message<BottleChat, BottleChat.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Single adapter passed to the Message superclass by both constructors; encoding, decoding and
   * redaction of this type all go through it.
   */
  public static final ProtoAdapter<BottleChat> ADAPTER = new ProtoAdapter_BottleChat();

  /**
   * Proto3 defaults: a field equal to its default is left out on the wire, and a field missing
   * from the input keeps this value after decode, so 0 or "" cannot be told apart from absent.
   */
  public static final Long DEFAULT_BOTTLEID = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  public static final Long DEFAULT_TOUID = 0L;

  public static final Long DEFAULT_MSGTIME = 0L;

  public static final Integer DEFAULT_MSGTYPE = 0;

  public static final String DEFAULT_MSGBODY = "";

  public long BottleId;

  public long MsgId;

  public long ToUid;

  /**
   * Nested message with no default; null means absent, so it is neither sized, written nor printed
   * when null.
   */
  public UserHead FromHead;

  public long MsgTime;

  public int MsgType;

  public String MsgBody;

  public BottleChat(long BottleId, long MsgId, long ToUid, UserHead FromHead, long MsgTime,
      int MsgType, String MsgBody) {
    this(BottleId, MsgId, ToUid, FromHead, MsgTime, MsgType, MsgBody, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build(); unknownFields carries the bytes of tags this adapter does
   * not handle so encode can write them back.
   */
  public BottleChat(long BottleId, long MsgId, long ToUid, UserHead FromHead, long MsgTime,
      int MsgType, String MsgBody, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.BottleId = BottleId;
    this.MsgId = MsgId;
    this.ToUid = ToUid;
    this.FromHead = FromHead;
    this.MsgTime = MsgTime;
    this.MsgType = MsgType;
    // MsgBody is the only argument checked: a Builder whose MsgBody was set to null fails here at
    // build() with IllegalArgumentException, while a null FromHead is accepted.
    if (MsgBody == null) {
      throw new IllegalArgumentException("MsgBody == null");
    }
    this.MsgBody = MsgBody;
  }

  /**
   * Copies every field and the unknown bytes into a new Builder, so edits to the builder leave
   * this message as it is; FromHead is copied by reference.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.BottleId = BottleId;
    builder.MsgId = MsgId;
    builder.ToUid = ToUid;
    builder.FromHead = FromHead;
    builder.MsgTime = MsgTime;
    builder.MsgType = MsgType;
    builder.MsgBody = MsgBody;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Lists fields in tag order, leaving out FromHead when it is null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", BottleId=");
    builder.append(BottleId);
    builder.append(", MsgId=");
    builder.append(MsgId);
    builder.append(", ToUid=");
    builder.append(ToUid);
    if (FromHead != null) {
      builder.append(", FromHead=");
      builder.append(FromHead);
    }
    builder.append(", MsgTime=");
    builder.append(MsgTime);
    builder.append(", MsgType=");
    builder.append(MsgType);
    if (MsgBody != null) {
      builder.append(", MsgBody=");
      builder.append(Internal.sanitize(MsgBody));
    }
    // Every part starts with ", ", so replacing the first two characters with the type name gives,
    // for example, BottleChat{BottleId=5, MsgId=9, ...}.
    return builder.replace(0, 2, "BottleChat{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BottleChat, Builder> {
    public long BottleId;

    public long MsgId;

    public long ToUid;

    public UserHead FromHead;

    public long MsgTime;

    public int MsgType;

    public String MsgBody;

    /**
     * Scalars start at their defaults and FromHead at null, so a builder with nothing set builds a
     * message whose encoding holds only unknown fields.
     */
    public Builder() {
      BottleId = DEFAULT_BOTTLEID;
      MsgId = DEFAULT_MSGID;
      ToUid = DEFAULT_TOUID;
      MsgTime = DEFAULT_MSGTIME;
      MsgType = DEFAULT_MSGTYPE;
      MsgBody = DEFAULT_MSGBODY;
    }

    /**
     * 漂流瓶id
     */
    public Builder BottleId(long BottleId) {
      this.BottleId = BottleId;
      return this;
    }

    /**
     * 消息id
     */
    public Builder MsgId(long MsgId) {
      this.MsgId = MsgId;
      return this;
    }

    /**
     * 接收者id
     */
    public Builder ToUid(long ToUid) {
      this.ToUid = ToUid;
      return this;
    }

    /**
     * 发送方头像和昵称
     */
    public Builder FromHead(UserHead FromHead) {
      this.FromHead = FromHead;
      return this;
    }

    /**
     * 漂流消息时间
     */
    public Builder MsgTime(long MsgTime) {
      this.MsgTime = MsgTime;
      return this;
    }

    public Builder MsgType(int MsgType) {
      this.MsgType = MsgType;
      return this;
    }

    /**
     * No null check here; a null is only rejected when build() reaches the constructor.
     */
    public Builder MsgBody(String MsgBody) {
      this.MsgBody = MsgBody;
      return this;
    }

    @Override
    public BottleChat build() {
      return new BottleChat(BottleId, MsgId, ToUid, FromHead, MsgTime, MsgType, MsgBody, buildUnknownFields());
    }
  }

  /**
   * Length-delimited proto3 adapter; the type URL names this message when it is packed into an
   * Any.
   */
  private static final class ProtoAdapter_BottleChat extends ProtoAdapter<BottleChat> {
    public ProtoAdapter_BottleChat() {
      super(FieldEncoding.LENGTH_DELIMITED, BottleChat.class, "type.googleapis.com/ucmd.BottleChat", Syntax.PROTO_3, null);
    }

    /**
     * Must equal the byte count encode writes: each non-default field costs its key plus value,
     * e.g. MsgType=1 at tag 6 takes one key byte (6<<3 = 48) and one value byte, 2 in all; unknown
     * bytes are added as they are.
     */
    @Override
    public int encodedSize(BottleChat value) {
      return (Objects.equals(value.BottleId, DEFAULT_BOTTLEID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.BottleId))
          + (Objects.equals(value.MsgId, DEFAULT_MSGID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.MsgId))
          + (Objects.equals(value.ToUid, DEFAULT_TOUID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(3, value.ToUid))
          + (Objects.equals(value.FromHead, null) ? 0 : UserHead.ADAPTER.encodedSizeWithTag(4, value.FromHead))
          + (Objects.equals(value.MsgTime, DEFAULT_MSGTIME) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(5, value.MsgTime))
          + (Objects.equals(value.MsgType, DEFAULT_MSGTYPE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.MsgType))
          + (Objects.equals(value.MsgBody, DEFAULT_MSGBODY) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(7, value.MsgBody))
          + value.unknownFields().size();
    }

    /**
     * Writes fields in tag order, skipping defaults with the same tests as encodedSize; MsgTime
     * and MsgType use plain varints, not zigzag, so a negative value takes ten value bytes.
     */
    @Override
    public void encode(ProtoWriter writer, BottleChat value) throws IOException {
      if (!Objects.equals(value.BottleId, DEFAULT_BOTTLEID)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.BottleId);
      if (!Objects.equals(value.MsgId, DEFAULT_MSGID)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.MsgId);
      if (!Objects.equals(value.ToUid, DEFAULT_TOUID)) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.ToUid);
      if (!Objects.equals(value.FromHead, null)) UserHead.ADAPTER.encodeWithTag(writer, 4, value.FromHead);
      if (!Objects.equals(value.MsgTime, DEFAULT_MSGTIME)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.MsgTime);
      if (!Objects.equals(value.MsgType, DEFAULT_MSGTYPE)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.MsgType);
      if (!Objects.equals(value.MsgBody, DEFAULT_MSGBODY)) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.MsgBody);
      // Unknown bytes from an earlier decode go after the known fields, so tags this code does not
      // handle survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BottleChat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag that appears twice overwrites
      // the earlier value, so for FromHead the last copy wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.BottleId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.MsgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.ToUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.FromHead(UserHead.ADAPTER.decode(reader)); break;
          case 5: builder.MsgTime(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.MsgType(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.MsgBody(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are skipped by the reader but kept so endMessageAndGetUnknownFields can
          // return them.
          default: reader.readUnknownField(tag); break;
        }
      }
      // Must follow the loop: the token from beginMessage closes this message and hands back the
      // unknown bytes.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Returns a copy with FromHead redacted through its own adapter and unknown fields dropped;
     * ids, times, MsgType and MsgBody are copied unchanged.
     */
    @Override
    public BottleChat redact(BottleChat value) {
      Builder builder = value.newBuilder();
      if (builder.FromHead != null) builder.FromHead = UserHead.ADAPTER.redact(builder.FromHead);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
