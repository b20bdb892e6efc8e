/*
 * BbsMsg is a Wire protobuf (proto3) message for one board post or reply. It carries the author's
 * ids, counts, text, an optional nested UserHead, the reply target, two timestamps, three flags
 * and a room id. Values are collected in the Builder, which starts from proto3 defaults, and
 * build() hands them to the constructor, which rejects null strings. The nested adapter writes
 * only fields that differ from their default, in ascending tag order. Decoding feeds each tag into
 * a fresh Builder and keeps unrecognised tags as unknown fields, so they survive a decode/encode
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

public final class BbsMsg extends Message<BbsMsg, BbsMsg.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * This is the single adapter for every BbsMsg; each instance passes it to the Message
   * superclass, and BbsMsgS reuses it for its repeated list.
   */
  public static final ProtoAdapter<BbsMsg> ADAPTER = new ProtoAdapter_BbsMsg();

  /**
   * 消息ID
   */
  public String MsgId;

  /**
   * Sent as unsigned 64-bit field 2 and skipped on the wire when 0.
   */
  public long UserId;

  /**
   * 消息所属uid
   */
  public long FromUid;

  /**
   * 点赞数量
   */
  public int StarNum;

  /**
   * 消息内容
   */
  public String Text;

  /**
   * 回复数量
   */
  public int ReplyNum;

  /**
   * This is the only field allowed to stay null; null means absent, so encoding skips tag 7 and
   * redaction leaves it alone.
   */
  public UserHead User;

  /**
   * Field 11; decode handles no tags between 7 and 11, so any such tag is kept among the unknown
   * fields.
   */
  public String ToMsgId;

  /**
   * 回复消息msgid
   */
  public String RpyMsgId;

  /**
   * 回复消息所属uid
   */
  public long RpyUid;

  /**
   * 回复消息所属用户name
   */
  public String RpyName;

  /**
   * Sent as unsigned 32-bit field 15, unlike the other int fields, which use signed INT32.
   */
  public int RpyDel;

  /**
   * 添加时间
   */
  public long CtTime;

  /**
   * 修改时间
   */
  public long UpTime;

  /**
   * 是否置顶
   */
  public boolean IsTop;

  /**
   * 是否热门
   */
  public boolean IsHot;

  /**
   * 是否点赞
   */
  public boolean Stared;

  /**
   * Field 24, the highest tag this message reads or writes.
   */
  public long RoomId;

  /**
   * Of the string fields, only MsgId, Text, ToMsgId, RpyMsgId and RpyName are checked, in that
   * order, and the exception names the first null one. The Builder defaults each of them to "", so
   * only an explicit null setter call reaches a throw. The unknown field bytes go to the
   * superclass unchanged.
   */
  public BbsMsg(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (builder.MsgId == null) {
      throw new IllegalArgumentException("builder.MsgId == null");
    }
    this.MsgId = builder.MsgId;
    this.UserId = builder.UserId;
    this.FromUid = builder.FromUid;
    this.StarNum = builder.StarNum;
    if (builder.Text == null) {
      throw new IllegalArgumentException("builder.Text == null");
    }
    this.Text = builder.Text;
    this.ReplyNum = builder.ReplyNum;
    this.User = builder.User;
    if (builder.ToMsgId == null) {
      throw new IllegalArgumentException("builder.ToMsgId == null");
    }
    this.ToMsgId = builder.ToMsgId;
    if (builder.RpyMsgId == null) {
      throw new IllegalArgumentException("builder.RpyMsgId == null");
    }
    this.RpyMsgId = builder.RpyMsgId;
    this.RpyUid = builder.RpyUid;
    if (builder.RpyName == null) {
      throw new IllegalArgumentException("builder.RpyName == null");
    }
    this.RpyName = builder.RpyName;
    this.RpyDel = builder.RpyDel;
    this.CtTime = builder.CtTime;
    this.UpTime = builder.UpTime;
    this.IsTop = builder.IsTop;
    this.IsHot = builder.IsHot;
    this.Stared = builder.Stared;
    this.RoomId = builder.RoomId;
  }

  /**
   * Every field and the unknown field bytes are copied, so building the result unchanged gives an
   * equal message; the nested User is the same reference, not a copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.MsgId = MsgId;
    builder.UserId = UserId;
    builder.FromUid = FromUid;
    builder.StarNum = StarNum;
    builder.Text = Text;
    builder.ReplyNum = ReplyNum;
    builder.User = User;
    builder.ToMsgId = ToMsgId;
    builder.RpyMsgId = RpyMsgId;
    builder.RpyUid = RpyUid;
    builder.RpyName = RpyName;
    builder.RpyDel = RpyDel;
    builder.CtTime = CtTime;
    builder.UpTime = UpTime;
    builder.IsTop = IsTop;
    builder.IsHot = IsHot;
    builder.Stared = Stared;
    builder.RoomId = RoomId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Each fragment starts with ", ", and replace(0, 2, ...) swaps the first separator for the
   * prefix. For example, ", MsgId=a, UserId=0" becomes "BbsMsg{MsgId=a, UserId=0" before the
   * closing brace is added. Numeric and boolean fields are always appended, so the buffer is never
   * shorter than two characters.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (MsgId != null) builder.append(", MsgId=").append(Internal.sanitize(MsgId));
    builder.append(", UserId=").append(UserId);
    builder.append(", FromUid=").append(FromUid);
    builder.append(", StarNum=").append(StarNum);
    if (Text != null) builder.append(", Text=").append(Internal.sanitize(Text));
    builder.append(", ReplyNum=").append(ReplyNum);
    if (User != null) builder.append(", User=").append(User);
    if (ToMsgId != null) builder.append(", ToMsgId=").append(Internal.sanitize(ToMsgId));
    if (RpyMsgId != null) builder.append(", RpyMsgId=").append(Internal.sanitize(RpyMsgId));
    builder.append(", RpyUid=").append(RpyUid);
    if (RpyName != null) builder.append(", RpyName=").append(Internal.sanitize(RpyName));
    builder.append(", RpyDel=").append(RpyDel);
    builder.append(", CtTime=").append(CtTime);
    builder.append(", UpTime=").append(UpTime);
    builder.append(", IsTop=").append(IsTop);
    builder.append(", IsHot=").append(IsHot);
    builder.append(", Stared=").append(Stared);
    builder.append(", RoomId=").append(RoomId);
    return builder.replace(0, 2, "BbsMsg{").append('}').toString();
  }

  /**
   * The fields are public and mutable, and a Builder can be reused after build() because the
   * constructor copies values out of it.
   */
  public static final class Builder extends Message.Builder<BbsMsg, Builder> {
    public String MsgId;

    public long UserId;

    public long FromUid;

    public int StarNum;

    public String Text;

    public int ReplyNum;

    public UserHead User;

    public String ToMsgId;

    public String RpyMsgId;

    public long RpyUid;

    public String RpyName;

    public int RpyDel;

    public long CtTime;

    public long UpTime;

    public boolean IsTop;

    public boolean IsHot;

    public boolean Stared;

    public long RoomId;

    /**
     * The defaults match proto3 zero values, so a message built without setters encodes to just
     * its unknown fields; User is left null.
     */
    public Builder() {
      MsgId = "";
      UserId = 0L;
      FromUid = 0L;
      StarNum = 0;
      Text = "";
      ReplyNum = 0;
      ToMsgId = "";
      RpyMsgId = "";
      RpyUid = 0L;
      RpyName = "";
      RpyDel = 0;
      CtTime = 0L;
      UpTime = 0L;
      IsTop = false;
      IsHot = false;
      Stared = false;
      RoomId = 0L;
    }

    /**
     * None of the setters validate; a null string is only rejected when build() runs the
     * constructor.
     */
    public Builder MsgId(String MsgId) {
      this.MsgId = MsgId;
      return this;
    }

    public Builder UserId(long UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder FromUid(long FromUid) {
      this.FromUid = FromUid;
      return this;
    }

    public Builder StarNum(int StarNum) {
      this.StarNum = StarNum;
      return this;
    }

    public Builder Text(String Text) {
      this.Text = Text;
      return this;
    }

    public Builder ReplyNum(int ReplyNum) {
      this.ReplyNum = ReplyNum;
      return this;
    }

    public Builder User(UserHead User) {
      this.User = User;
      return this;
    }

    public Builder ToMsgId(String ToMsgId) {
      this.ToMsgId = ToMsgId;
      return this;
    }

    public Builder RpyMsgId(String RpyMsgId) {
      this.RpyMsgId = RpyMsgId;
      return this;
    }

    public Builder RpyUid(long RpyUid) {
      this.RpyUid = RpyUid;
      return this;
    }

    public Builder RpyName(String RpyName) {
      this.RpyName = RpyName;
      return this;
    }

    public Builder RpyDel(int RpyDel) {
      this.RpyDel = RpyDel;
      return this;
    }

    public Builder CtTime(long CtTime) {
      this.CtTime = CtTime;
      return this;
    }

    public Builder UpTime(long UpTime) {
      this.UpTime = UpTime;
      return this;
    }

    public Builder IsTop(boolean IsTop) {
      this.IsTop = IsTop;
      return this;
    }

    public Builder IsHot(boolean IsHot) {
      this.IsHot = IsHot;
      return this;
    }

    public Builder Stared(boolean Stared) {
      this.Stared = Stared;
      return this;
    }

    public Builder RoomId(long RoomId) {
      this.RoomId = RoomId;
      return this;
    }

    /**
     * buildUnknownFields gathers whatever addUnknownFields collected, as decode and newBuilder do.
     */
    @Override
    public BbsMsg build() {
      return new BbsMsg(this, super.buildUnknownFields());
    }
  }

  /**
   * The encoding is LENGTH_DELIMITED because a BbsMsg is always nested or framed as a byte block;
   * the type URL and PROTO_3 syntax identify the schema.
   */
  private static final class ProtoAdapter_BbsMsg extends ProtoAdapter<BbsMsg> {
    public ProtoAdapter_BbsMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, BbsMsg.class, "type.googleapis.com/ucmd.BbsMsg", Syntax.PROTO_3, null);
    }

    /**
     * The result must equal the byte count encode writes, so both use the same default checks and
     * tags. Example: MsgId "ab" with everything else default gives 1 tag byte + 1 length byte + 2
     * bytes = 4, plus any unknown bytes. The primitives are boxed for Objects.equals, which
     * compares by value.
     */
    @Override
    public int encodedSize(BbsMsg value) {
      return (Objects.equals(value.MsgId, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.MsgId))
          + (Objects.equals(value.UserId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.UserId))
          + (Objects.equals(value.FromUid, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(3, value.FromUid))
          + (Objects.equals(value.StarNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.StarNum))
          + (Objects.equals(value.Text, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.Text))
          + (Objects.equals(value.ReplyNum, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.ReplyNum))
          + (Objects.equals(value.User, null) ? 0 : UserHead.ADAPTER.encodedSizeWithTag(7, value.User))
          + (Objects.equals(value.ToMsgId, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(11, value.ToMsgId))
          + (Objects.equals(value.RpyMsgId, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(12, value.RpyMsgId))
          + (Objects.equals(value.RpyUid, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(13, value.RpyUid))
          + (Objects.equals(value.RpyName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(14, value.RpyName))
          + (Objects.equals(value.RpyDel, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(15, value.RpyDel))
          + (Objects.equals(value.CtTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(16, value.CtTime))
          + (Objects.equals(value.UpTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(17, value.UpTime))
          + (Objects.equals(value.IsTop, false) ? 0 : ProtoAdapter.BOOL.encodedSizeWithTag(21, value.IsTop))
          + (Objects.equals(value.IsHot, false) ? 0 : ProtoAdapter.BOOL.encodedSizeWithTag(22, value.IsHot))
          + (Objects.equals(value.Stared, false) ? 0 : ProtoAdapter.BOOL.encodedSizeWithTag(23, value.Stared))
          + (Objects.equals(value.RoomId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(24, value.RoomId))
          + value.unknownFields().size();
    }

    /**
     * A field set to its default (0, "", false) is not written, so on the wire it cannot be told
     * apart from an unset field, and decoding returns the default. Unknown fields go last, after
     * all known tags.
     */
    @Override
    public void encode(ProtoWriter writer, BbsMsg value) throws IOException {
      if (!Objects.equals(value.MsgId, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.MsgId);
      }
      if (!Objects.equals(value.UserId, 0L)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.UserId);
      }
      if (!Objects.equals(value.FromUid, 0L)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.FromUid);
      }
      if (!Objects.equals(value.StarNum, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.StarNum);
      }
      if (!Objects.equals(value.Text, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.Text);
      }
      if (!Objects.equals(value.ReplyNum, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.ReplyNum);
      }
      if (!Objects.equals(value.User, null)) {
        UserHead.ADAPTER.encodeWithTag(writer, 7, value.User);
      }
      if (!Objects.equals(value.ToMsgId, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.ToMsgId);
      }
      if (!Objects.equals(value.RpyMsgId, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 12, value.RpyMsgId);
      }
      if (!Objects.equals(value.RpyUid, 0L)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 13, value.RpyUid);
      }
      if (!Objects.equals(value.RpyName, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 14, value.RpyName);
      }
      if (!Objects.equals(value.RpyDel, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.RpyDel);
      }
      if (!Objects.equals(value.CtTime, 0L)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 16, value.CtTime);
      }
      if (!Objects.equals(value.UpTime, 0L)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 17, value.UpTime);
      }
      if (!Objects.equals(value.IsTop, false)) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.IsTop);
      }
      if (!Objects.equals(value.IsHot, false)) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 22, value.IsHot);
      }
      if (!Objects.equals(value.Stared, false)) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 23, value.Stared);
      }
      if (!Objects.equals(value.RoomId, 0L)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 24, value.RoomId);
      }
      writer.writeBytes(value.unknownFields());
    }

    /**
     * beginMessage and endMessageAndGetUnknownFields must be paired through the same token, which
     * marks where this message's bytes end. Fields missing from the input keep the Builder
     * defaults. If a tag appears twice, the setter overwrites, so the last value wins.
     */
    @Override
    public BbsMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.MsgId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.UserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.FromUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.StarNum(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.Text(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.ReplyNum(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.User(UserHead.ADAPTER.decode(reader)); break;
          case 11: builder.ToMsgId(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.RpyMsgId(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.RpyUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 14: builder.RpyName(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.RpyDel(ProtoAdapter.UINT32.decode(reader)); break;
          case 16: builder.CtTime(ProtoAdapter.INT64.decode(reader)); break;
          case 17: builder.UpTime(ProtoAdapter.INT64.decode(reader)); break;
          case 21: builder.IsTop(ProtoAdapter.BOOL.decode(reader)); break;
          case 22: builder.IsHot(ProtoAdapter.BOOL.decode(reader)); break;
          case 23: builder.Stared(ProtoAdapter.BOOL.decode(reader)); break;
          case 24: builder.RoomId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BbsMsg redact(BbsMsg value) {
      Builder builder = value.newBuilder();
      // The nested UserHead goes through its own adapter's redaction; the scalar fields are kept
      // as they are.
      if (builder.User != null) builder.User = UserHead.ADAPTER.redact(builder.User);
      // Unknown fields are dropped because they cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
