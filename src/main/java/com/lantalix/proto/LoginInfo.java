/*
 * Represents a proto3 login message with a nested user record, four string fields and nested SDK
 * details, and converts it to and from protobuf bytes through Wire. Instances come from the
 * constructors or from Builder, whose build() hands every field plus any collected unknown fields
 * to the full constructor. So newBuilder, decode and redact all pass the same null checks. The
 * shared ADAPTER sizes, writes, reads and redacts instances. encodedSize and encode use identical
 * skip conditions, which keeps the computed length equal to the bytes written.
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

public final class LoginInfo extends Message<LoginInfo, LoginInfo.Builder> {
  /**
   * Single adapter instance passed to the superclass by every constructor, and used by LoginState
   * to nest this type under its own tag.
   */
  public static final ProtoAdapter<LoginInfo> ADAPTER = new ProtoAdapter_LoginInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Nested message under tag 1; null means absent and is neither checked by the constructor nor
   * encoded.
   */
  public UserInfo user;

  /**
   * The string fields under tags 2 to 5 must be non-null when constructed; an empty string is the
   * proto3 default and is left out on the wire.
   */
  public String tokenId;

  public String gateAddr;

  public String uploadAddr;

  public String sourceAddr;

  public SDKInfo sdkinfo;

  public LoginInfo(UserInfo user, String tokenId, String gateAddr, String uploadAddr,
      String sourceAddr, SDKInfo sdkinfo) {
    // Delegates with no unknown fields, so an instance made this way re-encodes only the six known
    // fields.
    this(user, tokenId, gateAddr, uploadAddr, sourceAddr, sdkinfo, ByteString.EMPTY);
  }

  public LoginInfo(UserInfo user, String tokenId, String gateAddr, String uploadAddr,
      String sourceAddr, SDKInfo sdkinfo, ByteString unknownFields) {
    // The superclass keeps unknownFields, which encode writes back after the known fields, so
    // unrecognised tags survive a decode and re-encode.
    super(ADAPTER, unknownFields);
    this.user = user;
    // Strings are checked in declaration order, so with several nulls the exception names tokenId
    // first; user and sdkinfo may be null.
    if (tokenId == null) {
      throw new IllegalArgumentException("tokenId == null");
    }
    this.tokenId = tokenId;
    if (gateAddr == null) {
      throw new IllegalArgumentException("gateAddr == null");
    }
    this.gateAddr = gateAddr;
    if (uploadAddr == null) {
      throw new IllegalArgumentException("uploadAddr == null");
    }
    this.uploadAddr = uploadAddr;
    if (sourceAddr == null) {
      throw new IllegalArgumentException("sourceAddr == null");
    }
    this.sourceAddr = sourceAddr;
    this.sdkinfo = sdkinfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user = user;
    builder.tokenId = tokenId;
    builder.gateAddr = gateAddr;
    builder.uploadAddr = uploadAddr;
    builder.sourceAddr = sourceAddr;
    builder.sdkinfo = sdkinfo;
    // Unknown fields are copied too, so a builder round trip keeps them unless clearUnknownFields
    // is called, as redact does.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user != null) builder.append(", user=").append(user);
    // String values pass through Internal.sanitize before being appended; nested messages use
    // their own toString.
    if (tokenId != null) builder.append(", tokenId=").append(Internal.sanitize(tokenId));
    if (gateAddr != null) builder.append(", gateAddr=").append(Internal.sanitize(gateAddr));
    if (uploadAddr != null) builder.append(", uploadAddr=").append(Internal.sanitize(uploadAddr));
    if (sourceAddr != null) builder.append(", sourceAddr=").append(Internal.sanitize(sourceAddr));
    if (sdkinfo != null) builder.append(", sdkinfo=").append(sdkinfo);
    // Every entry starts with ", ", so replacing the first two characters with the prefix turns ",
    // tokenId=a" into "LoginInfo{tokenId=a}".
    return builder.replace(0, 2, "LoginInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginInfo, Builder> {
    public UserInfo user;

    public String tokenId;

    public String gateAddr;

    public String uploadAddr;

    public String sourceAddr;

    public SDKInfo sdkinfo;

    /**
     * Strings start empty so a builder with nothing set still passes the constructor's null
     * checks; passing null to a setter makes build() throw instead.
     */
    public Builder() {
      tokenId = "";
      gateAddr = "";
      uploadAddr = "";
      sourceAddr = "";
    }

    public Builder user(UserInfo user) {
      this.user = user;
      return this;
    }

    public Builder tokenId(String tokenId) {
      this.tokenId = tokenId;
      return this;
    }

    public Builder gateAddr(String gateAddr) {
      this.gateAddr = gateAddr;
      return this;
    }

    public Builder uploadAddr(String uploadAddr) {
      this.uploadAddr = uploadAddr;
      return this;
    }

    public Builder sourceAddr(String sourceAddr) {
      this.sourceAddr = sourceAddr;
      return this;
    }

    public Builder sdkinfo(SDKInfo sdkinfo) {
      this.sdkinfo = sdkinfo;
      return this;
    }

    @Override
    public LoginInfo build() {
      // buildUnknownFields returns whatever addUnknownFields collected from newBuilder or decode.
      return new LoginInfo(user, tokenId, gateAddr, uploadAddr, sourceAddr, sdkinfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginInfo extends ProtoAdapter<LoginInfo> {
    public ProtoAdapter_LoginInfo() {
      // Length-delimited encoding lets this message be nested inside others; the type URL names
      // it, and proto3 syntax matches the default-omission rules below.
      super(FieldEncoding.LENGTH_DELIMITED, LoginInfo.class, "type.googleapis.com/ucmd.LoginInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoginInfo value) {
      int size = 0;
      // These conditions must match encode line for line, or the size would disagree with the
      // bytes written. Example: tokenId "ab" adds one tag byte, one length byte and two data
      // bytes, 4 in all.
      if (!Objects.equals(value.user, null)) size += UserInfo.ADAPTER.encodedSizeWithTag(1, value.user);
      if (!Objects.equals(value.tokenId, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.tokenId);
      if (!Objects.equals(value.gateAddr, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.gateAddr);
      if (!Objects.equals(value.uploadAddr, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.uploadAddr);
      if (!Objects.equals(value.sourceAddr, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.sourceAddr);
      if (!Objects.equals(value.sdkinfo, null)) size += SDKInfo.ADAPTER.encodedSizeWithTag(6, value.sdkinfo);
      // Unknown fields count as their raw stored bytes.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, LoginInfo value) throws IOException {
      // Fields go out in tag order, followed by the stored unknown bytes.
      if (!Objects.equals(value.user, null)) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user);
      if (!Objects.equals(value.tokenId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tokenId);
      if (!Objects.equals(value.gateAddr, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.gateAddr);
      if (!Objects.equals(value.uploadAddr, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uploadAddr);
      if (!Objects.equals(value.sourceAddr, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sourceAddr);
      if (!Objects.equals(value.sdkinfo, null)) SDKInfo.ADAPTER.encodeWithTag(writer, 6, value.sdkinfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessageAndGetUnknownFields to close this
      // nested scope and collect skipped fields.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; a tag seen twice overwrites the earlier
      // value through its setter, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.tokenId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.gateAddr(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.uploadAddr(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.sourceAddr(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.sdkinfo(SDKInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are recorded by the reader rather than dropped.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Tags absent from the input leave the builder defaults, so an empty message decodes to
      // empty strings and null nested messages.
      return builder.build();
    }

    @Override
    public LoginInfo redact(LoginInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested messages are redacted through their own adapters; the four strings are
      // copied unchanged and unknown fields are discarded.
      if (builder.user != null) builder.user = UserInfo.ADAPTER.redact(builder.user);
      if (builder.sdkinfo != null) builder.sdkinfo = SDKInfo.ADAPTER.redact(builder.sdkinfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
