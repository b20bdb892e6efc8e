/*
 * Maps four named constants to the proto3 enum numbers 0 to 3 and supplies the Wire adapter that
 * converts between numbers and constants.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum AskKind implements WireEnum {
  AK_NONE(0),

  AK_AMUSE(1),

  AK_MUSIC(2),

  AK_BEAUTY(3);

  public static final ProtoAdapter<AskKind> ADAPTER = new ProtoAdapter_AskKind();

  private final int value;

  AskKind(int value) {
    this.value = value;
  }


  public static AskKind fromValue(int value) {
    switch (value) {
      case 0: return AK_NONE;
      case 1: return AK_AMUSE;
      case 2: return AK_MUSIC;
      case 3: return AK_BEAUTY;
      // Numbers outside 0 to 3 give null rather than an exception.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_AskKind extends EnumAdapter<AskKind> {
    ProtoAdapter_AskKind() {
      // AK_NONE, the constant numbered 0, is given to the adapter as the enum's zero value.
      super(AskKind.class, Syntax.PROTO_3, AskKind.AK_NONE);
    }

    @Override
    protected AskKind fromValue(int value) {
      return AskKind.fromValue(value);
    }
  }
}
