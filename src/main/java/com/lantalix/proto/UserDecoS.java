/*
 * Wraps a list of UserDeco records as one protobuf message whose only field, tag 1, repeats once
 * per record. Decoding adds each entry to the builder's mutable list. build passes that list to
 * the constructor, which keeps an immutable copy, and newBuilder makes a mutable copy again.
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

public final class UserDecoS extends Message<UserDecoS, UserDecoS.Builder> {
  public static final ProtoAdapter<UserDecoS> ADAPTER = new ProtoAdapter_UserDecoS();

  private static final long serialVersionUID = 0L;

  public List<UserDeco> decos;

  public UserDecoS(List<UserDeco> decos) {
    this(decos, ByteString.EMPTY);
  }

  public UserDecoS(List<UserDeco> decos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Because of this copy, later changes to the list given to the constructor or to Builder.decos
    // do not reach the built message.
    this.decos = Internal.immutableCopyOf("decos", decos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.decos = Internal.copyOf(decos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended, and replace on the empty buffer just inserts the
    // prefix, giving UserDecoS{}.
    if (!decos.isEmpty()) builder.append(", decos=").append(decos);
    return builder.replace(0, 2, "UserDecoS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserDecoS, Builder> {
    public List<UserDeco> decos;

    public Builder() {
      decos = Internal.newMutableList();
    }

    public Builder decos(List<UserDeco> decos) {
      Internal.checkElementsNotNull(decos);
      // The list is stored as given, not copied, so changes to it before build show up in the
      // message.
      this.decos = decos;
      return this;
    }

    @Override
    public UserDecoS build() {
      return new UserDecoS(decos, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserDecoS extends ProtoAdapter<UserDecoS> {
    public ProtoAdapter_UserDecoS() {
      super(FieldEncoding.LENGTH_DELIMITED, UserDecoS.class, "type.googleapis.com/ucmd.UserDecoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserDecoS value) {
      // The repeated adapter sums key, length prefix and body for each record. An empty list adds
      // nothing, and encode then writes no tag 1 at all.
      return UserDeco.ADAPTER.asRepeated().encodedSizeWithTag(1, value.decos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserDecoS value) throws IOException {
      UserDeco.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.decos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserDecoS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence holds one full record, so three occurrences give a list of three
          // in wire order.
          case 1: builder.decos.add(UserDeco.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserDecoS redact(UserDecoS value) {
      Builder builder = value.newBuilder();
      // Redacts each record with UserDeco's adapter, which also drops the records' own unknown
      // fields.
      Internal.redactElements(builder.decos, UserDeco.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
