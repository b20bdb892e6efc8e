/*
 * Carries a result as three proto3 scalars and moves it to and from the wire format with Wire: an
 * int code in field 1, a long time in field 2 and text in field 3. The Builder starts at the
 * proto3 defaults, so a field missing from the input decodes as 0 or "". The adapter skips writing
 * any field still at its default. encodedSize and encode apply the same skips, so the computed
 * size matches the bytes written. Unknown fields kept from decode are appended after the known
 * ones.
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

public final class UtilRet extends Message<UtilRet, UtilRet.Builder> {
  public static final ProtoAdapter<UtilRet> ADAPTER = new ProtoAdapter_UtilRet();

  private static final long serialVersionUID = 0L;

  public int retCode;

  public long retTime;

  public String retTxt;

  public UtilRet(int retCode, long retTime, String retTxt) {
    this(retCode, retTime, retTxt, ByteString.EMPTY);
  }

  public UtilRet(int retCode, long retTime, String retTxt, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.retCode = retCode;
    this.retTime = retTime;
    // The Builder defaults retTxt to "", so only an explicit retTxt(null) reaches this check, and
    // build then fails with IllegalArgumentException.
    if (retTxt == null) {
      throw new IllegalArgumentException("retTxt == null");
    }
    this.retTxt = retTxt;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.retCode = retCode;
    builder.retTime = retTime;
    builder.retTxt = retTxt;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", retCode=").append(retCode);
    builder.append(", retTime=").append(retTime);
    if (retTxt != null) builder.append(", retTxt=").append(Internal.sanitize(retTxt));
    // Uses the same leading ", " swap. For example retCode 3, retTime 0 and retTxt "ok" give
    // "UtilRet{retCode=3, retTime=0, retTxt=ok}"; the two numbers are printed even when they are
    // zero.
    return builder.replace(0, 2, "UtilRet{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UtilRet, Builder> {
    public int retCode;

    public long retTime;

    public String retTxt;

    public Builder() {
      retCode = 0;
      retTime = 0L;
      retTxt = "";
    }

    public Builder retCode(int retCode) {
      this.retCode = retCode;
      return this;
    }

    public Builder retTime(long retTime) {
      this.retTime = retTime;
      return this;
    }

    public Builder retTxt(String retTxt) {
      this.retTxt = retTxt;
      return this;
    }

    @Override
    public UtilRet build() {
      return new UtilRet(retCode, retTime, retTxt, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UtilRet extends ProtoAdapter<UtilRet> {
    public ProtoAdapter_UtilRet() {
      super(FieldEncoding.LENGTH_DELIMITED, UtilRet.class, "type.googleapis.com/ucmd.UtilRet", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UtilRet value) {
      // A default value costs nothing. A retCode of 5 costs 2 bytes: one tag byte plus a one-byte
      // varint. A negative retCode is written as a 10-byte varint plus its tag, 11 bytes in all.
      return (Objects.equals(value.retCode, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.retCode))
          + (Objects.equals(value.retTime, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(2, value.retTime))
          + (Objects.equals(value.retTxt, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.retTxt))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UtilRet value) throws IOException {
      // Each guard must mirror the matching term in encodedSize, otherwise the length prefix of an
      // enclosing message would disagree with the bytes written here.
      if (!Objects.equals(value.retCode, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.retCode);
      if (!Objects.equals(value.retTime, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.retTime);
      if (!Objects.equals(value.retTxt, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.retTxt);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UtilRet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later occurrence of the same tag overwrites an earlier one, so the last value read
          // wins.
          case 1: builder.retCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.retTime(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.retTxt(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Skips over the field's bytes but the reader keeps them, and they come back from
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UtilRet redact(UtilRet value) {
      Builder builder = value.newBuilder();
      // Known fields are kept as they are; only the unrecognised bytes are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
