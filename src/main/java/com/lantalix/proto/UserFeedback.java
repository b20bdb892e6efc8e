/*
 * Defines a Wire proto3 message made of two required strings, an optional nested UserHead and a
 * long ctTime, plus its Builder and the adapter that reads and writes the protobuf wire format.
 * Callers fill a Builder, whose defaults equal the proto3 defaults, and build() passes everything
 * to the constructor, which rejects null strings. ADAPTER writes fields 1 to 4 and skips any field
 * at its default. It decodes by filling a fresh Builder tag by tag. Tags it does not know are kept
 * as unknown bytes and written back after the known fields.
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

/**
 * 疑惑与反馈
 */
public final class UserFeedback extends Message<UserFeedback, UserFeedback.Builder> {
  /**
   * Shared stateless adapter. It is created during class initialisation, before any constructor
   * hands it to the Message superclass.
   */
  public static final ProtoAdapter<UserFeedback> ADAPTER = new ProtoAdapter_UserFeedback();

  private static final long serialVersionUID = 0L;

  /**
   * 反馈内容
   */
  public String content;

  /**
   * 图片路径
   */
  public String imgurl;

  public UserHead user;

  /**
   * 创建时间
   */
  public long ctTime;

  public UserFeedback(String content, String imgurl, UserHead user, long ctTime) {
    this(content, imgurl, user, ctTime, ByteString.EMPTY);
  }

  /**
   * content or imgurl set to null on a Builder makes build() fail here with
   * IllegalArgumentException. user may stay null, and it is then left out of the encoding.
   */
  public UserFeedback(String content, String imgurl, UserHead user, long ctTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (content == null) {
      throw new IllegalArgumentException("content == null");
    }
    this.content = content;
    if (imgurl == null) {
      throw new IllegalArgumentException("imgurl == null");
    }
    this.imgurl = imgurl;
    this.user = user;
    this.ctTime = ctTime;
  }

  /**
   * Copies every field and the unknown bytes into a new Builder, so editing that builder leaves
   * this message unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.imgurl = imgurl;
    builder.user = user;
    builder.ctTime = ctTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Each part starts with ", " and replace(0, 2, ...) turns the first one into the class prefix.
   * ctTime is always appended, so the buffer is never empty. Example: content "a", imgurl "", no
   * user and ctTime 5 give UserFeedback{content=a, imgurl=, ctTime=5}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) {
      builder.append(", content=");
      builder.append(Internal.sanitize(content));
    }
    if (imgurl != null) {
      builder.append(", imgurl=");
      builder.append(Internal.sanitize(imgurl));
    }
    if (user != null) {
      builder.append(", user=");
      builder.append(user);
    }
    builder.append(", ctTime=");
    builder.append(ctTime);
    return builder.replace(0, 2, "UserFeedback{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserFeedback, Builder> {
    /**
     * 反馈内容
     */
    public String content;

    /**
     * 图片路径
     */
    public String imgurl;

    public UserHead user;

    /**
     * 创建时间
     */
    public long ctTime;

    /**
     * Because the defaults are not null, a message decoded without tag 1 or 2 still gets empty
     * strings and passes the constructor checks.
     */
    public Builder() {
      content = "";
      imgurl = "";
      ctTime = 0L;
    }

    /**
     * 反馈内容
     */
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    /**
     * 图片路径
     */
    public Builder imgurl(String imgurl) {
      this.imgurl = imgurl;
      return this;
    }

    public Builder user(UserHead user) {
      this.user = user;
      return this;
    }

    /**
     * 创建时间
     */
    public Builder ctTime(long ctTime) {
      this.ctTime = ctTime;
      return this;
    }

    @Override
    public UserFeedback build() {
      return new UserFeedback(content, imgurl, user, ctTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserFeedback extends ProtoAdapter<UserFeedback> {
    public ProtoAdapter_UserFeedback() {
      super(FieldEncoding.LENGTH_DELIMITED, UserFeedback.class, "type.googleapis.com/ucmd.UserFeedback", Syntax.PROTO_3, null);
    }

    /**
     * Must use exactly the skip conditions of encode, or the length prefix written for this
     * message when it is nested would not match its bytes. Example: content "hi", imgurl "", no
     * user, ctTime 1. Tag 1 costs 1 key byte + 1 length byte + 2 bytes = 4, tag 4 costs 1 + 1 = 2,
     * for a total of 6 plus any unknown bytes.
     */
    @Override
    public int encodedSize(UserFeedback value) {
      int size = 0;
      if (!Objects.equals(value.content, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.content);
      if (!Objects.equals(value.imgurl, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.imgurl);
      if (!Objects.equals(value.user, null)) size += UserHead.ADAPTER.encodedSizeWithTag(3, value.user);
      // The literal is 0L so both sides box to Long. Against a boxed Integer the comparison would
      // never be equal, and zero would be written.
      if (!Objects.equals(value.ctTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.ctTime);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserFeedback value) throws IOException {
      if (!Objects.equals(value.content, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      if (!Objects.equals(value.imgurl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imgurl);
      if (!Objects.equals(value.user, null)) UserHead.ADAPTER.encodeWithTag(writer, 3, value.user);
      if (!Objects.equals(value.ctTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.ctTime);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * When a tag repeats, the later value wins, including a second tag 3, which replaces the
     * earlier user instead of merging with it.
     */
    @Override
    public UserFeedback decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.imgurl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.user(UserHead.ADAPTER.decode(reader)); break;
          case 4: builder.ctTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserFeedback redact(UserFeedback value) {
      Builder builder = value.newBuilder();
      // Recurses into the nested user. The two strings and ctTime are kept, and unknown bytes are
      // dropped.
      if (builder.user != null) builder.user = UserHead.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
