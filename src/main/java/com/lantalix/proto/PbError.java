/*
 * Carries an error code and message as a proto3 message that Wire reads and writes through
 * ProtoAdapter_PbError. As with OrderInfo, the constructor rejects a null message and Builder
 * starts from 0 and the empty string. encode leaves out fields at those defaults, and unrecognised
 * tags pass through unchanged in unknownFields.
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
 * 错误信息
 */
public final class PbError extends Message<PbError, PbError.Builder> {
  public static final ProtoAdapter<PbError> ADAPTER = new ProtoAdapter_PbError();

  private static final long serialVersionUID = 0L;

  public int errCode;

  public String errMsg;

  public PbError(int errCode, String errMsg) {
    this(errCode, errMsg, ByteString.EMPTY);
  }

  /**
   * errCode may be any int, zero included. A zero code is never written, so on decode it cannot be
   * told apart from an absent one; the same holds for an empty errMsg.
   */
  public PbError(int errCode, String errMsg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errCode = errCode;
    if (errMsg == null) {
      throw new IllegalArgumentException("errMsg == null");
    }
    this.errMsg = errMsg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errCode = errCode;
    builder.errMsg = errMsg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * The first append is unconditional, so there is always a leading ", " for the prefix to
   * replace. errCode 3 with errMsg "x" gives "PbError{errCode=3, errMsg=x}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", errCode=").append(errCode);
    if (errMsg != null) builder.append(", errMsg=").append(Internal.sanitize(errMsg));
    return builder.replace(0, 2, "PbError{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PbError, Builder> {
    public int errCode = 0;

    public String errMsg = "";

    public Builder errCode(int errCode) {
      this.errCode = errCode;
      return this;
    }

    public Builder errMsg(String errMsg) {
      this.errMsg = errMsg;
      return this;
    }

    /**
     * A null errMsg left on the Builder makes this throw IllegalArgumentException from the
     * constructor.
     */
    @Override
    public PbError build() {
      return new PbError(errCode, errMsg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PbError extends ProtoAdapter<PbError> {
    public ProtoAdapter_PbError() {
      super(FieldEncoding.LENGTH_DELIMITED, PbError.class, "type.googleapis.com/ucmd.PbError", Syntax.PROTO_3, null);
    }

    /**
     * Must agree with encode on which fields are skipped. For example, errCode 3 with an empty
     * message gives 2 bytes, a tag byte plus one varint byte, plus any unknown bytes. A negative
     * code is INT32 and takes ten varint bytes.
     */
    @Override
    public int encodedSize(PbError value) {
      return (value.errCode == 0 ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.errCode))
          + (Objects.equals(value.errMsg, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.errMsg))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PbError value) throws IOException {
      if (value.errCode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.errCode);
      if (!Objects.equals(value.errMsg, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.errMsg);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Starts from the Builder defaults, so an empty input yields errCode 0 and errMsg "". A
     * repeated tag keeps the last value seen.
     */
    @Override
    public PbError decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.errCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.errMsg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Keeps both known fields and drops only the unknown bytes.
     */
    @Override
    public PbError redact(PbError value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
