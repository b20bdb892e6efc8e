/*
 * Wraps a list of UserDecorate entries as one protobuf message whose only field, tag 1, repeats
 * once per entry. Decoding appends each entry to the builder's mutable list. build hands that list
 * to the constructor, which keeps an immutable copy, and newBuilder makes a mutable copy again.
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

public final class UserDecorateS extends Message<UserDecorateS, UserDecorateS.Builder> {
  public static final ProtoAdapter<UserDecorateS> ADAPTER = new ProtoAdapter_UserDecorateS();

  private static final long serialVersionUID = 0L;

  public List<UserDecorate> decos;

  public UserDecorateS(List<UserDecorate> decos) {
    this(decos, ByteString.EMPTY);
  }

  public UserDecorateS(List<UserDecorate> decos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Because of this copy, changing the list passed in afterwards leaves the message unchanged.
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
    if (!decos.isEmpty()) builder.append(", decos=").append(decos);
    // With an empty list nothing is appended, and replace on the empty buffer only inserts the
    // prefix, giving UserDecorateS{}.
    return builder.replace(0, 2, "UserDecorateS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserDecorateS, Builder> {
    public List<UserDecorate> decos;

    public Builder() {
      decos = Internal.newMutableList();
    }

    public Builder decos(List<UserDecorate> decos) {
      Internal.checkElementsNotNull(decos);
      // Checks each element for null but keeps the caller's list itself, so changes to it before
      // build still count.
      this.decos = decos;
      return this;
    }

    @Override
    public UserDecorateS build() {
      return new UserDecorateS(decos, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserDecorateS extends ProtoAdapter<UserDecorateS> {
    public ProtoAdapter_UserDecorateS() {
      super(FieldEncoding.LENGTH_DELIMITED, UserDecorateS.class, "type.googleapis.com/ucmd.UserDecorateS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserDecorateS value) {
      // Sums key, length prefix and body per entry. With no entries, the result is just the size
      // of the unknown fields.
      return UserDecorate.ADAPTER.asRepeated().encodedSizeWithTag(1, value.decos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserDecorateS value) throws IOException {
      UserDecorate.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.decos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserDecorateS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Entries are added in the order their tag-1 fields appear, which is also the order
          // encode writes them back.
          case 1: builder.decos.add(UserDecorate.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserDecorateS redact(UserDecorateS value) {
      Builder builder = value.newBuilder();
      // Each entry goes through UserDecorate's redact, which also redacts its nested deco, before
      // this message's own unknown fields are cleared.
      Internal.redactElements(builder.decos, UserDecorate.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
