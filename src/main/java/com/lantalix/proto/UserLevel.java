/*
 * Represents a record with an int id, a name string and two int values as proto3 fields 1 to 4,
 * serialized through Wire. encodedSize and encode apply the same rule: a field equal to 0 or "" is
 * left out, and unknown fields from decoding are appended after the known fields. decode fills a
 * Builder preset to those defaults, so a missing field comes back as 0 or "". build enforces only
 * that lvName is non-null.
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

public final class UserLevel extends Message<UserLevel, UserLevel.Builder> {
  public static final ProtoAdapter<UserLevel> ADAPTER = new ProtoAdapter_UserLevel();

  private static final long serialVersionUID = 0L;

  public int lvId;

  public String lvName;

  public int score;

  public int diffscore;

  public UserLevel(int lvId, String lvName, int score, int diffscore) {
    this(lvId, lvName, score, diffscore, ByteString.EMPTY);
  }

  public UserLevel(int lvId, String lvName, int score, int diffscore, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lvId = lvId;
    // Builder.lvName accepts null, so a null name surfaces as this IllegalArgumentException when
    // build() is called.
    if (lvName == null) {
      throw new IllegalArgumentException("lvName == null");
    }
    this.lvName = lvName;
    this.score = score;
    this.diffscore = diffscore;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lvId = lvId;
    builder.lvName = lvName;
    builder.score = score;
    builder.diffscore = diffscore;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // lvId is always written first, so the buffer always starts with ", " for replace(0, 2, ...)
    // to overwrite, e.g. "UserLevel{lvId=3, lvName=x, score=10, diffscore=2}".
    builder.append(", lvId=").append(lvId);
    // Guards a null that can only arrive by assigning the public field directly after
    // construction.
    if (lvName != null) builder.append(", lvName=").append(Internal.sanitize(lvName));
    builder.append(", score=").append(score);
    builder.append(", diffscore=").append(diffscore);
    return builder.replace(0, 2, "UserLevel{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserLevel, Builder> {
    public int lvId;

    public String lvName;

    public int score;

    public int diffscore;

    public Builder() {
      lvId = 0;
      // Matching the skipped default values means an all-default message encodes to no bytes apart
      // from any unknown fields.
      lvName = "";
      score = 0;
      diffscore = 0;
    }

    public Builder lvId(int lvId) {
      this.lvId = lvId;
      return this;
    }

    public Builder lvName(String lvName) {
      this.lvName = lvName;
      return this;
    }

    public Builder score(int score) {
      this.score = score;
      return this;
    }

    public Builder diffscore(int diffscore) {
      this.diffscore = diffscore;
      return this;
    }

    @Override
    public UserLevel build() {
      return new UserLevel(lvId, lvName, score, diffscore, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserLevel extends ProtoAdapter<UserLevel> {
    public ProtoAdapter_UserLevel() {
      super(FieldEncoding.LENGTH_DELIMITED, UserLevel.class, "type.googleapis.com/ucmd.UserLevel", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserLevel value) {
      int size = 0;
      // The three int fields use INT32, which sign-extends negatives. So score -1 costs a tag byte
      // plus a 10-byte varint, 11 in all, while score 5 costs 2.
      if (!Objects.equals(value.lvId, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.lvId);
      if (!Objects.equals(value.lvName, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.lvName);
      if (!Objects.equals(value.score, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.score);
      if (!Objects.equals(value.diffscore, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.diffscore);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserLevel value) throws IOException {
      // Order and skip rules mirror encodedSize; if either changes alone, the computed size no
      // longer matches the bytes written.
      if (!Objects.equals(value.lvId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.lvId);
      if (!Objects.equals(value.lvName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lvName);
      if (!Objects.equals(value.score, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.score);
      if (!Objects.equals(value.diffscore, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.diffscore);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserLevel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessageAndGetUnknownFields must be paired with the same token to bound
      // this message in the stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lvId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.lvName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.score(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.diffscore(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are consumed and kept so that re-encoding reproduces them.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserLevel redact(UserLevel value) {
      Builder builder = value.newBuilder();
      // With no fields marked redacted, redaction only clears unknown fields; all four known
      // values pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
