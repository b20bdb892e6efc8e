/*
 * Holds two text values, gameId and gameKey, and converts them to and from proto3 bytes through
 * Wire. The constructor refuses null for either, while Builder starts both at the empty string, so
 * build succeeds unless a setter was given null. Empty strings are the proto3 default: encode and
 * encodedSize skip them, and decode leaves them empty when their tags are missing.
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

public final class SDKInfo extends Message<SDKInfo, SDKInfo.Builder> {
  public static final ProtoAdapter<SDKInfo> ADAPTER = new ProtoAdapter_SDKInfo();

  private static final long serialVersionUID = 0L;

  public String gameId;

  public String gameKey;

  public SDKInfo(String gameId, String gameKey) {
    this(gameId, gameKey, ByteString.EMPTY);
  }

  public SDKInfo(String gameId, String gameKey, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is rejected with IllegalArgumentException rather than turned into an empty string, so
    // Builder.gameId(null) followed by build fails here.
    if (gameId == null) {
      throw new IllegalArgumentException("gameId == null");
    }
    this.gameId = gameId;
    if (gameKey == null) {
      throw new IllegalArgumentException("gameKey == null");
    }
    this.gameKey = gameKey;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gameId = gameId;
    builder.gameKey = gameKey;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // gameKey is printed just like gameId, so any text produced by toString includes both values.
    if (gameId != null) builder.append(", gameId=").append(Internal.sanitize(gameId));
    if (gameKey != null) builder.append(", gameKey=").append(Internal.sanitize(gameKey));
    return builder.replace(0, 2, "SDKInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SDKInfo, Builder> {
    public String gameId;

    public String gameKey;

    public Builder() {
      // Empty strings rather than null, so a builder with no setters called builds a valid message
      // that encodes to no known-field bytes.
      gameId = "";
      gameKey = "";
    }

    public Builder gameId(String gameId) {
      this.gameId = gameId;
      return this;
    }

    public Builder gameKey(String gameKey) {
      this.gameKey = gameKey;
      return this;
    }

    @Override
    public SDKInfo build() {
      return new SDKInfo(gameId, gameKey, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SDKInfo extends ProtoAdapter<SDKInfo> {
    public ProtoAdapter_SDKInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, SDKInfo.class, "type.googleapis.com/ucmd.SDKInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SDKInfo value) {
      int size = 0;
      // STRING size counts the UTF-8 bytes plus a length prefix and a tag, so "ab" costs 4 bytes:
      // one tag byte, one length byte, two characters.
      if (!Objects.equals(value.gameId, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.gameId);
      if (!Objects.equals(value.gameKey, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.gameKey);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SDKInfo value) throws IOException {
      // Writes tag 1 before tag 2 and then any unknown bytes, matching what encodedSize counts.
      if (!Objects.equals(value.gameId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gameId);
      if (!Objects.equals(value.gameKey, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.gameKey);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SDKInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later tag 1 or 2 in the input replaces the earlier string.
          case 1: builder.gameId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.gameKey(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SDKInfo redact(SDKInfo value) {
      Builder builder = value.newBuilder();
      // Neither string is redacted; only unknown bytes are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
