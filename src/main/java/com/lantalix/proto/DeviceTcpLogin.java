/*
 * Defines a proto3 login message with an optional nested CheckAccount under tag 2 and a token
 * string under tag 3, together with its Wire adapter. Encoding writes only the fields that differ
 * from their proto3 default, then appends any preserved unknown-field bytes. Decoding fills a
 * Builder tag by tag and builds through the constructor, which rejects a null token. The Builder
 * starts tokenId as the empty string, so an unset token is left off the wire instead of failing.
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

public final class DeviceTcpLogin extends Message<DeviceTcpLogin, DeviceTcpLogin.Builder> {
  /**
   * Shared adapter handed to the superclass constructor. Its type URL names the message when it is
   * packed into an Any.
   */
  public static final ProtoAdapter<DeviceTcpLogin> ADAPTER = new ProtoAdapter_DeviceTcpLogin();

  private static final long serialVersionUID = 0L;

  public CheckAccount accCheck;

  public String tokenId;

  public DeviceTcpLogin(CheckAccount accCheck, String tokenId) {
    this(accCheck, tokenId, ByteString.EMPTY);
  }

  public DeviceTcpLogin(CheckAccount accCheck, String tokenId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accCheck = accCheck;
    // Null is refused rather than treated as the default, so Builder.tokenId(null) followed by
    // build() throws. The empty string is accepted and simply not written.
    if (tokenId == null) {
      throw new IllegalArgumentException("tokenId == null");
    }
    this.tokenId = tokenId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accCheck = accCheck;
    builder.tokenId = tokenId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accCheck != null) builder.append(", accCheck=").append(accCheck);
    // The token passes through Internal.sanitize instead of being appended raw. Each entry starts
    // with ", ", and the replace below swaps those first two characters for the class prefix.
    if (tokenId != null) builder.append(", tokenId=").append(Internal.sanitize(tokenId));
    return builder.replace(0, 2, "DeviceTcpLogin{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DeviceTcpLogin, Builder> {
    public CheckAccount accCheck;

    public String tokenId;

    public Builder() {
      this.tokenId = "";
    }

    public Builder accCheck(CheckAccount accCheck) {
      this.accCheck = accCheck;
      return this;
    }

    public Builder tokenId(String tokenId) {
      this.tokenId = tokenId;
      return this;
    }

    @Override
    public DeviceTcpLogin build() {
      return new DeviceTcpLogin(accCheck, tokenId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeviceTcpLogin extends ProtoAdapter<DeviceTcpLogin> {
    public ProtoAdapter_DeviceTcpLogin() {
      super(FieldEncoding.LENGTH_DELIMITED, DeviceTcpLogin.class, "type.googleapis.com/ucmd.DeviceTcpLogin", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DeviceTcpLogin value) {
      int size = 0;
      // The presence tests must match encode exactly, because this size is computed before
      // writing. A null accCheck or an empty tokenId adds nothing.
      if (!Objects.equals(value.accCheck, null)) size += CheckAccount.ADAPTER.encodedSizeWithTag(2, value.accCheck);
      if (!Objects.equals(value.tokenId, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.tokenId);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DeviceTcpLogin value) throws IOException {
      if (!Objects.equals(value.accCheck, null)) CheckAccount.ADAPTER.encodeWithTag(writer, 2, value.accCheck);
      if (!Objects.equals(value.tokenId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tokenId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceTcpLogin decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 2: {
            // A repeated tag 2 replaces the earlier nested value rather than merging into it, so
            // the last occurrence wins; the same holds for tag 3.
            builder.accCheck(CheckAccount.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            builder.tokenId(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are skipped here, and their bytes are collected by
            // endMessageAndGetUnknownFields so that encode can write them back out.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DeviceTcpLogin redact(DeviceTcpLogin value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted and unknown fields are dropped; tokenId is copied
      // unchanged.
      if (builder.accCheck != null) builder.accCheck = CheckAccount.ADAPTER.redact(builder.accCheck);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
