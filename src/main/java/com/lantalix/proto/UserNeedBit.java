/*
 * Names five int constants for protobuf enum fields and maps between each constant and its wire
 * number, with ADAPTER doing the conversion for Wire.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum UserNeedBit implements WireEnum {
  /**
   * The non-zero numbers are separate powers of two, so they can be OR-ed: 1 | 4 gives 5, which
   * fromValue maps to null, so a combined value has to stay an int.
   */
  UNB_Zero(0),

  UNB_SHOW(1),

  UNB_SETTING(2),

  UNB_ACCOUNT(4),

  UNB_STATIC(8);

  public static final ProtoAdapter<UserNeedBit> ADAPTER = new ProtoAdapter_UserNeedBit();

  private final int value;

  private UserNeedBit(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserNeedBit fromValue(int value) {
    switch (value) {
      case 0: return UNB_Zero;
      case 1: return UNB_SHOW;
      case 2: return UNB_SETTING;
      case 4: return UNB_ACCOUNT;
      case 8: return UNB_STATIC;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_UserNeedBit extends EnumAdapter<UserNeedBit> {
    ProtoAdapter_UserNeedBit() {
      // UNB_Zero is the constant given to the adapter for number 0.
      super(UserNeedBit.class, Syntax.PROTO_3, UNB_Zero);
    }

    @Override
    protected UserNeedBit fromValue(int value) {
      return UserNeedBit.fromValue(value);
    }
  }
}
