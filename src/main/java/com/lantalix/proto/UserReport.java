/*
 * Holds one report record as a proto3 message: a user id, a type code, a reason text, two nested
 * UserHead values, a time value, a log text, and any unrecognised wire fields. The Builder starts
 * every scalar at 0 and both strings at "", and build hands everything to the constructor, which
 * rejects a null reason or logUrl. The adapter writes only fields that differ from those defaults,
 * decode overwrites builder fields tag by tag, and redact keeps the scalars and strings while
 * redacting both UserHead values and dropping unknown fields.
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
 * 举报结构
 */
public final class UserReport extends Message<UserReport, UserReport.Builder> {
  public static final ProtoAdapter<UserReport> ADAPTER = new ProtoAdapter_UserReport();

  private static final long serialVersionUID = 0L;

  public long userId;

  /**
   * 举报类型
   */
  public int rpttype;

  /**
   * 原因
   */
  public String reason;

  /**
   * 操作者信息
   */
  public UserHead fuser;

  /**
   * 被举报方信息
   */
  public UserHead touser;

  public long rpttime;

  public String logUrl;

  public UserReport(long userId, int rpttype, String reason, UserHead fuser, UserHead touser,
      long rpttime, String logUrl) {
    this(userId, rpttype, reason, fuser, touser, rpttime, logUrl, ByteString.EMPTY);
  }

  public UserReport(long userId, int rpttype, String reason, UserHead fuser, UserHead touser,
      long rpttime, String logUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.rpttype = rpttype;
    // A null reason throws IllegalArgumentException; use "" for an absent value, which encodes as
    // nothing.
    if (reason == null) {
      throw new IllegalArgumentException("reason == null");
    }
    this.reason = reason;
    this.fuser = fuser;
    this.touser = touser;
    this.rpttime = rpttime;
    if (logUrl == null) {
      throw new IllegalArgumentException("logUrl == null");
    }
    this.logUrl = logUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.rpttype = rpttype;
    builder.reason = reason;
    builder.fuser = fuser;
    builder.touser = touser;
    builder.rpttime = rpttime;
    builder.logUrl = logUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", rpttype=").append(rpttype);
    // Both strings pass through Internal.sanitize before printing, while the numbers are printed
    // as they are.
    if (reason != null) builder.append(", reason=").append(Internal.sanitize(reason));
    if (fuser != null) builder.append(", fuser=").append(fuser);
    if (touser != null) builder.append(", touser=").append(touser);
    builder.append(", rpttime=").append(rpttime);
    if (logUrl != null) builder.append(", logUrl=").append(Internal.sanitize(logUrl));
    return builder.replace(0, 2, "UserReport{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserReport, Builder> {
    public long userId;

    public int rpttype;

    public String reason;

    public UserHead fuser;

    public UserHead touser;

    public long rpttime;

    public String logUrl;

    public Builder() {
      userId = 0L;
      rpttype = 0;
      // The string defaults are "" rather than null so that build passes the constructor's null
      // checks when reason or logUrl is never set; setting either to null through the builder
      // makes build throw.
      reason = "";
      rpttime = 0L;
      logUrl = "";
    }

    public Builder userId(long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 举报类型
     */
    public Builder rpttype(int rpttype) {
      this.rpttype = rpttype;
      return this;
    }

    /**
     * 原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 操作者信息
     */
    public Builder fuser(UserHead fuser) {
      this.fuser = fuser;
      return this;
    }

    /**
     * 被举报方信息
     */
    public Builder touser(UserHead touser) {
      this.touser = touser;
      return this;
    }

    public Builder rpttime(long rpttime) {
      this.rpttime = rpttime;
      return this;
    }

    public Builder logUrl(String logUrl) {
      this.logUrl = logUrl;
      return this;
    }

    @Override
    public UserReport build() {
      return new UserReport(userId, rpttype, reason, fuser, touser, rpttime, logUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserReport extends ProtoAdapter<UserReport> {
    public ProtoAdapter_UserReport() {
      super(FieldEncoding.LENGTH_DELIMITED, UserReport.class, "type.googleapis.com/ucmd.UserReport", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserReport value) {
      int size = 0;
      // Compare with 0L, not 0: Objects.equals boxes both sides and a Long never equals an
      // Integer, so a literal of the wrong type would make the test always true and write zero
      // fields. A userId of 300 costs 3 bytes: key 0x08 plus varint 0xAC 0x02.
      size += !Objects.equals(value.userId, 0L) ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0;
      // rpttype uses INT32, so a negative value is sign-extended and takes 10 bytes on the wire,
      // while userId uses UINT64 and rpttime INT64.
      size += !Objects.equals(value.rpttype, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.rpttype) : 0;
      size += !Objects.equals(value.reason, "") ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0;
      size += !Objects.equals(value.fuser, null) ? UserHead.ADAPTER.encodedSizeWithTag(4, value.fuser) : 0;
      size += !Objects.equals(value.touser, null) ? UserHead.ADAPTER.encodedSizeWithTag(5, value.touser) : 0;
      size += !Objects.equals(value.rpttime, 0L) ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.rpttime) : 0;
      // These terms mirror the guards in encode; a size that disagrees with what encode writes
      // corrupts the enclosing length prefix.
      size += !Objects.equals(value.logUrl, "") ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.logUrl) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserReport value) throws IOException {
      if (!Objects.equals(value.userId, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (!Objects.equals(value.rpttype, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rpttype);
      if (!Objects.equals(value.reason, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      if (!Objects.equals(value.fuser, null)) UserHead.ADAPTER.encodeWithTag(writer, 4, value.fuser);
      if (!Objects.equals(value.touser, null)) UserHead.ADAPTER.encodeWithTag(writer, 5, value.touser);
      if (!Objects.equals(value.rpttime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.rpttime);
      // An empty logUrl or reason is left off the wire and comes back as "" from the Builder
      // defaults.
      if (!Objects.equals(value.logUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.logUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.rpttype(ProtoAdapter.INT32.decode(reader)); break;
          // If a tag appears more than once, the later value replaces the earlier one, and the
          // nested UserHead fields are replaced rather than merged.
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.fuser(UserHead.ADAPTER.decode(reader)); break;
          case 5: builder.touser(UserHead.ADAPTER.decode(reader)); break;
          case 6: builder.rpttime(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.logUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Collects the fields skipped by readUnknownField; it needs the token from beginMessage and
      // must follow the loop.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserReport redact(UserReport value) {
      Builder builder = value.newBuilder();
      // Redaction applies only to the nested UserHead values; userId, reason, logUrl and the other
      // scalars pass through unchanged.
      if (builder.fuser != null) builder.fuser = UserHead.ADAPTER.redact(builder.fuser);
      if (builder.touser != null) builder.touser = UserHead.ADAPTER.redact(builder.touser);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
