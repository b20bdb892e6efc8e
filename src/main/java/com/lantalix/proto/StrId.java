/*
 * Wraps a single string id as a protobuf message with a Wire codec, a builder and a text form. The
 * id may be empty but never null: the constructor throws on null, while the Builder starts from an
 * empty string. An empty id is not written at all, so it costs no bytes and decodes back as empty.
 * Unknown tags pass through decode and re-encode unchanged.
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

public final class StrId extends Message<StrId, StrId.Builder> {
  public static final ProtoAdapter<StrId> ADAPTER = new ProtoAdapter_StrId();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public String id;

  public StrId(String id) {
    this(id, ByteString.EMPTY);
  }

  /**
   * Throws IllegalArgumentException for a null id, so Builder.id(null) followed by build() fails
   * here.
   */
  public StrId(String id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (id == null) {
      throw new IllegalArgumentException("id == null");
    }
    this.id = id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Internal.sanitize escapes the id before it is shown. The null check never fails for a built
    // message because the constructor refuses null.
    if (id != null) builder.append(", id=").append(Internal.sanitize(id));
    return builder.replace(0, 2, "StrId{").append('}').toString();
  }

  private static final class ProtoAdapter_StrId extends ProtoAdapter<StrId> {
    public ProtoAdapter_StrId() {
      super(FieldEncoding.LENGTH_DELIMITED, StrId.class, "type.googleapis.com/ucmd.StrId", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(StrId value) {
      // Example: id "ab" costs 4 bytes, which are one key byte, one length byte and two data
      // bytes, plus the size of any unknown fields.
      return (Objects.equals(value.id, DEFAULT_ID) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.id))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StrId value) throws IOException {
      if (!Objects.equals(value.id, DEFAULT_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StrId decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public StrId redact(StrId value) {
      // Keeps the id and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<StrId, Builder> {
    public String id;

    public Builder() {
      id = DEFAULT_ID;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public StrId build() {
      return new StrId(id, super.buildUnknownFields());
    }
  }
}
