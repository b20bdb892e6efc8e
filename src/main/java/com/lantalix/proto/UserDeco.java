/*
 * Holds one decoration record as six numeric fields and converts it to and from protobuf wire
 * format through ADAPTER. ADAPTER.decode fills a Builder tag by tag and then calls build, and
 * newBuilder copies a record back into a Builder, so edits go from record to builder to a new
 * record. Encoding follows proto3 rules: a field equal to zero is not written. Bytes under
 * unrecognised tags are kept as unknown fields and written back after the known ones.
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

public final class UserDeco extends Message<UserDeco, UserDeco.Builder> {
  /**
   * Single adapter used by the constructors, by encode and decode here, and by UserDecoS for each
   * list element.
   */
  public static final ProtoAdapter<UserDeco> ADAPTER = new ProtoAdapter_UserDeco();

  private static final long serialVersionUID = 0L;

  /**
   * 装扮类型
   */
  public int decoType;

  /**
   * 装扮id
   */
  public int decoId;

  /**
   * 装扮状态
   */
  public int status;

  /**
   * 装扮可使用时长
   */
  public int ableDay;

  /**
   * 开始使用时间戳
   */
  public long stTime;

  /**
   * 结束使用时间戳
   */
  public long edTime;

  public UserDeco(int decoType, int decoId, int status, int ableDay, long stTime,
      long edTime) {
    this(decoType, decoId, status, ableDay, stTime, edTime, ByteString.EMPTY);
  }

  public UserDeco(int decoType, int decoId, int status, int ableDay, long stTime,
      long edTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.decoType = decoType;
    this.decoId = decoId;
    this.status = status;
    this.ableDay = ableDay;
    this.stTime = stTime;
    this.edTime = edTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.decoType = decoType;
    builder.decoId = decoId;
    builder.status = status;
    builder.ableDay = ableDay;
    builder.stTime = stTime;
    builder.edTime = edTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with a comma and space, and the final replace swaps the first two
    // characters for the class prefix. So decoType=1 with the rest zero gives UserDeco{decoType=1,
    // decoId=0, status=0, ableDay=0, stTime=0, edTime=0}.
    builder.append(", decoType=").append(decoType);
    builder.append(", decoId=").append(decoId);
    builder.append(", status=").append(status);
    builder.append(", ableDay=").append(ableDay);
    builder.append(", stTime=").append(stTime);
    builder.append(", edTime=").append(edTime);
    return builder.replace(0, 2, "UserDeco{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserDeco, Builder> {
    public int decoType;

    public int decoId;

    public int status;

    public int ableDay;

    public long stTime;

    public long edTime;

    /**
     * Zero is the value the adapter skips on encode, so any field whose setter is never called is
     * not written.
     */
    public Builder() {
      this.decoType = 0;
      this.decoId = 0;
      this.status = 0;
      this.ableDay = 0;
      this.stTime = 0L;
      this.edTime = 0L;
    }

    /**
     * 装扮类型
     */
    public Builder decoType(int decoType) {
      this.decoType = decoType;
      return this;
    }

    /**
     * 装扮id
     */
    public Builder decoId(int decoId) {
      this.decoId = decoId;
      return this;
    }

    /**
     * 装扮状态
     */
    public Builder status(int status) {
      this.status = status;
      return this;
    }

    /**
     * 装扮可使用时长
     */
    public Builder ableDay(int ableDay) {
      this.ableDay = ableDay;
      return this;
    }

    /**
     * 开始使用时间戳
     */
    public Builder stTime(long stTime) {
      this.stTime = stTime;
      return this;
    }

    /**
     * 结束使用时间戳
     */
    public Builder edTime(long edTime) {
      this.edTime = edTime;
      return this;
    }

    @Override
    public UserDeco build() {
      return new UserDeco(decoType, decoId, status, ableDay, stTime, edTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserDeco extends ProtoAdapter<UserDeco> {
    public ProtoAdapter_UserDeco() {
      // Registers the record as a proto3, length-delimited message under its type URL, which is
      // how it is framed when nested in UserDecoS.
      super(FieldEncoding.LENGTH_DELIMITED, UserDeco.class, "type.googleapis.com/ucmd.UserDeco", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserDeco value) {
      // This must add up to exactly what encode writes, because the writer uses it as the length
      // prefix when the record is nested. Each non-zero field costs its key plus its varint. For
      // example, decoId=300 takes 1 key byte and 2 value bytes, and decoType=-1 takes 1 key byte
      // and 10 value bytes, since INT32 sign-extends negatives to 64 bits.
      return (!Objects.equals(value.decoType, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.decoType) : 0)
          + (!Objects.equals(value.decoId, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.decoId) : 0)
          + (!Objects.equals(value.status, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.status) : 0)
          + (!Objects.equals(value.ableDay, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.ableDay) : 0)
          + (!Objects.equals(value.stTime, 0L) ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.stTime) : 0)
          + (!Objects.equals(value.edTime, 0L) ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.edTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserDeco value) throws IOException {
      // Tags skip 6 and 7, so those numbers arrive as unknown fields on decode and are written
      // back by the final writeBytes, after tag 8.
      if (!Objects.equals(value.decoType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.decoType);
      if (!Objects.equals(value.decoId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.decoId);
      if (!Objects.equals(value.status, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status);
      if (!Objects.equals(value.ableDay, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ableDay);
      if (!Objects.equals(value.stTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.stTime);
      if (!Objects.equals(value.edTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.edTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserDeco decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A tag seen twice overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.decoType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.decoId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.ableDay(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.stTime(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.edTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Keeps the bytes of any unrecognised tag so that endMessageAndGetUnknownFields can
            // return them after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserDeco redact(UserDeco value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so only the unknown fields are dropped and all six
      // values stay.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
