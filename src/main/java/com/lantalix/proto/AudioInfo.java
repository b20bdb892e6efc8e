/*
 * Carries four scalar fields as a proto3 message for the Wire runtime. Builder gathers values, the
 * constructor rejects null strings and fixes them, and the private adapter behind ADAPTER sizes,
 * writes and reads the bytes; newBuilder reverses build so a message can be copied and changed.
 * Tags the decoder does not know are kept and written back as unknown fields.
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

/**
 * 音讯
 */
public final class AudioInfo extends Message<AudioInfo, AudioInfo.Builder> {
  public static final ProtoAdapter<AudioInfo> ADAPTER = new ProtoAdapter_AudioInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 名称.
   */
  public String name;

  /**
   * 时长.
   */
  public int secs;

  /**
   * 音讯大小.
   */
  public long size;

  /**
   * 音讯路径.
   */
  public String url;

  public AudioInfo(String name, int secs, long size, String url) {
    this(name, secs, size, url, ByteString.EMPTY);
  }

  /**
   * Only the two strings are checked; a Builder whose name or url was set to null makes build()
   * throw IllegalArgumentException here.
   */
  public AudioInfo(String name, int secs, long size, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
    this.secs = secs;
    this.size = size;
    if (url == null) {
      throw new IllegalArgumentException("url == null");
    }
    this.url = url;
  }

  /**
   * Copies every field and the unknown fields, so build() on the result gives an equal message;
   * redact starts from this copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.secs = secs;
    builder.size = size;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    builder.append(", secs=").append(secs);
    builder.append(", size=").append(size);
    if (url != null) builder.append(", url=").append(Internal.sanitize(url));
    // Swaps the leading ", " of the first entry for the type name; secs and size are always
    // appended, so the buffer is never empty, e.g. name "a", secs 3 and the rest default gives
    // AudioInfo{name=a, secs=3, size=0, url=}.
    return builder.replace(0, 2, "AudioInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AudioInfo, Builder> {
    public String name;

    public int secs;

    public long size;

    public String url;

    /**
     * Starts at the proto3 defaults, so build() with no setter calls passes the null checks and
     * encodes to nothing but unknown fields.
     */
    public Builder() {
      name = "";
      secs = 0;
      size = 0L;
      url = "";
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder secs(int secs) {
      this.secs = secs;
      return this;
    }

    public Builder size(long size) {
      this.size = size;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public AudioInfo build() {
      return new AudioInfo(name, secs, size, url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AudioInfo extends ProtoAdapter<AudioInfo> {
    public ProtoAdapter_AudioInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AudioInfo.class, "type.googleapis.com/ucmd.AudioInfo", Syntax.PROTO_3, null);
    }

    /**
     * Must skip exactly the fields encode skips, since a parent writes this size as the length
     * prefix before encode runs; e.g. name "abc" costs 1 tag byte + 1 length byte + 3 = 5, secs 60
     * costs 2, empty name or zero secs cost nothing.
     */
    @Override
    public int encodedSize(AudioInfo value) {
      int size = 0;
      if (!Objects.equals(value.name, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name);
      if (value.secs != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.secs);
      if (value.size != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.size);
      if (!Objects.equals(value.url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.url);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AudioInfo value) throws IOException {
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      // Values equal to the default are never written, so zero secs or size and empty strings
      // decode back as the Builder defaults.
      if (value.secs != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.secs);
      if (value.size != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.size);
      if (!Objects.equals(value.url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudioInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice overwrites the earlier
      // value because each case calls a setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.secs(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 3: builder.size(ProtoAdapter.UINT64.decode(reader).longValue()); break;
          case 4: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Closes the message opened by beginMessage with its token and adds the unknown fields the
      // reader collected.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * No field is marked redacted, so redaction only drops the unknown fields and keeps all four
     * values.
     */
    @Override
    public AudioInfo redact(AudioInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
