/*
 * Maps the wire numbers 0, 1 and 2 to three constants and back. ADAPTER reads through fromValue
 * and writes through getValue, with UserBitSet_Zero as the proto3 default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
* 用户业务类型定义
*/
public enum UserBitSet implements WireEnum {
  UserBitSet_Zero(0),

  UBS_StrangeMsg(1),

  UBS_MyCardShow(2);

  public static final ProtoAdapter<UserBitSet> ADAPTER = new ProtoAdapter_UserBitSet();

  private final int value;

  UserBitSet(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserBitSet fromValue(int value) {
    // Any other number returns null, including 3, which is 1 and 2 combined.
    switch (value) {
      case 0: return UserBitSet_Zero;
      case 1: return UBS_StrangeMsg;
      case 2: return UBS_MyCardShow;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_UserBitSet extends EnumAdapter<UserBitSet> {
    ProtoAdapter_UserBitSet() {
      super(UserBitSet.class, Syntax.PROTO_3, UserBitSet_Zero);
    }

    @Override
    protected UserBitSet fromValue(int value) {
      return UserBitSet.fromValue(value);
    }
  }
}
