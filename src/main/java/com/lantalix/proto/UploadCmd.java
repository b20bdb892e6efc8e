/*
 * Maps the upload command numbers to enum constants that Wire reads and writes as proto3 enum
 * values; ADAPTER decodes through fromValue, and getValue gives the number back for encoding.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum UploadCmd implements WireEnum {
  UploadCmd_Zero(0),

  FILE_UPLOAD(25601),

  FILE_UPLOAD_RSP(25602);

  public static final ProtoAdapter<UploadCmd> ADAPTER = new ProtoAdapter_UploadCmd();

  private final int value;

  UploadCmd(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UploadCmd fromValue(int value) {
    // Any other number yields null instead of an exception.
    switch (value) {
      case 0: return UploadCmd_Zero;
      case 25601: return FILE_UPLOAD;
      case 25602: return FILE_UPLOAD_RSP;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_UploadCmd extends EnumAdapter<UploadCmd> {
    ProtoAdapter_UploadCmd() {
      // UploadCmd_Zero, the constant for 0, is the proto3 default the adapter leaves off the wire.
      super(UploadCmd.class, Syntax.PROTO_3, UploadCmd_Zero);
    }

    @Override
    protected UploadCmd fromValue(int value) {
      return UploadCmd.fromValue(value);
    }
  }
}
