/*
 * Carries one device record (account ids, device and user names, coordinates, version strings,
 * network, channel and login data) and converts it to and from the proto3 wire format through the
 * Wire library. Instances come from Builder.build or from the adapter's decode, which fills a
 * Builder tag by tag; both paths end in the constructor, which rejects any null string, so the
 * empty string is the "unset" value. encodedSize and encode skip every field equal to its default
 * (0, 0.0 or "") and then append the unknown fields kept from decoding, so a decode/encode round
 * trip preserves tags this class does not know. newBuilder copies every value back into a Builder
 * for edits.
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

public final class DeviceInfo extends Message<DeviceInfo, DeviceInfo.Builder> {
  /**
   * Shared by the constructor's super call, by DeviceInfoS for each element of its list, and by
   * any caller that encodes or decodes a DeviceInfo.
   */
  public static final ProtoAdapter<DeviceInfo> ADAPTER = new ProtoAdapter_DeviceInfo();

  private static final long serialVersionUID = 0L;

  public long userId;

  // 帐号主键
  public long acctId;

  // 设备ID
  public String deviceId;

  public String userName;

  public long devType;

  // 设备名称
  public String devName;

  // 经度
  public double longitude;

  // 纬度
  public double latitude;

  // 设备版本
  public String devVerion;

  // 操作系统版本
  public String osVersion;

  public String appVersion;

  // 协议版本号
  public long protoVer;

  // 网络类型
  public String net;

  // 渠道ID
  public String channelId;

  // 登入时间
  public long loginTime;

  public String loginAcc;

  /**
   * The checks run in field order, so when several strings are null the exception names the first
   * of deviceId, userName, devName, devVerion, osVersion, appVersion, net, channelId, loginAcc.
   * Numeric fields are copied unchecked, since primitives cannot be null.
   */
  public DeviceInfo(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = builder.userId;
    this.acctId = builder.acctId;
    if (builder.deviceId == null) {
      throw new IllegalArgumentException("builder.deviceId == null");
    }
    this.deviceId = builder.deviceId;
    if (builder.userName == null) {
      throw new IllegalArgumentException("builder.userName == null");
    }
    this.userName = builder.userName;
    this.devType = builder.devType;
    if (builder.devName == null) {
      throw new IllegalArgumentException("builder.devName == null");
    }
    this.devName = builder.devName;
    this.longitude = builder.longitude;
    this.latitude = builder.latitude;
    if (builder.devVerion == null) {
      throw new IllegalArgumentException("builder.devVerion == null");
    }
    this.devVerion = builder.devVerion;
    if (builder.osVersion == null) {
      throw new IllegalArgumentException("builder.osVersion == null");
    }
    this.osVersion = builder.osVersion;
    if (builder.appVersion == null) {
      throw new IllegalArgumentException("builder.appVersion == null");
    }
    this.appVersion = builder.appVersion;
    this.protoVer = builder.protoVer;
    if (builder.net == null) {
      throw new IllegalArgumentException("builder.net == null");
    }
    this.net = builder.net;
    if (builder.channelId == null) {
      throw new IllegalArgumentException("builder.channelId == null");
    }
    this.channelId = builder.channelId;
    this.loginTime = builder.loginTime;
    if (builder.loginAcc == null) {
      throw new IllegalArgumentException("builder.loginAcc == null");
    }
    this.loginAcc = builder.loginAcc;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.acctId = acctId;
    builder.deviceId = deviceId;
    builder.userName = userName;
    builder.devType = devType;
    builder.devName = devName;
    builder.longitude = longitude;
    builder.latitude = latitude;
    builder.devVerion = devVerion;
    builder.osVersion = osVersion;
    builder.appVersion = appVersion;
    builder.protoVer = protoVer;
    builder.net = net;
    builder.channelId = channelId;
    builder.loginTime = loginTime;
    builder.loginAcc = loginAcc;
    // Carrying the unknown fields over means a message rebuilt from this builder still re-emits
    // the tags it did not recognise when decoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", acctId=").append(acctId);
    // The constructor forbids nulls, but the fields are public and assignable, so toString still
    // guards each string and leaves out any that was later set to null.
    if (deviceId != null) builder.append(", deviceId=").append(Internal.sanitize(deviceId));
    if (userName != null) builder.append(", userName=").append(Internal.sanitize(userName));
    builder.append(", devType=").append(devType);
    if (devName != null) builder.append(", devName=").append(Internal.sanitize(devName));
    builder.append(", longitude=").append(longitude);
    builder.append(", latitude=").append(latitude);
    if (devVerion != null) builder.append(", devVerion=").append(Internal.sanitize(devVerion));
    if (osVersion != null) builder.append(", osVersion=").append(Internal.sanitize(osVersion));
    if (appVersion != null) builder.append(", appVersion=").append(Internal.sanitize(appVersion));
    builder.append(", protoVer=").append(protoVer);
    if (net != null) builder.append(", net=").append(Internal.sanitize(net));
    if (channelId != null) builder.append(", channelId=").append(Internal.sanitize(channelId));
    builder.append(", loginTime=").append(loginTime);
    if (loginAcc != null) builder.append(", loginAcc=").append(Internal.sanitize(loginAcc));
    // userId is always appended first, so the text always starts with ", userId="; replacing those
    // first two characters yields e.g. "DeviceInfo{userId=5, acctId=0, ...}".
    return builder.replace(0, 2, "DeviceInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_DeviceInfo extends ProtoAdapter<DeviceInfo> {
    public ProtoAdapter_DeviceInfo() {
      // LENGTH_DELIMITED is the wire type for an embedded message, which is how DeviceInfoS writes
      // each element under its tag 1.
      super(FieldEncoding.LENGTH_DELIMITED, DeviceInfo.class, "type.googleapis.com/ucmd.DeviceInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DeviceInfo value) {
      // Each present field costs key bytes plus value bytes. Example: userId = 5 at tag 1 gives a
      // 1-byte key and a 1-byte varint, 2 bytes in total. deviceId = "abc" at tag 3 gives a 1-byte
      // key, a 1-byte length and 3 bytes, 5 in total. Tags 16 and above, such as 21 or 33, need a
      // 2-byte key. A negative long under UINT64 or INT64 takes a 10-byte varint.
      return (Objects.equals(value.userId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId))
          + (Objects.equals(value.acctId, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.acctId))
          + (Objects.equals(value.deviceId, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.deviceId))
          + (Objects.equals(value.userName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.userName))
          + (Objects.equals(value.devType, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(5, value.devType))
          + (Objects.equals(value.devName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, value.devName))
          + (Objects.equals(value.longitude, 0.0) ? 0 : ProtoAdapter.DOUBLE.encodedSizeWithTag(11, value.longitude))
          + (Objects.equals(value.latitude, 0.0) ? 0 : ProtoAdapter.DOUBLE.encodedSizeWithTag(12, value.latitude))
          + (Objects.equals(value.devVerion, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(21, value.devVerion))
          + (Objects.equals(value.osVersion, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(22, value.osVersion))
          + (Objects.equals(value.appVersion, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(23, value.appVersion))
          + (Objects.equals(value.protoVer, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(24, value.protoVer))
          + (Objects.equals(value.net, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(26, value.net))
          + (Objects.equals(value.channelId, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(27, value.channelId))
          + (Objects.equals(value.loginTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(31, value.loginTime))
          + (Objects.equals(value.loginAcc, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(33, value.loginAcc))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeviceInfo value) throws IOException {
      // The skip conditions and tag numbers must match encodedSize exactly, or a length prefix
      // computed from that size would disagree with the bytes written. Fields are written in
      // ascending tag order.
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.acctId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.acctId);
      if (!Objects.equals(value.deviceId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.deviceId);
      if (!Objects.equals(value.userName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.userName);
      if (!Objects.equals(value.devType, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.devType);
      if (!Objects.equals(value.devName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.devName);
      // Objects.equals compares boxed Doubles bitwise, so -0.0 is not equal to 0.0 and is still
      // written, while NaN is written because it never equals 0.0.
      if (!Objects.equals(value.longitude, 0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 11, value.longitude);
      if (!Objects.equals(value.latitude, 0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 12, value.latitude);
      if (!Objects.equals(value.devVerion, "")) ProtoAdapter.STRING.encodeWithTag(writer, 21, value.devVerion);
      if (!Objects.equals(value.osVersion, "")) ProtoAdapter.STRING.encodeWithTag(writer, 22, value.osVersion);
      if (!Objects.equals(value.appVersion, "")) ProtoAdapter.STRING.encodeWithTag(writer, 23, value.appVersion);
      if (!Objects.equals(value.protoVer, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 24, value.protoVer);
      if (!Objects.equals(value.net, "")) ProtoAdapter.STRING.encodeWithTag(writer, 26, value.net);
      if (!Objects.equals(value.channelId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 27, value.channelId);
      if (!Objects.equals(value.loginTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 31, value.loginTime);
      if (!Objects.equals(value.loginAcc, "")) ProtoAdapter.STRING.encodeWithTag(writer, 33, value.loginAcc);
      // Unknown fields go last, after all known tags, whatever their original position in the
      // input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the enclosing message's bytes are used up, ending the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag occurs more than once, each setter call overwrites the earlier value, so the
          // last occurrence wins. A tag that never appears leaves the builder default, so decode
          // never trips the constructor's null checks.
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.acctId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.deviceId(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.userName(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.devType(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.devName(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.longitude(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 12: builder.latitude(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 21: builder.devVerion(ProtoAdapter.STRING.decode(reader)); break;
          case 22: builder.osVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 23: builder.appVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 24: builder.protoVer(ProtoAdapter.INT64.decode(reader)); break;
          case 26: builder.net(ProtoAdapter.STRING.decode(reader)); break;
          case 27: builder.channelId(ProtoAdapter.STRING.decode(reader)); break;
          case 31: builder.loginTime(ProtoAdapter.INT64.decode(reader)); break;
          case 33: builder.loginAcc(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are consumed here so the reader stays aligned, and are collected for
          // endMessageAndGetUnknownFields below.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DeviceInfo redact(DeviceInfo value) {
      // No field is singled out for redaction, so a redacted copy keeps every known value and only
      // loses the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Defaults mirror proto3 defaults, so a builder with nothing set builds without error and
   * encodes to zero bytes.
   */
  public static final class Builder extends Message.Builder<DeviceInfo, Builder> {
    public long userId = 0L;

    public long acctId = 0L;

    public String deviceId = "";

    public String userName = "";

    public long devType = 0L;

    public String devName = "";

    public double longitude = 0.0;

    public double latitude = 0.0;

    public String devVerion = "";

    public String osVersion = "";

    public String appVersion = "";

    public long protoVer = 0L;

    public String net = "";

    public String channelId = "";

    public long loginTime = 0L;

    public String loginAcc = "";

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder acctId(long acctId) {
      this.acctId = acctId;
      return this;
    }

    /**
     * The string setters accept null without complaint; the error only surfaces when build reaches
     * the constructor's checks.
     */
    public Builder deviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder userName(String userName) {
      this.userName = userName;
      return this;
    }

    public Builder devType(long devType) {
      this.devType = devType;
      return this;
    }

    public Builder devName(String devName) {
      this.devName = devName;
      return this;
    }

    public Builder longitude(double longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder latitude(double latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder devVerion(String devVerion) {
      this.devVerion = devVerion;
      return this;
    }

    public Builder osVersion(String osVersion) {
      this.osVersion = osVersion;
      return this;
    }

    public Builder appVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public Builder protoVer(long protoVer) {
      this.protoVer = protoVer;
      return this;
    }

    public Builder net(String net) {
      this.net = net;
      return this;
    }

    public Builder channelId(String channelId) {
      this.channelId = channelId;
      return this;
    }

    public Builder loginTime(long loginTime) {
      this.loginTime = loginTime;
      return this;
    }

    public Builder loginAcc(String loginAcc) {
      this.loginAcc = loginAcc;
      return this;
    }

    @Override
    public DeviceInfo build() {
      // buildUnknownFields bundles whatever addUnknownFields collected, from decode or from
      // newBuilder.
      return new DeviceInfo(this, super.buildUnknownFields());
    }
  }
}
