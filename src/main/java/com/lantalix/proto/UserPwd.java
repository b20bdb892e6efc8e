/*
 * Carries an account string, an integer account type and two more strings, verify and newPwd, as a
 * proto3 message for the Wire runtime. The constructor requires all three strings to be non-null.
 * Builder starts them as empty strings, so a decode missing any of them still builds. The adapter
 * writes a field only when it differs from "" or 0, in tag order 1 to 4, then appends the unknown
 * fields so they survive a decode-then-encode round trip.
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

public final class UserPwd extends Message<UserPwd, UserPwd.Builder> {
  public static final ProtoAdapter<UserPwd> ADAPTER = new ProtoAdapter_UserPwd();

  private static final long serialVersionUID = 0L;

  public String account;

  public int accType;

  public String verify;

  public String newPwd;

  public UserPwd(String account, int accType, String verify, String newPwd) {
    this(account, accType, verify, newPwd, ByteString.EMPTY);
  }

  /**
   * Each string is checked just before it is stored, in the order account, verify, newPwd. The
   * first null found sets the exception message, so if both verify and newPwd are null it reports
   * "verify == null".
   */
  public UserPwd(String account, int accType, String verify, String newPwd, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (account == null) {
      throw new IllegalArgumentException("account == null");
    }
    this.account = account;
    this.accType = accType;
    if (verify == null) {
      throw new IllegalArgumentException("verify == null");
    }
    this.verify = verify;
    if (newPwd == null) {
      throw new IllegalArgumentException("newPwd == null");
    }
    this.newPwd = newPwd;
  }

  @Override
  public Builder newBuilder() {
    // Copies all four fields plus the unknown fields into a separate builder, so changes to the
    // builder don't reach this message.
    Builder builder = new Builder();
    builder.account = account;
    builder.accType = accType;
    builder.verify = verify;
    builder.newPwd = newPwd;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // accType is always appended, so a leading ", " exists for replace to strip even if account
    // were null. For example, account "a", accType 2 and empty verify and newPwd give
    // UserPwd{account=a, accType=2, verify=, newPwd=}.
    StringBuilder builder = new StringBuilder();
    if (account != null) builder.append(", account=").append(Internal.sanitize(account));
    builder.append(", accType=").append(accType);
    if (verify != null) builder.append(", verify=").append(Internal.sanitize(verify));
    if (newPwd != null) builder.append(", newPwd=").append(Internal.sanitize(newPwd));
    return builder.replace(0, 2, "UserPwd{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserPwd, Builder> {
    public String account;

    public int accType;

    public String verify;

    public String newPwd;

    public Builder() {
      // Empty strings match the proto3 defaults that encode skips, and they let build pass the
      // constructor's null checks when nothing is set.
      this.account = "";
      this.accType = 0;
      this.verify = "";
      this.newPwd = "";
    }

    public Builder account(String account) {
      this.account = account;
      return this;
    }

    public Builder accType(int accType) {
      this.accType = accType;
      return this;
    }

    public Builder verify(String verify) {
      this.verify = verify;
      return this;
    }

    public Builder newPwd(String newPwd) {
      this.newPwd = newPwd;
      return this;
    }

    @Override
    public UserPwd build() {
      return new UserPwd(account, accType, verify, newPwd, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserPwd extends ProtoAdapter<UserPwd> {
    public ProtoAdapter_UserPwd() {
      super(FieldEncoding.LENGTH_DELIMITED, UserPwd.class, "type.googleapis.com/ucmd.UserPwd", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserPwd value) {
      // Must match encode field for field: empty strings and a zero accType add nothing, and the
      // unknown-field bytes are counted at their stored size.
      int size = 0;
      if (!Objects.equals(value.account, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.account);
      if (!Objects.equals(value.accType, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.accType);
      if (!Objects.equals(value.verify, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.verify);
      if (!Objects.equals(value.newPwd, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.newPwd);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserPwd value) throws IOException {
      if (!Objects.equals(value.account, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account);
      // accType is signed INT32, so a negative type is written as a ten-byte varint.
      if (!Objects.equals(value.accType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.accType);
      if (!Objects.equals(value.verify, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.verify);
      if (!Objects.equals(value.newPwd, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.newPwd);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserPwd decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1. Tags 1 to 4 fill the builder, a repeated tag keeps
      // its last value, and anything else is kept as unknown.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.account(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.accType(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.verify(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.newPwd(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserPwd redact(UserPwd value) {
      // No field is marked for redaction, so the copy keeps account, verify and newPwd and drops
      // only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
