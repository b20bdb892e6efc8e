/*
 * A protobuf enum of like targets, each constant carrying its wire number from 0 to 7, with an
 * EnumAdapter that maps numbers back to constants through fromValue.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum LikeType implements WireEnum {
  LT_NONE(0),

  LT_GAME(1),

  LT_COMPANY(2),

  LT_ARTICLE(3),

  LT_COMMENT(4),

  LT_PEOPLE(5),

  LT_VIDEO(6),

  LT_MOMENT(7);

  public static final ProtoAdapter<LikeType> ADAPTER = new ProtoAdapter_LikeType();

  private final int value;

  LikeType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LikeType fromValue(int value) {
    switch (value) {
      case 0: return LT_NONE;
      case 1: return LT_GAME;
      case 2: return LT_COMPANY;
      case 3: return LT_ARTICLE;
      case 4: return LT_COMMENT;
      case 5: return LT_PEOPLE;
      case 6: return LT_VIDEO;
      case 7: return LT_MOMENT;
      // Numbers outside 0 to 7 give null rather than an exception, so anything that calls this
      // must handle a missing constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_LikeType extends EnumAdapter<LikeType> {
    ProtoAdapter_LikeType() {
      // LT_NONE, number 0, is passed as the proto3 default constant.
      super(LikeType.class, Syntax.PROTO_3, LikeType.LT_NONE);
    }

    @Override
    protected LikeType fromValue(int value) {
      return LikeType.fromValue(value);
    }
  }
}
