/*
 * Holds one proto3 message describing a picture by three 64-bit numbers and six strings, with a
 * Builder to assemble it and a ProtoAdapter to read and write the wire format. decode fills a
 * Builder tag by tag, and build() passes its state to the constructor, which refuses any null
 * string. encode and encodedSize walk the same fields and skip those equal to 0L or the empty
 * string. Tags the adapter does not know are kept as unknown fields and written back after the
 * known ones. There are no nested messages, so redaction only strips those unknown fields.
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

public final class PhotoInfo extends Message<PhotoInfo, PhotoInfo.Builder> {
  /**
   * One adapter serves every PhotoInfo; each constructor registers it with the Message superclass.
   */
  public static final ProtoAdapter<PhotoInfo> ADAPTER = new ProtoAdapter_PhotoInfo();

  private static final long serialVersionUID = 0L;

  /**
   * width, height and size hold tags 1 to 3 as signed int64; 0L is the default and is omitted,
   * while a negative value takes ten bytes on the wire.
   */
  public long width;

  public long height;

  public long size;

  /**
   * url through photoId hold tags 4 to 9 in declaration order; none may be null, and the empty
   * string means unset.
   */
  public String url;

  public String note;

  public String name;

  public String originUrl;

  public String jumptoUrl;

  public String photoId;

  public PhotoInfo(long width, long height, long size, String url, String note, String name,
      String originUrl, String jumptoUrl, String photoId) {
    // Starts with no unknown fields, so encoding emits only tags 1 to 9.
    this(width, height, size, url, note, name, originUrl, jumptoUrl, photoId, ByteString.EMPTY);
  }

  public PhotoInfo(long width, long height, long size, String url, String note, String name,
      String originUrl, String jumptoUrl, String photoId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.width = width;
    this.height = height;
    this.size = size;
    // Each string is checked in parameter order, so the exception names the first null one; with
    // url set and note null, the message is "note == null".
    if (url == null) {
      throw new IllegalArgumentException("url == null");
    }
    this.url = url;
    if (note == null) {
      throw new IllegalArgumentException("note == null");
    }
    this.note = note;
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
    if (originUrl == null) {
      throw new IllegalArgumentException("originUrl == null");
    }
    this.originUrl = originUrl;
    if (jumptoUrl == null) {
      throw new IllegalArgumentException("jumptoUrl == null");
    }
    this.jumptoUrl = jumptoUrl;
    if (photoId == null) {
      throw new IllegalArgumentException("photoId == null");
    }
    this.photoId = photoId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.width = width;
    builder.height = height;
    builder.size = size;
    builder.url = url;
    builder.note = note;
    builder.name = name;
    builder.originUrl = originUrl;
    builder.jumptoUrl = jumptoUrl;
    builder.photoId = photoId;
    // Unknown fields travel with the copy so that editing a decoded value and re-encoding it keeps
    // tags this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", width=").append(width);
    builder.append(", height=").append(height);
    builder.append(", size=").append(size);
    if (url != null) builder.append(", url=").append(Internal.sanitize(url));
    if (note != null) builder.append(", note=").append(Internal.sanitize(note));
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    if (originUrl != null) builder.append(", originUrl=").append(Internal.sanitize(originUrl));
    if (jumptoUrl != null) builder.append(", jumptoUrl=").append(Internal.sanitize(jumptoUrl));
    if (photoId != null) builder.append(", photoId=").append(Internal.sanitize(photoId));
    // Every part opens with ", " and width is always present, so replacing the first two
    // characters gives, for width 640 and height 480, "PhotoInfo{width=640, height=480, ...}".
    return builder.replace(0, 2, "PhotoInfo{").append('}').toString();
  }

  /**
   * Defaults equal the proto3 defaults, so building without setting a field gives the same value
   * decode gives when that tag is missing.
   */
  public static final class Builder extends Message.Builder<PhotoInfo, Builder> {
    public long width = 0L;

    public long height = 0L;

    public long size = 0L;

    public String url = "";

    public String note = "";

    public String name = "";

    public String originUrl = "";

    public String jumptoUrl = "";

    public String photoId = "";

    public Builder width(long width) {
      this.width = width;
      return this;
    }

    public Builder height(long height) {
      this.height = height;
      return this;
    }

    public Builder size(long size) {
      this.size = size;
      return this;
    }

    /**
     * Accepts null, but build() will then throw IllegalArgumentException from the constructor; the
     * same holds for the other five string setters.
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder note(String note) {
      this.note = note;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder originUrl(String originUrl) {
      this.originUrl = originUrl;
      return this;
    }

    public Builder jumptoUrl(String jumptoUrl) {
      this.jumptoUrl = jumptoUrl;
      return this;
    }

    public Builder photoId(String photoId) {
      this.photoId = photoId;
      return this;
    }

    @Override
    public PhotoInfo build() {
      // Unknown fields gathered through addUnknownFields are attached here along with the nine
      // modelled values.
      return new PhotoInfo(width, height, size, url, note, name, originUrl, jumptoUrl, photoId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PhotoInfo extends ProtoAdapter<PhotoInfo> {
    public ProtoAdapter_PhotoInfo() {
      // Length-delimited: when nested in another message, PhotoInfo is written as a tag, the
      // encodedSize byte count, then the output of encode.
      super(FieldEncoding.LENGTH_DELIMITED, PhotoInfo.class, "type.googleapis.com/ucmd.PhotoInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(PhotoInfo value) {
      int size = 0;
      // The 0L literal matters: Objects.equals boxes width to Long, and an Integer 0 would never
      // match, so zero would be counted.
      if (!Objects.equals(value.width, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.width);
      if (!Objects.equals(value.height, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.height);
      if (!Objects.equals(value.size, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.size);
      if (!Objects.equals(value.url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.url);
      if (!Objects.equals(value.note, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.note);
      if (!Objects.equals(value.name, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.name);
      if (!Objects.equals(value.originUrl, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.originUrl);
      if (!Objects.equals(value.jumptoUrl, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.jumptoUrl);
      if (!Objects.equals(value.photoId, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.photoId);
      // Unknown fields are stored already encoded, so their byte length is their exact encoded
      // size.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PhotoInfo value) throws IOException {
      // Writes the same fields under the same conditions as encodedSize; if the two drift apart, a
      // parent's length prefix no longer matches the bytes.
      if (!Objects.equals(value.width, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.width);
      if (!Objects.equals(value.height, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.height);
      if (!Objects.equals(value.size, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.size);
      if (!Objects.equals(value.url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url);
      if (!Objects.equals(value.note, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.note);
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.name);
      if (!Objects.equals(value.originUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.originUrl);
      if (!Objects.equals(value.jumptoUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.jumptoUrl);
      if (!Objects.equals(value.photoId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.photoId);
      // Unknown bytes follow the known fields, whatever their position was in the decoded input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PhotoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Marks this message's bounds in the reader; the value must be passed to
      // endMessageAndGetUnknownFields after the loop.
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1; a repeated tag overwrites the earlier value, so the
      // last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // INT64 decode yields a Long that is unboxed here; a missing tag leaves the builder's 0L
          // in place.
          case 1: builder.width(ProtoAdapter.INT64.decode(reader).longValue()); break;
          case 2: builder.height(ProtoAdapter.INT64.decode(reader).longValue()); break;
          case 3: builder.size(ProtoAdapter.INT64.decode(reader).longValue()); break;
          case 4: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.note(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.originUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.jumptoUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.photoId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are skipped and buffered, so input with extra tags still decodes.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public PhotoInfo redact(PhotoInfo value) {
      // Copies all nine modelled fields as they are; the only change redaction makes is removing
      // the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
