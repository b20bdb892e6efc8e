/*
 * Assigns wire numbers to a set of status values and supplies the Wire adapter that writes them as
 * protobuf enum varints and reads them back through fromValue. Numbers 6 and 7 are not used, so
 * they map to null, as does any other unlisted number.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum PkStatus implements WireEnum {
  PS_NONE(0),

  PS_REJECT(1),

  PS_AGREE(2),

  PS_READY(3),

  PS_PROGRESS(4),

  PS_PUNISH(5),

  PS_END(8);

  public static final ProtoAdapter<PkStatus> ADAPTER = new ProtoAdapter_PkStatus();

  private final int value;

  PkStatus(int value) {
    this.value = value;
  }

  /**
   * Each case must match one constant's number. A constant added without a case here would decode
   * as null.
   */
  public static PkStatus fromValue(int value) {
    switch (value) {
      case 0: return PS_NONE;
      case 1: return PS_REJECT;
      case 2: return PS_AGREE;
      case 3: return PS_READY;
      case 4: return PS_PROGRESS;
      case 5: return PS_PUNISH;
      case 8: return PS_END;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_PkStatus extends EnumAdapter<PkStatus> {
    ProtoAdapter_PkStatus() {
      super(PkStatus.class, Syntax.PROTO_3, PS_NONE);
    }

    @Override
    protected PkStatus fromValue(int value) {
      return PkStatus.fromValue(value);
    }
  }
}
