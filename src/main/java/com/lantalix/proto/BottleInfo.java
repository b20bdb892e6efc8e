/*
 * Defines the proto3 message describing one bottle: its id, the posting and receiving users'
 * heads, post and receive times, PickNum, and two type/body pairs, MsgType/MsgBody and
 * NewType/NewBody. An immutable value is made by Builder.build(), newBuilder copies it back into a
 * Builder, and the nested Wire adapter sizes, writes, reads and redacts it. Fields equal to their
 * defaults are left out when encoding and come back as defaults when decoding. Bytes of unknown
 * tags are carried along and written back, and both UserHead fields go through UserHead.ADAPTER.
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
 * 漂流瓶
 */
public final class BottleInfo extends Message<BottleInfo, BottleInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BottleInfo> ADAPTER = new ProtoAdapter_BottleInfo();

  /**
   * Defaults for the eight non-message fields; the two heads default to null. A value equal to its
   * default is omitted on the wire, so after decode 0 or "" cannot be told apart from absent.
   */
  public static final Long DEFAULT_BOTTLEID = 0L;

  public static final Long DEFAULT_POSTTIME = 0L;

  public static final Long DEFAULT_RECVTIME = 0L;

  public static final Integer DEFAULT_PICKNUM = 0;

  public static final Integer DEFAULT_MSGTYPE = 0;

  public static final String DEFAULT_MSGBODY = "";

  public static final Integer DEFAULT_NEWTYPE = 0;

  public static final String DEFAULT_NEWBODY = "";

  public long BottleId;

  /**
   * PostHead and RecvHead may be null, meaning absent; size, encode, toString and redact then skip
   * them.
   */
  public UserHead PostHead;

  public UserHead RecvHead;

  public long PostTime;

  public long RecvTime;

  public int PickNum;

  public int MsgType;

  public String MsgBody;

  /**
   * NewType/NewBody form a second type/body pair at tags 9 and 10, after MsgType/MsgBody at 7 and
   * 8.
   */
  public int NewType;

  public String NewBody;

  public BottleInfo(long BottleId, UserHead PostHead, UserHead RecvHead, long PostTime,
      long RecvTime, int PickNum, int MsgType, String MsgBody, int NewType,
      String NewBody) {
    this(BottleId, PostHead, RecvHead, PostTime, RecvTime, PickNum, MsgType, MsgBody, NewType, NewBody, ByteString.EMPTY);
  }

  /**
   * Used by build(); unknownFields holds the bytes of tags not handled here, written back by
   * encode.
   */
  public BottleInfo(long BottleId, UserHead PostHead, UserHead RecvHead, long PostTime,
      long RecvTime, int PickNum, int MsgType, String MsgBody, int NewType,
      String NewBody, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.BottleId = BottleId;
    this.PostHead = PostHead;
    this.RecvHead = RecvHead;
    this.PostTime = PostTime;
    this.RecvTime = RecvTime;
    this.PickNum = PickNum;
    this.MsgType = MsgType;
    // Only the two strings are null-checked, MsgBody before NewBody, so a builder with both null
    // fails on MsgBody first; the scalars cannot be null and the heads may be.
    if (MsgBody == null) {
      throw new IllegalArgumentException("MsgBody == null");
    }
    this.MsgBody = MsgBody;
    this.NewType = NewType;
    if (NewBody == null) {
      throw new IllegalArgumentException("NewBody == null");
    }
    this.NewBody = NewBody;
  }

  /**
   * Copies all ten fields and the unknown bytes into a new Builder, so edits to it leave this
   * message as it was; the heads are copied by reference.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.BottleId = BottleId;
    builder.PostHead = PostHead;
    builder.RecvHead = RecvHead;
    builder.PostTime = PostTime;
    builder.RecvTime = RecvTime;
    builder.PickNum = PickNum;
    builder.MsgType = MsgType;
    builder.MsgBody = MsgBody;
    builder.NewType = NewType;
    builder.NewBody = NewBody;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Prints fields in tag order, leaving out a head that is null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", BottleId=");
    builder.append(BottleId);
    if (PostHead != null) {
      builder.append(", PostHead=");
      builder.append(PostHead);
    }
    if (RecvHead != null) {
      builder.append(", RecvHead=");
      builder.append(RecvHead);
    }
    builder.append(", PostTime=");
    builder.append(PostTime);
    builder.append(", RecvTime=");
    builder.append(RecvTime);
    builder.append(", PickNum=");
    builder.append(PickNum);
    builder.append(", MsgType=");
    builder.append(MsgType);
    if (MsgBody != null) {
      builder.append(", MsgBody=");
      builder.append(Internal.sanitize(MsgBody));
    }
    builder.append(", NewType=");
    builder.append(NewType);
    if (NewBody != null) {
      builder.append(", NewBody=");
      builder.append(Internal.sanitize(NewBody));
    }
    // Each part begins with ", ", so the first two characters are replaced by the type name,
    // giving e.g. BottleInfo{BottleId=3, PostTime=0, ...}.
    return builder.replace(0, 2, "BottleInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BottleInfo, Builder> {
    public long BottleId;

    public UserHead PostHead;

    public UserHead RecvHead;

    public long PostTime;

    public long RecvTime;

    public int PickNum;

    public int MsgType;

    public String MsgBody;

    public int NewType;

    public String NewBody;

    /**
     * Scalars and strings start at their defaults and both heads at null, so an untouched builder
     * builds a message whose encoding holds only unknown fields.
     */
    public Builder() {
      BottleId = DEFAULT_BOTTLEID;
      PostTime = DEFAULT_POSTTIME;
      RecvTime = DEFAULT_RECVTIME;
      PickNum = DEFAULT_PICKNUM;
      MsgType = DEFAULT_MSGTYPE;
      MsgBody = DEFAULT_MSGBODY;
      NewType = DEFAULT_NEWTYPE;
      NewBody = DEFAULT_NEWBODY;
    }

    /**
     * 漂流瓶id
     */
    public Builder BottleId(long BottleId) {
      this.BottleId = BottleId;
      return this;
    }

    /**
     * post bottle user head
     */
    public Builder PostHead(UserHead PostHead) {
      this.PostHead = PostHead;
      return this;
    }

    /**
     * recv bottle user head
     */
    public Builder RecvHead(UserHead RecvHead) {
      this.RecvHead = RecvHead;
      return this;
    }

    public Builder PostTime(long PostTime) {
      this.PostTime = PostTime;
      return this;
    }

    public Builder RecvTime(long RecvTime) {
      this.RecvTime = RecvTime;
      return this;
    }

    public Builder PickNum(int PickNum) {
      this.PickNum = PickNum;
      return this;
    }

    /**
     * 漂流消息
     */
    public Builder MsgType(int MsgType) {
      this.MsgType = MsgType;
      return this;
    }

    /**
     * 漂流消息内容
     */
    public Builder MsgBody(String MsgBody) {
      this.MsgBody = MsgBody;
      return this;
    }

    public Builder NewType(int NewType) {
      this.NewType = NewType;
      return this;
    }

    /**
     * Neither string setter checks for null; build() rejects it through the constructor.
     */
    public Builder NewBody(String NewBody) {
      this.NewBody = NewBody;
      return this;
    }

    @Override
    public BottleInfo build() {
      return new BottleInfo(BottleId, PostHead, RecvHead, PostTime, RecvTime, PickNum, MsgType, MsgBody, NewType, NewBody, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BottleInfo extends ProtoAdapter<BottleInfo> {
    /**
     * Length-delimited proto3 adapter, named by the type URL used when this message is packed into
     * an Any.
     */
    public ProtoAdapter_BottleInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, BottleInfo.class, "type.googleapis.com/ucmd.BottleInfo", Syntax.PROTO_3, null);
    }

    /**
     * Must match what encode writes byte for byte. Each non-default field adds its key and value:
     * NewBody "abc" at tag 10 takes one key byte (10<<3|2 = 82), one length byte and three data
     * bytes, 5 in all; a head adds its key, a length prefix and its own size.
     */
    @Override
    public int encodedSize(BottleInfo value) {
      return (Objects.equals(value.BottleId, DEFAULT_BOTTLEID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.BottleId))
          + (Objects.equals(value.PostHead, null) ? 0 : UserHead.ADAPTER.encodedSizeWithTag(2, value.PostHead))
          + (Objects.equals(value.RecvHead, null) ? 0 : UserHead.ADAPTER.encodedSizeWithTag(3, value.RecvHead))
          + (Objects.equals(value.PostTime, DEFAULT_POSTTIME) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(4, value.PostTime))
          + (Objects.equals(value.RecvTime, DEFAULT_RECVTIME) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(5, value.RecvTime))
          + (Objects.equals(value.PickNum, DEFAULT_PICKNUM) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.PickNum))
          + (Objects.equals(value.MsgType, DEFAULT_MSGTYPE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(7, value.MsgType))
          + (Objects.equals(value.MsgBody, DEFAULT_MSGBODY) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(8, value.MsgBody))
          + (Objects.equals(value.NewType, DEFAULT_NEWTYPE) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(9, value.NewType))
          + (Objects.equals(value.NewBody, DEFAULT_NEWBODY) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(10, value.NewBody))
          + value.unknownFields().size();
    }

    /**
     * Writes tags 1 to 10 in order, skipping the same defaults encodedSize skips; PostTime,
     * RecvTime, PickNum, MsgType and NewType use plain varints, not zigzag, so a negative value
     * takes ten value bytes.
     */
    @Override
    public void encode(ProtoWriter writer, BottleInfo value) throws IOException {
      if (!Objects.equals(value.BottleId, DEFAULT_BOTTLEID)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.BottleId);
      if (!Objects.equals(value.PostHead, null)) UserHead.ADAPTER.encodeWithTag(writer, 2, value.PostHead);
      if (!Objects.equals(value.RecvHead, null)) UserHead.ADAPTER.encodeWithTag(writer, 3, value.RecvHead);
      if (!Objects.equals(value.PostTime, DEFAULT_POSTTIME)) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.PostTime);
      if (!Objects.equals(value.RecvTime, DEFAULT_RECVTIME)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.RecvTime);
      if (!Objects.equals(value.PickNum, DEFAULT_PICKNUM)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.PickNum);
      if (!Objects.equals(value.MsgType, DEFAULT_MSGTYPE)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.MsgType);
      if (!Objects.equals(value.MsgBody, DEFAULT_MSGBODY)) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.MsgBody);
      if (!Objects.equals(value.NewType, DEFAULT_NEWTYPE)) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.NewType);
      if (!Objects.equals(value.NewBody, DEFAULT_NEWBODY)) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.NewBody);
      // Unknown bytes go last, so tags this code does not handle survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BottleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message; a tag seen twice overwrites the
      // earlier value, so for a head the last copy wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.BottleId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.PostHead(UserHead.ADAPTER.decode(reader)); break;
          case 3: builder.RecvHead(UserHead.ADAPTER.decode(reader)); break;
          case 4: builder.PostTime(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.RecvTime(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.PickNum(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.MsgType(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.MsgBody(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.NewType(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.NewBody(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are kept by the reader and returned by endMessageAndGetUnknownFields
          // below.
          default: reader.readUnknownField(tag); break;
        }
      }
      // Must follow the loop; the token from beginMessage closes this message and yields the
      // unknown bytes.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Redacts each head through UserHead.ADAPTER when present and drops unknown fields; ids,
     * times, PickNum and both type/body pairs are copied unchanged.
     */
    @Override
    public BottleInfo redact(BottleInfo value) {
      Builder builder = value.newBuilder();
      if (builder.PostHead != null) builder.PostHead = UserHead.ADAPTER.redact(builder.PostHead);
      if (builder.RecvHead != null) builder.RecvHead = UserHead.ADAPTER.redact(builder.RecvHead);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
