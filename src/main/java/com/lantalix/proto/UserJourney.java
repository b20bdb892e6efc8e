/*
 * Carries a user id, a journey string and two long values as proto3 fields 1 to 4, encoded and
 * decoded through Wire. Encoding skips any field equal to its proto3 default (0 or the empty
 * string). Decoding starts from a Builder that already holds those defaults, so an omitted field
 * reads back as its default. Unknown fields met during decode are kept on the message and written
 * back after the known fields. The constructor's null check on journey is the only validation that
 * build applies.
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
import java.util.Objects;

import okio.ByteString;

public final class UserJourney extends Message<UserJourney, UserJourney.Builder> {
  public static final ProtoAdapter<UserJourney> ADAPTER = new ProtoAdapter_UserJourney();

  private static final long serialVersionUID = 0L;

  public long userId;

  public String journey;

  public long stTime;

  public long edTime;

  public UserJourney(long userId, String journey, long stTime, long edTime) {
    this(userId, journey, stTime, edTime, ByteString.EMPTY);
  }

  public UserJourney(long userId, String journey, long stTime, long edTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    // Builder.journey accepts null, so a null value first fails here, as an
    // IllegalArgumentException thrown from build().
    if (journey == null) {
      throw new IllegalArgumentException("journey == null");
    }
    this.journey = journey;
    this.stTime = stTime;
    this.edTime = edTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.journey = journey;
    builder.stTime = stTime;
    builder.edTime = edTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // userId is always appended first, so the buffer starts with ", " and replace(0, 2, ...) swaps
    // it for the prefix, e.g. "UserJourney{userId=7, journey=a, stTime=0, edTime=0}".
    builder.append(", userId=").append(userId);
    // The null check covers a later direct assignment to the public field, which the constructor's
    // check cannot catch.
    if (journey != null) builder.append(", journey=").append(Internal.sanitize(journey));
    builder.append(", stTime=").append(stTime);
    builder.append(", edTime=").append(edTime);
    return builder.replace(0, 2, "UserJourney{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserJourney, Builder> {
    public long userId;

    public String journey;

    public long stTime;

    public long edTime;

    public Builder() {
      userId = 0L;
      // These defaults equal the values that encode skips, so decoding zero bytes builds a message
      // holding 0, "", 0 and 0.
      journey = "";
      stTime = 0L;
      edTime = 0L;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder journey(String journey) {
      this.journey = journey;
      return this;
    }

    public Builder stTime(long stTime) {
      this.stTime = stTime;
      return this;
    }

    public Builder edTime(long edTime) {
      this.edTime = edTime;
      return this;
    }

    @Override
    public UserJourney build() {
      return new UserJourney(userId, journey, stTime, edTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserJourney extends ProtoAdapter<UserJourney> {
    public ProtoAdapter_UserJourney() {
      super(FieldEncoding.LENGTH_DELIMITED, UserJourney.class, "type.googleapis.com/ucmd.UserJourney", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserJourney value) {
      int size = 0;
      // Objects.equals boxes the long, so this is a value comparison with 0L. For example, userId
      // 300 costs 1 tag byte plus 2 varint bytes, 3 in all. Journey "abc" costs a tag byte, a
      // length byte and 3 bytes, 5 in all.
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.journey, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.journey);
      // stTime and edTime use INT64, so a negative value takes a 10-byte varint plus its tag byte.
      if (!Objects.equals(value.stTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.stTime);
      if (!Objects.equals(value.edTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.edTime);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserJourney value) throws IOException {
      // The skip conditions and field order must match encodedSize, because the two are used
      // together to size and fill the output.
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.journey, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.journey);
      if (!Objects.equals(value.stTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.stTime);
      if (!Objects.equals(value.edTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.edTime);
      // Unknown fields always go after the known ones, so a round trip keeps them but may move
      // them relative to known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserJourney decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to close
      // this message and collect the unknown fields read inside it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.journey(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.stTime(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.edTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognized tags are read and kept rather than dropped, so fields this class does
            // not define survive re-encoding.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserJourney redact(UserJourney value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so redact only strips unknown fields and returns the
      // known values unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
