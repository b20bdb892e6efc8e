/*
 * Defines a Wire proto3 message of thirteen fields: longs, ints, four required strings and a
 * repeated int list, plus its Builder and the adapter for the protobuf wire format. The Builder
 * starts every field at its proto3 default. build() passes all fields to the constructor, which
 * rejects null strings and stores decos through Internal.immutableCopyOf. ADAPTER encodes field
 * numbers 1 to 11, 35 and 36 in that order and skips any scalar at its default. Decoding fills a
 * fresh Builder and keeps tags it does not know as unknown bytes. UserFeedback embeds this message
 * as its field 3.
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
import java.util.Objects;

import okio.ByteString;

public final class UserHead extends Message<UserHead, UserHead.Builder> {
  /**
   * Created during class initialisation, so it exists before any constructor passes it to the
   * Message superclass. UserFeedback's adapter also calls it for nested encoding.
   */
  public static final ProtoAdapter<UserHead> ADAPTER = new ProtoAdapter_UserHead();

  private static final long serialVersionUID = 0L;

  /**
   * 用户ID
   */
  public long userId;

  /**
   * 昵称
   */
  public String nickName;

  /**
   * 头像url
   */
  public String avatar;

  /**
   * 等级
   */
  public int levelid;

  /**
   * 性别
   */
  public int gender;

  public String signature;

  /**
   * 装饰
   */
  public int decorate;

  public long acctId;

  /**
   * 年龄
   */
  public int age;

  /**
   * 装饰
   */
  public List<Integer> decos;

  public String region;

  public int verify;

  /**
   * 陌生消息设置
   */
  public int strangeMsg;

  public UserHead(long userId, String nickName, String avatar, int levelid, int gender, String signature,
                  int decorate, long acctId, int age, List<Integer> decos, String region, int verify, int strangeMsg) {
    this(userId, nickName, avatar, levelid, gender, signature, decorate, acctId, age, decos, region, verify, strangeMsg, ByteString.EMPTY);
  }

  /**
   * nickName, avatar, signature and region must be non-null, and each null fails with an
   * IllegalArgumentException naming the field. The numeric fields accept any value, including
   * negatives.
   */
  public UserHead(long userId, String nickName, String avatar, int levelid, int gender, String signature,
                  int decorate, long acctId, int age, List<Integer> decos, String region, int verify, int strangeMsg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    if (nickName == null) {
      throw new IllegalArgumentException("nickName == null");
    }
    this.nickName = nickName;
    if (avatar == null) {
      throw new IllegalArgumentException("avatar == null");
    }
    this.avatar = avatar;
    this.levelid = levelid;
    this.gender = gender;
    if (signature == null) {
      throw new IllegalArgumentException("signature == null");
    }
    this.signature = signature;
    this.decorate = decorate;
    this.acctId = acctId;
    this.age = age;
    this.decos = Internal.immutableCopyOf("decos", decos);
    if (region == null) {
      throw new IllegalArgumentException("region == null");
    }
    this.region = region;
    this.verify = verify;
    this.strangeMsg = strangeMsg;
  }

  /**
   * Copies every field and the unknown bytes. decos goes through Internal.copyOf so the builder
   * can add to its own list.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.nickName = nickName;
    builder.avatar = avatar;
    builder.levelid = levelid;
    builder.gender = gender;
    builder.signature = signature;
    builder.decorate = decorate;
    builder.acctId = acctId;
    builder.age = age;
    builder.decos = Internal.copyOf(decos);
    builder.region = region;
    builder.verify = verify;
    builder.strangeMsg = strangeMsg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Numeric fields are always printed, even when zero. Strings are printed whenever they are
   * non-null, even if empty, and decos only when it has elements. Example: a default instance with
   * userId 7 prints UserHead{userId=7, nickName=, avatar=, levelid=0, ...} with no decos part.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=");
    builder.append(userId);
    if (nickName != null) {
      builder.append(", nickName=");
      builder.append(Internal.sanitize(nickName));
    }
    if (avatar != null) {
      builder.append(", avatar=");
      builder.append(Internal.sanitize(avatar));
    }
    builder.append(", levelid=");
    builder.append(levelid);
    builder.append(", gender=");
    builder.append(gender);
    if (signature != null) {
      builder.append(", signature=");
      builder.append(Internal.sanitize(signature));
    }
    builder.append(", decorate=");
    builder.append(decorate);
    builder.append(", acctId=");
    builder.append(acctId);
    builder.append(", age=");
    builder.append(age);
    if (!decos.isEmpty()) {
      builder.append(", decos=");
      builder.append(decos);
    }
    if (region != null) {
      builder.append(", region=");
      builder.append(Internal.sanitize(region));
    }
    builder.append(", verify=");
    builder.append(verify);
    builder.append(", strangeMsg=");
    builder.append(strangeMsg);
    return builder.replace(0, 2, "UserHead{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserHead, Builder> {
    /**
     * 用户ID
     */
    public long userId;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 头像url
     */
    public String avatar;

    /**
     * 等级
     */
    public int levelid;

    /**
     * 性别
     */
    public int gender;

    public String signature;

    /**
     * 装饰
     */
    public int decorate;

    public long acctId;

    /**
     * 年龄
     */
    public int age;

    /**
     * 装饰
     */
    public List<Integer> decos;

    public String region;

    public int verify;

    /**
     * 陌生消息设置
     */
    public int strangeMsg;

    /**
     * These defaults are the values the encoder skips. A decoded message therefore reproduces
     * absent fields exactly, and the required strings are never null after decoding.
     */
    public Builder() {
      userId = 0L;
      nickName = "";
      avatar = "";
      levelid = 0;
      gender = 0;
      signature = "";
      decorate = 0;
      acctId = 0L;
      age = 0;
      decos = Internal.newMutableList();
      region = "";
      verify = 0;
      strangeMsg = 0;
    }

    /**
     * 用户ID
     */
    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 昵称
     */
    public Builder nickName(String nickName) {
      this.nickName = nickName;
      return this;
    }

    /**
     * 头像url
     */
    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    /**
     * 等级
     */
    public Builder levelid(int levelid) {
      this.levelid = levelid;
      return this;
    }

    /**
     * 性别
     */
    public Builder gender(int gender) {
      this.gender = gender;
      return this;
    }

    public Builder signature(String signature) {
      this.signature = signature;
      return this;
    }

    /**
     * 装饰
     */
    public Builder decorate(int decorate) {
      this.decorate = decorate;
      return this;
    }

    public Builder acctId(long acctId) {
      this.acctId = acctId;
      return this;
    }

    /**
     * 年龄
     */
    public Builder age(int age) {
      this.age = age;
      return this;
    }

    /**
     * 装饰
     */
    public Builder decos(List<Integer> decos) {
      // Rejects null elements before storing. The list itself is kept as given until build().
      Internal.checkElementsNotNull(decos);
      this.decos = decos;
      return this;
    }

    public Builder region(String region) {
      this.region = region;
      return this;
    }

    public Builder verify(int verify) {
      this.verify = verify;
      return this;
    }

    /**
     * 陌生消息设置
     */
    public Builder strangeMsg(int strangeMsg) {
      this.strangeMsg = strangeMsg;
      return this;
    }

    @Override
    public UserHead build() {
      return new UserHead(userId, nickName, avatar, levelid, gender, signature, decorate, acctId, age, decos, region, verify, strangeMsg, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because a nested UserHead is written as a length prefix followed by its
   * bytes. The type URL identifies the message when it is packed into an Any.
   */
  private static final class ProtoAdapter_UserHead extends ProtoAdapter<UserHead> {
    public ProtoAdapter_UserHead() {
      super(FieldEncoding.LENGTH_DELIMITED, UserHead.class, "type.googleapis.com/ucmd.UserHead", Syntax.PROTO_3, null);
    }

    /**
     * Must mirror encode field for field, with the same skip tests and field numbers, or a parent
     * message would write a wrong length prefix for this one. Int fields compare against 0 and
     * long fields against 0L, so the boxed types match.
     */
    @Override
    public int encodedSize(UserHead value) {
      int size = 0;
      // UINT64 reads the long as unsigned. userId 300 costs 1 key byte + 2 varint bytes = 3, while
      // any negative long costs 1 + 10 = 11.
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.nickName, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickName);
      if (!Objects.equals(value.avatar, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar);
      // A negative INT32 is sign-extended to 64 bits, so levelid -1 costs 1 key byte + 10 varint
      // bytes = 11.
      if (!Objects.equals(value.levelid, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.levelid);
      if (!Objects.equals(value.gender, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.gender);
      if (!Objects.equals(value.signature, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.signature);
      if (!Objects.equals(value.decorate, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.decorate);
      if (!Objects.equals(value.acctId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(8, value.acctId);
      if (!Objects.equals(value.age, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.age);
      // Packed form: one key, one length and then the bare varints. decos [1, 300] costs 1 key
      // byte + 1 length byte + 1 + 2 payload bytes = 5. An empty list adds nothing.
      size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(10, value.decos);
      if (!Objects.equals(value.region, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.region);
      // Field numbers above 15 need a two-byte key, because 35 << 3 = 280 does not fit in one
      // varint byte. verify 1 therefore costs 2 + 1 = 3 bytes.
      if (!Objects.equals(value.verify, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(35, value.verify);
      if (!Objects.equals(value.strangeMsg, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(36, value.strangeMsg);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserHead value) throws IOException {
      // Fields are written in ascending field number, with unknown bytes last. Decoding does not
      // depend on this order.
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.nickName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickName);
      if (!Objects.equals(value.avatar, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
      if (!Objects.equals(value.levelid, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.levelid);
      if (!Objects.equals(value.gender, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.gender);
      if (!Objects.equals(value.signature, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.signature);
      if (!Objects.equals(value.decorate, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.decorate);
      if (!Objects.equals(value.acctId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.acctId);
      if (!Objects.equals(value.age, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.age);
      ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 10, value.decos);
      if (!Objects.equals(value.region, "")) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.region);
      if (!Objects.equals(value.verify, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 35, value.verify);
      if (!Objects.equals(value.strangeMsg, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 36, value.strangeMsg);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1. For scalar and string tags a later occurrence
     * overwrites the earlier one. beginMessage and endMessageAndGetUnknownFields must be paired
     * around the loop with the same token.
     */
    @Override
    public UserHead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nickName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.levelid(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.gender(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.signature(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.decorate(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.acctId(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.age(ProtoAdapter.INT32.decode(reader)); break;
          // Each value the reader yields for tag 10 is appended, so decos accumulates across
          // occurrences instead of being replaced.
          case 10: builder.decos.add(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.region(ProtoAdapter.STRING.decode(reader)); break;
          // Tags 35 and 36 follow 11 with no numbers in between handled. Any tag from 12 to 34
          // falls to the default branch and is kept as unknown bytes.
          case 35: builder.verify(ProtoAdapter.INT32.decode(reader)); break;
          case 36: builder.strangeMsg(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Only the unknown bytes are dropped. Every declared field, including both strings and ids,
     * passes through unchanged.
     */
    @Override
    public UserHead redact(UserHead value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
