/*
 * Holds one decoration entry (a numeric id, a nested DecorateInfo and two long time values) and
 * converts it to and from protobuf wire format through ADAPTER. Decode fills a Builder per tag and
 * then calls build, and newBuilder copies an entry back into a Builder. Zero numbers and a null
 * nested value are not written. Unrecognised tags, including 1, are kept as unknown fields and
 * written after the known ones.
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

/**
 * 用户装扮，装扮信息
 */
public final class UserDecorate extends Message<UserDecorate, UserDecorate.Builder> {
  /**
   * Also used by UserDecorateS for each list element.
   */
  public static final ProtoAdapter<UserDecorate> ADAPTER = new ProtoAdapter_UserDecorate();

  private static final long serialVersionUID = 0L;

  /**
   * 装扮id
   */
  public int decoId;

  /**
   * 装扮信息
   */
  public DecorateInfo deco;

  /**
   * 开始使用时间戳
   */
  public long stTime;

  /**
   * 结束使用时间戳
   */
  public long edTime;

  public UserDecorate(int decoId, DecorateInfo deco, long stTime, long edTime) {
    this(decoId, deco, stTime, edTime, ByteString.EMPTY);
  }

  public UserDecorate(int decoId, DecorateInfo deco, long stTime, long edTime,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.decoId = decoId;
    this.deco = deco;
    this.stTime = stTime;
    this.edTime = edTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.decoId = decoId;
    // The nested value is shared, not copied, between this entry and the builder.
    builder.deco = deco;
    builder.stTime = stTime;
    builder.edTime = edTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", decoId=").append(decoId);
    // A null deco is left out of the text, while the numbers always appear, even when zero.
    if (deco != null) builder.append(", deco=").append(deco);
    builder.append(", stTime=").append(stTime);
    builder.append(", edTime=").append(edTime);
    return builder.replace(0, 2, "UserDecorate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserDecorate, Builder> {
    public int decoId;

    public DecorateInfo deco;

    public long stTime;

    public long edTime;

    /**
     * deco stays null here, which encode treats as absent.
     */
    public Builder() {
      this.decoId = 0;
      this.stTime = 0L;
      this.edTime = 0L;
    }

    /**
     * 装扮id
     */
    public Builder decoId(int decoId) {
      this.decoId = decoId;
      return this;
    }

    /**
     * 装扮信息
     */
    public Builder deco(DecorateInfo deco) {
      this.deco = deco;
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
    public UserDecorate build() {
      return new UserDecorate(decoId, deco, stTime, edTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserDecorate extends ProtoAdapter<UserDecorate> {
    public ProtoAdapter_UserDecorate() {
      super(FieldEncoding.LENGTH_DELIMITED, UserDecorate.class, "type.googleapis.com/ucmd.UserDecorate", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserDecorate value) {
      // This must equal what encode writes, since the writer uses it as the length prefix when the
      // entry is nested. Tags 20 and 21 need a two-byte key, because 20 shifted left by three is
      // 160, above the one-byte limit of 127. So stTime=1 costs 3 bytes, while decoId=1 under tag
      // 2 costs 2.
      return (!Objects.equals(value.decoId, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.decoId) : 0)
          + (!Objects.equals(value.deco, null) ? DecorateInfo.ADAPTER.encodedSizeWithTag(3, value.deco) : 0)
          + (!Objects.equals(value.stTime, 0L) ? ProtoAdapter.INT64.encodedSizeWithTag(20, value.stTime) : 0)
          + (!Objects.equals(value.edTime, 0L) ? ProtoAdapter.INT64.encodedSizeWithTag(21, value.edTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserDecorate value) throws IOException {
      if (!Objects.equals(value.decoId, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.decoId);
      // The nested message is written length-delimited under tag 3, so its own encodedSize gives
      // the length prefix written before it.
      if (!Objects.equals(value.deco, null)) DecorateInfo.ADAPTER.encodeWithTag(writer, 3, value.deco);
      if (!Objects.equals(value.stTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.stTime);
      if (!Objects.equals(value.edTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.edTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserDecorate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 2: builder.decoId(ProtoAdapter.INT32.decode(reader)); break;
          // A repeated tag 3 replaces the earlier nested value rather than merging into it.
          case 3: builder.deco(DecorateInfo.ADAPTER.decode(reader)); break;
          case 20: builder.stTime(ProtoAdapter.INT64.decode(reader)); break;
          case 21: builder.edTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserDecorate redact(UserDecorate value) {
      Builder builder = value.newBuilder();
      // Redaction goes into the nested value through its own adapter, then the entry's unknown
      // fields are dropped. decoId and the two times stay as they are.
      if (builder.deco != null) builder.deco = DecorateInfo.ADAPTER.redact(builder.deco);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
