/*
 * Carries four numeric ids, named for a user, a bounty, an ask and an answer, as a proto3 message.
 * Builder and the constructors fill the public fields, and newBuilder copies them back out.
 * ProtoAdapter_AnswerInfo encodes only non-zero fields and decodes tags 1 to 4, keeping any other
 * tag as an unknown field.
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

public final class AnswerInfo extends Message<AnswerInfo, AnswerInfo.Builder> {
  public static final ProtoAdapter<AnswerInfo> ADAPTER = new ProtoAdapter_AnswerInfo();

  private static final long serialVersionUID = 0L;

  public long UserId;

  public long bountyId;

  public long AskId;

  public int AnswerId;

  public AnswerInfo(long UserId, long bountyId, long AskId, int AnswerId) {
    this(UserId, bountyId, AskId, AnswerId, ByteString.EMPTY);
  }

  /**
   * No null checks are needed since every field is a primitive; any value, negatives included, is
   * accepted.
   */
  public AnswerInfo(long UserId, long bountyId, long AskId, int AnswerId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.UserId = UserId;
    this.bountyId = bountyId;
    this.AskId = AskId;
    this.AnswerId = AnswerId;
  }

  @Override
  public Builder newBuilder() {
    // Carries the unknown fields across too, so a decoded message rebuilt from its builder
    // re-encodes them.
    Builder builder = new Builder();
    builder.UserId = UserId;
    builder.bountyId = bountyId;
    builder.AskId = AskId;
    builder.AnswerId = AnswerId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // UserId is always appended first, so replace(0, 2, ...) turns its leading ", " into the
    // prefix; all zeros print AnswerInfo{UserId=0, bountyId=0, AskId=0, AnswerId=0}.
    StringBuilder builder = new StringBuilder();
    builder.append(", UserId=").append(UserId);
    builder.append(", bountyId=").append(bountyId);
    builder.append(", AskId=").append(AskId);
    builder.append(", AnswerId=").append(AnswerId);
    return builder.replace(0, 2, "AnswerInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AnswerInfo, Builder> {
    public long UserId;

    public long bountyId;

    public long AskId;

    public int AnswerId;

    /**
     * Zero defaults equal the values encode omits, so fields absent from the input decode as 0.
     */
    public Builder() {
      UserId = 0L;
      bountyId = 0L;
      AskId = 0L;
      AnswerId = 0;
    }

    public Builder UserId(long UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder bountyId(long bountyId) {
      this.bountyId = bountyId;
      return this;
    }

    public Builder AskId(long AskId) {
      this.AskId = AskId;
      return this;
    }

    public Builder AnswerId(int AnswerId) {
      this.AnswerId = AnswerId;
      return this;
    }

    @Override
    public AnswerInfo build() {
      return new AnswerInfo(UserId, bountyId, AskId, AnswerId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AnswerInfo extends ProtoAdapter<AnswerInfo> {
    public ProtoAdapter_AnswerInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AnswerInfo.class, "type.googleapis.com/ucmd.AnswerInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AnswerInfo value) {
      int size = 0;
      // Signed INT64 writes a negative UserId in 10 bytes; decode uses the same adapter for each
      // tag, and changing only one side would misread values.
      if (!Objects.equals(value.UserId, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.UserId);
      if (!Objects.equals(value.bountyId, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.bountyId);
      if (!Objects.equals(value.AskId, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.AskId);
      // The literal is int 0 to match the boxed Integer; with 0L the test would never be equal and
      // zero would always be written.
      if (!Objects.equals(value.AnswerId, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.AnswerId);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AnswerInfo value) throws IOException {
      if (!Objects.equals(value.UserId, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.UserId);
      if (!Objects.equals(value.bountyId, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bountyId);
      if (!Objects.equals(value.AskId, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.AskId);
      if (!Objects.equals(value.AnswerId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.AnswerId);
      // Unknown fields follow the known ones as raw bytes, which encodedSize counts through
      // unknownFields().size().
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AnswerInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a repeated tag overwrites the earlier value, so the last
      // one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.UserId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.bountyId(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.AskId(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.AnswerId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are captured here and attached afterwards through
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AnswerInfo redact(AnswerInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
