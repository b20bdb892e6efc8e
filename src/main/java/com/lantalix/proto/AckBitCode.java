/*
 * Lists the acknowledgement flag values from 0 to 3 as protobuf enum constants, with ADAPTER
 * converting between constants and wire numbers.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 是否需要服务器ack包回执
 */
public enum AckBitCode implements WireEnum {
  BIT_ZERO(0),

  NEEN_ACK(1),

  /**
   * 未识别消息
   */
  UN_RECONGNISE(2),

  NEED_RAMBLE(3);

  public static final ProtoAdapter<AckBitCode> ADAPTER = new ProtoAdapter_AckBitCode();

  private final int value;

  AckBitCode(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number below 0 or above 3, so the caller must handle an unrecognised
   * flag.
   */
  public static AckBitCode fromValue(int value) {
    switch (value) {
      case 0: return BIT_ZERO;
      case 1: return NEEN_ACK;
      case 2: return UN_RECONGNISE;
      case 3: return NEED_RAMBLE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_AckBitCode extends EnumAdapter<AckBitCode> {
    ProtoAdapter_AckBitCode() {
      // BIT_ZERO is the proto3 default constant.
      super(AckBitCode.class, Syntax.PROTO_3, AckBitCode.BIT_ZERO);
    }

    @Override
    protected AckBitCode fromValue(int value) {
      return AckBitCode.fromValue(value);
    }
  }
}
