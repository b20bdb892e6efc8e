/*
 * Defines three numbered enum constants and a Wire adapter that turns wire numbers back into
 * constants, with UserPrivateBit_Zero (number 0) as the proto3 default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum UserPrivateBit implements WireEnum {
  UserPrivateBit_Zero(0),

  /** 陌生消息 */
  UPB_StrangeMsg(1),

  /** 名片展示 */
  UPB_MyCardShow(2);

  public static final ProtoAdapter<UserPrivateBit> ADAPTER = new ProtoAdapter_UserPrivateBit();

  private final int value;

  UserPrivateBit(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserPrivateBit fromValue(int value) {
    // Any number other than 0, 1 or 2 returns null instead of throwing.
    switch (value) {
      case 0: return UserPrivateBit_Zero;
      case 1: return UPB_StrangeMsg;
      case 2: return UPB_MyCardShow;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_UserPrivateBit extends EnumAdapter<UserPrivateBit> {
    ProtoAdapter_UserPrivateBit() {
      // UserPrivateBit_Zero is passed as the identity value for this enum.
      super(UserPrivateBit.class, Syntax.PROTO_3, UserPrivateBit_Zero);
    }

    @Override
    protected UserPrivateBit fromValue(int value) {
      return UserPrivateBit.fromValue(value);
    }
  }
}
