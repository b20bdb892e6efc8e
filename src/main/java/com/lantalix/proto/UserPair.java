/*
 * Holds two long ids, a numeric type and parameter, and skip and limit values as a proto3 message
 * for the Wire runtime. Instances come from the constructors or from Builder, whose setters change
 * the builder and return it for chaining. The nested adapter turns instances into wire bytes and
 * back. It leaves out any field equal to zero and keeps tags it doesn't recognise as unknown
 * fields, so decoding and then re-encoding keeps them.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class UserPair extends Message<UserPair, UserPair.Builder> {
  /**
   * One shared adapter that each instance hands to the Message superclass, so encoding any
   * UserPair goes through ProtoAdapter_UserPair.
   */
  public static final ProtoAdapter<UserPair> ADAPTER = new ProtoAdapter_UserPair();

  private static final long serialVersionUID = 0L;

  public long userId;

  public long askerId;

  public int askType;

  public int askParm;

  public int skip;

  public int limit;

  /**
   * The arguments take askerId before userId, the reverse of the field declarations; askerId is
   * also tag 1 on the wire. This form stores no unknown fields.
   */
  public UserPair(long askerId, long userId, int askType, int askParm, int skip, int limit) {
    this(askerId, userId, askType, askParm, skip, limit, ByteString.EMPTY);
  }

  public UserPair(long askerId, long userId, int askType, int askParm, int skip, int limit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.askerId = askerId;
    this.userId = userId;
    this.askType = askType;
    this.askParm = askParm;
    this.skip = skip;
    this.limit = limit;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields into a new Builder, so editing that builder and
    // calling build gives a new message and leaves this one unchanged.
    Builder builder = new Builder();
    builder.askerId = askerId;
    builder.userId = userId;
    builder.askType = askType;
    builder.askParm = askParm;
    builder.skip = skip;
    builder.limit = limit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Each field is appended with a leading ", " and the first two characters are then swapped for
    // the prefix. For example, askerId=5, userId=9 and the rest zero gives UserPair{askerId=5,
    // userId=9, askType=0, askParm=0, skip=0, limit=0}.
    StringBuilder builder = new StringBuilder();
    builder.append(", askerId=").append(askerId);
    builder.append(", userId=").append(userId);
    builder.append(", askType=").append(askType);
    builder.append(", askParm=").append(askParm);
    builder.append(", skip=").append(skip);
    builder.append(", limit=").append(limit);
    return builder.replace(0, 2, "UserPair{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserPair, Builder> {
    public long askerId;

    public long userId;

    public int askType;

    public int askParm;

    public int skip;

    public int limit;

    /**
     * Every field starts at the proto3 default of zero, which is also the value decode leaves for
     * any tag missing from the input.
     */
    public Builder() {
      this.askerId = 0L;
      this.userId = 0L;
      this.askType = 0;
      this.askParm = 0;
      this.skip = 0;
      this.limit = 0;
    }

    public Builder askerId(long askerId) {
      this.askerId = askerId;
      return this;
    }

    public Builder userId(long userId) {
      this.userId = userId;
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

    public Builder skip(int skip) {
      this.skip = skip;
      return this;
    }

    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public UserPair build() {
      return new UserPair(askerId, userId, askType, askParm, skip, limit, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserPair extends ProtoAdapter<UserPair> {
    public ProtoAdapter_UserPair() {
      // LENGTH_DELIMITED makes the message length-prefixed when it is nested in another message;
      // the type URL names it when it is packed into an Any.
      super(FieldEncoding.LENGTH_DELIMITED, UserPair.class, "type.googleapis.com/ucmd.UserPair", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserPair value) {
      // Must count exactly the bytes encode writes: a zero field adds nothing, and the
      // unknown-field bytes are added at their stored size.
      int size = 0;
      if (!Objects.equals(value.askerId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.askerId);
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId);
      if (!Objects.equals(value.askType, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.askType);
      if (!Objects.equals(value.askParm, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.askParm);
      // skip and limit are signed INT32, so a negative value takes a ten-byte varint, while
      // askType and askParm use UINT32.
      if (!Objects.equals(value.skip, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.skip);
      if (!Objects.equals(value.limit, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.limit);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserPair value) throws IOException {
      if (!Objects.equals(value.askerId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.askerId);
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      if (!Objects.equals(value.askType, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.askType);
      if (!Objects.equals(value.askParm, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.askParm);
      if (!Objects.equals(value.skip, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.skip);
      if (!Objects.equals(value.limit, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.limit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserPair decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag appears twice, the setter
      // overwrites the first value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.askerId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.askType(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.askParm(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.skip(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.limit(ProtoAdapter.INT32.decode(reader)); break;
          // Unrecognised tags are captured here and written back out by encode.
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserPair redact(UserPair value) {
      // No field is marked for redaction, so the copy keeps every field and drops only the unknown
      // fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
