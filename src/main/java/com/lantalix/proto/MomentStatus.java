/*
 * Maps named moment statuses to fixed proto3 enum numbers, some of which are skipped (for example
 * 5, 6, 8 and 9). fromValue turns a wire number back into a constant, and the adapter relies on it
 * during decoding, with MTS_Zero as the proto3 default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum MomentStatus implements WireEnum {
  MTS_Zero(0),

  MS_MgrDeny(1),

  MS_NotChoose(2),

  MS_UserDelete(3),

  MS_ForChoose(4),

  MS_NeedImport(7),

  MS_Show2Pri(10),

  MS_Audit2Pri(11),

  MS_NotPass(12),

  MS_Show2Pub(20),

  MS_Audit2Pub(21),

  MS_Publish(22),

  MS_Recom(23),

  ;

  public static final ProtoAdapter<MomentStatus> ADAPTER = new ProtoAdapter_MomentStatus();

  private final int value;

  MomentStatus(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number without a constant, such as 5 or 13.
   */
  public static MomentStatus fromValue(int value) {
    switch (value) {
      case 0: return MTS_Zero;
      case 1: return MS_MgrDeny;
      case 2: return MS_NotChoose;
      case 3: return MS_UserDelete;
      case 4: return MS_ForChoose;
      case 7: return MS_NeedImport;
      case 10: return MS_Show2Pri;
      case 11: return MS_Audit2Pri;
      case 12: return MS_NotPass;
      case 20: return MS_Show2Pub;
      case 21: return MS_Audit2Pub;
      case 22: return MS_Publish;
      case 23: return MS_Recom;
      default: {
        return null;
      }
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_MomentStatus extends EnumAdapter<MomentStatus> {
    ProtoAdapter_MomentStatus() {
      // MTS_Zero is registered as the identity value, which proto3 treats as the default.
      super(MomentStatus.class, Syntax.PROTO_3, MTS_Zero);
    }

    @Override
    protected MomentStatus fromValue(int value) {
      // When this returns null, the EnumAdapter reports an unknown constant rather than returning
      // a value.
      return MomentStatus.fromValue(value);
    }
  }
}
