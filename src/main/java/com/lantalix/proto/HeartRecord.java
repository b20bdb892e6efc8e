/*
 * Carries a record of two long fields, an int and an optional nested UserHead sender as a proto3
 * message. The Builder collects values, and build() hands them to the constructor, which accepts
 * any values, including a null sender. The adapter writes only non-default numeric fields and
 * writes sender only when it is present. Decode rebuilds the record through a fresh Builder and
 * keeps unrecognised tags as unknown fields.
 */
package com.lantalix.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class HeartRecord extends Message<HeartRecord, HeartRecord.Builder> {
  public static final ProtoAdapter<HeartRecord> ADAPTER = new ProtoAdapter_HeartRecord();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Integer DEFAULT_HEARTNUM = 0;

  public static final Long DEFAULT_HEARTTIME = 0L;

  public long userId;

  public int heartNum;

  public long heartTime;

  /**
   * A null sender means the tag-6 field is absent; unlike the numeric fields it has no default
   * constant.
   */
  public UserHead sender;

  public HeartRecord(long userId, int heartNum, long heartTime, UserHead sender) {
    this(userId, heartNum, heartTime, sender, ByteString.EMPTY);
  }

  public HeartRecord(long userId, int heartNum, long heartTime, UserHead sender,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.heartNum = heartNum;
    this.heartTime = heartTime;
    this.sender = sender;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.heartNum = heartNum;
    builder.heartTime = heartTime;
    builder.sender = sender;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", heartNum=").append(heartNum);
    builder.append(", heartTime=").append(heartTime);
    // The three numeric fields are always printed, so the leading ", " is always there for replace
    // to swap, while sender appears only when set.
    if (sender != null) builder.append(", sender=").append(sender);
    return builder.replace(0, 2, "HeartRecord{").append('}').toString();
  }

  private static final class ProtoAdapter_HeartRecord extends ProtoAdapter<HeartRecord> {
    public ProtoAdapter_HeartRecord() {
      super(FieldEncoding.LENGTH_DELIMITED, HeartRecord.class, "type.googleapis.com/ucmd.HeartRecord", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(HeartRecord value) {
      int size = 0;
      // userId is written as UINT64, so the long's bits are read as unsigned: a negative id still
      // round-trips but takes a ten-byte varint, while 0 is skipped like the other defaults.
      if (!Objects.equals(value.userId, DEFAULT_USERID)) {
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId);
      }
      if (!Objects.equals(value.heartNum, DEFAULT_HEARTNUM)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.heartNum);
      }
      if (!Objects.equals(value.heartTime, DEFAULT_HEARTTIME)) {
        size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.heartTime);
      }
      // Comparing with null is a presence test; the nested sender goes under tag 6 as a
      // length-prefixed message sized by UserHead.ADAPTER.
      if (!Objects.equals(value.sender, null)) {
        size += UserHead.ADAPTER.encodedSizeWithTag(6, value.sender);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, HeartRecord value) throws IOException {
      if (!Objects.equals(value.userId, DEFAULT_USERID)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      }
      if (!Objects.equals(value.heartNum, DEFAULT_HEARTNUM)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.heartNum);
      }
      if (!Objects.equals(value.heartTime, DEFAULT_HEARTTIME)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.heartTime);
      }
      if (!Objects.equals(value.sender, null)) {
        UserHead.ADAPTER.encodeWithTag(writer, 6, value.sender);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HeartRecord decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Tags 4 and 5 have no field here and fall to the default branch with every other unknown
        // tag; a repeated tag 6 replaces the earlier sender instead of merging with it.
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.heartNum(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.heartTime(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.sender(UserHead.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public HeartRecord redact(HeartRecord value) {
      Builder builder = value.newBuilder();
      // Redaction also reaches the nested sender, replacing it with UserHead.ADAPTER's redacted
      // result when present, before the unknown fields are cleared.
      if (builder.sender != null) builder.sender = UserHead.ADAPTER.redact(builder.sender);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Numeric fields start at their DEFAULT_ values and sender at null, so an untouched builder
   * yields a record whose known fields encode to zero bytes.
   */
  public static final class Builder extends Message.Builder<HeartRecord, Builder> {
    public long userId = DEFAULT_USERID;

    public int heartNum = DEFAULT_HEARTNUM;

    public long heartTime = DEFAULT_HEARTTIME;

    public UserHead sender;

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder heartNum(int heartNum) {
      this.heartNum = heartNum;
      return this;
    }

    public Builder heartTime(long heartTime) {
      this.heartTime = heartTime;
      return this;
    }

    public Builder sender(UserHead sender) {
      this.sender = sender;
      return this;
    }

    @Override
    public HeartRecord build() {
      return new HeartRecord(userId, heartNum, heartTime, sender, super.buildUnknownFields());
    }
  }
}
