/*
 * Carries a list of 64-bit user ids as one protobuf message, field 1, encoded as unsigned varints.
 * The constructors keep an unmodifiable copy of the list with the unknown fields beside it.
 * Builder collects ids for build, and the nested adapter turns the message into packed bytes and
 * back.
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

public final class UserIdS extends Message<UserIdS, UserIdS.Builder> {
  public static final ProtoAdapter<UserIdS> ADAPTER = new ProtoAdapter_UserIdS();

  private static final long serialVersionUID = 0L;

  public List<Long> userIds;

  public UserIdS(List<Long> userIds) {
    this(userIds, ByteString.EMPTY);
  }

  public UserIdS(List<Long> userIds, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userIds = Internal.immutableCopyOf("userIds", userIds);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userIds = Internal.copyOf(userIds);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!userIds.isEmpty()) builder.append(", userIds=").append(userIds);
    return builder.replace(0, 2, "UserIdS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserIdS, Builder> {
    public List<Long> userIds;

    public Builder() {
      userIds = Internal.newMutableList();
    }

    /**
     * Stores the given list without copying it, after checking it has no null entries; build makes
     * the copy.
     */
    public Builder userIds(List<Long> userIds) {
      Internal.checkElementsNotNull(userIds);
      this.userIds = userIds;
      return this;
    }

    @Override
    public UserIdS build() {
      return new UserIdS(userIds, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserIdS extends ProtoAdapter<UserIdS> {
    public ProtoAdapter_UserIdS() {
      super(FieldEncoding.LENGTH_DELIMITED, UserIdS.class, "type.googleapis.com/ucmd.UserIdS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserIdS value) {
      // Packed form puts every id into one length-delimited field. For ids 1 and 300 that is a tag
      // byte, a length byte of 3, then varints of one and two bytes, five bytes in all. A negative
      // long, read as unsigned, needs ten varint bytes.
      return ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(1, value.userIds)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserIdS value) throws IOException {
      ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 1, value.userIds);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserIdS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each pass adds one id. The reader returns tag 1 once per element, so ids arrive in wire
      // order whether the sender packed them or not.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userIds.add(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserIdS redact(UserIdS value) {
      // Only unknown fields are dropped; the ids pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
