/*
 * Carries a user id, a device string, two signed 64-bit values named cmd and accStatus, and a
 * token string, and converts them to and from proto3 bytes through ADAPTER. decode begins with a
 * Builder whose strings are empty and whose numbers are zero. It overwrites fields as tags arrive,
 * keeps unrecognised tags as unknown fields, and calls build(), which runs the constructor's null
 * checks. encode writes only the fields that differ from their defaults, in tag order, then the
 * unknown bytes.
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

public final class CheckAuth extends Message<CheckAuth, CheckAuth.Builder> {
  public static final ProtoAdapter<CheckAuth> ADAPTER = new ProtoAdapter_CheckAuth();

  private static final long serialVersionUID = 0L;

  /**
   * Each default's boxed type matches its field, so Objects.equals in the adapter treats a zero
   * long userId as equal to DEFAULT_USERID. Mismatched boxes would never compare equal.
   */
  public static final Long DEFAULT_USERID = 0L;

  public static final String DEFAULT_DEVID = "";

  public static final Long DEFAULT_CMD = 0L;

  public static final Long DEFAULT_ACCSTATUS = 0L;

  public static final String DEFAULT_TOKENID = "";

  /**
   * A uint64 stored in a long. Ids above Long.MAX_VALUE come back negative, and a negative long
   * still encodes as ten bytes.
   */
  public long userId;

  public String devId;

  /**
   * int64 on the wire, unlike userId. Negative values keep their sign, but they always take ten
   * bytes.
   */
  public long cmd;

  public long accStatus;

  public String tokenId;

  public CheckAuth(long userId, String devId, long cmd, long accStatus, String tokenId) {
    this(userId, devId, cmd, accStatus, tokenId, ByteString.EMPTY);
  }

  /**
   * devId and tokenId must be non-null, or IllegalArgumentException is thrown. The Builder starts
   * them at "", so only an explicit null setter call triggers this.
   */
  public CheckAuth(long userId, String devId, long cmd, long accStatus, String tokenId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    if (devId == null) {
      throw new IllegalArgumentException("devId == null");
    }
    this.devId = devId;
    this.cmd = cmd;
    this.accStatus = accStatus;
    if (tokenId == null) {
      throw new IllegalArgumentException("tokenId == null");
    }
    this.tokenId = tokenId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.devId = devId;
    builder.cmd = cmd;
    builder.accStatus = accStatus;
    builder.tokenId = tokenId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    if (devId != null) builder.append(", devId=").append(Internal.sanitize(devId));
    builder.append(", cmd=").append(cmd);
    builder.append(", accStatus=").append(accStatus);
    if (tokenId != null) builder.append(", tokenId=").append(Internal.sanitize(tokenId));
    // Builds ", field=value" pieces, then replace(0, 2, ...) swaps the leading separator for the
    // prefix. With userId 7, the result starts "CheckAuth{userId=7, devId=". Strings go through
    // Internal.sanitize.
    return builder.replace(0, 2, "CheckAuth{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CheckAuth, Builder> {
    public long userId;

    public String devId;

    public long cmd;

    public long accStatus;

    public String tokenId;

    public Builder() {
      userId = DEFAULT_USERID;
      devId = DEFAULT_DEVID;
      cmd = DEFAULT_CMD;
      accStatus = DEFAULT_ACCSTATUS;
      tokenId = DEFAULT_TOKENID;
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    public Builder devId(String devId) {
      this.devId = devId;
      return this;
    }

    public Builder cmd(long cmd) {
      this.cmd = cmd;
      return this;
    }

    public Builder accStatus(long accStatus) {
      this.accStatus = accStatus;
      return this;
    }

    public Builder tokenId(String tokenId) {
      this.tokenId = tokenId;
      return this;
    }

    @Override
    public CheckAuth build() {
      return new CheckAuth(userId, devId, cmd, accStatus, tokenId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CheckAuth extends ProtoAdapter<CheckAuth> {
    public ProtoAdapter_CheckAuth() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckAuth.class, "type.googleapis.com/ucmd.CheckAuth", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(CheckAuth value) {
      // The sum matches encode term by term. A default field adds zero, the others add tag plus
      // value size, and the unknown bytes add their length.
      return (Objects.equals(value.userId, CheckAuth.DEFAULT_USERID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId))
          + (Objects.equals(value.devId, CheckAuth.DEFAULT_DEVID) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.devId))
          + (Objects.equals(value.cmd, CheckAuth.DEFAULT_CMD) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(3, value.cmd))
          + (Objects.equals(value.accStatus, CheckAuth.DEFAULT_ACCSTATUS) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(4, value.accStatus))
          + (Objects.equals(value.tokenId, CheckAuth.DEFAULT_TOKENID) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.tokenId))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckAuth value) throws IOException {
      if (!Objects.equals(value.userId, CheckAuth.DEFAULT_USERID)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.devId, CheckAuth.DEFAULT_DEVID)) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.devId);
      if (!Objects.equals(value.cmd, CheckAuth.DEFAULT_CMD)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.cmd);
      if (!Objects.equals(value.accStatus, CheckAuth.DEFAULT_ACCSTATUS)) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.accStatus);
      if (!Objects.equals(value.tokenId, CheckAuth.DEFAULT_TOKENID)) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tokenId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckAuth decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1. Repeated tags overwrite, and any tag other than 1 to 5
      // goes to readUnknownField.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.devId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cmd(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.accStatus(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.tokenId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown bytes recorded during the loop are attached before build().
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CheckAuth redact(CheckAuth value) {
      // Redaction only drops unknown fields. tokenId and every other field are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
