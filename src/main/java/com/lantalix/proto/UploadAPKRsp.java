/*
 * A proto3 message holding one string, downloadUrl at tag 1, together with the raw bytes of any
 * fields it cannot read. Builder gathers the value and build() hands it to the constructor.
 * ADAPTER decodes by filling a Builder tag by tag. It encodes by writing tag 1 only when the
 * string is non-empty, then the unknown bytes unchanged.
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

public final class UploadAPKRsp extends Message<UploadAPKRsp, UploadAPKRsp.Builder> {
  public static final ProtoAdapter<UploadAPKRsp> ADAPTER = new ProtoAdapter_UploadAPKRsp();

  private static final long serialVersionUID = 0L;

  /**
   * 下载申请地址
   */
  public String downloadUrl;

  public UploadAPKRsp(String downloadUrl) {
    this(downloadUrl, ByteString.EMPTY);
  }

  public UploadAPKRsp(String downloadUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is refused, so a Builder given downloadUrl(null) fails in build(); an absent value is
    // the empty string instead.
    if (downloadUrl == null) {
      throw new IllegalArgumentException("downloadUrl == null");
    }
    this.downloadUrl = downloadUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.downloadUrl = downloadUrl;
    // Copying the unknown bytes keeps fields this class cannot read in any message rebuilt from
    // the builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (downloadUrl != null) builder.append(", downloadUrl=").append(Internal.sanitize(downloadUrl));
    // Each part starts with ", " and replace(0, 2, ...) swaps the first one for the class name, so
    // downloadUrl "x" prints UploadAPKRsp{downloadUrl=x}.
    return builder.replace(0, 2, "UploadAPKRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadAPKRsp, Builder> {
    public String downloadUrl;

    public Builder() {
      downloadUrl = "";
    }

    /**
     * 下载申请地址
     */
    public Builder downloadUrl(String downloadUrl) {
      this.downloadUrl = downloadUrl;
      return this;
    }

    @Override
    public UploadAPKRsp build() {
      return new UploadAPKRsp(downloadUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadAPKRsp extends ProtoAdapter<UploadAPKRsp> {
    public ProtoAdapter_UploadAPKRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadAPKRsp.class, "type.googleapis.com/ucmd.UploadAPKRsp", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UploadAPKRsp value) {
      // Mirrors encode by leaving out the empty string; for "ab" the field costs a tag byte, a
      // length byte and two data bytes, 4 in all.
      return (Objects.equals(value.downloadUrl, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.downloadUrl))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadAPKRsp value) throws IOException {
      if (!Objects.equals(value.downloadUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.downloadUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadAPKRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 when the message ends; a repeated tag 1 overwrites the earlier one,
      // so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.downloadUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UploadAPKRsp redact(UploadAPKRsp value) {
      Builder builder = value.newBuilder();
      // Only the unknown bytes are dropped; downloadUrl stays.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
