/*
 * Wraps a repeated list of UserFeedback messages as field 1 of a Wire proto3 message. Builder
 * collects entries in a mutable list, and the constructor stores them through
 * Internal.immutableCopyOf. ADAPTER writes each entry as its own tagged, length-delimited record,
 * followed by any unknown bytes. Decoding appends entries in the order they arrive.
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

public final class UserFeedbackS extends Message<UserFeedbackS, UserFeedbackS.Builder> {
  public static final ProtoAdapter<UserFeedbackS> ADAPTER = new ProtoAdapter_UserFeedbackS();

  private static final long serialVersionUID = 0L;

  public List<UserFeedback> feeds;

  public UserFeedbackS(List<UserFeedback> feeds) {
    this(feeds, ByteString.EMPTY);
  }

  public UserFeedbackS(List<UserFeedback> feeds, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.feeds = Internal.immutableCopyOf("feeds", feeds);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own list from Internal.copyOf, so adds during editing or redaction work
    // on that list and not on this message's list.
    builder.feeds = Internal.copyOf(feeds);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * With no feeds nothing is appended, and replace(0, 2, ...) on the empty buffer just inserts the
   * prefix, giving UserFeedbackS{}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!feeds.isEmpty()) {
      builder.append(", feeds=");
      builder.append(feeds);
    }
    return builder.replace(0, 2, "UserFeedbackS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserFeedbackS, Builder> {
    public List<UserFeedback> feeds;

    public Builder() {
      feeds = Internal.newMutableList();
    }

    /**
     * Elements are checked for null here. The list itself is stored as given until build()
     * processes it.
     */
    public Builder feeds(List<UserFeedback> feeds) {
      Internal.checkElementsNotNull(feeds);
      this.feeds = feeds;
      return this;
    }

    @Override
    public UserFeedbackS build() {
      return new UserFeedbackS(feeds, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserFeedbackS extends ProtoAdapter<UserFeedbackS> {
    public ProtoAdapter_UserFeedbackS() {
      super(FieldEncoding.LENGTH_DELIMITED, UserFeedbackS.class, "type.googleapis.com/ucmd.UserFeedbackS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserFeedbackS value) {
      int size = 0;
      // Each entry costs one key byte for tag 1, a length varint and that entry's own encodedSize.
      // An empty list adds nothing.
      size += UserFeedback.ADAPTER.asRepeated().encodedSizeWithTag(1, value.feeds);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserFeedbackS value) throws IOException {
      UserFeedback.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.feeds);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserFeedbackS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 decodes one nested UserFeedback and appends it, so wire order
          // becomes list order.
          case 1: builder.feeds.add(UserFeedback.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserFeedbackS redact(UserFeedbackS value) {
      Builder builder = value.newBuilder();
      // Replaces each entry with its redacted form, which redacts that entry's user and drops its
      // unknown bytes.
      Internal.redactElements(builder.feeds, UserFeedback.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
