/*
 * Bundles two optional UserInfo messages with two int fields and converts the bundle to and from
 * protobuf bytes with Wire. The Builder collects values, build() creates the message with any
 * unknown bytes, and newBuilder() copies it back out for changes. The shared ADAPTER writes tags 1
 * to 4 in order and leaves out a null UserInfo or a zero int. Nested values go to UserInfo.ADAPTER
 * for their own sizing, encoding, decoding and redaction.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class UserPage extends Message<UserPage, UserPage.Builder> {
  public static final ProtoAdapter<UserPage> ADAPTER = new ProtoAdapter_UserPage();

  private static final long serialVersionUID = 0L;

  public UserInfo uinfo;

  public int relation;

  public int onlineState;

  public UserInfo nominated;

  public UserPage(UserInfo uinfo, int relation, int onlineState, UserInfo nominated) {
    this(uinfo, relation, onlineState, nominated, ByteString.EMPTY);
  }

  public UserPage(UserInfo uinfo, int relation, int onlineState, UserInfo nominated,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uinfo = uinfo;
    this.relation = relation;
    this.onlineState = onlineState;
    this.nominated = nominated;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uinfo = uinfo;
    builder.relation = relation;
    builder.onlineState = onlineState;
    builder.nominated = nominated;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uinfo != null) builder.append(", uinfo=").append(uinfo);
    builder.append(", relation=").append(relation);
    builder.append(", onlineState=").append(onlineState);
    if (nominated != null) builder.append(", nominated=").append(nominated);
    // The null checks can drop uinfo from the front, but relation is always appended with its
    // leading ", ", so replace(0, 2, ...) still finds a separator; with uinfo null and relation 2
    // the text starts UserPage{relation=2.
    return builder.replace(0, 2, "UserPage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserPage, Builder> {
    public UserInfo uinfo;

    public int relation;

    public int onlineState;

    public UserInfo nominated;

    /**
     * uinfo and nominated are not set here and so start null; decode keeps that for an absent tag
     * 1 or 4, and encode treats it as nothing to write.
     */
    public Builder() {
      relation = 0;
      onlineState = 0;
    }

    public Builder uinfo(UserInfo uinfo) {
      this.uinfo = uinfo;
      return this;
    }

    public Builder relation(int relation) {
      this.relation = relation;
      return this;
    }

    public Builder onlineState(int onlineState) {
      this.onlineState = onlineState;
      return this;
    }

    public Builder nominated(UserInfo nominated) {
      this.nominated = nominated;
      return this;
    }

    @Override
    public UserPage build() {
      return new UserPage(uinfo, relation, onlineState, nominated, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserPage extends ProtoAdapter<UserPage> {
    public ProtoAdapter_UserPage() {
      super(FieldEncoding.LENGTH_DELIMITED, UserPage.class, "type.googleapis.com/ucmd.UserPage", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserPage value) {
      int size = 0;
      // A nested UserInfo is sized as its tag, a length prefix and its own encoded size, so encode
      // must use the same adapter and null test. A present but empty UserInfo still counts, since
      // only null is skipped.
      if (!Objects.equals(value.uinfo, null)) size += UserInfo.ADAPTER.encodedSizeWithTag(1, value.uinfo);
      if (!Objects.equals(value.relation, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.relation);
      if (!Objects.equals(value.onlineState, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.onlineState);
      if (!Objects.equals(value.nominated, null)) size += UserInfo.ADAPTER.encodedSizeWithTag(4, value.nominated);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserPage value) throws IOException {
      if (!Objects.equals(value.uinfo, null)) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.uinfo);
      if (!Objects.equals(value.relation, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.relation);
      if (!Objects.equals(value.onlineState, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.onlineState);
      if (!Objects.equals(value.nominated, null)) UserInfo.ADAPTER.encodeWithTag(writer, 4, value.nominated);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserPage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag 1 replaces the first UserInfo instead of merging into it; the same holds
          // for tag 4.
          case 1: builder.uinfo(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.relation(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 3: builder.onlineState(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 4: builder.nominated(UserInfo.ADAPTER.decode(reader)); break;
          // Unrecognised tags are kept and attached after the loop, so encode writes them again.
          default: reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserPage redact(UserPage value) {
      Builder builder = value.newBuilder();
      // The nested UserInfo values go through UserInfo.ADAPTER.redact so their own rules apply,
      // and null ones stay null; relation and onlineState are copied unchanged.
      if (builder.uinfo != null) builder.uinfo = UserInfo.ADAPTER.redact(builder.uinfo);
      if (builder.nominated != null) builder.nominated = UserInfo.ADAPTER.redact(builder.nominated);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
