/*
 * Wraps a list of UserStdMsg values as one protobuf message whose field 1 is repeated, and
 * converts it to and from the wire format through the Wire library. The adapter's encodedSize and
 * encode walk the same field. decode fills a Builder, and build turns that into a message whose
 * list cannot be changed. newBuilder goes the other way, so a message can be edited and rebuilt.
 * Fields that decode does not recognise ride along as unknownFields and are written back out
 * unchanged after field 1.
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

public final class UserStdMsgS extends Message<UserStdMsgS, UserStdMsgS.Builder> {
  public static final ProtoAdapter<UserStdMsgS> ADAPTER = new ProtoAdapter_UserStdMsgS();

  private static final long serialVersionUID = 0L;

  public List<UserStdMsg> msgs;

  public UserStdMsgS(List<UserStdMsg> msgs) {
    this(msgs, ByteString.EMPTY);
  }

  public UserStdMsgS(List<UserStdMsg> msgs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored list cannot be changed afterwards, and Internal.immutableCopyOf rejects a null
    // list or null elements, so bad input fails here rather than during encode.
    this.msgs = Internal.immutableCopyOf("msgs", msgs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy, so edits through the builder leave this message's list
    // untouched.
    builder.msgs = Internal.copyOf(msgs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!msgs.isEmpty()) builder.append(", msgs=").append(msgs);
    // Each field is appended with a leading ", ", and replace swaps those first two characters for
    // the class name. With an empty list the buffer is empty, the end index 2 is clamped to 0, and
    // the result is "UserStdMsgS{}".
    return builder.replace(0, 2, "UserStdMsgS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserStdMsgS, Builder> {
    public List<UserStdMsg> msgs;

    public Builder() {
      msgs = Internal.newMutableList();
    }

    public Builder msgs(List<UserStdMsg> msgs) {
      // Rejects null elements now. The list itself is kept by reference, so later changes to the
      // caller's list show up here until build.
      Internal.checkElementsNotNull(msgs);
      this.msgs = msgs;
      return this;
    }

    @Override
    public UserStdMsgS build() {
      return new UserStdMsgS(msgs, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserStdMsgS extends ProtoAdapter<UserStdMsgS> {
    public ProtoAdapter_UserStdMsgS() {
      super(FieldEncoding.LENGTH_DELIMITED, UserStdMsgS.class, "type.googleapis.com/ucmd.UserStdMsgS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserStdMsgS value) {
      return UserStdMsg.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msgs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserStdMsgS value) throws IOException {
      UserStdMsg.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msgs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserStdMsgS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one element, so repeated entries build up in the
          // order they arrive.
          case 1: builder.msgs.add(UserStdMsg.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserStdMsgS redact(UserStdMsgS value) {
      Builder builder = value.newBuilder();
      // Redacts every element through UserStdMsg.ADAPTER, then drops the unknown fields, so no
      // unrecognised bytes survive.
      Internal.redactElements(builder.msgs, UserStdMsg.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
