/*
 * Lists the relation actions as proto3 enum constants numbered 0 to 10, each paired with the wire
 * number that getValue returns and fromValue maps back.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum UserRelationAction implements WireEnum {
  UserRelationAction_Zero(0),

  UR_AddAtten(1),

  UR_DelAtten(2),

  UR_AddBlack(3),

  UR_DelBlack(4),

  UR_AddCare(5),

  UR_DelCare(6),

  UR_AddFans(7),

  UR_DelFans(8),

  UR_AddBlock(9),

  UR_DelBlock(10);

  public static final ProtoAdapter<UserRelationAction> ADAPTER = new ProtoAdapter_UserRelationAction();

  private final int value;

  UserRelationAction(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number to its constant; any number outside 0 to 10 gives null, which callers must
   * handle.
   */
  public static UserRelationAction fromValue(int value) {
    switch (value) {
      case 0: return UserRelationAction_Zero;
      case 1: return UR_AddAtten;
      case 2: return UR_DelAtten;
      case 3: return UR_AddBlack;
      case 4: return UR_DelBlack;
      case 5: return UR_AddCare;
      case 6: return UR_DelCare;
      case 7: return UR_AddFans;
      case 8: return UR_DelFans;
      case 9: return UR_AddBlock;
      case 10: return UR_DelBlock;
      default: return null;
    }
  }

  private static final class ProtoAdapter_UserRelationAction extends EnumAdapter<UserRelationAction> {
    ProtoAdapter_UserRelationAction() {
      // UserRelationAction_Zero is passed as the proto3 default, the constant for wire value 0.
      super(UserRelationAction.class, Syntax.PROTO_3, UserRelationAction_Zero);
    }

    @Override
    protected UserRelationAction fromValue(int value) {
      return UserRelationAction.fromValue(value);
    }
  }
}
