/*
 * Lists the UserInfoPart codes, each bound to a fixed protobuf integer, and supplies an enum
 * adapter that maps wire integers back to members.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum UserInfoPart implements WireEnum {
  UserInfoPart_Zero(0),

  UR_SimpleShow(1),

  UR_RelationNum(2),

  UR_LevelInfo(4),

  UR_WealthInfo(8);

  public static final ProtoAdapter<UserInfoPart> ADAPTER = new ProtoAdapter_UserInfoPart();

  private final int value;

  UserInfoPart(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Only the five listed codes map to a member; any other integer, such as 3 or 16, gives null.
   */
  public static UserInfoPart fromValue(int value) {
    switch (value) {
      case 0: return UserInfoPart_Zero;
      case 1: return UR_SimpleShow;
      case 2: return UR_RelationNum;
      case 4: return UR_LevelInfo;
      case 8: return UR_WealthInfo;
      default: return null;
    }
  }

  private static final class ProtoAdapter_UserInfoPart extends EnumAdapter<UserInfoPart> {
    ProtoAdapter_UserInfoPart() {
      // UserInfoPart_Zero is passed as the identity value, the zero member that proto3 treats as
      // the default.
      super(UserInfoPart.class, Syntax.PROTO_3, UserInfoPart_Zero);
    }

    @Override
    protected UserInfoPart fromValue(int value) {
      return UserInfoPart.fromValue(value);
    }
  }
}
