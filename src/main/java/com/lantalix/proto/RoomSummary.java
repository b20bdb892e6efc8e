/*
 * Defines a proto3 message describing a room: its id, name, channel id and name, type and mode
 * codes, background string, lock value, member count, heat and a list of UserHead records,
 * together with its Wire builder and adapter. decode fills a Builder whose fields start at proto3
 * defaults, appending each tag-16 record to the builder's list. It then calls build(), which runs
 * the constructor's null checks. encode and encodedSize must skip the same default values. Fields
 * are written in a fixed order that is not tag order, with unknown fields last.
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
import java.util.Objects;

import okio.ByteString;

public final class RoomSummary extends Message<RoomSummary, RoomSummary.Builder> {
  public static final ProtoAdapter<RoomSummary> ADAPTER = new ProtoAdapter_RoomSummary();

  private static final long serialVersionUID = 0L;

  /**
   * 房间id
   */
  public long roomId;

  /**
   * 房间名称
   */
  public String roomName;

  /**
   * 频道id
   */
  public int chanId;

  /**
   * 频道名称
   */
  public String chanName;

  /**
   * 房间类型
   */
  public int roomType;

  /**
   * 房间模式
   */
  public int roomMode;

  /**
   * 房间背景
   */
  public String bgurl;

  /**
   * 房间锁
   */
  public int swLock;

  /**
   * 成员数
   */
  public int memCount;

  /**
   * 房间热度
   */
  public int curHot;

  /**
   * 麦上人员
   */
  public List<UserHead> micros;

  public RoomSummary(long roomId, String roomName, int chanId, String chanName, int roomType, int roomMode, String bgurl, int swLock, int memCount, int curHot, List<UserHead> micros) {
    this(roomId, roomName, chanId, chanName, roomType, roomMode, bgurl, swLock, memCount, curHot, micros, ByteString.EMPTY);
  }

  /**
   * Each of the three string fields throws IllegalArgumentException if null. A Builder starts them
   * at "", so the check only fires when a setter received null; an absent string is represented by
   * "", not null.
   */
  public RoomSummary(long roomId, String roomName, int chanId, String chanName, int roomType, int roomMode, String bgurl, int swLock, int memCount, int curHot, List<UserHead> micros, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    if (roomName == null) {
      throw new IllegalArgumentException("roomName == null");
    }
    this.roomName = roomName;
    this.chanId = chanId;
    if (chanName == null) {
      throw new IllegalArgumentException("chanName == null");
    }
    this.chanName = chanName;
    this.roomType = roomType;
    this.roomMode = roomMode;
    if (bgurl == null) {
      throw new IllegalArgumentException("bgurl == null");
    }
    this.bgurl = bgurl;
    this.swLock = swLock;
    this.memCount = memCount;
    this.curHot = curHot;
    this.micros = Internal.immutableCopyOf("micros", micros);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.roomName = roomName;
    builder.chanId = chanId;
    builder.chanName = chanName;
    builder.roomType = roomType;
    builder.roomMode = roomMode;
    builder.bgurl = bgurl;
    builder.swLock = swLock;
    builder.memCount = memCount;
    builder.curHot = curHot;
    builder.micros = Internal.copyOf(micros);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    // roomId is always appended, so the buffer is never empty when the first ", " is replaced.
    // Empty strings still print, as in roomName=, while micros appears only when it has entries.
    if (roomName != null) builder.append(", roomName=").append(Internal.sanitize(roomName));
    builder.append(", chanId=").append(chanId);
    if (chanName != null) builder.append(", chanName=").append(Internal.sanitize(chanName));
    builder.append(", roomType=").append(roomType);
    builder.append(", roomMode=").append(roomMode);
    if (bgurl != null) builder.append(", bgurl=").append(Internal.sanitize(bgurl));
    builder.append(", swLock=").append(swLock);
    builder.append(", memCount=").append(memCount);
    builder.append(", curHot=").append(curHot);
    if (!micros.isEmpty()) builder.append(", micros=").append(micros);
    return builder.replace(0, 2, "RoomSummary{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomSummary, Builder> {
    public long roomId;

    public String roomName;

    public int chanId;

    public String chanName;

    public int roomType;

    public int roomMode;

    public String bgurl;

    public int swLock;

    public int memCount;

    public int curHot;

    public List<UserHead> micros;

    /**
     * These are the proto3 defaults: "" for strings, zero for numbers, and a mutable list so
     * decode can append to micros directly.
     */
    public Builder() {
      roomId = 0L;
      roomName = "";
      chanId = 0;
      chanName = "";
      roomType = 0;
      roomMode = 0;
      bgurl = "";
      swLock = 0;
      memCount = 0;
      curHot = 0;
      micros = Internal.newMutableList();
    }

    /**
     * 房间id
     */
    public Builder roomId(long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 房间名称
     */
    public Builder roomName(String roomName) {
      this.roomName = roomName;
      return this;
    }

    /**
     * 频道id
     */
    public Builder chanId(int chanId) {
      this.chanId = chanId;
      return this;
    }

    /**
     * 频道名称
     */
    public Builder chanName(String chanName) {
      this.chanName = chanName;
      return this;
    }

    /**
     * 房间类型
     */
    public Builder roomType(int roomType) {
      this.roomType = roomType;
      return this;
    }

    /**
     * 房间模式
     */
    public Builder roomMode(int roomMode) {
      this.roomMode = roomMode;
      return this;
    }

    /**
     * 房间背景
     */
    public Builder bgurl(String bgurl) {
      this.bgurl = bgurl;
      return this;
    }

    /**
     * 房间锁
     */
    public Builder swLock(int swLock) {
      this.swLock = swLock;
      return this;
    }

    /**
     * 成员数
     */
    public Builder memCount(int memCount) {
      this.memCount = memCount;
      return this;
    }

    /**
     * 房间热度
     */
    public Builder curHot(int curHot) {
      this.curHot = curHot;
      return this;
    }

    /**
     * 麦上人员
     */
    public Builder micros(List<UserHead> micros) {
      // Null elements are rejected up front, but the list itself is kept by reference, so changing
      // it afterwards changes what build() sees.
      Internal.checkElementsNotNull(micros);
      this.micros = micros;
      return this;
    }

    @Override
    public RoomSummary build() {
      return new RoomSummary(roomId, roomName, chanId, chanName, roomType, roomMode, bgurl, swLock, memCount, curHot, micros, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomSummary extends ProtoAdapter<RoomSummary> {
    public ProtoAdapter_RoomSummary() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomSummary.class, "type.googleapis.com/ucmd.RoomSummary", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RoomSummary value) {
      int size = 0;
      // Each scalar counts only when it differs from its default, with roomId checked against 0L
      // and strings against "". Tags 1 to 15 take a one-byte key and higher tags take two: chanId
      // 9 on tag 3 costs 2 bytes, while memCount 9 on tag 31 costs 3.
      size += !Objects.equals(value.roomId, 0L) ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId) : 0;
      size += !Objects.equals(value.roomName, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.roomName) : 0;
      size += !Objects.equals(value.chanId, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.chanId) : 0;
      size += !Objects.equals(value.chanName, "") ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.chanName) : 0;
      size += !Objects.equals(value.roomType, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.roomType) : 0;
      size += !Objects.equals(value.roomMode, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.roomMode) : 0;
      // For bgurl on tag 13, the cost is one key byte, plus a varint length prefix, plus the
      // string's UTF-8 bytes.
      size += !Objects.equals(value.bgurl, "") ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.bgurl) : 0;
      size += !Objects.equals(value.swLock, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(23, value.swLock) : 0;
      size += !Objects.equals(value.memCount, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(31, value.memCount) : 0;
      size += !Objects.equals(value.curHot, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(32, value.curHot) : 0;
      // The repeated adapter sums one tagged, length-prefixed entry per UserHead and yields 0 for
      // an empty list, so no default check is needed.
      size += UserHead.ADAPTER.asRepeated().encodedSizeWithTag(16, value.micros);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RoomSummary value) throws IOException {
      // Writes with the same checks as encodedSize. micros (tag 16) goes out after curHot (tag
      // 32), which protobuf readers accept because fields may arrive in any order.
      if (!Objects.equals(value.roomId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      if (!Objects.equals(value.roomName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.roomName);
      if (!Objects.equals(value.chanId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.chanId);
      if (!Objects.equals(value.chanName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.chanName);
      if (!Objects.equals(value.roomType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.roomType);
      if (!Objects.equals(value.roomMode, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.roomMode);
      if (!Objects.equals(value.bgurl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.bgurl);
      if (!Objects.equals(value.swLock, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 23, value.swLock);
      if (!Objects.equals(value.memCount, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 31, value.memCount);
      if (!Objects.equals(value.curHot, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 32, value.curHot);
      UserHead.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.micros);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomSummary decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.roomId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 2: {
            builder.roomName(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.chanId(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 4: {
            builder.chanName(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            builder.roomType(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 6: {
            builder.roomMode(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 13: {
            builder.bgurl(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 16: {
            // Each tag-16 occurrence appends one UserHead, so three entries on the wire give a
            // three-element list; this relies on the fresh Builder's list being mutable.
            builder.micros.add(UserHead.ADAPTER.decode(reader));
            break;
          }
          case 23: {
            builder.swLock(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 31: {
            builder.memCount(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 32: {
            builder.curHot(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // Tags without a case, such as 7, are kept as unknown fields and written back by
            // encode.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // build() applies the constructor's null checks; strings set by STRING.decode are never
      // null, so a decoded message passes them.
      return builder.build();
    }

    @Override
    public RoomSummary redact(RoomSummary value) {
      Builder builder = value.newBuilder();
      // Each micros element is replaced by its redacted form. Scalar and string fields are left as
      // they are, and unknown fields are dropped.
      Internal.redactElements(builder.micros, UserHead.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
