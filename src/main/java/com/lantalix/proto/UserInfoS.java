/*
 * Bundles a list of UserInfo messages with a lastTime value for protobuf transfer. Instances come
 * from the constructor, from Builder, or from the adapter's decode. Each keeps an unmodifiable
 * copy of the list plus the raw bytes of any fields it does not recognise. Encoding writes the
 * infos as repeated field 1, writes lastTime as signed varint field 2 when it is nonzero, and then
 * appends those saved bytes, so unknown fields are passed on intact.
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

public final class UserInfoS extends Message<UserInfoS, UserInfoS.Builder> {
  public static final ProtoAdapter<UserInfoS> ADAPTER = new ProtoAdapter_UserInfoS();

  private static final long serialVersionUID = 0L;

  public List<UserInfo> userInfos;

  public long lastTime;

  public UserInfoS(List<UserInfo> userInfos, long lastTime) {
    this(userInfos, lastTime, ByteString.EMPTY);
  }

  public UserInfoS(List<UserInfo> userInfos, long lastTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userInfos = Internal.immutableCopyOf("userInfos", userInfos);
    this.lastTime = lastTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userInfos = Internal.copyOf(userInfos);
    builder.lastTime = lastTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!userInfos.isEmpty()) builder.append(", userInfos=").append(userInfos);
    // Unlike the list, lastTime is printed even when it is zero.
    builder.append(", lastTime=").append(lastTime);
    return builder.replace(0, 2, "UserInfoS{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInfoS, Builder> {
    public List<UserInfo> userInfos;

    public long lastTime;

    public Builder() {
      userInfos = Internal.newMutableList();
      // Zero matches the proto3 default, so a decoded message without field 2 reads back as
      // lastTime 0, the same as one sent with 0.
      lastTime = 0L;
    }

    /**
     * The caller's list is stored as it is, after a null-element check.
     */
    public Builder userInfos(List<UserInfo> userInfos) {
      Internal.checkElementsNotNull(userInfos);
      this.userInfos = userInfos;
      return this;
    }

    public Builder lastTime(long lastTime) {
      this.lastTime = lastTime;
      return this;
    }

    @Override
    public UserInfoS build() {
      return new UserInfoS(userInfos, lastTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfoS extends ProtoAdapter<UserInfoS> {
    public ProtoAdapter_UserInfoS() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoS.class, "type.googleapis.com/ucmd.UserInfoS", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserInfoS value) {
      // A zero lastTime adds nothing here, matching encode, which skips it. A negative value such
      // as -1 costs one tag byte plus ten varint bytes, eleven in all.
      return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.userInfos)
          + (Objects.equals(value.lastTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(2, value.lastTime))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoS value) throws IOException {
      UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.userInfos);
      if (!Objects.equals(value.lastTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.lastTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userInfos.add(UserInfo.ADAPTER.decode(reader)); break;
          // If field 2 appears more than once, the last value read wins because the setter
          // overwrites.
          case 2: builder.lastTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserInfoS redact(UserInfoS value) {
      Builder builder = value.newBuilder();
      // Each UserInfo goes through its own adapter's redact, lastTime is kept, and unknown fields
      // are cleared before the new message is built.
      Internal.redactElements(builder.userInfos, UserInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
