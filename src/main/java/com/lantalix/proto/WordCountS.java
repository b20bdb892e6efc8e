/*
 * A Wire-generated proto3 message that holds a repeated list of WordCount entries under field tag
 * 1. Its nested Builder and ProtoAdapter convert it to and from the wire form. Decoding fills a
 * Builder and ends in the constructor, which stores an immutable copy of the list, so an instance
 * never changes after it is built. newBuilder copies the list back into a mutable one for edits.
 * Tags other than 1 are kept as unknown fields and written back out, so they survive a decode and
 * encode round trip.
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

import okio.ByteString;

public final class WordCountS extends Message<WordCountS, WordCountS.Builder> {
  public static final ProtoAdapter<WordCountS> ADAPTER = new ProtoAdapter_WordCountS();

  private static final long serialVersionUID = 0L;

  public List<WordCount> words;

  public WordCountS(List<WordCount> words) {
    this(words, ByteString.EMPTY);
  }

  public WordCountS(List<WordCount> words, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf takes a snapshot, so later changes to the caller's list do not reach this
    // message.
    this.words = Internal.immutableCopyOf("words", words);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.words = Internal.copyOf(words);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!words.isEmpty()) builder.append(", words=").append(words);
    // Each part starts with ", " and replace swaps those two characters for the prefix. With no
    // words the builder is empty and the result is "WordCountS{}".
    return builder.replace(0, 2, "WordCountS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WordCountS, Builder> {
    public List<WordCount> words;

    public Builder() {
      words = Internal.newMutableList();
    }

    public Builder words(List<WordCount> words) {
      // Null elements are rejected when the list is set, but the list is kept by reference until
      // build copies it.
      Internal.checkElementsNotNull(words);
      this.words = words;
      return this;
    }

    @Override
    public WordCountS build() {
      return new WordCountS(words, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WordCountS extends ProtoAdapter<WordCountS> {
    public ProtoAdapter_WordCountS() {
      super(FieldEncoding.LENGTH_DELIMITED, WordCountS.class, "type.googleapis.com/ucmd.WordCountS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(WordCountS value) {
      return 0
          + WordCount.ADAPTER.asRepeated().encodedSizeWithTag(1, value.words)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WordCountS value) throws IOException {
      WordCount.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.words);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WordCountS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record carries one WordCount, so three words arrive as three tag-1 records
          // and are appended in that order.
          case 1: builder.words.add(WordCount.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public WordCountS redact(WordCountS value) {
      Builder builder = value.newBuilder();
      // Each element goes through WordCount's own redaction, and unknown fields are dropped.
      Internal.redactElements(builder.words, WordCount.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
