/*
 * Carries nine fields, two ids, three strings, three int values and a registration time, and
 * converts them to and from protobuf bytes with the Wire library. Instances come from the
 * constructors or the Builder. The Builder's empty-string defaults satisfy the non-null rule the
 * constructor enforces on the three strings. ADAPTER writes each field that differs from its zero
 * value under tags 1 to 9, then any unknown bytes kept from an earlier decode. Decode fills a
 * fresh Builder per tag and ends in build(), and newBuilder() copies an instance back into a
 * Builder.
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

public final class UserCard extends Message<UserCard, UserCard.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every constructor hands this one adapter to the Message base, so all instances encode through
   * it.
   */
  public static final ProtoAdapter<UserCard> ADAPTER = new ProtoAdapter_UserCard();

  /**
   * 用户ID
   */
  public long userId;

  /**
   * 推荐人ID
   */
  public long nominated;

  /**
   * 用户名字
   */
  public String realName;

  /**
   * 用户昵称
   */
  public String nickName;

  /**
   * 用户头像
   */
  public String avatar;

  /**
   * 关注数量
   */
  public int attenNum;

  /**
   * 被关注数量
   */
  public int fansNum;

  /**
   * 关系
   */
  public int relation;

  /**
   * 注册时间
   */
  public long regTime;

  /**
   * ByteString.EMPTY means an instance built by hand carries no unknown fields.
   */
  public UserCard(long userId, long nominated, String realName, String nickName, String avatar, int attenNum, int fansNum, int relation, long regTime) {
    this(userId, nominated, realName, nickName, avatar, attenNum, fansNum, relation, regTime, ByteString.EMPTY);
  }

  /**
   * realName, nickName and avatar must not be null, or this throws IllegalArgumentException. The
   * ids and counts accept any value, including negatives.
   */
  public UserCard(long userId, long nominated, String realName, String nickName, String avatar, int attenNum, int fansNum, int relation, long regTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.nominated = nominated;
    if (realName == null) {
      throw new IllegalArgumentException("realName == null");
    }
    this.realName = realName;
    if (nickName == null) {
      throw new IllegalArgumentException("nickName == null");
    }
    this.nickName = nickName;
    if (avatar == null) {
      throw new IllegalArgumentException("avatar == null");
    }
    this.avatar = avatar;
    this.attenNum = attenNum;
    this.fansNum = fansNum;
    this.relation = relation;
    this.regTime = regTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.nominated = nominated;
    builder.realName = realName;
    builder.nickName = nickName;
    builder.avatar = avatar;
    builder.attenNum = attenNum;
    builder.fansNum = fansNum;
    builder.relation = relation;
    builder.regTime = regTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", nominated=").append(nominated);
    // The strings are public and reassignable, so they are checked for null here even though the
    // constructor rejected null.
    if (realName != null) builder.append(", realName=").append(Internal.sanitize(realName));
    if (nickName != null) builder.append(", nickName=").append(Internal.sanitize(nickName));
    if (avatar != null) builder.append(", avatar=").append(Internal.sanitize(avatar));
    builder.append(", attenNum=").append(attenNum);
    builder.append(", fansNum=").append(fansNum);
    builder.append(", relation=").append(relation);
    builder.append(", regTime=").append(regTime);
    // The leading ", " of the first entry, always userId, is replaced by the prefix, giving
    // "UserCard{userId=7, nominated=0, ...}".
    return builder.replace(0, 2, "UserCard{").append('}').toString();
  }

  /**
   * Holds the fields mutably until build(), which applies the constructor's null checks.
   */
  public static final class Builder extends Message.Builder<UserCard, Builder> {
    public long userId;

    public long nominated;

    public String realName;

    public String nickName;

    public String avatar;

    public int attenNum;

    public int fansNum;

    public int relation;

    public long regTime;

    /**
     * Strings start as "" and numbers as 0, the same values encode omits. A field missing from the
     * input therefore decodes to these.
     */
    public Builder() {
      userId = 0L;
      nominated = 0L;
      realName = "";
      nickName = "";
      avatar = "";
      attenNum = 0;
      fansNum = 0;
      relation = 0;
      regTime = 0L;
    }

    /**
     * 用户ID
     */
    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 推荐人ID
     */
    public Builder nominated(long nominated) {
      this.nominated = nominated;
      return this;
    }

    /**
     * 用户名字
     */
    public Builder realName(String realName) {
      // A null passed here is accepted and only fails later, when build() reaches the constructor.
      this.realName = realName;
      return this;
    }

    /**
     * 用户昵称
     */
    public Builder nickName(String nickName) {
      this.nickName = nickName;
      return this;
    }

    /**
     * 用户头像
     */
    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    /**
     * 关注数量
     */
    public Builder attenNum(int attenNum) {
      this.attenNum = attenNum;
      return this;
    }

    /**
     * 被关注数量
     */
    public Builder fansNum(int fansNum) {
      this.fansNum = fansNum;
      return this;
    }

    /**
     * 关系
     */
    public Builder relation(int relation) {
      this.relation = relation;
      return this;
    }

    /**
     * 注册时间
     */
    public Builder regTime(long regTime) {
      this.regTime = regTime;
      return this;
    }

    @Override
    public UserCard build() {
      return new UserCard(userId, nominated, realName, nickName, avatar, attenNum, fansNum, relation, regTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserCard extends ProtoAdapter<UserCard> {
    public ProtoAdapter_UserCard() {
      // LENGTH_DELIMITED makes a nested UserCard go out as a byte-length prefix followed by its
      // fields. PROTO_3 selects the rule of omitting zero values.
      super(FieldEncoding.LENGTH_DELIMITED, UserCard.class, "type.googleapis.com/ucmd.UserCard", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserCard value) {
      int size = 0;
      // Must skip the same fields as encode. For example, userId 1 adds 2 bytes (tag plus one
      // varint byte), and realName "abc" adds 5 (tag, length 3, three UTF-8 bytes).
      if (!Objects.equals(value.userId, 0L))
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.nominated, 0L))
        size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.nominated);
      if (!Objects.equals(value.realName, ""))
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.realName);
      if (!Objects.equals(value.nickName, ""))
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickName);
      if (!Objects.equals(value.avatar, ""))
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.avatar);
      // The three counts use signed INT32, so a negative value such as -1 costs 1 tag byte plus 10
      // varint bytes, 11 in all.
      if (!Objects.equals(value.attenNum, 0))
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.attenNum);
      if (!Objects.equals(value.fansNum, 0))
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.fansNum);
      if (!Objects.equals(value.relation, 0))
        size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.relation);
      if (!Objects.equals(value.regTime, 0L))
        size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.regTime);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserCard value) throws IOException {
      // Fields are written in tag order with the same zero checks as encodedSize.
      if (!Objects.equals(value.userId, 0L))
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.nominated, 0L))
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.nominated);
      if (!Objects.equals(value.realName, ""))
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.realName);
      if (!Objects.equals(value.nickName, ""))
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickName);
      if (!Objects.equals(value.avatar, ""))
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.avatar);
      if (!Objects.equals(value.attenNum, 0))
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.attenNum);
      if (!Objects.equals(value.fansNum, 0))
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.fansNum);
      if (!Objects.equals(value.relation, 0))
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.relation);
      if (!Objects.equals(value.regTime, 0L))
        ProtoAdapter.INT64.encodeWithTag(writer, 9, value.regTime);
      // Unknown bytes kept from a previous decode go last, so fields this class does not model
      // survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message. Absent tags leave the Builder
      // defaults, and a repeated tag keeps the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nominated(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.realName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.nickName(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.attenNum(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.fansNum(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.relation(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.regTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // The token from beginMessage closes this message's bounds and returns the unknown fields
      // the reader buffered.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserCard redact(UserCard value) {
      // Only unknown fields are dropped; every named field, including the strings, is copied
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
