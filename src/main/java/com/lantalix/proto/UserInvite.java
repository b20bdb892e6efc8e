/*
 * Models one invite record as a protobuf message with eight scalar fields, from userId to
 * loginTime. Values enter through the constructor, through the Builder, or through the adapter's
 * decode, which fills a Builder field by field and then builds. newBuilder copies every field back
 * out for edits. The adapter writes fields in tag order 1 to 8, leaving out any that equal the
 * proto3 default of zero or the empty string, and appends unknown field bytes last, so encodedSize
 * and encode must apply the same skip tests.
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

public final class UserInvite extends Message<UserInvite, UserInvite.Builder> {
  public static final ProtoAdapter<UserInvite> ADAPTER = new ProtoAdapter_UserInvite();

  private static final long serialVersionUID = 0L;

  public long userId;

  public long inviteUid;

  public long phoneId;

  public String alias;

  public int state;

  public long inviteTime;

  public long overduTime;

  public long loginTime;

  public UserInvite(long userId, long inviteUid, long phoneId, String alias, int state, long inviteTime, long overduTime, long loginTime) {
    this(userId, inviteUid, phoneId, alias, state, inviteTime, overduTime, loginTime, ByteString.EMPTY);
  }

  /**
   * alias is the only field checked: a null alias throws IllegalArgumentException, while the
   * numbers are primitives and cannot be null.
   */
  public UserInvite(long userId, long inviteUid, long phoneId, String alias, int state, long inviteTime, long overduTime, long loginTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.inviteUid = inviteUid;
    this.phoneId = phoneId;
    if (alias == null) {
      throw new IllegalArgumentException("alias == null");
    }
    this.alias = alias;
    this.state = state;
    this.inviteTime = inviteTime;
    this.overduTime = overduTime;
    this.loginTime = loginTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.inviteUid = inviteUid;
    builder.phoneId = phoneId;
    builder.alias = alias;
    builder.state = state;
    builder.inviteTime = inviteTime;
    builder.overduTime = overduTime;
    builder.loginTime = loginTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each numeric field is printed, zero or not. The leading ", " of the first entry is replaced
    // with the UserInvite{ prefix at the end.
    builder.append(", userId=").append(userId);
    builder.append(", inviteUid=").append(inviteUid);
    builder.append(", phoneId=").append(phoneId);
    if (alias != null) builder.append(", alias=").append(Internal.sanitize(alias));
    builder.append(", state=").append(state);
    builder.append(", inviteTime=").append(inviteTime);
    builder.append(", overduTime=").append(overduTime);
    builder.append(", loginTime=").append(loginTime);
    return builder.replace(0, 2, "UserInvite{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInvite, Builder> {
    public long userId;

    public long inviteUid;

    public long phoneId;

    public String alias;

    public int state;

    public long inviteTime;

    public long overduTime;

    public long loginTime;

    public Builder() {
      userId = 0L;
      inviteUid = 0L;
      phoneId = 0L;
      // The empty string default lets a fresh Builder build. Setting alias(null) and then calling
      // build throws from the constructor.
      alias = "";
      state = 0;
      inviteTime = 0L;
      overduTime = 0L;
      loginTime = 0L;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder inviteUid(long inviteUid) {
      this.inviteUid = inviteUid;
      return this;
    }

    public Builder phoneId(long phoneId) {
      this.phoneId = phoneId;
      return this;
    }

    /**
     * There is no null check here; a null alias is only rejected when build runs.
     */
    public Builder alias(String alias) {
      this.alias = alias;
      return this;
    }

    public Builder state(int state) {
      this.state = state;
      return this;
    }

    public Builder inviteTime(long inviteTime) {
      this.inviteTime = inviteTime;
      return this;
    }

    public Builder overduTime(long overduTime) {
      this.overduTime = overduTime;
      return this;
    }

    public Builder loginTime(long loginTime) {
      this.loginTime = loginTime;
      return this;
    }

    @Override
    public UserInvite build() {
      // buildUnknownFields gathers the unknown bytes added to this Builder, such as those
      // collected during decode.
      return new UserInvite(userId, inviteUid, phoneId, alias, state, inviteTime, overduTime, loginTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInvite extends ProtoAdapter<UserInvite> {
    public ProtoAdapter_UserInvite() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInvite.class, "type.googleapis.com/ucmd.UserInvite", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserInvite value) {
      // Each term is the tag plus value size, or zero when the field is skipped. userId 5 gives
      // tag byte 8 and one varint byte, two bytes in all; alias "ab" gives a tag byte, a length
      // byte and two UTF-8 bytes, four in all.
      return (Objects.equals(value.userId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId))
          + (Objects.equals(value.inviteUid, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.inviteUid))
          + (Objects.equals(value.phoneId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(3, value.phoneId))
          + (Objects.equals(value.alias, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.alias))
          + (Objects.equals(value.state, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(5, value.state))
          + (Objects.equals(value.inviteTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(6, value.inviteTime))
          + (Objects.equals(value.overduTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(7, value.overduTime))
          + (Objects.equals(value.loginTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(8, value.loginTime))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInvite value) throws IOException {
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.inviteUid, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.inviteUid);
      if (!Objects.equals(value.phoneId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.phoneId);
      if (!Objects.equals(value.alias, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.alias);
      // state is written as UINT32, so a negative int goes out as its unsigned 32-bit value in
      // five varint bytes.
      if (!Objects.equals(value.state, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.state);
      // The three times are signed INT64, so a negative time costs ten varint bytes. The ids in
      // fields 1 to 3 use UINT64 and read a negative long as a large unsigned number.
      if (!Objects.equals(value.inviteTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.inviteTime);
      if (!Objects.equals(value.overduTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.overduTime);
      if (!Objects.equals(value.loginTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.loginTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInvite decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order. A repeated tag overwrites the earlier value, and unknown
      // tags are skipped into the unknown-field buffer.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.inviteUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.phoneId(ProtoAdapter.UINT64.decode(reader)); break;
          // STRING decode yields a non-null string, so the constructor's alias check does not fire
          // on decoded input.
          case 4: builder.alias(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.state(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.inviteTime(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.overduTime(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.loginTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Closing the message with the token from beginMessage returns the bytes of each skipped
      // field, which the Builder attaches to the built message.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserInvite redact(UserInvite value) {
      // Every field, including alias, is kept; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
