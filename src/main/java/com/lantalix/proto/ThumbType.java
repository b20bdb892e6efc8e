/*
 * Maps the numbers 0 to 9 to constants as a Wire proto3 enum, with TT_Formal as the adapter's
 * default constant. getValue returns a constant's wire number, and fromValue maps a number back:
 * for example, 8 yields TT_ArticleCover, while 10 or -1 yields null.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ThumbType implements WireEnum {

  TT_Formal(0),

  //头像
  TT_Avatar(1),

  //封面
  TT_Cover(2),

  //帖子图像
  TT_Article(3),

  //评论图像
  TT_Comment(4),

  //游戏图像
  TT_Game(5),

  TT_Recommend(6),

  //草稿箱封面
  TT_DraftCover(7),

  //帖子封面
  TT_ArticleCover(8),

  TT_RecomPool(9);

  public static final ProtoAdapter<ThumbType> ADAPTER = new ProtoAdapter_ThumbType();

  private static final class ProtoAdapter_ThumbType extends EnumAdapter<ThumbType> {
    ProtoAdapter_ThumbType() {
      super(ThumbType.class, Syntax.PROTO_3, TT_Formal);
    }

    @Override
    protected ThumbType fromValue(int value) {
      return ThumbType.fromValue(value);
    }
  }

  private final int value;

  ThumbType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ThumbType fromValue(int value) {
    // Keep these cases in step with the constructor numbers; any number without a case falls
    // through to null.
    switch (value) {
      case 0: return TT_Formal;
      case 1: return TT_Avatar;
      case 2: return TT_Cover;
      case 3: return TT_Article;
      case 4: return TT_Comment;
      case 5: return TT_Game;
      case 6: return TT_Recommend;
      case 7: return TT_DraftCover;
      case 8: return TT_ArticleCover;
      case 9: return TT_RecomPool;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
