/*
 * Holds a long id, a message string and an int id as proto3 fields 1 to 3, converted to and from
 * bytes with Wire. The adapter writes only fields that differ from 0 or "", then any unknown
 * fields saved during decoding. Decoding starts from Builder defaults and overwrites each field
 * whose tag appears, so a later duplicate tag wins. build passes the values to the constructor,
 * which rejects a null lovemsg.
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

public final class UserLove extends Message<UserLove, UserLove.Builder> {
  public static final ProtoAdapter<UserLove> ADAPTER = new ProtoAdapter_UserLove();

  private static final long serialVersionUID = 0L;

  public long loveId;

  public String lovemsg;

  public int giftId;

  public UserLove(long loveId, String lovemsg, int giftId) {
    this(loveId, lovemsg, giftId, ByteString.EMPTY);
  }

  public UserLove(long loveId, String lovemsg, int giftId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.loveId = loveId;
    // Builder.lovemsg does not check for null, so the check happens here, when build() is called.
    if (lovemsg == null) {
      throw new IllegalArgumentException("lovemsg == null");
    }
    this.lovemsg = lovemsg;
    this.giftId = giftId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.loveId = loveId;
    builder.lovemsg = lovemsg;
    builder.giftId = giftId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // loveId is always appended, so the leading ", " exists for replace(0, 2, ...) to overwrite,
    // e.g. "UserLove{loveId=9, lovemsg=hi, giftId=0}".
    builder.append(", loveId=").append(loveId);
    if (lovemsg != null) builder.append(", lovemsg=").append(Internal.sanitize(lovemsg));
    builder.append(", giftId=").append(giftId);
    return builder.replace(0, 2, "UserLove{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserLove, Builder> {
    public long loveId;

    public String lovemsg;

    public int giftId;

    public Builder() {
      loveId = 0L;
      // Defaults equal the values encode omits, so decoding an empty input gives 0, "" and 0.
      lovemsg = "";
      giftId = 0;
    }

    public Builder loveId(long loveId) {
      this.loveId = loveId;
      return this;
    }

    public Builder lovemsg(String lovemsg) {
      this.lovemsg = lovemsg;
      return this;
    }

    public Builder giftId(int giftId) {
      this.giftId = giftId;
      return this;
    }

    @Override
    public UserLove build() {
      return new UserLove(loveId, lovemsg, giftId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserLove extends ProtoAdapter<UserLove> {
    public ProtoAdapter_UserLove() {
      super(FieldEncoding.LENGTH_DELIMITED, UserLove.class, "type.googleapis.com/ucmd.UserLove", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserLove value) {
      int size = 0;
      // loveId uses UINT64, so a negative long takes a 10-byte varint. For example, lovemsg "hi"
      // costs a tag byte, a length byte and 2 bytes, 4 in all, and giftId 0 costs nothing.
      if (!Objects.equals(value.loveId, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.loveId);
      if (!Objects.equals(value.lovemsg, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.lovemsg);
      if (!Objects.equals(value.giftId, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.giftId);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserLove value) throws IOException {
      if (!Objects.equals(value.loveId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.loveId);
      if (!Objects.equals(value.lovemsg, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lovemsg);
      if (!Objects.equals(value.giftId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.giftId);
      // Unknown fields are always written last, after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserLove decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, which ends the loop. A field seen twice
      // calls its setter twice, so the last value read is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.loveId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.lovemsg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.giftId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserLove redact(UserLove value) {
      Builder builder = value.newBuilder();
      // Redaction here only removes unknown fields, because no field is marked redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
