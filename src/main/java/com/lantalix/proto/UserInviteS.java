/*
 * Holds a list of UserInvite messages as repeated protobuf field 1 and converts it to and from the
 * proto3 wire format through the Wire library. The nested adapter writes each invite as its own
 * tagged, length-delimited entry. It then writes any unknown fields kept from decoding. Decode
 * rebuilds the list by appending one invite per tag-1 entry, in stream order. Builder is the
 * mutable side: decode and newBuilder fill it, and build turns it into a message holding its own
 * unmodifiable list.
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

import okio.ByteString;

public final class UserInviteS extends Message<UserInviteS, UserInviteS.Builder> {
  public static final ProtoAdapter<UserInviteS> ADAPTER = new ProtoAdapter_UserInviteS();

  private static final long serialVersionUID = 0L;

  /**
   * Set by the constructor to the result of Internal.immutableCopyOf, so later changes to the
   * builder's list do not reach an already built message.
   */
  public List<UserInvite> invites;

  public UserInviteS(List<UserInvite> invites) {
    this(invites, ByteString.EMPTY);
  }

  public UserInviteS(List<UserInvite> invites, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.invites = Internal.immutableCopyOf("invites", invites);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // newBuilder hands out a mutable copy, so adding to builder.invites leaves this message's list
    // as it was.
    builder.invites = Internal.copyOf(this.invites);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended and the buffer has length 0. replace(0, 2, ...)
    // clamps its end to 0, so the result is "UserInviteS{}". Otherwise the leading ", " is swapped
    // for the prefix.
    if (!invites.isEmpty()) builder.append(", invites=").append(invites);
    return builder.replace(0, 2, "UserInviteS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInviteS, Builder> {
    public List<UserInvite> invites;

    public Builder() {
      invites = Internal.newMutableList();
    }

    public Builder invites(List<UserInvite> invites) {
      Internal.checkElementsNotNull(invites);
      // Stores the caller's list itself rather than a copy; the copy is made only when build
      // passes it to the constructor.
      this.invites = invites;
      return this;
    }

    @Override
    public UserInviteS build() {
      return new UserInviteS(invites, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInviteS extends ProtoAdapter<UserInviteS> {
    public ProtoAdapter_UserInviteS() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInviteS.class, "type.googleapis.com/ucmd.UserInviteS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserInviteS value) {
      // Each invite is sized as a separate tag-1 entry with its length prefix. An empty list
      // contributes 0 bytes, leaving only the unknown-field bytes.
      return UserInvite.ADAPTER.asRepeated().encodedSizeWithTag(1, value.invites)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInviteS value) throws IOException {
      UserInvite.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.invites);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInviteS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Entries accumulate, so a stream with three tag-1 records yields a three-element list
          // in the order they were read.
          case 1: builder.invites.add(UserInvite.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserInviteS redact(UserInviteS value) {
      Builder builder = value.newBuilder();
      // Each invite in the builder's copy is replaced by its UserInvite.ADAPTER redaction before
      // unknown fields are cleared.
      Internal.redactElements(builder.invites, UserInvite.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
