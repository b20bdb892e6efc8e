/*
 * Enumerates three room modes with their proto3 wire numbers 0 to 2 and adapts them for Wire,
 * where RM_UNDEFINE at 0 is the default an unset field takes.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum RoomMode implements WireEnum {
  RM_UNDEFINE(0),

  RM_OPENING(1),

  RM_PRIVATE(2);

  public static final ProtoAdapter<RoomMode> ADAPTER = new ProtoAdapter_RoomMode();

  private final int value;

  RoomMode(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static RoomMode fromValue(int value) {
    switch (value) {
      case 0: return RM_UNDEFINE;
      case 1: return RM_OPENING;
      case 2: return RM_PRIVATE;
      // Any number other than 0, 1 or 2 yields null rather than an exception.
      default: return null;
    }
  }

  private static final class ProtoAdapter_RoomMode extends EnumAdapter<RoomMode> {
    ProtoAdapter_RoomMode() {
      super(RoomMode.class, Syntax.PROTO_3, RM_UNDEFINE);
    }

    @Override
    protected RoomMode fromValue(int value) {
      return RoomMode.fromValue(value);
    }
  }
}
