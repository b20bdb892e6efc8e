/*
 * Holds a user id, a text reason and a signed ban time as a proto3 message for the Wire runtime.
 * The constructor rejects a null reason, so a null set through Builder fails at build time, not
 * during encoding. The adapter writes only fields that differ from zero or the empty string.
 * Decode starts from Builder defaults, so missing fields come back as 0 or "". Unrecognised tags
 * are kept and written out again.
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

/** 用户封禁结构 */
public final class UserProhibit extends Message<UserProhibit, UserProhibit.Builder> {
  public static final ProtoAdapter<UserProhibit> ADAPTER = new ProtoAdapter_UserProhibit();

  private static final long serialVersionUID = 0L;

  public long userId;

  /** 封禁原因 */
  public String reason;

  public long banTime;

  public UserProhibit(long userId, String reason, long banTime) {
    this(userId, reason, banTime, ByteString.EMPTY);
  }

  /**
   * A null reason throws IllegalArgumentException, so builder.reason(null).build() fails here. An
   * empty string is accepted and is simply not encoded.
   */
  public UserProhibit(long userId, String reason, long banTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    if (reason == null) {
      throw new IllegalArgumentException("reason == null");
    }
    this.reason = reason;
    this.banTime = banTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.reason = reason;
    builder.banTime = banTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    // userId is always appended first, so the leading ", " that replace removes is always there,
    // whether or not reason is null.
    if (reason != null) builder.append(", reason=").append(Internal.sanitize(reason));
    builder.append(", banTime=").append(banTime);
    return builder.replace(0, 2, "UserProhibit{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserProhibit, Builder> {
    public long userId;

    public String reason;

    public long banTime;

    public Builder() {
      this.userId = 0L;
      // reason starts as "" rather than null, so a decode with no tag 2 still passes the
      // constructor's null check.
      this.reason = "";
      this.banTime = 0L;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder banTime(long banTime) {
      this.banTime = banTime;
      return this;
    }

    @Override
    public UserProhibit build() {
      return new UserProhibit(userId, reason, banTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserProhibit extends ProtoAdapter<UserProhibit> {
    public ProtoAdapter_UserProhibit() {
      super(FieldEncoding.LENGTH_DELIMITED, UserProhibit.class, "type.googleapis.com/ucmd.UserProhibit", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserProhibit value) {
      int size = 0;
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      // Objects.equals skips only an empty reason. userId is UINT64 and banTime is signed INT64,
      // so a negative banTime is still written and takes ten bytes.
      if (!Objects.equals(value.reason, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason);
      if (!Objects.equals(value.banTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.banTime);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserProhibit value) throws IOException {
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.reason, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (!Objects.equals(value.banTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.banTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserProhibit decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags 1 to 3 map to the three fields and any other tag is kept as an unknown field. A
      // repeated tag keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.banTime(ProtoAdapter.INT64.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserProhibit redact(UserProhibit value) {
      // Only the unknown fields are removed; userId, reason and banTime are all kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
