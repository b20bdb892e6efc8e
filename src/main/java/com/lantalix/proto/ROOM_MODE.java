/*
 * Lists the room modes with their wire numbers and a Wire adapter for them. RM_ZERO, number 0, is
 * handed to the adapter as the proto3 default value.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ROOM_MODE implements WireEnum {
  RM_ZERO(0),

  /**
   * 普通模式
   */
  RM_NORMAL(1),

  RM_FRIEND(2);

  public static final ProtoAdapter<ROOM_MODE> ADAPTER = new ProtoAdapter_ROOM_MODE();

  private final int value;

  ROOM_MODE(int value) {
    this.value = value;
  }

  /**
   * Numbers other than 0, 1 and 2 give null, so callers must be ready for a null mode.
   */
  public static ROOM_MODE fromValue(int value) {
    switch (value) {
      case 0: return RM_ZERO;
      case 1: return RM_NORMAL;
      case 2: return RM_FRIEND;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ROOM_MODE extends EnumAdapter<ROOM_MODE> {
    ProtoAdapter_ROOM_MODE() {
      super(ROOM_MODE.class, Syntax.PROTO_3, RM_ZERO);
    }

    @Override
    protected ROOM_MODE fromValue(int value) {
      return ROOM_MODE.fromValue(value);
    }
  }
}
