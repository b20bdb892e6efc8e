/*
 * Defines a protobuf message with an asker id, a list of user ids and two integer parameters, plus
 * a Wire adapter that encodes and decodes it. Messages come from the nested Builder, whose build
 * freezes the list, and newBuilder turns a message back into an editable builder. The adapter
 * writes fields 1 to 4 in order and skips zero scalars as proto3 does. It keeps unrecognised
 * fields, so they survive a decode and re-encode. encodedSize and encode must apply the same skip
 * rules, or the two disagree on the byte count.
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

public final class OneUserToMulti extends Message<OneUserToMulti, OneUserToMulti.Builder> {
  public static final ProtoAdapter<OneUserToMulti> ADAPTER = new ProtoAdapter_OneUserToMulti();

  private static final long serialVersionUID = 0L;

  public long askerId;

  public List<Long> userIds;

  public int askType;

  public int askParm;

  public OneUserToMulti(long askerId, List<Long> userIds, int askType, int askParm) {
    this(askerId, userIds, askType, askParm, ByteString.EMPTY);
  }

  public OneUserToMulti(long askerId, List<Long> userIds, int askType, int askParm,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.askerId = askerId;
    // Stores an immutable copy, so later changes to the caller's list, including a builder's list,
    // don't reach the message.
    this.userIds = Internal.immutableCopyOf("userIds", userIds);
    this.askType = askType;
    this.askParm = askParm;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.askerId = askerId;
    // The builder gets its own mutable copy, so adding ids to it leaves this message's list
    // unchanged.
    builder.userIds = Internal.copyOf(userIds);
    builder.askType = askType;
    builder.askParm = askParm;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", askerId=").append(askerId);
    if (!userIds.isEmpty()) builder.append(", userIds=").append(userIds);
    builder.append(", askType=").append(askType);
    builder.append(", askParm=").append(askParm);
    // Every part starts with ", ", and the first two characters are then replaced by the prefix.
    // For example, askerId 5, no userIds, askType 1 and askParm 0 give OneUserToMulti{askerId=5,
    // askType=1, askParm=0}.
    return builder.replace(0, 2, "OneUserToMulti{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OneUserToMulti, Builder> {
    public long askerId;

    public List<Long> userIds;

    public int askType;

    public int askParm;

    public Builder() {
      askerId = 0L;
      userIds = Internal.newMutableList();
      askType = 0;
      askParm = 0;
    }

    public Builder askerId(long askerId) {
      this.askerId = askerId;
      return this;
    }

    public Builder userIds(List<Long> userIds) {
      // Rejects null elements up front but keeps the given list itself, so it stays shared with
      // the caller until build copies it.
      Internal.checkElementsNotNull(userIds);
      this.userIds = userIds;
      return this;
    }

    public Builder askType(int askType) {
      this.askType = askType;
      return this;
    }

    public Builder askParm(int askParm) {
      this.askParm = askParm;
      return this;
    }

    @Override
    public OneUserToMulti build() {
      return new OneUserToMulti(askerId, userIds, askType, askParm, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OneUserToMulti extends ProtoAdapter<OneUserToMulti> {
    public ProtoAdapter_OneUserToMulti() {
      super(FieldEncoding.LENGTH_DELIMITED, OneUserToMulti.class, "type.googleapis.com/ucmd.OneUserToMulti", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(OneUserToMulti value) {
      // Zero scalars add nothing, matching encode. With askerId 0, askType 3 and askParm 0, only
      // field 3 counts: one key byte plus one varint byte, 2 bytes.
      return (Objects.equals(value.askerId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.askerId))
          + ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(2, value.userIds)
          + (Objects.equals(value.askType, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(3, value.askType))
          + (Objects.equals(value.askParm, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(4, value.askParm))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OneUserToMulti value) throws IOException {
      if (!Objects.equals(value.askerId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.askerId);
      ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 2, value.userIds);
      if (!Objects.equals(value.askType, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.askType);
      if (!Objects.equals(value.askParm, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.askParm);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OneUserToMulti decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessageAndGetUnknownFields once nextTag
      // returns -1. That call also returns the unknown fields read along the way.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.askerId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each decoded id is appended, so repeated occurrences of field 2 accumulate instead of
          // replacing earlier ones.
          case 2: builder.userIds.add(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.askType(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.askParm(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public OneUserToMulti redact(OneUserToMulti value) {
      // Redaction only drops unknown fields; every declared field is copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
