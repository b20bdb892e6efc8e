/*
 * A proto3 query message with five scalar fields: string wordKey (tag 1), unsigned ints type and
 * parm (tags 2 and 3), and signed ints skip and limit (tags 4 and 5). The Builder starts every
 * field at its DEFAULT_ constant, setters overwrite them, and build hands all values to the
 * checking constructor. The adapter writes a field only when it differs from its default. Decoding
 * starts from a fresh Builder, so any field absent on the wire comes back as "" or 0, and an
 * explicit zero decodes the same as an omitted field.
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

public final class WordQuery extends Message<WordQuery, WordQuery.Builder> {
  public static final ProtoAdapter<WordQuery> ADAPTER = new ProtoAdapter_WordQuery();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are also the proto3 implicit values, and encode skips any field equal to its
   * default.
   */
  public static final String DEFAULT_WORDKEY = "";

  public static final Integer DEFAULT_TYPE = 0;

  public static final Integer DEFAULT_PARM = 0;

  public static final Integer DEFAULT_SKIP = 0;

  public static final Integer DEFAULT_LIMIT = 0;

  public String wordKey;

  public int type;

  public int parm;

  public int skip;

  public int limit;

  public WordQuery(String wordKey, int type, int parm, int skip, int limit) {
    this(wordKey, type, parm, skip, limit, ByteString.EMPTY);
  }

  public WordQuery(String wordKey, int type, int parm, int skip, int limit,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // wordKey is the only reference field. A Builder given wordKey(null) fails here when build is
    // called, not when the value is set.
    if (wordKey == null) {
      throw new IllegalArgumentException("wordKey == null");
    }
    this.wordKey = wordKey;
    this.type = type;
    this.parm = parm;
    this.skip = skip;
    this.limit = limit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.wordKey = wordKey;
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
    if (wordKey != null) builder.append(", wordKey=").append(Internal.sanitize(wordKey));
    // The numeric fields are printed even when zero, unlike the null-guarded wordKey above.
    builder.append(", type=").append(type);
    builder.append(", parm=").append(parm);
    builder.append(", skip=").append(skip);
    builder.append(", limit=").append(limit);
    return builder.replace(0, 2, "WordQuery{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WordQuery, Builder> {
    public String wordKey;

    public int type;

    public int parm;

    public int skip;

    public int limit;

    public Builder() {
      wordKey = DEFAULT_WORDKEY;
      type = DEFAULT_TYPE;
      parm = DEFAULT_PARM;
      skip = DEFAULT_SKIP;
      limit = DEFAULT_LIMIT;
    }

    public Builder wordKey(String wordKey) {
      this.wordKey = wordKey;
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
    public WordQuery build() {
      return new WordQuery(wordKey, type, parm, skip, limit, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WordQuery extends ProtoAdapter<WordQuery> {
    public ProtoAdapter_WordQuery() {
      super(FieldEncoding.LENGTH_DELIMITED, WordQuery.class, "type.googleapis.com/ucmd.WordQuery", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(WordQuery value) {
      // Mirrors encode field by field so the computed size matches the bytes written. The int
      // fields are boxed for Objects.equals, which compares values. Example: wordKey "" and limit
      // 10 with the rest zero counts only the tag-5 field plus the unknown bytes.
      return (Objects.equals(value.wordKey, DEFAULT_WORDKEY) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.wordKey))
          + (Objects.equals(value.type, DEFAULT_TYPE) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(2, value.type))
          + (Objects.equals(value.parm, DEFAULT_PARM) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(3, value.parm))
          + (Objects.equals(value.skip, DEFAULT_SKIP) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.skip))
          + (Objects.equals(value.limit, DEFAULT_LIMIT) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.limit))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WordQuery value) throws IOException {
      // Fields are written in tag order 1 to 5, and unknown fields are appended after all known
      // ones.
      if (!Objects.equals(value.wordKey, DEFAULT_WORDKEY)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.wordKey);
      if (!Objects.equals(value.type, DEFAULT_TYPE)) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.type);
      if (!Objects.equals(value.parm, DEFAULT_PARM)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.parm);
      // skip and limit use INT32 while type and parm use UINT32. Both are varints, but changing a
      // field's adapter changes its bytes, so it must match the schema the peer uses.
      if (!Objects.equals(value.skip, DEFAULT_SKIP)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.skip);
      if (!Objects.equals(value.limit, DEFAULT_LIMIT)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.limit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WordQuery decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, each decode overwrites the previous value, so the last occurrence
          // wins.
          case 1: builder.wordKey(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.parm(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.skip(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.limit(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are kept by the reader and reattached to the message after the
            // loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public WordQuery redact(WordQuery value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped. All five known fields, including wordKey, are kept as
      // they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
