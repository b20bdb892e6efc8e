/*
 * Maps the micro game kinds to the wire numbers 0 through 6 and back. The nested EnumAdapter
 * encodes a constant with getValue and decodes a number through fromValue.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum MicroGameType implements WireEnum {
  MGT_NONE(0),

  MGT_YING_BI(1),

  MGT_CAI_QUAN(2),

  MGT_TOU_ZI(3),

  MGT_MAI_XU(4),

  MGT_LAO_HU(5),

  MGT_RAND_IN(6);

  public static final ProtoAdapter<MicroGameType> ADAPTER = new ProtoAdapter_MicroGameType();

  private final int value;

  MicroGameType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MicroGameType fromValue(int value) {
    // A switch on the number is used instead of indexing values(), so gaps or reordering would not
    // break the lookup. Numbers outside 0 to 6 tell the adapter that no constant exists.
    switch (value) {
      case 0: return MGT_NONE;
      case 1: return MGT_YING_BI;
      case 2: return MGT_CAI_QUAN;
      case 3: return MGT_TOU_ZI;
      case 4: return MGT_MAI_XU;
      case 5: return MGT_LAO_HU;
      case 6: return MGT_RAND_IN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_MicroGameType extends EnumAdapter<MicroGameType> {
    ProtoAdapter_MicroGameType() {
      // MGT_NONE, the zero constant, is the identity value, so a field holding it counts as unset
      // in proto3.
      super(MicroGameType.class, Syntax.PROTO_3, MicroGameType.MGT_NONE);
    }

    @Override
    protected MicroGameType fromValue(int value) {
      return MicroGameType.fromValue(value);
    }
  }
}
