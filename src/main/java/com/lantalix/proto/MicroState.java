/*
 * Maps the four micro states to the wire numbers 0 through 3 and back. The nested EnumAdapter
 * encodes with getValue and decodes through fromValue, with MS_UNDEFINE as the zero default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum MicroState implements WireEnum {
  MS_UNDEFINE(0),

  MS_OPENING(1),

  MS_SLIENCE(2),

  MS_CLOSED(3);

  public static final ProtoAdapter<MicroState> ADAPTER = new ProtoAdapter_MicroState();

  private final int value;

  MicroState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MicroState fromValue(int value) {
    // Any number other than 0 to 3 returns null, which the adapter treats as having no matching
    // constant.
    switch (value) {
      case 0: return MS_UNDEFINE;
      case 1: return MS_OPENING;
      case 2: return MS_SLIENCE;
      case 3: return MS_CLOSED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_MicroState extends EnumAdapter<MicroState> {
    ProtoAdapter_MicroState() {
      // MS_UNDEFINE is the identity value, so a field holding it is treated as unset in proto3.
      super(MicroState.class, Syntax.PROTO_3, MicroState.MS_UNDEFINE);
    }

    @Override
    protected MicroState fromValue(int value) {
      return MicroState.fromValue(value);
    }
  }
}
