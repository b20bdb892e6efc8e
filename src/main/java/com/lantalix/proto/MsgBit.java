/*
 * Maps three flag names to the enum numbers 0, 1 and 2 for proto3 encoding, with MBIT_ZERO as the
 * default value. fromValue returns null for any other number.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum MsgBit implements WireEnum {
  MBIT_ZERO(0),

  MBIT_SEND(1),

  MBIT_STORE(2),

  ;

  public static final ProtoAdapter<MsgBit> ADAPTER = new ProtoAdapter_MsgBit();

  private final int value;

  MsgBit(int value) {
    this.value = value;
  }

  public static MsgBit fromValue(int value) {
    switch (value) {
      case 0: return MBIT_ZERO;
      case 1: return MBIT_SEND;
      case 2: return MBIT_STORE;
      default: {
        return null;
      }
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_MsgBit extends EnumAdapter<MsgBit> {
    ProtoAdapter_MsgBit() {
      // MBIT_ZERO is the identity value, the proto3 default for this enum.
      super(MsgBit.class, Syntax.PROTO_3, MBIT_ZERO);
    }

    @Override
    protected MsgBit fromValue(int value) {
      return MsgBit.fromValue(value);
    }
  }
}
