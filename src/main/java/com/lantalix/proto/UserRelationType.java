/*
 * Lists user relation kinds as proto3 enum constants with wire numbers 0 to 8, converted both ways
 * by getValue and fromValue.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 用户关系
 */
public enum UserRelationType implements WireEnum {
  UserRelationType_Zero(0),

  /**
   * 粉丝
   */
  UR_Fans(1),

  /**
   * 关注
   */
  UR_Atten(2),

  /**
   * Declaration order does not follow the numbers (UR_Block 4 precedes UR_Friend 3, UR_Black 8
   * precedes UR_Blacked 5), so ordinal() differs from getValue() and only getValue() gives the
   * wire number.
   */
  UR_Block(4),

  /**
   * 朋友们
   */
  UR_Friend(3),

  UR_Black(8),

  UR_Blacked(5),

  UR_Care(6),

  UR_Careed(7);

  public static final ProtoAdapter<UserRelationType> ADAPTER = new ProtoAdapter_UserRelationType();

  private final int value;

  UserRelationType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Switches on the wire number, not declaration order; any number outside 0 to 8 returns null.
   */
  public static UserRelationType fromValue(int value) {
    switch (value) {
      case 0: return UserRelationType_Zero;
      case 1: return UR_Fans;
      case 2: return UR_Atten;
      case 3: return UR_Friend;
      case 4: return UR_Block;
      case 5: return UR_Blacked;
      case 6: return UR_Care;
      case 7: return UR_Careed;
      case 8: return UR_Black;
      default: return null;
    }
  }

  private static final class ProtoAdapter_UserRelationType extends EnumAdapter<UserRelationType> {
    ProtoAdapter_UserRelationType() {
      super(UserRelationType.class, Syntax.PROTO_3, UserRelationType_Zero);
    }

    @Override
    protected UserRelationType fromValue(int value) {
      return UserRelationType.fromValue(value);
    }
  }
}
