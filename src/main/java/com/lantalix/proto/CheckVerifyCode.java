/*
 * Carries a four-field proto3 message (vcType, vcCode, account, accType) and its Wire binary
 * codec. Two ints bracket two strings in tag order 1 to 4, and the constructor checks only the
 * strings for null. Values flow through the nested Builder into that constructor, and the private
 * adapter writes just the non-default fields plus unknown bytes. Decoding rebuilds a Builder from
 * the stream, so unrecognised fields survive a round trip.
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

public final class CheckVerifyCode extends Message<CheckVerifyCode, CheckVerifyCode.Builder> {
  public static final ProtoAdapter<CheckVerifyCode> ADAPTER = new ProtoAdapter_CheckVerifyCode();

  private static final long serialVersionUID = 0L;

  public int vcType;

  public String vcCode;

  public String account;

  public int accType;

  public CheckVerifyCode(int vcType, String vcCode, String account, int accType) {
    // Starts with no unknown fields attached.
    this(vcType, vcCode, account, accType, ByteString.EMPTY);
  }

  public CheckVerifyCode(int vcType, String vcCode, String account, int accType,
      ByteString unknownFields) {
    // The Message base keeps ADAPTER and the unknown bytes; only vcCode and account can be null,
    // and both are rejected.
    super(ADAPTER, unknownFields);
    this.vcType = vcType;
    if (vcCode == null) {
      throw new IllegalArgumentException("vcCode == null");
    }
    this.vcCode = vcCode;
    if (account == null) {
      throw new IllegalArgumentException("account == null");
    }
    this.account = account;
    this.accType = accType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vcType = vcType;
    builder.vcCode = vcCode;
    builder.account = account;
    builder.accType = accType;
    // Keeps unknown fields so a copy edited through the Builder still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both ints are always printed and strings are printed whenever non-null, so the leading ", "
    // always exists for replace(0, 2, ...) to remove: vcType 1, vcCode "x" and otherwise defaults
    // give CheckVerifyCode{vcType=1, vcCode=x, account=, accType=0}.
    builder.append(", vcType=").append(vcType);
    if (vcCode != null) builder.append(", vcCode=").append(Internal.sanitize(vcCode));
    if (account != null) builder.append(", account=").append(Internal.sanitize(account));
    builder.append(", accType=").append(accType);
    return builder.replace(0, 2, "CheckVerifyCode{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CheckVerifyCode, Builder> {
    public int vcType;

    public String vcCode;

    public String account;

    public int accType;

    /**
     * Proto3 defaults, so an untouched Builder yields a message that encodes to nothing.
     */
    public Builder() {
      this.vcType = 0;
      this.vcCode = "";
      this.account = "";
      this.accType = 0;
    }

    public Builder vcType(int vcType) {
      this.vcType = vcType;
      return this;
    }

    public Builder vcCode(String vcCode) {
      this.vcCode = vcCode;
      return this;
    }

    public Builder account(String account) {
      this.account = account;
      return this;
    }

    public Builder accType(int accType) {
      this.accType = accType;
      return this;
    }

    @Override
    public CheckVerifyCode build() {
      // Null strings set on the Builder fail here with IllegalArgumentException.
      return new CheckVerifyCode(vcType, vcCode, account, accType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CheckVerifyCode extends ProtoAdapter<CheckVerifyCode> {
    public ProtoAdapter_CheckVerifyCode() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckVerifyCode.class, "type.googleapis.com/ucmd.CheckVerifyCode", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(CheckVerifyCode value) {
      int size = 0;
      // Mirrors encode(): a field counts only when it differs from its default. vcType 300 needs a
      // two-byte varint, so it adds 1 + 2 = 3; vcCode "1234" adds 1 + 1 + 4 = 6.
      if (!Objects.equals(value.vcType, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.vcType);
      if (!Objects.equals(value.vcCode, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.vcCode);
      if (!Objects.equals(value.account, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.account);
      if (!Objects.equals(value.accType, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.accType);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, CheckVerifyCode value) throws IOException {
      if (!Objects.equals(value.vcType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.vcType);
      if (!Objects.equals(value.vcCode, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vcCode);
      if (!Objects.equals(value.account, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.account);
      if (!Objects.equals(value.accType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.accType);
      // Raw unknown bytes follow the declared fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckVerifyCode decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops at -1 from nextTag(); duplicates overwrite, and tags never seen leave the
      // Builder's defaults.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.vcType(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 2: {
            builder.vcCode(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.account(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.accType(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // Other tags are skipped but retained by the reader as unknown fields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CheckVerifyCode redact(CheckVerifyCode value) {
      Builder builder = value.newBuilder();
      // Redaction removes only unknown fields; vcCode and account remain in the copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
