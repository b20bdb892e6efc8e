/*
 * Lists the love-state codes 0 to 5 as a protobuf enum, mapping each constant to its wire number
 * and back.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum LoveStatus
  implements WireEnum {
  LS_Zero(0),

  LS_NEED_ACK(1),

  LS_IN_LOVE(2),

  LS_OVERDUE(3),

  LS_REJECT(4),

  LS_APART(5);

  public static final ProtoAdapter<LoveStatus> ADAPTER = new ProtoAdapter_LoveStatus();

  private final int value;

  LoveStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LoveStatus fromValue(int value) {
    // Unlisted numbers, including negatives, give null instead of throwing.
    switch (value) {
      case 0: return LS_Zero;
      case 1: return LS_NEED_ACK;
      case 2: return LS_IN_LOVE;
      case 3: return LS_OVERDUE;
      case 4: return LS_REJECT;
      case 5: return LS_APART;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_LoveStatus extends EnumAdapter<LoveStatus> {
    ProtoAdapter_LoveStatus() {
      // LS_Zero, number 0, is handed to the adapter as the enum's default constant; fromValue
      // below supplies the number-to-constant lookup.
      super(LoveStatus.class, Syntax.PROTO_3, LoveStatus.LS_Zero);
    }

    @Override
    protected LoveStatus fromValue(int value) {
      return LoveStatus.fromValue(value);
    }
  }
}
