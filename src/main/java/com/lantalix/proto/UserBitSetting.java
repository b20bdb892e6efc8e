/*
 * Names 0 and the eight single bits from 1 to 128 and converts between them and their wire
 * numbers. ADAPTER reads through fromValue and writes through getValue, with IS_ZERO as the proto3
 * default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
* 用户业务属性定义
*/
public enum UserBitSetting implements WireEnum {
  IS_ZERO(0),

  IS_GIRL(1),

  IS_VIP(2),

  IS_DEVELOPER(4),

  IS_EMAILACTIVE(8),

  IS_NEED_CHECK(16),

  IS_SEND_CARD(32),

  IS_RECOMMEND(64),

  IS_BANNED(128);

  public static final ProtoAdapter<UserBitSetting> ADAPTER = new ProtoAdapter_UserBitSetting();

  private final int value;

  UserBitSetting(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserBitSetting fromValue(int value) {
    // Only exact values match. A combined mask such as 3 (IS_GIRL with IS_VIP) has no case and
    // returns null, as does any number above 128, so a mask holding several flags must be split
    // bit by bit before lookup.
    switch (value) {
      case 0: return IS_ZERO;
      case 1: return IS_GIRL;
      case 2: return IS_VIP;
      case 4: return IS_DEVELOPER;
      case 8: return IS_EMAILACTIVE;
      case 16: return IS_NEED_CHECK;
      case 32: return IS_SEND_CARD;
      case 64: return IS_RECOMMEND;
      case 128: return IS_BANNED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_UserBitSetting extends EnumAdapter<UserBitSetting> {
    ProtoAdapter_UserBitSetting() {
      super(UserBitSetting.class, Syntax.PROTO_3, IS_ZERO);
    }

    @Override
    protected UserBitSetting fromValue(int value) {
      return UserBitSetting.fromValue(value);
    }
  }
}
