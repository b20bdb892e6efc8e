/*
 * Names the notice message kinds used in protobuf messages and converts between each name and its
 * wire number. getValue gives the number for encoding, and fromValue reverses it for the nested
 * adapter when decoding.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum NoticeMsgType implements WireEnum {
  NM_TYPE_ZERO(0),

  NM_NEW_TIPS(1),

  NM_NEW_SYSTEM(11),

  NM_NEW_FRIEND(12),

  NM_NEW_LOVER(13),

  NM_NEW_CHAT(21),

  NM_NEW_FANS(22),

  NM_NEW_LOVE(23),

  NM_NEW_BOTTLE(24),

  NM_NEW_PARISE(31),

  NM_NEW_COMMENT(32),

  NM_NEW_GIFT(41);

  public static final ProtoAdapter<NoticeMsgType> ADAPTER = new ProtoAdapter_NoticeMsgType();

  private final int value;

  NoticeMsgType(int value) {
    this.value = value;
  }

  /**
   * Only the listed numbers match. Gaps such as 2 or 14 return null, so the result must be checked
   * before use.
   */
  public static NoticeMsgType fromValue(int value) {
    switch (value) {
      case 0: return NM_TYPE_ZERO;
      case 1: return NM_NEW_TIPS;
      case 11: return NM_NEW_SYSTEM;
      case 12: return NM_NEW_FRIEND;
      case 13: return NM_NEW_LOVER;
      case 21: return NM_NEW_CHAT;
      case 22: return NM_NEW_FANS;
      case 23: return NM_NEW_LOVE;
      case 24: return NM_NEW_BOTTLE;
      case 31: return NM_NEW_PARISE;
      case 32: return NM_NEW_COMMENT;
      case 41: return NM_NEW_GIFT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Wire adapter for this enum in proto3 form, with NM_TYPE_ZERO as the identity value.
   */
  private static final class ProtoAdapter_NoticeMsgType extends EnumAdapter<NoticeMsgType> {
    ProtoAdapter_NoticeMsgType() {
      super(NoticeMsgType.class, Syntax.PROTO_3, NoticeMsgType.NM_TYPE_ZERO);
    }

    @Override
    protected NoticeMsgType fromValue(int value) {
      return NoticeMsgType.fromValue(value);
    }
  }
}
