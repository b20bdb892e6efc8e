/*
 * A proto3 message of twelve fields at tags 1 to 12, plus the raw bytes of fields it cannot read:
 * four strings, six 64-bit numbers, a byte payload and a 32-bit number. Builder starts every field
 * at its proto3 default, and build() passes them all to the constructor, which rejects a null
 * string or payload. ADAPTER decodes by feeding each tag into a Builder. It encodes each field in
 * tag order only when it differs from its default, followed by the unknown bytes. encodedSize
 * applies the same skip rules, so the length it predicts matches what encode writes.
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

public final class UploadInfo extends Message<UploadInfo, UploadInfo.Builder> {
  public static final ProtoAdapter<UploadInfo> ADAPTER = new ProtoAdapter_UploadInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 文件名称
   */
  public String fileName;

  /**
   * 文件后缀
   */
  public String fileExt;

  /**
   * 文件SID
   */
  public String fileUrl;

  /**
   * 缩图SID
   */
  public String thumbUrl;

  /**
   * 宽
   */
  public long width;

  /**
   * 高
   */
  public long height;

  /**
   * 录音/录音时长
   */
  public long secs;

  /**
   * 大小
   */
  public long size;

  /**
   * 头像等文件内容
   */
  public ByteString fileData;

  /**
   * 使用于
   */
  public long useFor;

  /**
   * 公钥Id
   */
  public long keyId;

  /**
   * 校验不通过
   */
  public int reject;

  public UploadInfo(String fileName, String fileExt, String fileUrl, String thumbUrl, long width, long height, long secs, long size, ByteString fileData, long useFor, long keyId, int reject) {
    // Starts with no unknown bytes, since a message built by hand has none.
    this(fileName, fileExt, fileUrl, thumbUrl, width, height, secs, size, fileData, useFor, keyId, reject, ByteString.EMPTY);
  }

  public UploadInfo(String fileName, String fileExt, String fileUrl, String thumbUrl, long width, long height, long secs, long size, ByteString fileData, long useFor, long keyId, int reject, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The strings and fileData are checked in declaration order, so the exception names the first
    // null one; numeric fields accept any value, negatives included.
    if (fileName == null) {
      throw new IllegalArgumentException("fileName == null");
    }
    this.fileName = fileName;
    if (fileExt == null) {
      throw new IllegalArgumentException("fileExt == null");
    }
    this.fileExt = fileExt;
    if (fileUrl == null) {
      throw new IllegalArgumentException("fileUrl == null");
    }
    this.fileUrl = fileUrl;
    if (thumbUrl == null) {
      throw new IllegalArgumentException("thumbUrl == null");
    }
    this.thumbUrl = thumbUrl;
    this.width = width;
    this.height = height;
    this.secs = secs;
    this.size = size;
    if (fileData == null) {
      throw new IllegalArgumentException("fileData == null");
    }
    this.fileData = fileData;
    this.useFor = useFor;
    this.keyId = keyId;
    this.reject = reject;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.fileName = fileName;
    builder.fileExt = fileExt;
    builder.fileUrl = fileUrl;
    builder.thumbUrl = thumbUrl;
    builder.width = width;
    builder.height = height;
    builder.secs = secs;
    builder.size = size;
    builder.fileData = fileData;
    builder.useFor = useFor;
    builder.keyId = keyId;
    builder.reject = reject;
    // Carrying the unknown bytes over lets a message rebuilt from this builder still write fields
    // this class cannot read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (fileName != null) builder.append(", fileName=").append(Internal.sanitize(fileName));
    if (fileExt != null) builder.append(", fileExt=").append(Internal.sanitize(fileExt));
    if (fileUrl != null) builder.append(", fileUrl=").append(Internal.sanitize(fileUrl));
    if (thumbUrl != null) builder.append(", thumbUrl=").append(Internal.sanitize(thumbUrl));
    // Numbers are always printed, zeros included, so a default message shows width=0, height=0 and
    // so on, while its strings appear with empty values such as fileName=.
    builder.append(", width=").append(width);
    builder.append(", height=").append(height);
    builder.append(", secs=").append(secs);
    builder.append(", size=").append(size);
    // The payload goes through ByteString's own toString rather than sanitize.
    if (fileData != null) builder.append(", fileData=").append(fileData);
    builder.append(", useFor=").append(useFor);
    builder.append(", keyId=").append(keyId);
    builder.append(", reject=").append(reject);
    // Each part starts with ", "; replace(0, 2, ...) turns the first one into the class name and
    // opening brace.
    return builder.replace(0, 2, "UploadInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadInfo, Builder> {
    public String fileName;

    public String fileExt;

    public String fileUrl;

    public String thumbUrl;

    public long width;

    public long height;

    public long secs;

    public long size;

    public ByteString fileData;

    public long useFor;

    public long keyId;

    public int reject;

    /**
     * Proto3 defaults: decode starts from these, so a tag missing from the input keeps its default
     * and the null checks in build() still pass.
     */
    public Builder() {
      fileName = "";
      fileExt = "";
      fileUrl = "";
      thumbUrl = "";
      width = 0L;
      height = 0L;
      secs = 0L;
      size = 0L;
      fileData = ByteString.EMPTY;
      useFor = 0L;
      keyId = 0L;
      reject = 0;
    }

    /**
     * 文件名称
     */
    public Builder fileName(String fileName) {
      this.fileName = fileName;
      return this;
    }

    /**
     * 文件后缀
     */
    public Builder fileExt(String fileExt) {
      this.fileExt = fileExt;
      return this;
    }

    /**
     * 文件SID
     */
    public Builder fileUrl(String fileUrl) {
      this.fileUrl = fileUrl;
      return this;
    }

    /**
     * 缩图SID
     */
    public Builder thumbUrl(String thumbUrl) {
      this.thumbUrl = thumbUrl;
      return this;
    }

    /**
     * 宽
     */
    public Builder width(long width) {
      this.width = width;
      return this;
    }

    /**
     * 高
     */
    public Builder height(long height) {
      this.height = height;
      return this;
    }

    /**
     * 录音/录音时长
     */
    public Builder secs(long secs) {
      this.secs = secs;
      return this;
    }

    /**
     * 大小
     */
    public Builder size(long size) {
      this.size = size;
      return this;
    }

    /**
     * 头像等文件内容
     */
    public Builder fileData(ByteString fileData) {
      this.fileData = fileData;
      return this;
    }

    /**
     * 使用于
     */
    public Builder useFor(long useFor) {
      this.useFor = useFor;
      return this;
    }

    /**
     * 公钥Id
     */
    public Builder keyId(long keyId) {
      this.keyId = keyId;
      return this;
    }

    /**
     * 校验不通过
     */
    public Builder reject(int reject) {
      this.reject = reject;
      return this;
    }

    @Override
    public UploadInfo build() {
      // Setters accept null, so a null string or payload set on the builder surfaces here as
      // IllegalArgumentException from the constructor.
      return new UploadInfo(fileName, fileExt, fileUrl, thumbUrl, width, height, secs, size, fileData, useFor, keyId, reject, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadInfo extends ProtoAdapter<UploadInfo> {
    public ProtoAdapter_UploadInfo() {
      // Registers the type URL and proto3 syntax; length-delimited is how the message is framed
      // when it is nested inside another.
      super(FieldEncoding.LENGTH_DELIMITED, UploadInfo.class, "type.googleapis.com/ucmd.UploadInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UploadInfo value) {
      // Each field adds its size only when it differs from its default, matching encode; width 100
      // costs a tag byte plus a one-byte varint, 2 in all, width 300 costs 1 plus 2, 3, and any
      // negative long costs 1 plus 10, 11.
      return (Objects.equals(value.fileName, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.fileName))
          + (Objects.equals(value.fileExt, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.fileExt))
          + (Objects.equals(value.fileUrl, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.fileUrl))
          + (Objects.equals(value.thumbUrl, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.thumbUrl))
          + (Objects.equals(value.width, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(5, value.width))
          + (Objects.equals(value.height, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(6, value.height))
          + (Objects.equals(value.secs, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(7, value.secs))
          + (Objects.equals(value.size, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(8, value.size))
          + (Objects.equals(value.fileData, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(9, value.fileData))
          + (Objects.equals(value.useFor, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(10, value.useFor))
          + (Objects.equals(value.keyId, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(11, value.keyId))
          + (Objects.equals(value.reject, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(12, value.reject))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadInfo value) throws IOException {
      // Fields go out in tag order 1 to 12, each skipped at its default, and the unknown bytes are
      // appended last.
      if (!Objects.equals(value.fileName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fileName);
      if (!Objects.equals(value.fileExt, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fileExt);
      if (!Objects.equals(value.fileUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fileUrl);
      if (!Objects.equals(value.thumbUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thumbUrl);
      // Objects.equals boxes both sides, so the literal must match the field's type: 0L for a
      // long, 0 for an int. A Long compared with an Integer is never equal, and a zero would then
      // be written.
      if (!Objects.equals(value.width, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.width);
      if (!Objects.equals(value.height, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.height);
      if (!Objects.equals(value.secs, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.secs);
      if (!Objects.equals(value.size, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.size);
      // ByteString equality compares content, so any zero-length payload counts as the default and
      // is omitted.
      if (!Objects.equals(value.fileData, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.fileData);
      if (!Objects.equals(value.useFor, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.useFor);
      if (!Objects.equals(value.keyId, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.keyId);
      // INT32 writes a negative reject sign-extended as a 10-byte varint, the same as a negative
      // long.
      if (!Objects.equals(value.reject, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.reject);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 when the message ends; setters overwrite, so if a tag repeats, the
      // last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.fileName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.fileExt(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.fileUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.thumbUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Tags 5 to 8, 10 and 11 are read as INT64 and tag 12 as INT32, the same adapters encode
          // uses, so each number keeps its wire type.
          case 5: builder.width(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.height(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.secs(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.size(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.fileData(ProtoAdapter.BYTES.decode(reader)); break;
          case 10: builder.useFor(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.keyId(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.reject(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Skipped fields are kept by the reader and returned by endMessageAndGetUnknownFields
            // below, so re-encoding writes them back.
            reader.readUnknownField(tag);
          }
        }
      }
      // The unknown bytes must reach the builder before build(), since build() takes them from
      // there.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UploadInfo redact(UploadInfo value) {
      // Only the unknown bytes are dropped; every declared field, fileData included, is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
