/*
 * Pairs a room id with a password string as a proto3 message that Wire encodes and decodes.
 * Builder starts the password as an empty string and the constructor refuses null. The nested
 * adapter writes only non-default fields under tags 1 and 2 and carries unknown fields through.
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

public final class RoomPwd extends Message<RoomPwd, RoomPwd.Builder> {
  public static final ProtoAdapter<RoomPwd> ADAPTER = new ProtoAdapter_RoomPwd();

  private static final long serialVersionUID = 0L;

  public long roomId;

  public String passwd;

  public RoomPwd(long roomId, String passwd) {
    this(roomId, passwd, ByteString.EMPTY);
  }

  public RoomPwd(long roomId, String passwd, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    // An absent tag 2 reaches this constructor as the builder's empty-string default, so only an
    // explicit passwd(null) makes build fail here.
    if (passwd == null) {
      throw new IllegalArgumentException("passwd == null");
    }
    this.passwd = passwd;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.passwd = passwd;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    // The password goes through Internal.sanitize instead of being appended raw.
    if (passwd != null) builder.append(", passwd=").append(Internal.sanitize(passwd));
    return builder.replace(0, 2, "RoomPwd{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomPwd, Builder> {
    public long roomId;

    public String passwd;

    public Builder() {
      roomId = 0L;
      // Empty string is the proto3 default, so a built message holds a non-null password even when
      // passwd was never set.
      passwd = "";
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder passwd(String passwd) {
      this.passwd = passwd;
      return this;
    }

    @Override
    public RoomPwd build() {
      return new RoomPwd(roomId, passwd, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomPwd extends ProtoAdapter<RoomPwd> {
    public ProtoAdapter_RoomPwd() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomPwd.class, "type.googleapis.com/ucmd.RoomPwd", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomPwd value) {
      // An empty password is omitted, so a message with roomId 0 and an empty passwd measures only
      // its unknown fields; the STRING size counts UTF-8 bytes, not chars.
      return (!Objects.equals(value.roomId, 0L) ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId) : 0)
          + (!Objects.equals(value.passwd, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.passwd) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomPwd value) throws IOException {
      if (!Objects.equals(value.roomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      if (!Objects.equals(value.passwd, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.passwd);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomPwd decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          // A repeated tag 2 overwrites, keeping the last password read.
          case 2: builder.passwd(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomPwd redact(RoomPwd value) {
      // Only unknown fields are dropped; roomId and passwd are copied into the result as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
