/*
 * Holds one user relation as a proto3 message: a nested UserInfo, two int fields, and any
 * unrecognised wire fields kept as raw bytes. Instances come from the constructors or the Builder,
 * and newBuilder copies one back into a Builder for edits. The nested adapter converts to and from
 * wire bytes: encodedSize and encode skip fields at their default, decode fills a fresh Builder
 * tag by tag, and redact rebuilds a copy without unknown fields.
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

public final class UserRelation extends Message<UserRelation, UserRelation.Builder> {
  public static final ProtoAdapter<UserRelation> ADAPTER = new ProtoAdapter_UserRelation();

  private static final long serialVersionUID = 0L;

  public UserInfo uinfo;

  public int state;

  /**
   * 关系
   */
  public int relation;

  public UserRelation(UserInfo uinfo, int state, int relation) {
    this(uinfo, state, relation, ByteString.EMPTY);
  }

  public UserRelation(UserInfo uinfo, int state, int relation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uinfo = uinfo;
    this.state = state;
    this.relation = relation;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uinfo = uinfo;
    builder.state = state;
    builder.relation = relation;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uinfo != null) builder.append(", uinfo=").append(uinfo);
    builder.append(", state=").append(state);
    builder.append(", relation=").append(relation);
    // state is always appended, so the text starts with ", "; replacing those first two characters
    // swaps that separator for the class prefix, e.g. "UserRelation{state=1, relation=2}" when
    // uinfo is null.
    return builder.replace(0, 2, "UserRelation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserRelation, Builder> {
    public UserInfo uinfo;

    public int state;

    public int relation;

    public Builder() {
      state = 0;
      relation = 0;
    }

    public Builder uinfo(UserInfo uinfo) {
      this.uinfo = uinfo;
      return this;
    }

    public Builder state(int state) {
      this.state = state;
      return this;
    }

    /**
     * 关系
     */
    public Builder relation(int relation) {
      this.relation = relation;
      return this;
    }

    @Override
    public UserRelation build() {
      return new UserRelation(uinfo, state, relation, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserRelation extends ProtoAdapter<UserRelation> {
    public ProtoAdapter_UserRelation() {
      super(FieldEncoding.LENGTH_DELIMITED, UserRelation.class, "type.googleapis.com/ucmd.UserRelation", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserRelation value) {
      int size = 0;
      // Each size term uses the same test as the matching write in encode, and the two must stay
      // in step or the length prefix written for this message is wrong. With state 5 the field-2
      // term is 2 bytes: key 0x10 (field 2, varint) plus value 0x05.
      size += !Objects.equals(value.uinfo, null) ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.uinfo) : 0;
      size += !Objects.equals(value.state, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.state) : 0;
      size += !Objects.equals(value.relation, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.relation) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserRelation value) throws IOException {
      if (!Objects.equals(value.uinfo, null)) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.uinfo);
      // Zero is the proto3 default and is not written, and a reader that finds no field gets 0
      // back from the Builder. Fields 2 and 3 use UINT32, so a negative int goes out as its
      // unsigned 32-bit pattern and decodes back to the same int.
      if (!Objects.equals(value.state, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.state);
      if (!Objects.equals(value.relation, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.relation);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserRelation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag seen twice overwrites the
      // earlier value, and uinfo is replaced rather than merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uinfo(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.state(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.relation(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Must follow the loop and use the token from beginMessage so the skipped fields of this
      // same message are collected.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserRelation redact(UserRelation value) {
      Builder builder = value.newBuilder();
      if (builder.uinfo != null) builder.uinfo = UserInfo.ADAPTER.redact(builder.uinfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
