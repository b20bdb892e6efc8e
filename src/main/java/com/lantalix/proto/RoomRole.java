/*
 * Lists four room roles with their proto3 wire numbers and adapts them for Wire, where RR_LISTENER
 * at 0 is the default an unset field takes.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 房间角色
 */
public enum RoomRole implements WireEnum {
  RR_LISTENER(0),

  RR_GUESTER(1),

  RR_SPEAKER(2),

  RR_MANAGER(4);

  public static final ProtoAdapter<RoomRole> ADAPTER = new ProtoAdapter_RoomRole();

  private final int value;

  RoomRole(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static RoomRole fromValue(int value) {
    switch (value) {
      case 0: return RR_LISTENER;
      case 1: return RR_GUESTER;
      case 2: return RR_SPEAKER;
      case 4: return RR_MANAGER;
      // The numbers are 0, 1, 2 and 4, so 3 and any other unlisted value map to null rather than
      // throwing.
      default: return null;
    }
  }

  private static final class ProtoAdapter_RoomRole extends EnumAdapter<RoomRole> {
    ProtoAdapter_RoomRole() {
      super(RoomRole.class, Syntax.PROTO_3, RR_LISTENER);
    }

    @Override
    protected RoomRole fromValue(int value) {
      return RoomRole.fromValue(value);
    }
  }
}
