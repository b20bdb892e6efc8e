/*
 * Holds one room record as a proto3 message and converts it to and from the protobuf wire format
 * with the Wire library. Values are set on a Builder, and build() hands them to the constructor,
 * which rejects null strings. ADAPTER writes only the fields that differ from 0 or the empty
 * string, and it reads tags back into a fresh Builder. Tags it does not recognise are kept as
 * unknown fields, carried through newBuilder() and written again after the known fields. A message
 * that is read and then re-encoded therefore keeps fields this class does not model.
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

public final class RoomBase extends Message<RoomBase, RoomBase.Builder> {
  /**
   * Shared codec instance; the constructor passes it to the Message superclass, so every RoomBase
   * sizes, encodes and decodes itself through this adapter.
   */
  public static final ProtoAdapter<RoomBase> ADAPTER = new ProtoAdapter_RoomBase();

  private static final long serialVersionUID = 0L;

  /**
   * Carried on the wire as UINT64 at tag 1, so values above Long.MAX_VALUE show up as negative
   * Java longs, and 0 is never written.
   */
  public long roomId;

  /**
   * The constructor refuses null here; the empty string is the unset value and is left out when
   * encoding.
   */
  public String roomName;

  public int chanId;

  public String chanName;

  public int roomType;

  public int roomMode;

  public String topic;

  public String coverurl;

  public String bgurl;

  public String notice;

  public String passwd;

  public String welcome;

  /**
   * canTalk, canChair and swLock use tags 21 to 23, whose keys take two bytes each: the varint key
   * for tag 21 is 21<<3 = 168, above the one-byte limit of 127.
   */
  public int canTalk;

  public int canChair;

  public int swLock;

  /**
   * Signed INT64 at tag 26, unlike roomId's UINT64; a negative value encodes as a ten-byte varint.
   */
  public long ctTime;

  public long upTime;

  /**
   * Copies every Builder field and throws IllegalArgumentException, naming the field, for each
   * null string; primitives need no check. The checks run in field order, so when several strings
   * are null only the first is reported and no message is created.
   */
  public RoomBase(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = builder.roomId;
    if (builder.roomName == null) {
      throw new IllegalArgumentException("builder.roomName == null");
    }
    this.roomName = builder.roomName;
    this.chanId = builder.chanId;
    if (builder.chanName == null) {
      throw new IllegalArgumentException("builder.chanName == null");
    }
    this.chanName = builder.chanName;
    this.roomType = builder.roomType;
    this.roomMode = builder.roomMode;
    if (builder.topic == null) {
      throw new IllegalArgumentException("builder.topic == null");
    }
    this.topic = builder.topic;
    if (builder.coverurl == null) {
      throw new IllegalArgumentException("builder.coverurl == null");
    }
    this.coverurl = builder.coverurl;
    if (builder.bgurl == null) {
      throw new IllegalArgumentException("builder.bgurl == null");
    }
    this.bgurl = builder.bgurl;
    if (builder.notice == null) {
      throw new IllegalArgumentException("builder.notice == null");
    }
    this.notice = builder.notice;
    if (builder.passwd == null) {
      throw new IllegalArgumentException("builder.passwd == null");
    }
    this.passwd = builder.passwd;
    if (builder.welcome == null) {
      throw new IllegalArgumentException("builder.welcome == null");
    }
    this.welcome = builder.welcome;
    this.canTalk = builder.canTalk;
    this.canChair = builder.canChair;
    this.swLock = builder.swLock;
    this.ctTime = builder.ctTime;
    this.upTime = builder.upTime;
  }

  /**
   * Copies all seventeen fields plus the unknown-field bytes, so newBuilder().build() gives a
   * message with the same values. A field added to the class but not copied here would silently
   * fall back to its default on every copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.roomName = roomName;
    builder.chanId = chanId;
    builder.chanName = chanName;
    builder.roomType = roomType;
    builder.roomMode = roomMode;
    builder.topic = topic;
    builder.coverurl = coverurl;
    builder.bgurl = bgurl;
    builder.notice = notice;
    builder.passwd = passwd;
    builder.welcome = welcome;
    builder.canTalk = canTalk;
    builder.canChair = canChair;
    builder.swLock = swLock;
    builder.ctTime = ctTime;
    builder.upTime = upTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each entry is appended as ", name=value". roomId always comes first, so the buffer always
    // starts with ", ", which the final replace swaps for the class prefix.
    builder.append(", roomId=").append(roomId);
    // String fields are skipped when null and otherwise passed through Internal.sanitize before
    // appending.
    if (roomName != null) builder.append(", roomName=").append(Internal.sanitize(roomName));
    builder.append(", chanId=").append(chanId);
    if (chanName != null) builder.append(", chanName=").append(Internal.sanitize(chanName));
    builder.append(", roomType=").append(roomType);
    builder.append(", roomMode=").append(roomMode);
    if (topic != null) builder.append(", topic=").append(Internal.sanitize(topic));
    if (coverurl != null) builder.append(", coverurl=").append(Internal.sanitize(coverurl));
    if (bgurl != null) builder.append(", bgurl=").append(Internal.sanitize(bgurl));
    if (notice != null) builder.append(", notice=").append(Internal.sanitize(notice));
    if (passwd != null) builder.append(", passwd=").append(Internal.sanitize(passwd));
    if (welcome != null) builder.append(", welcome=").append(Internal.sanitize(welcome));
    builder.append(", canTalk=").append(canTalk);
    builder.append(", canChair=").append(canChair);
    builder.append(", swLock=").append(swLock);
    builder.append(", ctTime=").append(ctTime);
    builder.append(", upTime=").append(upTime);
    // replace(0, 2, ...) drops the leading ", " of the first entry: ", roomId=5, roomName=a..."
    // becomes "RoomBase{roomId=5, roomName=a...}".
    return builder.replace(0, 2, "RoomBase{").append('}').toString();
  }

  private static final class ProtoAdapter_RoomBase extends ProtoAdapter<RoomBase> {
    public ProtoAdapter_RoomBase() {
      // LENGTH_DELIMITED because a RoomBase nested inside another message is written as a
      // length-prefixed byte string; PROTO_3 selects proto3 rules.
      super(FieldEncoding.LENGTH_DELIMITED, RoomBase.class, "type.googleapis.com/ucmd.RoomBase", Syntax.PROTO_3, null);
    }

    /**
     * Must use exactly the same skip conditions and tags as encode, because this sum becomes the
     * length prefix when the message is nested, and a mismatch breaks the framing. Example: with
     * only roomId=5 and roomName="abc" set, the result is 2 bytes (key plus one-byte varint) plus
     * 5 bytes (key, length 3 and three characters), so 7, plus any unknown bytes.
     */
    @Override
    public int encodedSize(RoomBase value) {
      int size = 0;
      // Objects.equals boxes the primitive and compares it with the default, so a zero or empty
      // value adds nothing, matching proto3 implicit presence.
      if (!Objects.equals(value.roomId, 0L)) size += UINT64.encodedSizeWithTag(1, value.roomId);
      if (!Objects.equals(value.roomName, "")) size += STRING.encodedSizeWithTag(2, value.roomName);
      if (!Objects.equals(value.chanId, 0)) size += INT32.encodedSizeWithTag(3, value.chanId);
      if (!Objects.equals(value.chanName, "")) size += STRING.encodedSizeWithTag(4, value.chanName);
      if (!Objects.equals(value.roomType, 0)) size += INT32.encodedSizeWithTag(5, value.roomType);
      if (!Objects.equals(value.roomMode, 0)) size += INT32.encodedSizeWithTag(6, value.roomMode);
      if (!Objects.equals(value.topic, "")) size += STRING.encodedSizeWithTag(11, value.topic);
      if (!Objects.equals(value.coverurl, "")) size += STRING.encodedSizeWithTag(12, value.coverurl);
      if (!Objects.equals(value.bgurl, "")) size += STRING.encodedSizeWithTag(13, value.bgurl);
      if (!Objects.equals(value.notice, "")) size += STRING.encodedSizeWithTag(14, value.notice);
      if (!Objects.equals(value.passwd, "")) size += STRING.encodedSizeWithTag(15, value.passwd);
      if (!Objects.equals(value.welcome, "")) size += STRING.encodedSizeWithTag(16, value.welcome);
      if (!Objects.equals(value.canTalk, 0)) size += INT32.encodedSizeWithTag(21, value.canTalk);
      if (!Objects.equals(value.canChair, 0)) size += INT32.encodedSizeWithTag(22, value.canChair);
      if (!Objects.equals(value.swLock, 0)) size += INT32.encodedSizeWithTag(23, value.swLock);
      if (!Objects.equals(value.ctTime, 0L)) size += INT64.encodedSizeWithTag(26, value.ctTime);
      if (!Objects.equals(value.upTime, 0L)) size += INT64.encodedSizeWithTag(27, value.upTime);
      // Unknown fields count at their raw byte length, because encode writes them back unchanged.
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Writes the known fields in ascending tag order and then the saved unknown bytes; each
     * condition and tag here must match encodedSize.
     */
    @Override
    public void encode(ProtoWriter writer, RoomBase value) throws IOException {
      if (!Objects.equals(value.roomId, 0L)) UINT64.encodeWithTag(writer, 1, value.roomId);
      if (!Objects.equals(value.roomName, "")) STRING.encodeWithTag(writer, 2, value.roomName);
      if (!Objects.equals(value.chanId, 0)) INT32.encodeWithTag(writer, 3, value.chanId);
      if (!Objects.equals(value.chanName, "")) STRING.encodeWithTag(writer, 4, value.chanName);
      if (!Objects.equals(value.roomType, 0)) INT32.encodeWithTag(writer, 5, value.roomType);
      if (!Objects.equals(value.roomMode, 0)) INT32.encodeWithTag(writer, 6, value.roomMode);
      if (!Objects.equals(value.topic, "")) STRING.encodeWithTag(writer, 11, value.topic);
      if (!Objects.equals(value.coverurl, "")) STRING.encodeWithTag(writer, 12, value.coverurl);
      if (!Objects.equals(value.bgurl, "")) STRING.encodeWithTag(writer, 13, value.bgurl);
      if (!Objects.equals(value.notice, "")) STRING.encodeWithTag(writer, 14, value.notice);
      if (!Objects.equals(value.passwd, "")) STRING.encodeWithTag(writer, 15, value.passwd);
      if (!Objects.equals(value.welcome, "")) STRING.encodeWithTag(writer, 16, value.welcome);
      if (!Objects.equals(value.canTalk, 0)) INT32.encodeWithTag(writer, 21, value.canTalk);
      if (!Objects.equals(value.canChair, 0)) INT32.encodeWithTag(writer, 22, value.canChair);
      if (!Objects.equals(value.swLock, 0)) INT32.encodeWithTag(writer, 23, value.swLock);
      if (!Objects.equals(value.ctTime, 0L)) INT64.encodeWithTag(writer, 26, value.ctTime);
      if (!Objects.equals(value.upTime, 0L)) INT64.encodeWithTag(writer, 27, value.upTime);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Starts from the Builder defaults, so any tag missing from the input keeps 0 or "". If a tag
     * appears twice, the later value overwrites the earlier one.
     */
    @Override
    public RoomBase decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields after the
      // loop; it marks where this message ends inside a larger stream.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(UINT64.decode(reader)); break;
          case 2: builder.roomName(STRING.decode(reader)); break;
          case 3: builder.chanId(INT32.decode(reader)); break;
          case 4: builder.chanName(STRING.decode(reader)); break;
          case 5: builder.roomType(INT32.decode(reader)); break;
          case 6: builder.roomMode(INT32.decode(reader)); break;
          case 11: builder.topic(STRING.decode(reader)); break;
          case 12: builder.coverurl(STRING.decode(reader)); break;
          case 13: builder.bgurl(STRING.decode(reader)); break;
          case 14: builder.notice(STRING.decode(reader)); break;
          case 15: builder.passwd(STRING.decode(reader)); break;
          case 16: builder.welcome(STRING.decode(reader)); break;
          case 21: builder.canTalk(INT32.decode(reader)); break;
          case 22: builder.canChair(INT32.decode(reader)); break;
          case 23: builder.swLock(INT32.decode(reader)); break;
          case 26: builder.ctTime(INT64.decode(reader)); break;
          case 27: builder.upTime(INT64.decode(reader)); break;
          // Unmatched tags, including numbers in the gaps 7 to 10, 17 to 20 and 24 to 25, are read
          // and buffered by the reader rather than dropped, then attached to the builder after the
          // loop.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Returns a copy with the unknown fields removed; every known field, strings included, is
     * copied unchanged because none gets special handling here.
     */
    @Override
    public RoomBase redact(RoomBase value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging object: its setters return this for chaining, decode fills it tag by tag, and
   * build() turns it into a RoomBase.
   */
  public static final class Builder extends Message.Builder<RoomBase, Builder> {
    public long roomId;

    public String roomName;

    public int chanId;

    public String chanName;

    public int roomType;

    public int roomMode;

    public String topic;

    public String coverurl;

    public String bgurl;

    public String notice;

    public String passwd;

    public String welcome;

    public int canTalk;

    public int canChair;

    public int swLock;

    public long ctTime;

    public long upTime;

    /**
     * Starts every string at "" rather than null, so a Builder built without calling any setter
     * passes the constructor's null checks and encodes to no bytes apart from unknown fields.
     */
    public Builder() {
      this.roomId = 0L;
      this.roomName = "";
      this.chanId = 0;
      this.chanName = "";
      this.roomType = 0;
      this.roomMode = 0;
      this.topic = "";
      this.coverurl = "";
      this.bgurl = "";
      this.notice = "";
      this.passwd = "";
      this.welcome = "";
      this.canTalk = 0;
      this.canChair = 0;
      this.swLock = 0;
      this.ctTime = 0L;
      this.upTime = 0L;
    }

    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * Accepts null without checking; the error only appears when build() runs the RoomBase
     * constructor.
     */
    public Builder roomName(String roomName) {
      this.roomName = roomName;
      return this;
    }

    public Builder chanId(int chanId) {
      this.chanId = chanId;
      return this;
    }

    public Builder chanName(String chanName) {
      this.chanName = chanName;
      return this;
    }

    public Builder roomType(int roomType) {
      this.roomType = roomType;
      return this;
    }

    public Builder roomMode(int roomMode) {
      this.roomMode = roomMode;
      return this;
    }

    public Builder topic(String topic) {
      this.topic = topic;
      return this;
    }

    public Builder coverurl(String coverurl) {
      this.coverurl = coverurl;
      return this;
    }

    public Builder bgurl(String bgurl) {
      this.bgurl = bgurl;
      return this;
    }

    public Builder notice(String notice) {
      this.notice = notice;
      return this;
    }

    public Builder passwd(String passwd) {
      this.passwd = passwd;
      return this;
    }

    public Builder welcome(String welcome) {
      this.welcome = welcome;
      return this;
    }

    public Builder canTalk(int canTalk) {
      this.canTalk = canTalk;
      return this;
    }

    public Builder canChair(int canChair) {
      this.canChair = canChair;
      return this;
    }

    public Builder swLock(int swLock) {
      this.swLock = swLock;
      return this;
    }

    public Builder ctTime(long ctTime) {
      this.ctTime = ctTime;
      return this;
    }

    public Builder upTime(long upTime) {
      this.upTime = upTime;
      return this;
    }

    @Override
    public RoomBase build() {
      // buildUnknownFields collects the bytes added through addUnknownFields, so unknown data that
      // was decoded or copied reaches the new message.
      return new RoomBase(this, super.buildUnknownFields());
    }
  }
}
