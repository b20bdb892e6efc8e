/*
 * Names the kinds of ranking list with their wire numbers, plus the Wire enum adapter that
 * converts between them and varints. RT_ZERO is handed to the adapter as the proto3 default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum RankType implements WireEnum {
  RT_ZERO(0),

  /**
   * 富豪榜
   */
  RT_WELTH(1),

  /**
   * 魅力榜
   */
  RT_CHARM(2);

  public static final ProtoAdapter<RankType> ADAPTER = new ProtoAdapter_RankType();

  private final int value;

  RankType(int value) {
    this.value = value;
  }

  /**
   * Unlisted numbers such as 3 yield null. getValue and this switch must agree for every constant.
   */
  public static RankType fromValue(int value) {
    switch (value) {
      case 0: return RT_ZERO;
      case 1: return RT_WELTH;
      case 2: return RT_CHARM;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_RankType extends EnumAdapter<RankType> {
    ProtoAdapter_RankType() {
      super(RankType.class, Syntax.PROTO_3, RT_ZERO);
    }

    @Override
    protected RankType fromValue(int value) {
      return RankType.fromValue(value);
    }
  }
}
