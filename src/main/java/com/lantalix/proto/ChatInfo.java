/*
 * Holds one chat record (two user ids, a list of recipient ids, a time, a message id and a nested
 * TalkMsg) and converts it to and from proto3 bytes through the shared ADAPTER. Messages come from
 * the constructors or from a Builder's build(), and decode fills a fresh Builder tag by tag.
 * encode and encodedSize skip fields equal to their defaults, then append the unknown fields kept
 * from decoding, so re-encoding preserves tags this class does not know.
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

public final class ChatInfo extends Message<ChatInfo, ChatInfo.Builder> {
  public static final ProtoAdapter<ChatInfo> ADAPTER = new ProtoAdapter_ChatInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Each default is boxed to match its field's type, because the adapter compares with
   * Objects.equals after autoboxing; a Long default on an int field would never match, and zeros
   * would then be written.
   */
  public static final Long DEFAULT_FROMUID = 0L;

  public static final Long DEFAULT_TOUID = 0L;

  public static final Integer DEFAULT_MSGTIME = 0;

  public static final Long DEFAULT_MSGID = 0L;

  public long fromUid;

  public long toUid;

  /**
   * Tag 3, packed on the wire. Each uint64 is held in a signed long, so values above
   * Long.MAX_VALUE read back as negative.
   */
  public List<Long> toIds;

  /**
   * A uint32 held in an int, so values above 2147483647 appear negative.
   */
  public int msgTime;

  public long msgId;

  public TalkMsg msg;

  public ChatInfo(long fromUid, long toUid, List<Long> toIds, int msgTime, long msgId,
      TalkMsg msg) {
    this(fromUid, toUid, toIds, msgTime, msgId, msg, ByteString.EMPTY);
  }

  public ChatInfo(long fromUid, long toUid, List<Long> toIds, int msgTime, long msgId,
      TalkMsg msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.fromUid = fromUid;
    this.toUid = toUid;
    this.toIds = Internal.immutableCopyOf("toIds", toIds);
    this.msgTime = msgTime;
    this.msgId = msgId;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.fromUid = fromUid;
    builder.toUid = toUid;
    builder.toIds = Internal.copyOf(toIds);
    builder.msgTime = msgTime;
    builder.msgId = msgId;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", fromUid=").append(fromUid);
    builder.append(", toUid=").append(toUid);
    if (!toIds.isEmpty()) builder.append(", toIds=").append(toIds);
    builder.append(", msgTime=").append(msgTime);
    builder.append(", msgId=").append(msgId);
    if (msg != null) builder.append(", msg=").append(msg);
    // Every part begins with ", " and replace(0, 2, ...) turns the first one into the prefix. With
    // fromUid 5, an empty toIds and a null msg, this gives "ChatInfo{fromUid=5, toUid=0,
    // msgTime=0, msgId=0}".
    return builder.replace(0, 2, "ChatInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChatInfo, Builder> {
    public long fromUid;

    public long toUid;

    public List<Long> toIds;

    public int msgTime;

    public long msgId;

    public TalkMsg msg;

    public Builder() {
      fromUid = DEFAULT_FROMUID;
      toUid = DEFAULT_TOUID;
      // This list must be mutable, because decode appends each tag 3 value straight onto
      // builder.toIds.
      toIds = Internal.newMutableList();
      msgTime = DEFAULT_MSGTIME;
      msgId = DEFAULT_MSGID;
    }

    public Builder fromUid(long fromUid) {
      this.fromUid = fromUid;
      return this;
    }

    public Builder toUid(long toUid) {
      this.toUid = toUid;
      return this;
    }

    /**
     * Keeps the caller's list object after rejecting null elements, so edits to that list made
     * before build() reach the built message.
     */
    public Builder toIds(List<Long> toIds) {
      Internal.checkElementsNotNull(toIds);
      this.toIds = toIds;
      return this;
    }

    public Builder msgTime(int msgTime) {
      this.msgTime = msgTime;
      return this;
    }

    public Builder msgId(long msgId) {
      this.msgId = msgId;
      return this;
    }

    public Builder msg(TalkMsg msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public ChatInfo build() {
      return new ChatInfo(fromUid, toUid, toIds, msgTime, msgId, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChatInfo extends ProtoAdapter<ChatInfo> {
    public ProtoAdapter_ChatInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatInfo.class, "type.googleapis.com/ucmd.ChatInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ChatInfo value) {
      // The total must equal the bytes encode writes. Each term repeats encode's default test, an
      // empty packed list counts as zero, and unknown fields add their raw length.
      return (Objects.equals(value.fromUid, ChatInfo.DEFAULT_FROMUID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.fromUid))
          + (Objects.equals(value.toUid, ChatInfo.DEFAULT_TOUID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.toUid))
          + ProtoAdapter.UINT64.asPacked().encodedSizeWithTag(3, value.toIds)
          + (Objects.equals(value.msgTime, ChatInfo.DEFAULT_MSGTIME) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(4, value.msgTime))
          + (Objects.equals(value.msgId, ChatInfo.DEFAULT_MSGID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(5, value.msgId))
          + (Objects.equals(value.msg, null) ? 0 : TalkMsg.ADAPTER.encodedSizeWithTag(6, value.msg))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatInfo value) throws IOException {
      if (!Objects.equals(value.fromUid, ChatInfo.DEFAULT_FROMUID)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.fromUid);
      if (!Objects.equals(value.toUid, ChatInfo.DEFAULT_TOUID)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.toUid);
      ProtoAdapter.UINT64.asPacked().encodeWithTag(writer, 3, value.toIds);
      if (!Objects.equals(value.msgTime, ChatInfo.DEFAULT_MSGTIME)) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.msgTime);
      if (!Objects.equals(value.msgId, ChatInfo.DEFAULT_MSGID)) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.msgId);
      if (!Objects.equals(value.msg, null)) TalkMsg.ADAPTER.encodeWithTag(writer, 6, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice overwrites the earlier
      // value, except tag 3, which appends.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.fromUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.toUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.toIds.add(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.msgTime(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.msg(TalkMsg.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are consumed so the reader stays aligned, and kept for
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ChatInfo redact(ChatInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested TalkMsg goes through its own redact. The ids, time and list stay as they
      // are, and unknown fields are dropped.
      if (builder.msg != null) builder.msg = TalkMsg.ADAPTER.redact(builder.msg);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
