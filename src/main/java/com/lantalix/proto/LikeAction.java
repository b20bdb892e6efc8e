/*
 * A Wire protobuf (proto3) message describing a like action by three numbers, like, type and the
 * 64-bit likedId, with its builder and binary adapter. The constructor or Builder.build creates
 * instances, newBuilder turns one back into an editable builder, and the adapter converts between
 * instances and bytes. All three fields are scalars, so encoding leaves out any that is zero.
 * Decoding leaves absent ones at the builder's zero defaults.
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

public final class LikeAction extends Message<LikeAction, LikeAction.Builder> {
  public static final ProtoAdapter<LikeAction> ADAPTER = new ProtoAdapter_LikeAction();

  private static final long serialVersionUID = 0L;

  public int like;

  public int type;

  public long likedId;

  public LikeAction(int like, int type, long likedId) {
    this(like, type, likedId, ByteString.EMPTY);
  }

  public LikeAction(int like, int type, long likedId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.like = like;
    this.type = type;
    this.likedId = likedId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.like = like;
    builder.type = type;
    builder.likedId = likedId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", like=").append(like);
    builder.append(", type=").append(type);
    builder.append(", likedId=").append(likedId);
    // Every field is printed, zero or not; like 1, type 2 and likedId 9 give "LikeAction{like=1,
    // type=2, likedId=9}".
    return builder.replace(0, 2, "LikeAction{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LikeAction, Builder> {
    public int like;

    public int type;

    public long likedId;

    /**
     * These zeros match the proto3 defaults, so decoding an empty message yields the same values
     * that encode() skips.
     */
    public Builder() {
      like = 0;
      type = 0;
      likedId = 0L;
    }

    /**
     * Sets {@code LikeAction.like}.
     */
    public Builder like(int like) {
      this.like = like;
      return this;
    }

    /**
     * Sets {@code LikeAction.type}.
     */
    public Builder type(int type) {
      this.type = type;
      return this;
    }

    /**
     * Sets {@code LikeAction.likedId}.
     */
    public Builder likedId(long likedId) {
      this.likedId = likedId;
      return this;
    }

    @Override
    public LikeAction build() {
      return new LikeAction(like, type, likedId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LikeAction extends ProtoAdapter<LikeAction> {
    public ProtoAdapter_LikeAction() {
      super(FieldEncoding.LENGTH_DELIMITED, LikeAction.class, "type.googleapis.com/ucmd.LikeAction", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LikeAction value) {
      int size = 0;
      // These three conditions must stay identical to the ones in encode(), or the reported size
      // will differ from the bytes actually written.
      size += !Objects.equals(value.like, 0)?UINT32.encodedSizeWithTag(1, value.like):0;
      size += !Objects.equals(value.type, 0)?UINT32.encodedSizeWithTag(2, value.type):0;
      // Comparing against 0L checks the boxed Long against a Long; likedId 300 adds 1 tag byte and
      // 2 varint bytes.
      size += !Objects.equals(value.likedId, 0L)?UINT64.encodedSizeWithTag(3, value.likedId):0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, LikeAction value) throws IOException {
      if(!Objects.equals(value.like, 0))UINT32.encodeWithTag(writer, 1, value.like);
      if(!Objects.equals(value.type, 0))UINT32.encodeWithTag(writer, 2, value.type);
      if(!Objects.equals(value.likedId, 0L))UINT64.encodeWithTag(writer, 3, value.likedId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LikeAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.like(UINT32.decode(reader)); break;
          case 2: builder.type(UINT32.decode(reader)); break;
          case 3: builder.likedId(UINT64.decode(reader)); break;
          // Tags other than 1 to 3 are consumed and kept, and encode() writes them back after the
          // known fields, so a decode-then-encode round trip keeps them.
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LikeAction redact(LikeAction value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; like, type and likedId pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
