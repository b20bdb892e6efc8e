/*
 * Holds a list of UserHead messages and converts it to and from protobuf bytes through the shared
 * ADAPTER. Each way of creating one (the constructor, Builder.build, or decoding) stores an
 * unmodifiable copy of the list plus any unknown fields, and newBuilder turns that back into a
 * mutable Builder for edits. Encoding writes each head as its own field 1 entry, followed by the
 * saved unknown bytes. Decoding rebuilds the list in wire order, so fields this code does not know
 * survive a round trip.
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

public final class UserHeadS extends Message<UserHeadS, UserHeadS.Builder> {
  public static final ProtoAdapter<UserHeadS> ADAPTER = new ProtoAdapter_UserHeadS();

  private static final long serialVersionUID = 0L;

  public List<UserHead> heads;

  public UserHeadS(List<UserHead> heads) {
    this(heads, ByteString.EMPTY);
  }

  public UserHeadS(List<UserHead> heads, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.heads = Internal.immutableCopyOf("heads", heads);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.heads = Internal.copyOf(heads);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!heads.isEmpty()) builder.append(", heads=").append(heads);
    // Each part starts with ", " and the first two characters are then replaced by the prefix.
    // With no heads the buffer is empty, replace clamps its end to zero, and the result is
    // UserHeadS{}.
    return builder.replace(0, 2, "UserHeadS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserHeadS, Builder> {
    public List<UserHead> heads;

    public Builder() {
      heads = Internal.newMutableList();
    }

    /**
     * Keeps the caller's list itself after rejecting null elements; the immutable copy is only
     * taken when build runs.
     */
    public Builder heads(List<UserHead> heads) {
      Internal.checkElementsNotNull(heads);
      this.heads = heads;
      return this;
    }

    @Override
    public UserHeadS build() {
      return new UserHeadS(heads, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserHeadS extends ProtoAdapter<UserHeadS> {
    public ProtoAdapter_UserHeadS() {
      super(FieldEncoding.LENGTH_DELIMITED, UserHeadS.class, "type.googleapis.com/ucmd.UserHeadS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserHeadS value) {
      // Must agree byte for byte with encode, since an enclosing message writes this size as the
      // length prefix before the body.
      return UserHead.ADAPTER.asRepeated().encodedSizeWithTag(1, value.heads)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserHeadS value) throws IOException {
      UserHead.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.heads);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserHeadS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.heads.add(UserHead.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserHeadS redact(UserHeadS value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.heads, UserHead.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
