/*
 * Holds one gift entry as a Wire proto3 message: three numbers, a text field that must not be
 * null, and two optional nested messages. The Builder starts every field at its proto3 default,
 * and newBuilder copies an instance back into a Builder for edits. The shared ADAPTER's size and
 * write methods skip default-valued fields and so must stay in step with each other. Decoding
 * feeds each tag into a fresh Builder and then calls build.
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

public final class GiftRecord extends Message<GiftRecord, GiftRecord.Builder> {
  /**
   * Single shared codec; every constructor hands it to the Message base, so encoding an instance
   * goes through ProtoAdapter_GiftRecord.
   */
  public static final ProtoAdapter<GiftRecord> ADAPTER = new ProtoAdapter_GiftRecord();

  private static final long serialVersionUID = 0L;

  public int giftId;

  public int giftNum;

  public long giftTime;

  public String desc;

  public GiftInfo gInfo;

  public UserHead user;

  public GiftRecord(int giftId, int giftNum, long giftTime, String desc, GiftInfo gInfo,
      UserHead user) {
    this(giftId, giftNum, giftTime, desc, gInfo, user, ByteString.EMPTY);
  }

  public GiftRecord(int giftId, int giftNum, long giftTime, String desc, GiftInfo gInfo,
      UserHead user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.giftId = giftId;
    this.giftNum = giftNum;
    this.giftTime = giftTime;
    // desc is the only field checked here, and null throws. gInfo and user may be null and are
    // then left out when encoding. The Builder starts desc at the empty string, so build only
    // fails after desc(null).
    if (desc == null) {
      throw new IllegalArgumentException("desc == null");
    }
    this.desc = desc;
    this.gInfo = gInfo;
    this.user = user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.giftId = giftId;
    builder.giftNum = giftNum;
    builder.giftTime = giftTime;
    builder.desc = desc;
    builder.gInfo = gInfo;
    builder.user = user;
    // Carries over tags this class could not read, so a decode, edit and encode round trip keeps
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", giftId=").append(giftId);
    builder.append(", giftNum=").append(giftNum);
    builder.append(", giftTime=").append(giftTime);
    if (desc != null) builder.append(", desc=").append(Internal.sanitize(desc));
    if (gInfo != null) builder.append(", gInfo=").append(gInfo);
    if (user != null) builder.append(", user=").append(user);
    // Every segment starts with ", ", and swapping the first two characters for the prefix turns
    // ", giftId=5, giftNum=1" into "GiftRecord{giftId=5, giftNum=1}". giftId is always appended,
    // so those two characters are always there.
    return builder.replace(0, 2, "GiftRecord{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GiftRecord, Builder> {
    public int giftId;

    public int giftNum;

    public long giftTime;

    public String desc;

    public GiftInfo gInfo;

    public UserHead user;

    public Builder() {
      giftId = 0;
      giftNum = 0;
      giftTime = 0L;
      desc = "";
    }

    public Builder giftId(int giftId) {
      this.giftId = giftId;
      return this;
    }

    public Builder giftNum(int giftNum) {
      this.giftNum = giftNum;
      return this;
    }

    public Builder giftTime(long giftTime) {
      this.giftTime = giftTime;
      return this;
    }

    public Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    public Builder gInfo(GiftInfo gInfo) {
      this.gInfo = gInfo;
      return this;
    }

    public Builder user(UserHead user) {
      this.user = user;
      return this;
    }

    @Override
    public GiftRecord build() {
      return new GiftRecord(giftId, giftNum, giftTime, desc, gInfo, user, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GiftRecord extends ProtoAdapter<GiftRecord> {
    public ProtoAdapter_GiftRecord() {
      super(FieldEncoding.LENGTH_DELIMITED, GiftRecord.class, "type.googleapis.com/ucmd.GiftRecord", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GiftRecord value) {
      // Adds each field's tagged size only when encode would write it, plus the raw unknown bytes.
      // A mismatch with encode would break the length prefix of an enclosing message. Example:
      // giftNum=3 with all else default counts 0 for tag 1 and two bytes, key plus varint, for tag
      // 2.
      return (!Objects.equals(value.giftId, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.giftId) : 0)
          + (!Objects.equals(value.giftNum, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.giftNum) : 0)
          + (!Objects.equals(value.giftTime, 0L) ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.giftTime) : 0)
          + (!Objects.equals(value.desc, "") ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.desc) : 0)
          + (!Objects.equals(value.gInfo, null) ? GiftInfo.ADAPTER.encodedSizeWithTag(5, value.gInfo) : 0)
          + (!Objects.equals(value.user, null) ? UserHead.ADAPTER.encodedSizeWithTag(6, value.user) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GiftRecord value) throws IOException {
      // A zero id is not written at all, and a reader then gets 0 from the Builder default, so
      // zero and absent cannot be told apart.
      if (!Objects.equals(value.giftId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.giftId);
      if (!Objects.equals(value.giftNum, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.giftNum);
      if (!Objects.equals(value.giftTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.giftTime);
      if (!Objects.equals(value.desc, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc);
      if (!Objects.equals(value.gInfo, null)) GiftInfo.ADAPTER.encodeWithTag(writer, 5, value.gInfo);
      if (!Objects.equals(value.user, null)) UserHead.ADAPTER.encodeWithTag(writer, 6, value.user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GiftRecord decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice overwrites the earlier
      // value, and for tags 5 and 6 the nested message is replaced, not merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.giftId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.giftNum(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.giftTime(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.gInfo(GiftInfo.ADAPTER.decode(reader)); break;
          case 6: builder.user(UserHead.ADAPTER.decode(reader)); break;
          default: {
            // Buffers the skipped field; endMessageAndGetUnknownFields returns those bytes after
            // the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GiftRecord redact(GiftRecord value) {
      Builder builder = value.newBuilder();
      // Scalars and desc are kept unchanged; only the nested messages go through their own
      // adapters' redact.
      if (builder.gInfo != null) builder.gInfo = GiftInfo.ADAPTER.redact(builder.gInfo);
      if (builder.user != null) builder.user = UserHead.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
