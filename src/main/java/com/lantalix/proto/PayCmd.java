/*
 * Maps this enum's two command codes to constants and back. The EnumAdapter reads ints through
 * fromValue and treats PayCmd_Zero as the proto3 zero value.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 充值相关消息
 */
public enum PayCmd implements WireEnum {
  PayCmd_Zero(0),

  ALI_FOUND_TRANS(13825);

  public static final ProtoAdapter<PayCmd> ADAPTER = new ProtoAdapter_PayCmd();

  private final int value;

  PayCmd(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any code other than 0 and 13825 yields null, so a caller cannot tell an unlisted code from one
   * outside the int range of the constants.
   */
  public static PayCmd fromValue(int value) {
    switch (value) {
      case 0: return PayCmd_Zero;
      case 13825: return ALI_FOUND_TRANS;
      default: return null;
    }
  }

  private static final class ProtoAdapter_PayCmd extends EnumAdapter<PayCmd> {
    ProtoAdapter_PayCmd() {
      super(PayCmd.class, Syntax.PROTO_3, PayCmd_Zero);
    }

    @Override
    protected PayCmd fromValue(int value) {
      return PayCmd.fromValue(value);
    }
  }
}
