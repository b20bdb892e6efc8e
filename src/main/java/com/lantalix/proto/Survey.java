/*
 * Holds one survey question: its id, the id of the correct answer, a topic, a TalkMsg stem, a list
 * of ChoiceInfo choices and a correct rate, plus the proto3 codec that reads and writes it. A
 * Builder collects the fields, build checks and copies them into the message, and newBuilder
 * copies them back out for edits. The adapter writes fields under tags 1 to 5 and 7, leaving out
 * any that hold their default: zero, empty string, null stem or empty list. Decoding starts from
 * Builder defaults, so a field absent on the wire keeps its default, and tags it does not know,
 * tag 6 included, pass through as unknown fields.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

/**
 * 问卷
 */
public final class Survey extends Message<Survey, Survey.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Survey> ADAPTER = new ProtoAdapter_Survey();

  /**
   * 题目Id
   */
  public long SurveyId;

  /**
   * 正确答案Id
   */
  public int AnswerId;

  /**
   * 主题
   */
  public String Topic;

  /**
   * 题干
   */
  public TalkMsg Stem;

  /**
   * 选择
   */
  public List<ChoiceInfo> Choices;

  /**
   * 本题的正确率
   */
  public int RightRate;

  public Survey(long surveyId, int answerId, String topic, TalkMsg stem, List<ChoiceInfo> choices,
      int rightRate) {
    this(surveyId, answerId, topic, stem, choices, rightRate, ByteString.EMPTY);
  }

  public Survey(long surveyId, int answerId, String topic, TalkMsg stem, List<ChoiceInfo> choices,
      int rightRate, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.SurveyId = surveyId;
    this.AnswerId = answerId;
    // Topic must not be null; the Builder starts it as "", so a decoded message with no tag 3
    // still passes this check.
    if (topic == null) {
      throw new IllegalArgumentException("Topic == null");
    }
    this.Topic = topic;
    // Stem may be null, meaning no stem, and encode then leaves out tag 4.
    this.Stem = stem;
    // Choices is kept as an unmodifiable copy, so edits to the builder's list after build do not
    // reach this message.
    this.Choices = Internal.immutableCopyOf("Choices", choices);
    this.RightRate = rightRate;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.SurveyId = SurveyId;
    builder.AnswerId = AnswerId;
    builder.Topic = Topic;
    builder.Stem = Stem;
    // Choices gets a mutable copy for editing, while Stem is the same object reference rather than
    // a copy.
    builder.Choices = Internal.copyOf(Choices);
    builder.RightRate = RightRate;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", SurveyId=").append(SurveyId);
    builder.append(", AnswerId=").append(AnswerId);
    // Topic is never null once constructed, so it is printed even when empty.
    if (Topic != null) builder.append(", Topic=").append(Internal.sanitize(Topic));
    if (Stem != null) builder.append(", Stem=").append(Stem);
    if (!Choices.isEmpty()) builder.append(", Choices=").append(Choices);
    builder.append(", RightRate=").append(RightRate);
    return builder.replace(0, 2, "Survey{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Survey, Builder> {
    public long SurveyId;

    public int AnswerId;

    public String Topic;

    public TalkMsg Stem;

    public List<ChoiceInfo> Choices;

    public int RightRate;

    public Builder() {
      SurveyId = 0L;
      AnswerId = 0;
      // Defaulting Topic to "" rather than null lets build succeed when Topic is never set; Stem
      // is left null.
      Topic = "";
      Choices = Internal.newMutableList();
      RightRate = 0;
    }

    /**
     * 题目Id
     */
    public Builder SurveyId(long SurveyId) {
      this.SurveyId = SurveyId;
      return this;
    }

    /**
     * 正确答案Id
     */
    public Builder AnswerId(int AnswerId) {
      this.AnswerId = AnswerId;
      return this;
    }

    /**
     * 主题
     */
    public Builder Topic(String Topic) {
      this.Topic = Topic;
      return this;
    }

    /**
     * 题干
     */
    public Builder Stem(TalkMsg Stem) {
      this.Stem = Stem;
      return this;
    }

    /**
     * 选择
     */
    public Builder Choices(List<ChoiceInfo> Choices) {
      // Null elements are rejected here; the list is kept as given until build copies it.
      Internal.checkElementsNotNull(Choices);
      this.Choices = Choices;
      return this;
    }

    /**
     * 本题的正确率
     */
    public Builder RightRate(int RightRate) {
      this.RightRate = RightRate;
      return this;
    }

    @Override
    public Survey build() {
      return new Survey(SurveyId, AnswerId, Topic, Stem, Choices, RightRate, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Survey extends ProtoAdapter<Survey> {
    public ProtoAdapter_Survey() {
      super(FieldEncoding.LENGTH_DELIMITED, Survey.class, "type.googleapis.com/ucmd.Survey", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Survey value) {
      // The byte count must match encode field for field; e.g. SurveyId 5 alone costs 2 bytes (one
      // key byte, one varint byte) plus unknown fields, and a negative AnswerId or RightRate takes
      // ten varint bytes because INT32 sign-extends.
      return (!Objects.equals(value.SurveyId, 0L) ? INT64.encodedSizeWithTag(1, value.SurveyId) : 0)
          + (!Objects.equals(value.AnswerId, 0) ? INT32.encodedSizeWithTag(2, value.AnswerId) : 0)
          + (!Objects.equals(value.Topic, "") ? STRING.encodedSizeWithTag(3, value.Topic) : 0)
          + (!Objects.equals(value.Stem, null) ? TalkMsg.ADAPTER.encodedSizeWithTag(4, value.Stem) : 0)
          + ChoiceInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.Choices)
          + (!Objects.equals(value.RightRate, 0) ? INT32.encodedSizeWithTag(7, value.RightRate) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Survey value) throws IOException {
      if (!Objects.equals(value.SurveyId, 0L)) INT64.encodeWithTag(writer, 1, value.SurveyId);
      if (!Objects.equals(value.AnswerId, 0)) INT32.encodeWithTag(writer, 2, value.AnswerId);
      if (!Objects.equals(value.Topic, "")) STRING.encodeWithTag(writer, 3, value.Topic);
      if (!Objects.equals(value.Stem, null)) TalkMsg.ADAPTER.encodeWithTag(writer, 4, value.Stem);
      // Each choice is written as its own tag-5 entry, in list order; an empty list writes
      // nothing.
      ChoiceInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.Choices);
      // RightRate goes under tag 7; this message writes nothing under tag 6.
      if (!Objects.equals(value.RightRate, 0)) INT32.encodeWithTag(writer, 7, value.RightRate);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Survey decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.SurveyId(INT64.decode(reader)); break;
          case 2: builder.AnswerId(INT32.decode(reader)); break;
          case 3: builder.Topic(STRING.decode(reader)); break;
          // A later tag 4 replaces an earlier Stem rather than merging into it.
          case 4: builder.Stem(TalkMsg.ADAPTER.decode(reader)); break;
          // Each tag-5 entry is appended to the builder's list, so choices keep their wire order.
          case 5: builder.Choices.add(ChoiceInfo.ADAPTER.decode(reader)); break;
          case 7: builder.RightRate(INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Survey redact(Survey value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the stem and, in place on the builder's copied list, into each
      // choice, and then drops the unknown fields.
      if (builder.Stem != null) builder.Stem = TalkMsg.ADAPTER.redact(builder.Stem);
      Internal.redactElements(builder.Choices, ChoiceInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
