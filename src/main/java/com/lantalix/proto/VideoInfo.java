/*
 * Holds one record of five strings and four 64-bit integers and converts it to and from the
 * protobuf proto3 wire format through the Wire library. Values are gathered in the mutable
 * Builder, whose starting values are the proto3 defaults, and build() passes them to the
 * constructor, which rejects null strings. The nested adapter writes a field only when it differs
 * from its default, computes sizes by the same rule, and decodes by filling a fresh Builder tag by
 * tag. Tags it does not recognize are kept as unknown fields and written back after the known
 * ones, so they survive a decode and re-encode.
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

public final class VideoInfo extends Message<VideoInfo, VideoInfo.Builder> {
  /**
   * Every constructor hands this single adapter to the superclass, so encoding any instance goes
   * through it.
   */
  public static final ProtoAdapter<VideoInfo> ADAPTER = new ProtoAdapter_VideoInfo();

  private static final long serialVersionUID = 0L;

  public String name;

  public String note;

  public long secs;

  public long size;

  public String url;

  public String thumbnail;

  public long width;

  public long height;

  public String weUrl;

  /**
   * Variant for values set in code: the message carries no unknown fields.
   */
  public VideoInfo(String name, String note, long secs, long size, String url, String thumbnail,
      long width, long height, String weUrl) {
    this(name, note, secs, size, url, thumbnail, width, height, weUrl, ByteString.EMPTY);
  }

  /**
   * The four longs are not checked, so negative values are accepted. Each string must be non-null,
   * or an IllegalArgumentException names the parameter. An empty string is allowed and means the
   * field is left out when encoding.
   */
  public VideoInfo(String name, String note, long secs, long size, String url, String thumbnail,
      long width, long height, String weUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
    if (note == null) {
      throw new IllegalArgumentException("note == null");
    }
    this.note = note;
    this.secs = secs;
    this.size = size;
    if (url == null) {
      throw new IllegalArgumentException("url == null");
    }
    this.url = url;
    if (thumbnail == null) {
      throw new IllegalArgumentException("thumbnail == null");
    }
    this.thumbnail = thumbnail;
    this.width = width;
    this.height = height;
    if (weUrl == null) {
      throw new IllegalArgumentException("weUrl == null");
    }
    this.weUrl = weUrl;
  }

  /**
   * Copies every value and the unknown fields into a new Builder, so edits to the builder leave
   * this instance unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.note = note;
    builder.secs = secs;
    builder.size = size;
    builder.url = url;
    builder.thumbnail = thumbnail;
    builder.width = width;
    builder.height = height;
    builder.weUrl = weUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Each part gets a leading ", ", and the first two characters are then replaced by the class
    // name and a brace, so output starting ", name=a, note=" becomes "VideoInfo{name=a, note=".
    // The longs are always appended, so the buffer is never empty at the replace.
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    if (note != null) builder.append(", note=").append(Internal.sanitize(note));
    builder.append(", secs=").append(secs);
    builder.append(", size=").append(size);
    if (url != null) builder.append(", url=").append(Internal.sanitize(url));
    if (thumbnail != null) builder.append(", thumbnail=").append(Internal.sanitize(thumbnail));
    builder.append(", width=").append(width);
    builder.append(", height=").append(height);
    if (weUrl != null) builder.append(", weUrl=").append(Internal.sanitize(weUrl));
    return builder.replace(0, 2, "VideoInfo{").append('}').toString();
  }

  /**
   * The setters return this for chaining and do not check for null, so a null string shows up only
   * as the IllegalArgumentException from build().
   */
  public static final class Builder extends Message.Builder<VideoInfo, Builder> {
    public String name;

    public String note;

    public long secs;

    public long size;

    public String url;

    public String thumbnail;

    public long width;

    public long height;

    public String weUrl;

    /**
     * These starting values equal what encode leaves out, so a field missing from decoded input
     * comes back empty or zero, not null, and passes the constructor's checks.
     */
    public Builder() {
      name = "";
      note = "";
      secs = 0L;
      size = 0L;
      url = "";
      thumbnail = "";
      width = 0L;
      height = 0L;
      weUrl = "";
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder note(String note) {
      this.note = note;
      return this;
    }

    public Builder secs(long secs) {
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

    public Builder thumbnail(String thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }

    public Builder width(long width) {
      this.width = width;
      return this;
    }

    public Builder height(long height) {
      this.height = height;
      return this;
    }

    public Builder weUrl(String weUrl) {
      this.weUrl = weUrl;
      return this;
    }

    /**
     * buildUnknownFields() returns what addUnknownFields collected, such as tags that decode did
     * not recognize.
     */
    @Override
    public VideoInfo build() {
      return new VideoInfo(
          name, note, secs, size, url, thumbnail, width, height, weUrl, super.buildUnknownFields()
      );
    }
  }

  /**
   * Because of LENGTH_DELIMITED, a VideoInfo nested in another message is written as a length
   * prefix followed by its bytes. The type URL and PROTO_3 identify the schema.
   */
  private static final class ProtoAdapter_VideoInfo extends ProtoAdapter<VideoInfo> {
    public ProtoAdapter_VideoInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoInfo.class, "type.googleapis.com/ucmd.VideoInfo", Syntax.PROTO_3, null);
    }

    /**
     * Must skip exactly the fields encode skips, because a nested message's length prefix is taken
     * from this value. For example, with name "abc", secs 300 and all else default: name costs 1
     * tag byte + 1 length byte + 3 = 5 and secs costs 1 tag byte + 2 varint bytes = 3, for 8 bytes
     * plus any unknown bytes. A negative long costs a 10-byte varint.
     */
    @Override
    public int encodedSize(VideoInfo value) {
      return (Objects.equals(value.name, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.name))
          + (Objects.equals(value.note, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.note))
          + (Objects.equals(value.secs, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(3, value.secs))
          + (Objects.equals(value.size, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(4, value.size))
          + (Objects.equals(value.url, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.url))
          + (Objects.equals(value.thumbnail, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, value.thumbnail))
          + (Objects.equals(value.width, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(7, value.width))
          + (Objects.equals(value.height, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(8, value.height))
          + (Objects.equals(value.weUrl, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(9, value.weUrl))
          + value.unknownFields().size();
    }

    /**
     * Fields are written in tag order 1 to 9, with default values omitted. Stored unknown bytes
     * are appended last without change.
     */
    @Override
    public void encode(ProtoWriter writer, VideoInfo value) throws IOException {
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (!Objects.equals(value.note, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.note);
      if (!Objects.equals(value.secs, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.secs);
      if (!Objects.equals(value.size, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.size);
      if (!Objects.equals(value.url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.url);
      if (!Objects.equals(value.thumbnail, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.thumbnail);
      if (!Objects.equals(value.width, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.width);
      if (!Objects.equals(value.height, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.height);
      if (!Objects.equals(value.weUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.weUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessageAndGetUnknownFields once nextTag
      // returns -1 at the end of this message. If a tag appears twice, the later value overwrites
      // the earlier one, and tags that never appear keep the Builder defaults.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.note(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.secs(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.size(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.thumbnail(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.width(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.height(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.weUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Skips the field's bytes but records them, so endMessageAndGetUnknownFields returns
            // them and they reach the built message.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Returns a copy with the same nine values and no unknown fields.
     */
    @Override
    public VideoInfo redact(VideoInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
