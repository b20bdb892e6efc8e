/*
 * Enumerates micro areas 0 to 2 as a protobuf enum, mapping each constant to its wire number and
 * back.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum MicroArea
  implements WireEnum {
  MA_UNDEFINE(0),

  MA_SIM_MICRO(1),

  MA_BIG_MICRO(2);

  public static final ProtoAdapter<MicroArea> ADAPTER = new ProtoAdapter_MicroArea();

  private final int value;

  MicroArea(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MicroArea fromValue(int value) {
    // Numbers other than 0, 1 and 2 yield null.
    switch (value) {
      case 0: return MA_UNDEFINE;
      case 1: return MA_SIM_MICRO;
      case 2: return MA_BIG_MICRO;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_MicroArea extends EnumAdapter<MicroArea> {
    ProtoAdapter_MicroArea() {
      // MA_UNDEFINE, number 0, is the default constant given to the adapter.
      super(MicroArea.class, Syntax.PROTO_3, MicroArea.MA_UNDEFINE);
    }

    @Override
    protected MicroArea fromValue(int value) {
      return MicroArea.fromValue(value);
    }
  }
}
