/*
 * Carries three numbers, attitude, newsId and type, and converts them to and from protobuf bytes
 * with the Wire library. Instances come from the constructors or the Builder. ADAPTER writes each
 * non-zero field under tags 1 to 3, followed by any unknown bytes kept from decoding. It decodes
 * by filling a fresh Builder tag by tag and ending in build(). newBuilder() copies an instance
 * back into a Builder for editing.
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

/**
* 用户对新闻的态度
*/
public final class UserAttitude extends Message<UserAttitude, UserAttitude.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UserAttitude> ADAPTER = new ProtoAdapter_UserAttitude();

  public int attitude;

  public long newsId;

  public int type;

  public UserAttitude(int attitude, long newsId, int type) {
    // ByteString.EMPTY means an instance built by hand carries no unknown fields.
    this(attitude, newsId, type, ByteString.EMPTY);
  }

  public UserAttitude(int attitude, long newsId, int type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.attitude = attitude;
    this.newsId = newsId;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.attitude = attitude;
    builder.newsId = newsId;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", attitude=").append(attitude);
    builder.append(", newsId=").append(newsId);
    builder.append(", type=").append(type);
    // Every field is appended with a leading ", ", and the first two characters are then replaced
    // by the prefix, so attitude 1, newsId 42, type 0 gives "UserAttitude{attitude=1, newsId=42,
    // type=0}".
    return builder.replace(0, 2, "UserAttitude{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserAttitude, Builder> {
    public int attitude;

    public long newsId;

    public int type;

    /**
     * These defaults equal the zero values that encode skips, so a field absent from the input
     * decodes as 0.
     */
    public Builder() {
      attitude = 0;
      newsId = 0L;
      type = 0;
    }

    public Builder attitude(int attitude) {
      this.attitude = attitude;
      return this;
    }

    public Builder newsId(long newsId) {
      this.newsId = newsId;
      return this;
    }

    public Builder type(int type) {
      this.type = type;
      return this;
    }

    @Override
    public UserAttitude build() {
      return new UserAttitude(attitude, newsId, type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserAttitude extends ProtoAdapter<UserAttitude> {
    public ProtoAdapter_UserAttitude() {
      super(FieldEncoding.LENGTH_DELIMITED, UserAttitude.class, "type.googleapis.com/ucmd.UserAttitude", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserAttitude value) {
      int size = 0;
      // Proto3 omits zero values, so the size must skip exactly the fields encode skips. For
      // example, attitude 5 adds 2 bytes (one tag byte, one varint byte), while 300 adds 3.
      if (!Objects.equals(value.attitude, 0))
        size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.attitude);
      if (!Objects.equals(value.newsId, 0L))
        size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.newsId);
      if (!Objects.equals(value.type, 0))
        size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.type);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserAttitude value) throws IOException {
      if (!Objects.equals(value.attitude, 0))
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.attitude);
      if (!Objects.equals(value.newsId, 0L))
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.newsId);
      if (!Objects.equals(value.type, 0))
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.type);
      // Unknown fields kept from decoding are written last, so fields this class does not model
      // survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserAttitude decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. A repeated tag overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.attitude(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.newsId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserAttitude redact(UserAttitude value) {
      // Only unknown fields are removed; the three known fields are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
