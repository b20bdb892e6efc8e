/*
 * A Wire protobuf (proto3) message pairing an int limit, limitn, with a repeated list of
 * UserInvite messages, plus its builder and binary adapter. Instances come from the constructor or
 * Builder.build, and newBuilder copies fields and unknown fields back into a builder for editing.
 * The adapter writes limitn as field 1 only when it is non-zero. It writes each invite as its own
 * length-delimited field-2 entry and relies on UserInvite.ADAPTER for the nested bytes and sizes.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class InviteInfo extends Message<InviteInfo, InviteInfo.Builder> {
  public static final ProtoAdapter<InviteInfo> ADAPTER = new ProtoAdapter_InviteInfo();

  private static final long serialVersionUID = 0L;

  public int limitn;

  public List<UserInvite> ivts;

  public InviteInfo(int limitn, List<UserInvite> ivts) {
    this(limitn, ivts, ByteString.EMPTY);
  }

  public InviteInfo(int limitn, List<UserInvite> ivts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.limitn = limitn;
    this.ivts = Internal.immutableCopyOf("ivts", ivts);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.limitn = limitn;
    builder.ivts = Internal.copyOf(ivts);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", limitn=").append(limitn);
    if (!ivts.isEmpty()) builder.append(", ivts=").append(ivts);
    // limitn is always appended first, so the leading ", " that replace() strips is always
    // present; limitn 5 with no invites prints "InviteInfo{limitn=5}".
    return builder.replace(0, 2, "InviteInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteInfo, Builder> {
    public int limitn;

    public List<UserInvite> ivts;

    public Builder() {
      limitn = 0;
      ivts = Internal.newMutableList();
    }

    /**
     * Sets {@code InviteInfo.limitn}.
     */
    public Builder limitn(int limitn) {
      this.limitn = limitn;
      return this;
    }

    /**
     * Sets {@code InviteInfo.ivts}.
     */
    public Builder ivts(List<UserInvite> ivts) {
      Internal.checkElementsNotNull(ivts);
      this.ivts = ivts;
      return this;
    }

    @Override
    public InviteInfo build() {
      return new InviteInfo(limitn, ivts, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteInfo extends ProtoAdapter<InviteInfo> {
    public ProtoAdapter_InviteInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteInfo.class, "type.googleapis.com/ucmd.InviteInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(InviteInfo value) {
      int size = 0;
      size += !Objects.equals(value.limitn, 0)?INT32.encodedSizeWithTag(1, value.limitn):0;
      // The list is repeated rather than packed, so every invite is sized as a tag plus a length
      // prefix plus the UserInvite's own encoded size, and UserInvite's size and encode must agree
      // for these bytes to come out right.
      size += UserInvite.ADAPTER.asRepeated().encodedSizeWithTag(2, value.ivts);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, InviteInfo value) throws IOException {
      if(!Objects.equals(value.limitn, 0))INT32.encodeWithTag(writer, 1, value.limitn);
      UserInvite.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ivts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.limitn(INT32.decode(reader)); break;
          // Each field-2 entry carries one whole invite; the nested adapter reads just that
          // length-delimited span, and the result is appended in arrival order.
          case 2: builder.ivts.add(UserInvite.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public InviteInfo redact(InviteInfo value) {
      Builder builder = value.newBuilder();
      // Besides dropping this message's unknown fields, each invite goes through UserInvite's own
      // redaction, so nested content follows that type's rules.
      Internal.redactElements(builder.ivts, UserInvite.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
