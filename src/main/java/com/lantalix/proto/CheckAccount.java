/*
 * Carries an account string, a password string and two int type codes, and reads and writes them
 * as proto3 bytes through ADAPTER. Instances come from the constructors, from Builder.build(), or
 * from decode, which starts with a Builder holding defaults and applies each tag it reads. Fields
 * equal to their defaults (empty string or zero) are left out of the output, so a decoded message
 * shows defaults for anything not sent.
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

public final class CheckAccount extends Message<CheckAccount, CheckAccount.Builder> {
  public static final ProtoAdapter<CheckAccount> ADAPTER = new ProtoAdapter_CheckAccount();

  private static final long serialVersionUID = 0L;

  /**
   * Empty-string defaults keep the Builder's string fields non-null, so calling build() on a fresh
   * Builder passes the constructor's null checks.
   */
  public static final String DEFAULT_ACCOUNT = "";

  public static final Integer DEFAULT_ACCTYPE = 0;

  public static final String DEFAULT_ACCPWD = "";

  public static final Integer DEFAULT_PWDTYPE = 0;

  public String account;

  /**
   * Encoded as int32, so a negative value takes ten bytes on the wire, because protobuf
   * sign-extends int32 to 64 bits.
   */
  public int accType;

  public String accPwd;

  public int pwdType;

  public CheckAccount(String account, int accType, String accPwd, int pwdType) {
    this(account, accType, accPwd, pwdType, ByteString.EMPTY);
  }

  /**
   * Throws IllegalArgumentException when account or accPwd is null. The Builder setters accept
   * null, so a null set there only fails at build().
   */
  public CheckAccount(String account, int accType, String accPwd, int pwdType,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (account == null) {
      throw new IllegalArgumentException("account == null");
    }
    this.account = account;
    this.accType = accType;
    if (accPwd == null) {
      throw new IllegalArgumentException("accPwd == null");
    }
    this.accPwd = accPwd;
    this.pwdType = pwdType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account = account;
    builder.accType = accType;
    builder.accPwd = accPwd;
    builder.pwdType = pwdType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (account != null) builder.append(", account=").append(Internal.sanitize(account));
    builder.append(", accType=").append(accType);
    // String fields pass through Internal.sanitize before being appended. The ints always appear,
    // even when zero.
    if (accPwd != null) builder.append(", accPwd=").append(Internal.sanitize(accPwd));
    builder.append(", pwdType=").append(pwdType);
    return builder.replace(0, 2, "CheckAccount{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CheckAccount, Builder> {
    public String account;

    public int accType;

    public String accPwd;

    public int pwdType;

    public Builder() {
      account = DEFAULT_ACCOUNT;
      accType = DEFAULT_ACCTYPE;
      accPwd = DEFAULT_ACCPWD;
      pwdType = DEFAULT_PWDTYPE;
    }

    public Builder account(String account) {
      this.account = account;
      return this;
    }

    public Builder accType(int accType) {
      this.accType = accType;
      return this;
    }

    public Builder accPwd(String accPwd) {
      this.accPwd = accPwd;
      return this;
    }

    public Builder pwdType(int pwdType) {
      this.pwdType = pwdType;
      return this;
    }

    @Override
    public CheckAccount build() {
      return new CheckAccount(account, accType, accPwd, pwdType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CheckAccount extends ProtoAdapter<CheckAccount> {
    public ProtoAdapter_CheckAccount() {
      // Proto3 and length-delimited, so when nested inside another message it is written as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, CheckAccount.class, "type.googleapis.com/ucmd.CheckAccount", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(CheckAccount value) {
      // Each term mirrors a condition in encode. Keep the two in step, or the length prefix
      // written for a nested CheckAccount will not match its bytes.
      return (Objects.equals(value.account, CheckAccount.DEFAULT_ACCOUNT) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.account))
          + (Objects.equals(value.accType, CheckAccount.DEFAULT_ACCTYPE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.accType))
          + (Objects.equals(value.accPwd, CheckAccount.DEFAULT_ACCPWD) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.accPwd))
          + (Objects.equals(value.pwdType, CheckAccount.DEFAULT_PWDTYPE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.pwdType))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckAccount value) throws IOException {
      if (!Objects.equals(value.account, CheckAccount.DEFAULT_ACCOUNT)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account);
      if (!Objects.equals(value.accType, CheckAccount.DEFAULT_ACCTYPE)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.accType);
      if (!Objects.equals(value.accPwd, CheckAccount.DEFAULT_ACCPWD)) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.accPwd);
      if (!Objects.equals(value.pwdType, CheckAccount.DEFAULT_PWDTYPE)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.pwdType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckAccount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A tag that repeats replaces the earlier value, and unknown
      // tags are skipped but kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.account(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.accType(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.accPwd(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.pwdType(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Attaches the unknown bytes so encode can write them back after the known fields.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CheckAccount redact(CheckAccount value) {
      // Redaction here clears only the unknown fields. account, accPwd and both type codes are
      // copied unchanged into the result.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
