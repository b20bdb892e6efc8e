/*
 * Represents a four-field proto3 message (account, accType, accPwd, vcCode) and converts it to and
 * from protobuf binary through Wire. Values are set on the nested Builder, whose build() hands
 * them and any unknown fields to the null-checking constructor. The private adapter writes only
 * fields that differ from the proto3 defaults. It decodes by filling a fresh Builder tag by tag,
 * so decoded messages pass the same null checks.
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

public final class CheckBindAccount extends Message<CheckBindAccount, CheckBindAccount.Builder> {
  public static final ProtoAdapter<CheckBindAccount> ADAPTER = new ProtoAdapter_CheckBindAccount();

  private static final long serialVersionUID = 0L;

  public String account;

  public int accType;

  public String accPwd;

  public String vcCode;

  public CheckBindAccount(String account, int accType, String accPwd, String vcCode) {
    this(account, accType, accPwd, vcCode, ByteString.EMPTY);
  }

  /**
   * Strings must be non-null; an unset string is represented by "", the value the adapter compares
   * against to skip a field.
   */
  public CheckBindAccount(String account, int accType, String accPwd, String vcCode, ByteString unknownFields) {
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
    if (vcCode == null) {
      throw new IllegalArgumentException("vcCode == null");
    }
    this.vcCode = vcCode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account = account;
    builder.accType = accType;
    builder.accPwd = accPwd;
    builder.vcCode = vcCode;
    // Copying unknown fields lets a decode, edit, re-encode round trip keep bytes this class does
    // not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and the first two characters are then swapped for the class name:
    // account "a", accType 0, empty accPwd and vcCode give CheckBindAccount{account=a, accType=0,
    // accPwd=, vcCode=}.
    if (account != null) builder.append(", account=").append(Internal.sanitize(account));
    builder.append(", accType=").append(accType);
    if (accPwd != null) builder.append(", accPwd=").append(Internal.sanitize(accPwd));
    if (vcCode != null) builder.append(", vcCode=").append(Internal.sanitize(vcCode));
    return builder.replace(0, 2, "CheckBindAccount{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CheckBindAccount, Builder> {
    public String account;

    public int accType;

    public String accPwd;

    public String vcCode;

    /**
     * Defaults equal the proto3 defaults the adapter skips, so a Builder with no setters called
     * builds a message that encodes to zero bytes.
     */
    public Builder() {
      this.account = "";
      this.accType = 0;
      this.accPwd = "";
      this.vcCode = "";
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

    public Builder vcCode(String vcCode) {
      this.vcCode = vcCode;
      return this;
    }

    @Override
    public CheckBindAccount build() {
      // A null passed to any string setter is rejected only here, by the constructor.
      return new CheckBindAccount(account, accType, accPwd, vcCode, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CheckBindAccount extends ProtoAdapter<CheckBindAccount> {
    public ProtoAdapter_CheckBindAccount() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckBindAccount.class, "type.googleapis.com/ucmd.CheckBindAccount", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(CheckBindAccount value) {
      int size = 0;
      // Skip conditions must match encode() exactly, or the size and the written bytes disagree. A
      // string costs a tag byte, a varint length and its UTF-8 bytes: account "ab" adds 1 + 1 + 2
      // = 4.
      if (!Objects.equals(value.account, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.account);
      // INT32 writes negatives as ten-byte varints, so accType -1 adds 11 bytes and accType 5 adds
      // 2.
      if (!Objects.equals(value.accType, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.accType);
      if (!Objects.equals(value.accPwd, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.accPwd);
      if (!Objects.equals(value.vcCode, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.vcCode);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, CheckBindAccount value) throws IOException {
      if (!Objects.equals(value.account, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account);
      if (!Objects.equals(value.accType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.accType);
      if (!Objects.equals(value.accPwd, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.accPwd);
      if (!Objects.equals(value.vcCode, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vcCode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckBindAccount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of the message; a repeated tag overwrites the earlier
      // value, and an absent tag leaves the Builder default.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.account(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.accType(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.accPwd(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.vcCode(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CheckBindAccount redact(CheckBindAccount value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; every declared field, including accPwd, is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
