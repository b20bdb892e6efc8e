/*
 * Carries one uploaded file as a proto3 message: a name, a declared size, the raw bytes, a version
 * and a tip text, serialized by ProtoAdapter_UploadAPKReq. Values come in through the Builder or
 * through decode, which fills a Builder from the wire and calls build. Both start from proto3
 * defaults ("", 0, ByteString.EMPTY), so the constructor's null checks pass unless a caller sets
 * null. Encoding writes fields 1 to 5 in order and leaves out defaults. It then appends the
 * unknown fields, so a round trip keeps them.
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

public final class UploadAPKReq extends Message<UploadAPKReq, UploadAPKReq.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UploadAPKReq> ADAPTER = new ProtoAdapter_UploadAPKReq();

  public String fileName;

  /**
   * Kept exactly as given; nothing here compares it with fileData.size().
   */
  public long size;

  /**
   * Field 3, written as length-prefixed bytes; a zero-length value counts as unset.
   */
  public ByteString fileData;

  public String version;

  public String updateTip;

  public UploadAPKReq(String fileName, long size, ByteString fileData, String version,
      String updateTip) {
    // For messages that carry no unknown fields.
    this(fileName, size, fileData, version, updateTip, ByteString.EMPTY);
  }

  public UploadAPKReq(String fileName, long size, ByteString fileData, String version,
      String updateTip, ByteString unknownFields) {
    // The null checks run in field order, so when several arguments are null, only the first is
    // reported.
    super(ADAPTER, unknownFields);
    if (fileName == null) {
      throw new IllegalArgumentException("fileName == null");
    }
    this.fileName = fileName;
    this.size = size;
    if (fileData == null) {
      throw new IllegalArgumentException("fileData == null");
    }
    this.fileData = fileData;
    if (version == null) {
      throw new IllegalArgumentException("version == null");
    }
    this.version = version;
    if (updateTip == null) {
      throw new IllegalArgumentException("updateTip == null");
    }
    this.updateTip = updateTip;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.fileName = fileName;
    builder.size = size;
    builder.fileData = fileData;
    builder.version = version;
    builder.updateTip = updateTip;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Unlike the string fields, fileData is appended without Internal.sanitize, using ByteString's
    // own toString; size is always printed, 0 included.
    StringBuilder builder = new StringBuilder();
    if (fileName != null) {
      builder.append(", fileName=");
      builder.append(Internal.sanitize(fileName));
    }
    builder.append(", size=");
    builder.append(size);
    if (fileData != null) {
      builder.append(", fileData=");
      builder.append(fileData);
    }
    if (version != null) {
      builder.append(", version=");
      builder.append(Internal.sanitize(version));
    }
    if (updateTip != null) {
      builder.append(", updateTip=");
      builder.append(Internal.sanitize(updateTip));
    }
    return builder.replace(0, 2, "UploadAPKReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadAPKReq, Builder> {
    public String fileName;

    public long size;

    public ByteString fileData;

    public String version;

    public String updateTip;

    /**
     * Proto3 defaults, which also make the fields that decode never sees valid for the
     * constructor.
     */
    public Builder() {
      fileName = "";
      size = 0L;
      fileData = ByteString.EMPTY;
      version = "";
      updateTip = "";
    }

    public Builder fileName(String fileName) {
      this.fileName = fileName;
      return this;
    }

    public Builder size(long size) {
      this.size = size;
      return this;
    }

    /**
     * A null here makes build() throw IllegalArgumentException("fileData == null").
     */
    public Builder fileData(ByteString fileData) {
      this.fileData = fileData;
      return this;
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    public Builder updateTip(String updateTip) {
      this.updateTip = updateTip;
      return this;
    }

    @Override
    public UploadAPKReq build() {
      return new UploadAPKReq(fileName, size, fileData, version, updateTip, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadAPKReq extends ProtoAdapter<UploadAPKReq> {
    public ProtoAdapter_UploadAPKReq() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadAPKReq.class, "type.googleapis.com/ucmd.UploadAPKReq", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UploadAPKReq value) {
      // Example: fileName="a.apk", size=1000, a 3-byte fileData and the rest empty gives (1+1+5) +
      // (1+2) + (1+1+3) = 15 bytes, since 1000 needs a two-byte varint.
      int size = 0;
      if (!Objects.equals(value.fileName, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fileName);
      if (!Objects.equals(value.size, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.size);
      // ByteString equality compares contents, so any zero-length fileData is skipped, not only
      // the EMPTY instance.
      if (!Objects.equals(value.fileData, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.fileData);
      if (!Objects.equals(value.version, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.version);
      if (!Objects.equals(value.updateTip, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.updateTip);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UploadAPKReq value) throws IOException {
      // The tag order and skip tests must match encodedSize exactly, or a nested length prefix
      // would not match the bytes written.
      if (!Objects.equals(value.fileName, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fileName);
      if (!Objects.equals(value.size, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.size);
      if (!Objects.equals(value.fileData, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.fileData);
      if (!Objects.equals(value.version, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.version);
      if (!Objects.equals(value.updateTip, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.updateTip);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadAPKReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.fileName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.size(ProtoAdapter.INT64.decode(reader)); break;
          // Reads the whole file payload of this length-delimited field into one ByteString.
          case 3: builder.fileData(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.updateTip(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UploadAPKReq redact(UploadAPKReq value) {
      // No field is marked as redacted, so fileData and the rest are kept; only the unknown fields
      // are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
