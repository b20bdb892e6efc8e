/*
 * Numbers the periods a ranking can cover and provides the Wire enum adapter that encodes them as
 * varints and decodes them through fromValue. RP_ZERO is passed to the adapter as the proto3
 * default value.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum RankPeriod implements WireEnum {
  RP_ZERO(0),

  RP_DAILY(1),

  RP_WEEKLY(2),

  RP_MONTH(3),

  RP_TOTAL(4);

  public static final ProtoAdapter<RankPeriod> ADAPTER = new ProtoAdapter_RankPeriod();

  private final int value;

  RankPeriod(int value) {
    this.value = value;
  }

  /**
   * Any number outside 0 to 4 returns null rather than throwing.
   */
  public static RankPeriod fromValue(int value) {
    switch (value) {
      case 0: return RP_ZERO;
      case 1: return RP_DAILY;
      case 2: return RP_WEEKLY;
      case 3: return RP_MONTH;
      case 4: return RP_TOTAL;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_RankPeriod extends EnumAdapter<RankPeriod> {
    ProtoAdapter_RankPeriod() {
      super(RankPeriod.class, Syntax.PROTO_3, RP_ZERO);
    }

    @Override
    protected RankPeriod fromValue(int value) {
      return RankPeriod.fromValue(value);
    }
  }
}
