/*
 * Pairs a string key with a 64-bit count and converts the pair to and from proto3 wire format with
 * the Wire library. Values pass from the Builder, which starts at the empty string and zero, to
 * the constructor, which rejects a null key. The nested adapter omits default values when writing
 * and keeps unrecognized tags as unknown fields when reading, writing them back after the known
 * fields.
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

public final class WordCount extends Message<WordCount, WordCount.Builder> {
  public static final ProtoAdapter<WordCount> ADAPTER = new ProtoAdapter_WordCount();

  private static final long serialVersionUID = 0L;

  public String wordKey;

  public long hitNum;

  public WordCount(String wordKey, long hitNum) {
    this(wordKey, hitNum, ByteString.EMPTY);
  }

  /**
   * Only wordKey is checked. hitNum takes any long, negatives included.
   */
  public WordCount(String wordKey, long hitNum, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (wordKey == null) {
      throw new IllegalArgumentException("wordKey == null");
    }
    this.wordKey = wordKey;
    this.hitNum = hitNum;
  }

  /**
   * Carries the unknown fields over as well, so a message built from this builder encodes them
   * again.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.wordKey = wordKey;
    builder.hitNum = hitNum;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // hitNum is always appended, so the buffer is never empty at the replace. wordKey "a" with
    // hitNum 3 gives "WordCount{wordKey=a, hitNum=3}".
    StringBuilder builder = new StringBuilder();
    if (wordKey != null) builder.append(", wordKey=").append(Internal.sanitize(wordKey));
    builder.append(", hitNum=").append(hitNum);
    return builder.replace(0, 2, "WordCount{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WordCount, Builder> {
    public String wordKey;

    public long hitNum;

    public Builder() {
      wordKey = "";
      hitNum = 0L;
    }

    /**
     * No null check happens here, so a null key fails only when build() calls the constructor.
     */
    public Builder wordKey(String wordKey) {
      this.wordKey = wordKey;
      return this;
    }

    public Builder hitNum(long hitNum) {
      this.hitNum = hitNum;
      return this;
    }

    @Override
    public WordCount build() {
      return new WordCount(wordKey, hitNum, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WordCount extends ProtoAdapter<WordCount> {
    public ProtoAdapter_WordCount() {
      super(FieldEncoding.LENGTH_DELIMITED, WordCount.class, "type.googleapis.com/ucmd.WordCount", Syntax.PROTO_3, null);
    }

    /**
     * Must match encode's skips, because this value sets the length prefix when the message is
     * nested. With wordKey "hi" and hitNum 0, the size is 1 tag byte + 1 length byte + 2 = 4, and
     * the zero count adds nothing.
     */
    @Override
    public int encodedSize(WordCount value) {
      return (Objects.equals(value.wordKey, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.wordKey))
          + (Objects.equals(value.hitNum, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(2, value.hitNum))
          + value.unknownFields().size();
    }

    /**
     * Writes the key, then the count, each only when it is not the default, then the stored
     * unknown bytes.
     */
    @Override
    public void encode(ProtoWriter writer, WordCount value) throws IOException {
      if (!Objects.equals(value.wordKey, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.wordKey);
      if (!Objects.equals(value.hitNum, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.hitNum);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WordCount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A later duplicate tag overwrites an earlier one. Empty input decodes to an empty key and a
      // zero count.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.wordKey(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.hitNum(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Keeps the key and the count, and drops only the unknown fields.
     */
    @Override
    public WordCount redact(WordCount value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
