/*
 * Holds one proto3 message of eight fields (a long, an int and six strings) and the Wire code to
 * build, copy, print and serialize it. Instances come from the Builder, or from the adapter's
 * decode, which fills a Builder tag by tag and then calls build. The constructor rejects null
 * strings, and the Builder starts every string at "" so that a message with missing tags can still
 * be built. ProtoAdapter_UpgradeInfo writes fields 1 to 8 in order and skips any field equal to
 * its default. It then appends the unknown fields, so they survive a decode and encode round trip.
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

public final class UpgradeInfo extends Message<UpgradeInfo, UpgradeInfo.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * A single shared codec, passed to the base class by every constructor call and used by
   * UpgradeInfoS for its nested entries.
   */
  public static final ProtoAdapter<UpgradeInfo> ADAPTER = new ProtoAdapter_UpgradeInfo();

  /**
   * Field 1, written as an int64 varint; 0 counts as unset and is not written.
   */
  public long pubTime;

  /**
   * Field 2, an int32; a negative value is sign-extended to a 10-byte varint, so status = -1 costs
   * 11 bytes with its tag, while status = 5 costs 2.
   */
  public int status;

  /**
   * Fields 3 to 8 are strings that are never null in a built instance; "" counts as unset and is
   * left off the wire.
   */
  public String tips;

  public String downUrl;

  public String apkSize;

  public String version;

  public String md5;

  public String buildNo;

  public UpgradeInfo(long pubTime, int status, String tips, String downUrl, String apkSize,
      String version, String md5, String buildNo) {
    // For messages that carry no unknown fields.
    this(pubTime, status, tips, downUrl, apkSize, version, md5, buildNo, ByteString.EMPTY);
  }

  public UpgradeInfo(long pubTime, int status, String tips, String downUrl, String apkSize,
      String version, String md5, String buildNo, ByteString unknownFields) {
    // Unknown fields go to the base class first; the checks below then throw
    // IllegalArgumentException for the first null string, in field order.
    super(ADAPTER, unknownFields);
    this.pubTime = pubTime;
    this.status = status;
    if (tips == null) {
      throw new IllegalArgumentException("tips == null");
    }
    this.tips = tips;
    if (downUrl == null) {
      throw new IllegalArgumentException("downUrl == null");
    }
    this.downUrl = downUrl;
    if (apkSize == null) {
      throw new IllegalArgumentException("apkSize == null");
    }
    this.apkSize = apkSize;
    if (version == null) {
      throw new IllegalArgumentException("version == null");
    }
    this.version = version;
    if (md5 == null) {
      throw new IllegalArgumentException("md5 == null");
    }
    this.md5 = md5;
    if (buildNo == null) {
      throw new IllegalArgumentException("buildNo == null");
    }
    this.buildNo = buildNo;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a new Builder, so build() on it gives an equal
    // message, and setting builder fields leaves this instance unchanged.
    Builder builder = new Builder();
    builder.pubTime = pubTime;
    builder.status = status;
    builder.tips = tips;
    builder.downUrl = downUrl;
    builder.apkSize = apkSize;
    builder.version = version;
    builder.md5 = md5;
    builder.buildNo = buildNo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Each part starts with ", "; the final replace swaps the first two characters for the class
    // name, giving e.g. UpgradeInfo{pubTime=5, status=0, tips=...}.
    StringBuilder builder = new StringBuilder();
    builder.append(", pubTime=");
    builder.append(pubTime);
    builder.append(", status=");
    builder.append(status);
    if (tips != null) {
      builder.append(", tips=");
      builder.append(Internal.sanitize(tips));
    }
    if (downUrl != null) {
      builder.append(", downUrl=");
      builder.append(Internal.sanitize(downUrl));
    }
    if (apkSize != null) {
      builder.append(", apkSize=");
      builder.append(Internal.sanitize(apkSize));
    }
    if (version != null) {
      builder.append(", version=");
      builder.append(Internal.sanitize(version));
    }
    if (md5 != null) {
      builder.append(", md5=");
      builder.append(Internal.sanitize(md5));
    }
    if (buildNo != null) {
      builder.append(", buildNo=");
      builder.append(Internal.sanitize(buildNo));
    }
    return builder.replace(0, 2, "UpgradeInfo{").append('}').toString();
  }

  /**
   * A mutable staging object used by callers and by decode; each setter returns this so calls can
   * be chained.
   */
  public static final class Builder extends Message.Builder<UpgradeInfo, Builder> {
    public long pubTime;

    public int status;

    public String tips;

    public String downUrl;

    public String apkSize;

    public String version;

    public String md5;

    public String buildNo;

    /**
     * Starts from the proto3 defaults, so a decoded message missing some tags still passes the
     * constructor's null checks.
     */
    public Builder() {
      pubTime = 0L;
      status = 0;
      tips = "";
      downUrl = "";
      apkSize = "";
      version = "";
      md5 = "";
      buildNo = "";
    }

    public Builder pubTime(long pubTime) {
      this.pubTime = pubTime;
      return this;
    }

    public Builder status(int status) {
      this.status = status;
      return this;
    }

    /**
     * Accepts null, but build() then throws IllegalArgumentException; the same holds for the other
     * string setters.
     */
    public Builder tips(String tips) {
      this.tips = tips;
      return this;
    }

    public Builder downUrl(String downUrl) {
      this.downUrl = downUrl;
      return this;
    }

    public Builder apkSize(String apkSize) {
      this.apkSize = apkSize;
      return this;
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    public Builder md5(String md5) {
      this.md5 = md5;
      return this;
    }

    public Builder buildNo(String buildNo) {
      this.buildNo = buildNo;
      return this;
    }

    @Override
    public UpgradeInfo build() {
      // Attaches the unknown fields gathered through addUnknownFields to the new message.
      return new UpgradeInfo(pubTime, status, tips, downUrl, apkSize, version, md5, buildNo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UpgradeInfo extends ProtoAdapter<UpgradeInfo> {
    public ProtoAdapter_UpgradeInfo() {
      // LENGTH_DELIMITED makes the message a length-prefixed field wherever it is nested; PROTO_3
      // selects proto3 rules.
      super(FieldEncoding.LENGTH_DELIMITED, UpgradeInfo.class, "type.googleapis.com/ucmd.UpgradeInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UpgradeInfo value) {
      // Must count exactly the bytes that encode writes, using the same skip tests, because Wire
      // uses this size as the length prefix when the message is nested in UpgradeInfoS. Example:
      // status=5, tips="hi", the rest default gives 2 + (1 tag + 1 length + 2) = 6 bytes.
      int size = 0;
      if (!Objects.equals(value.pubTime, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.pubTime);
      if (!Objects.equals(value.status, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.status);
      if (!Objects.equals(value.tips, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.tips);
      if (!Objects.equals(value.downUrl, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.downUrl);
      if (!Objects.equals(value.apkSize, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.apkSize);
      if (!Objects.equals(value.version, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.version);
      if (!Objects.equals(value.md5, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.md5);
      if (!Objects.equals(value.buildNo, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.buildNo);
      // Unknown fields are kept as bytes that are already encoded, so their raw length is added as
      // it is.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UpgradeInfo value) throws IOException {
      // Fields go out in rising tag order; a skipped default is turned back into the same default
      // by decode.
      if (!Objects.equals(value.pubTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pubTime);
      if (!Objects.equals(value.status, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      if (!Objects.equals(value.tips, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tips);
      if (!Objects.equals(value.downUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.downUrl);
      if (!Objects.equals(value.apkSize, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.apkSize);
      if (!Objects.equals(value.version, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.version);
      if (!Objects.equals(value.md5, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.md5);
      if (!Objects.equals(value.buildNo, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.buildNo);
      // Unknown fields are written after the known ones, so tags this class does not model are
      // passed through.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpgradeInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is needed by endMessageAndGetUnknownFields to close this
      // message and return what readUnknownField kept.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if a tag repeats, its setter overwrites the
      // value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.pubTime(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.downUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.apkSize(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.md5(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.buildNo(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are consumed, not dropped; their bytes are kept for re-encoding.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UpgradeInfo redact(UpgradeInfo value) {
      // No field is marked as redacted, so redaction only strips the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
