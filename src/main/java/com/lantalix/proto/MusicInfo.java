/*
 * Represents one music record (ids, names, link, counters, uploader and times) as a proto3 message
 * and converts it to and from bytes. A record is made directly with the constructors, through
 * Builder, or by ADAPTER.decode, which fills a Builder tag by tag and then calls build(); build()
 * runs the constructor's null checks. ADAPTER.encode skips each field that holds its default (""
 * or 0), and decoding starts from Builder's identical defaults, so skipped fields come back with
 * the same values. Tags the adapter does not know are kept as unknown fields and written back out
 * after the known ones.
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

public final class MusicInfo extends Message<MusicInfo, MusicInfo.Builder> {
  /**
   * The one shared adapter; the constructor hands it to the superclass, so every instance encodes
   * and decodes through it.
   */
  public static final ProtoAdapter<MusicInfo> ADAPTER = new ProtoAdapter_MusicInfo();

  private static final long serialVersionUID = 0L;

  public String musicId;

  public String name;

  public String artist;

  public String url;

  public int state;

  public int downNum;

  public int size;

  public long upUid;

  public String upName;

  public long upTime;

  public long ctTime;

  public MusicInfo(String musicId, String name, String artist, String url, int state,
      int downNum, int size, long upUid, String upName, long upTime, long ctTime) {
    // Same as the full constructor with no unknown fields.
    this(musicId, name, artist, url, state, downNum, size, upUid, upName, upTime, ctTime, ByteString.EMPTY);
  }

  public MusicInfo(String musicId, String name, String artist, String url, int state,
      int downNum, int size, long upUid, String upName, long upTime, long ctTime,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each String field must be non-null and the first null found raises IllegalArgumentException
    // naming it; the int and long fields accept any value, zero and negatives included.
    if (musicId == null) {
      throw new IllegalArgumentException("musicId == null");
    }
    this.musicId = musicId;
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
    if (artist == null) {
      throw new IllegalArgumentException("artist == null");
    }
    this.artist = artist;
    if (url == null) {
      throw new IllegalArgumentException("url == null");
    }
    this.url = url;
    this.state = state;
    this.downNum = downNum;
    this.size = size;
    this.upUid = upUid;
    if (upName == null) {
      throw new IllegalArgumentException("upName == null");
    }
    this.upName = upName;
    this.upTime = upTime;
    this.ctTime = ctTime;
  }

  @Override
  public Builder newBuilder() {
    // Copies all eleven fields plus the unknown fields, so build() on an unchanged builder gives
    // an equal message.
    Builder builder = new Builder();
    builder.musicId = musicId;
    builder.name = name;
    builder.artist = artist;
    builder.url = url;
    builder.state = state;
    builder.downNum = downNum;
    builder.size = size;
    builder.upUid = upUid;
    builder.upName = upName;
    builder.upTime = upTime;
    builder.ctTime = ctTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Every part starts with ", "; the final replace swaps the first two characters for
    // "MusicInfo{", so ", musicId=a, state=0" ends up as "MusicInfo{musicId=a, state=0}". The null
    // checks matter because the public String fields can be reassigned to null after construction.
    StringBuilder builder = new StringBuilder();
    if (musicId != null) builder.append(", musicId=").append(Internal.sanitize(musicId));
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    if (artist != null) builder.append(", artist=").append(Internal.sanitize(artist));
    if (url != null) builder.append(", url=").append(Internal.sanitize(url));
    builder.append(", state=").append(state);
    builder.append(", downNum=").append(downNum);
    builder.append(", size=").append(size);
    builder.append(", upUid=").append(upUid);
    if (upName != null) builder.append(", upName=").append(Internal.sanitize(upName));
    builder.append(", upTime=").append(upTime);
    builder.append(", ctTime=").append(ctTime);
    return builder.replace(0, 2, "MusicInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MusicInfo, Builder> {
    public String musicId;

    public String name;

    public String artist;

    public String url;

    public int state;

    public int downNum;

    public int size;

    public long upUid;

    public String upName;

    public long upTime;

    public long ctTime;

    /**
     * These defaults are exactly the values the adapter leaves out when encoding, so a field
     * absent from the input decodes to "" or 0.
     */
    public Builder() {
      musicId = "";
      name = "";
      artist = "";
      url = "";
      state = 0;
      downNum = 0;
      size = 0;
      upUid = 0L;
      upName = "";
      upTime = 0L;
      ctTime = 0L;
    }

    /**
     * Setters take null without complaint; a null String only fails later, as
     * IllegalArgumentException from build().
     */
    public Builder musicId(String musicId) {
      this.musicId = musicId;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder artist(String artist) {
      this.artist = artist;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder state(int state) {
      this.state = state;
      return this;
    }

    public Builder downNum(int downNum) {
      this.downNum = downNum;
      return this;
    }

    public Builder size(int size) {
      this.size = size;
      return this;
    }

    public Builder upUid(long upUid) {
      this.upUid = upUid;
      return this;
    }

    public Builder upName(String upName) {
      this.upName = upName;
      return this;
    }

    public Builder upTime(long upTime) {
      this.upTime = upTime;
      return this;
    }

    public Builder ctTime(long ctTime) {
      this.ctTime = ctTime;
      return this;
    }

    @Override
    public MusicInfo build() {
      // Passes along the unknown fields gathered by addUnknownFields, for example those copied in
      // by newBuilder or read by decode.
      return new MusicInfo(musicId, name, artist, url, state, downNum, size, upUid, upName, upTime, ctTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MusicInfo extends ProtoAdapter<MusicInfo> {
    public ProtoAdapter_MusicInfo() {
      // Length-delimited, so when this message is nested it is prefixed with the byte count from
      // encodedSize; the type URL names the message ucmd.MusicInfo.
      super(FieldEncoding.LENGTH_DELIMITED, MusicInfo.class, "type.googleapis.com/ucmd.MusicInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MusicInfo value) {
      // Each test here must match the one in encode, because a length prefix computed from this
      // sum has to equal the bytes encode writes, for example for each element inside MusicInfoS.
      int size = 0;
      if (!Objects.equals(value.musicId, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.musicId);
      if (!Objects.equals(value.name, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name);
      if (!Objects.equals(value.artist, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.artist);
      if (!Objects.equals(value.url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.url);
      // INT32 uses a plain varint, so a negative state, downNum or size is sign-extended and costs
      // ten bytes.
      if (!Objects.equals(value.state, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.state);
      if (!Objects.equals(value.downNum, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.downNum);
      if (!Objects.equals(value.size, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.size);
      // upUid is written as an unsigned varint of its 64 bits: a negative Java long stands for a
      // value above Long.MAX_VALUE and takes ten bytes.
      if (!Objects.equals(value.upUid, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(8, value.upUid);
      if (!Objects.equals(value.upName, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.upName);
      // Field number 10 is not declared; numbering jumps from 9 to 11.
      if (!Objects.equals(value.upTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.upTime);
      if (!Objects.equals(value.ctTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(12, value.ctTime);
      // Unknown fields are stored already encoded, so they add exactly their byte length.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, MusicInfo value) throws IOException {
      if (!Objects.equals(value.musicId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.musicId);
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (!Objects.equals(value.artist, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.artist);
      if (!Objects.equals(value.url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url);
      if (!Objects.equals(value.state, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.state);
      if (!Objects.equals(value.downNum, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.downNum);
      if (!Objects.equals(value.size, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.size);
      if (!Objects.equals(value.upUid, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.upUid);
      if (!Objects.equals(value.upName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.upName);
      if (!Objects.equals(value.upTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.upTime);
      if (!Objects.equals(value.ctTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.ctTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MusicInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Fields may arrive in any order, and
      // a repeated scalar tag simply overwrites, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.musicId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.artist(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.state(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.downNum(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.size(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.upUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.upName(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.upTime(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.ctTime(ProtoAdapter.INT64.decode(reader)); break;
          // Tag 10 and every other unlisted number go to readUnknownField;
          // endMessageAndGetUnknownFields then returns those bytes, so re-encoding writes them
          // again.
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MusicInfo redact(MusicInfo value) {
      // No field is marked for redaction, so the result is a copy with only the unknown fields
      // dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
