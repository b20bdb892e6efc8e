/*
 * Protobuf enum of system query command codes. Each constant holds its wire number, fromValue maps
 * a number back to its constant, and ADAPTER lets Wire encode and decode the enum with SysCmd_Zero
 * as the proto3 identity value.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * System configuration queries, in the 0x72xx block.
 */
public enum SysCmd implements WireEnum {
  SysCmd_Zero(0),

  /**
   * Codes run consecutively from 29185 (0x7201) to 29196 (0x720C), one per query.
   */
  QUERY_ROOM_CHAN_LIST(29185),

  QUERY_ROOM_GIFT_LIST(29186),

  QUERY_LOVE_GIFT_LIST(29187),

  QUERY_AND_GOODS_LIST(29188),

  QUERY_MAIN_BANNER_LIST(29189),

  QUERY_DECO_ALL_LIST(29190),

  QUERY_WHEEL_ITEM_LIST(29191),

  QUERY_EXCH_GOODS_LIST(29192),

  QUERY_DRAW_GOODS_LIST(29193),

  QUERY_OFFICIAL_BGGROUND(29194),

  QUERY_WALLET_TITLE_LIST(29195),

  QUERY_MALL_GOODS_LIST(29196);

  public static final ProtoAdapter<SysCmd> ADAPTER = new ProtoAdapter_SysCmd();

  private final int value;

  SysCmd(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SysCmd fromValue(int value) {
    // Any number not listed, such as 29197, returns null.
    switch (value) {
      case 0: return SysCmd_Zero;
      case 29185: return QUERY_ROOM_CHAN_LIST;
      case 29186: return QUERY_ROOM_GIFT_LIST;
      case 29187: return QUERY_LOVE_GIFT_LIST;
      case 29188: return QUERY_AND_GOODS_LIST;
      case 29189: return QUERY_MAIN_BANNER_LIST;
      case 29190: return QUERY_DECO_ALL_LIST;
      case 29191: return QUERY_WHEEL_ITEM_LIST;
      case 29192: return QUERY_EXCH_GOODS_LIST;
      case 29193: return QUERY_DRAW_GOODS_LIST;
      case 29194: return QUERY_OFFICIAL_BGGROUND;
      case 29195: return QUERY_WALLET_TITLE_LIST;
      case 29196: return QUERY_MALL_GOODS_LIST;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_SysCmd extends EnumAdapter<SysCmd> {
    ProtoAdapter_SysCmd() {
      // SysCmd_Zero is the identity value, which proto3 treats as the field's default.
      super(SysCmd.class, Syntax.PROTO_3, SysCmd_Zero);
    }

    @Override
    protected SysCmd fromValue(int value) {
      return SysCmd.fromValue(value);
    }
  }
}
