/*
 * Wraps a list of RankUser entries and one optional RankUser in a proto3 message, with a builder
 * and a Wire adapter. Inside the message the list is held immutable, and newBuilder hands out a
 * mutable copy, which redact relies on when it rewrites entries. Encoding writes each list element
 * as its own tag-1 record in list order, then self under tag 2 when it is set, then the preserved
 * unknown fields.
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

public final class RankUserS extends Message<RankUserS, RankUserS.Builder> {
  public static final ProtoAdapter<RankUserS> ADAPTER = new ProtoAdapter_RankUserS();

  private static final long serialVersionUID = 0L;

  /**
   * Empty when no entries were given to the builder or no tag-1 records were decoded.
   */
  public List<RankUser> rankers;

  public RankUser self;

  public RankUserS(List<RankUser> rankers, RankUser self) {
    this(rankers, self, ByteString.EMPTY);
  }

  public RankUserS(List<RankUser> rankers, RankUser self, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rankers = Internal.immutableCopyOf("rankers", rankers);
    this.self = self;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rankers = Internal.copyOf(rankers);
    builder.self = self;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list and a null self nothing is appended. replace on the empty buffer still
    // yields "RankUserS{}", because StringBuilder.replace clamps the end index to the length.
    if (!rankers.isEmpty()) builder.append(", rankers=").append(rankers);
    if (self != null) builder.append(", self=").append(self);
    return builder.replace(0, 2, "RankUserS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RankUserS, Builder> {
    public List<RankUser> rankers;

    public RankUser self;

    public Builder() {
      rankers = Internal.newMutableList();
    }

    /**
     * Null elements are rejected here, but the list itself is stored without copying, so the
     * caller's later edits show up in this builder until build.
     */
    public Builder rankers(List<RankUser> rankers) {
      Internal.checkElementsNotNull(rankers);
      this.rankers = rankers;
      return this;
    }

    public Builder self(RankUser self) {
      this.self = self;
      return this;
    }

    @Override
    public RankUserS build() {
      return new RankUserS(rankers, self, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RankUserS extends ProtoAdapter<RankUserS> {
    public ProtoAdapter_RankUserS() {
      super(FieldEncoding.LENGTH_DELIMITED, RankUserS.class, "type.googleapis.com/ucmd.RankUserS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RankUserS value) {
      int size = 0;
      // An empty list adds nothing. Otherwise each entry counts its own tag and length prefix,
      // matching the per-element records that encode writes.
      size += RankUser.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rankers);
      size += !Objects.equals(value.self, null) ? RankUser.ADAPTER.encodedSizeWithTag(2, value.self) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RankUserS value) throws IOException {
      // 1
      RankUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rankers);
      if (!Objects.equals(value.self, null)) {
        // 2
        RankUser.ADAPTER.encodeWithTag(writer, 2, value.self);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RankUserS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one entry, so the list follows wire order and keeps
          // duplicates. This needs the builder's list to be mutable, which the Builder constructor
          // provides.
          case 1: builder.rankers.add(RankUser.ADAPTER.decode(reader)); break;
          // A second tag-2 record replaces the earlier self rather than merging with it.
          case 2: builder.self(RankUser.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RankUserS redact(RankUserS value) {
      Builder builder = value.newBuilder();
      // redactElements replaces entries in place, which works because newBuilder gave this builder
      // its own mutable list. self is redacted separately, and unknown fields are then cleared.
      Internal.redactElements(builder.rankers, RankUser.ADAPTER);
      if (builder.self != null) builder.self = RankUser.ADAPTER.redact(builder.self);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
