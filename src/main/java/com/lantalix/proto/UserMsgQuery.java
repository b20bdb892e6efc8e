/*
 * Carries a query made of two 64-bit user ids, two unsigned ints and a skip and limit pair, and
 * converts it to and from protobuf bytes through Wire. Values are set on the Builder, fixed by
 * build() together with any unknown-field bytes, and reopened with newBuilder(). The shared
 * ADAPTER does all reading and writing. encodedSize and encode go through tags 1 to 6 in the same
 * order and leave out any field whose value is zero. decode starts from a Builder whose defaults
 * are all zero, so an omitted field reads back as 0.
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

public final class UserMsgQuery extends Message<UserMsgQuery, UserMsgQuery.Builder> {
  public static final ProtoAdapter<UserMsgQuery> ADAPTER = new ProtoAdapter_UserMsgQuery();

  private static final long serialVersionUID = 0L;

  public long userId;

  public long fromUid;

  public int type;

  public int parm;

  public int skip;

  public int limit;

  public UserMsgQuery(long userId, long fromUid, int type, int parm, int skip,
      int limit) {
    this(userId, fromUid, type, parm, skip, limit, ByteString.EMPTY);
  }

  public UserMsgQuery(long userId, long fromUid, int type, int parm, int skip,
      int limit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.fromUid = fromUid;
    this.type = type;
    this.parm = parm;
    this.skip = skip;
    this.limit = limit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.fromUid = fromUid;
    builder.type = type;
    builder.parm = parm;
    builder.skip = skip;
    builder.limit = limit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", fromUid=").append(fromUid);
    builder.append(", type=").append(type);
    builder.append(", parm=").append(parm);
    builder.append(", skip=").append(skip);
    builder.append(", limit=").append(limit);
    // userId is always appended first, so its leading ", " is there for replace(0, 2, ...) to turn
    // into UserMsgQuery{; every field is printed, zero or not.
    return builder.replace(0, 2, "UserMsgQuery{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserMsgQuery, Builder> {
    public long userId;

    public long fromUid;

    public int type;

    public int parm;

    public int skip;

    public int limit;

    /**
     * decode relies on these zero defaults for tags missing from the input, which matches encode
     * leaving zero values out.
     */
    public Builder() {
      userId = 0L;
      fromUid = 0L;
      type = 0;
      parm = 0;
      skip = 0;
      limit = 0;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder fromUid(long fromUid) {
      this.fromUid = fromUid;
      return this;
    }

    public Builder type(int type) {
      this.type = type;
      return this;
    }

    public Builder parm(int parm) {
      this.parm = parm;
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
    public UserMsgQuery build() {
      return new UserMsgQuery(userId, fromUid, type, parm, skip, limit, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserMsgQuery extends ProtoAdapter<UserMsgQuery> {
    public ProtoAdapter_UserMsgQuery() {
      super(FieldEncoding.LENGTH_DELIMITED, UserMsgQuery.class, "type.googleapis.com/ucmd.UserMsgQuery", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserMsgQuery value) {
      int size = 0;
      // The 0L literals keep Objects.equals comparing a Long with a Long. A plain 0 would box to
      // Integer and never be equal, so zero ids would be counted and written.
      if (!Objects.equals(value.userId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      if (!Objects.equals(value.fromUid, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.fromUid);
      // type and parm use UINT32 while skip and limit use INT32, and each tag must name the same
      // adapter here, in encode and in decode. encodedSize has to equal what encode writes,
      // because the total frames this message when it is nested. For example, skip = -1 costs one
      // key byte plus ten, since INT32 writes a negative value as a ten-byte varint.
      if (!Objects.equals(value.type, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.type);
      if (!Objects.equals(value.parm, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.parm);
      if (!Objects.equals(value.skip, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.skip);
      if (!Objects.equals(value.limit, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.limit);
      // Unknown-field bytes count at their raw length because encode writes them back unchanged
      // after the known fields.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserMsgQuery value) throws IOException {
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.fromUid, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.fromUid);
      if (!Objects.equals(value.type, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.type);
      if (!Objects.equals(value.parm, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.parm);
      if (!Objects.equals(value.skip, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.skip);
      if (!Objects.equals(value.limit, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.limit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserMsgQuery decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop reads until nextTag returns -1; a tag repeated in the input overwrites the
      // earlier value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader).longValue()); break;
          case 2: builder.fromUid(ProtoAdapter.UINT64.decode(reader).longValue()); break;
          case 3: builder.type(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 4: builder.parm(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 5: builder.skip(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 6: builder.limit(ProtoAdapter.INT32.decode(reader).intValue()); break;
          // Anything beyond tags 1 to 6 is read over and saved, then attached after the loop so it
          // survives a round trip.
          default: reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserMsgQuery redact(UserMsgQuery value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops unknown fields; ids, type, parm, skip and limit are copied as
      // they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
