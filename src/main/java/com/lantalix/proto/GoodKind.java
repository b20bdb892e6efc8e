/*
 * Maps the wire integers 0 through 7 to named constants and back, with an EnumAdapter that decodes
 * through fromValue and encodes through getValue.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum GoodKind implements WireEnum {
  GK_Zero(0),

  GK_ANDROID(1),

  GK_IOS(2),

  GK_GUANWANG_ALIPAY(3),

  GK_GONGZHONGHAO(4),

  GK_GUANWANG_WEIXIN(5),

  GK_SHOUJI_ALIPAY(6),

  GK_APP_ALIPAY(7);

  public static final ProtoAdapter<GoodKind> ADAPTER = new ProtoAdapter_GoodKind();

  private final int value;

  GoodKind(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number outside 0..7, so the adapter can tell when no constant matches.
   * The numbers are given explicitly, so reordering the constants does not change them.
   */
  public static GoodKind fromValue(int value) {
    switch (value) {
      case 0: return GK_Zero;
      case 1: return GK_ANDROID;
      case 2: return GK_IOS;
      case 3: return GK_GUANWANG_ALIPAY;
      case 4: return GK_GONGZHONGHAO;
      case 5: return GK_GUANWANG_WEIXIN;
      case 6: return GK_SHOUJI_ALIPAY;
      case 7: return GK_APP_ALIPAY;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_GoodKind extends EnumAdapter<GoodKind> {
    ProtoAdapter_GoodKind() {
      // GK_Zero, the constant for 0, is passed as the proto3 default value.
      super(GoodKind.class, Syntax.PROTO_3, GK_Zero);
    }

    @Override
    protected GoodKind fromValue(int value) {
      return GoodKind.fromValue(value);
    }
  }
}
