/*
 * Records one user's answer to a survey question as three numbers (user id, survey id and chosen
 * answer id) together with its proto3 codec. A Builder gathers the values, build makes the
 * message, and newBuilder copies them back out for edits, unknown fields included. The adapter
 * writes them under tags 1, 2 and 3, leaving out any that is zero. Decode starts from a Builder
 * whose fields are all zero, so a missing tag reads back as 0, and an unknown tag is kept and
 * written out again.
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

public final class SurveyAnswer extends Message<SurveyAnswer, SurveyAnswer.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SurveyAnswer> ADAPTER = new ProtoAdapter_SurveyAnswer();

  public long UserId;

  public long SurveyId;

  /**
   * 答案Id
   */
  public int AnswerId;

  public SurveyAnswer(long userId, long surveyId, int answerId) {
    this(userId, surveyId, answerId, ByteString.EMPTY);
  }

  public SurveyAnswer(long userId, long surveyId, int answerId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.UserId = userId;
    this.SurveyId = surveyId;
    this.AnswerId = answerId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.UserId = UserId;
    builder.SurveyId = SurveyId;
    builder.AnswerId = AnswerId;
    // Unknown fields carried by this message move into the builder, so a rebuilt message still
    // re-emits them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // All three numbers are printed whether zero or not, e.g. SurveyAnswer{UserId=7, SurveyId=0,
    // AnswerId=2}.
    builder.append(", UserId=").append(UserId);
    builder.append(", SurveyId=").append(SurveyId);
    builder.append(", AnswerId=").append(AnswerId);
    return builder.replace(0, 2, "SurveyAnswer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SurveyAnswer, Builder> {
    public long UserId;

    public long SurveyId;

    public int AnswerId;

    public Builder() {
      UserId = 0L;
      SurveyId = 0L;
      AnswerId = 0;
    }

    public Builder UserId(long UserId) {
      this.UserId = UserId;
      return this;
    }

    public Builder SurveyId(long SurveyId) {
      this.SurveyId = SurveyId;
      return this;
    }

    /**
     * 答案Id
     */
    public Builder AnswerId(int AnswerId) {
      this.AnswerId = AnswerId;
      return this;
    }

    @Override
    public SurveyAnswer build() {
      return new SurveyAnswer(UserId, SurveyId, AnswerId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SurveyAnswer extends ProtoAdapter<SurveyAnswer> {
    public ProtoAdapter_SurveyAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, SurveyAnswer.class, "type.googleapis.com/ucmd.SurveyAnswer", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SurveyAnswer value) {
      // The sum must equal what encode writes; with UserId 7, SurveyId 0 and AnswerId 2, only tags
      // 1 and 3 count at two bytes each (key plus one-byte varint), giving 4 plus the unknown
      // fields.
      return (!Objects.equals(value.UserId, 0L) ? INT64.encodedSizeWithTag(1, value.UserId) : 0)
          + (!Objects.equals(value.SurveyId, 0L) ? INT64.encodedSizeWithTag(2, value.SurveyId) : 0)
          + (!Objects.equals(value.AnswerId, 0) ? INT32.encodedSizeWithTag(3, value.AnswerId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SurveyAnswer value) throws IOException {
      if (!Objects.equals(value.UserId, 0L)) INT64.encodeWithTag(writer, 1, value.UserId);
      if (!Objects.equals(value.SurveyId, 0L)) INT64.encodeWithTag(writer, 2, value.SurveyId);
      if (!Objects.equals(value.AnswerId, 0)) INT32.encodeWithTag(writer, 3, value.AnswerId);
      // Unknown fields kept from decoding are appended after the known ones, so they survive a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SurveyAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag repeated on the wire leaves the last value read.
          case 1: builder.UserId(INT64.decode(reader)); break;
          case 2: builder.SurveyId(INT64.decode(reader)); break;
          case 3: builder.AnswerId(INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SurveyAnswer redact(SurveyAnswer value) {
      Builder builder = value.newBuilder();
      // None of the three numbers is cleared; redaction only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
