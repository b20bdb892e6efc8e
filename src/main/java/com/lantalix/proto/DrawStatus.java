/*
 * Maps five draw-status constants to fixed protobuf integers. getValue gives the wire number and
 * fromValue turns a number back into a constant. The nested EnumAdapter uses both, with DS_Zero as
 * the zero default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum DrawStatus implements WireEnum {
  DS_Zero(0),

  DS_CREATE(1),

  DS_VERIFY(2),

  /**
   * Values jump from 2 to 7 and then to 100, so numbers such as 3 or 8 return null from fromValue.
   */
  DS_CANCEL(7),

  DS_TRANSED(100);

  public static final ProtoAdapter<DrawStatus> ADAPTER = new ProtoAdapter_DrawStatus();

  private final int value;

  DrawStatus(int value) {
    this.value = value;
  }

  public static DrawStatus fromValue(int value) {
    switch (value) {
      case 0: return DS_Zero;
      case 1: return DS_CREATE;
      case 2: return DS_VERIFY;
      case 7: return DS_CANCEL;
      case 100: return DS_TRANSED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_DrawStatus extends EnumAdapter<DrawStatus> {
    ProtoAdapter_DrawStatus() {
      // DS_Zero is the identity value, the constant for the proto3 zero default.
      super(DrawStatus.class, Syntax.PROTO_3, DS_Zero);
    }

    @Override
    protected DrawStatus fromValue(int value) {
      return DrawStatus.fromValue(value);
    }
  }
}
