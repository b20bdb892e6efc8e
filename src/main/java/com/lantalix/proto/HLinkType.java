/*
 * Lists eight proto3 enum constants with wire values 0 through 7 and maps between constants and
 * numbers in both directions.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum HLinkType implements WireEnum {
  HLT_URL(0),

  HLT_Duanwei(1),

  HLT_Notice_TXT(2),

  HLT_ActiveHeyid(3),

  HLT_ActiveGuanming(4),

  HLT_RecvLoveMsg(5),

  HLT_CPActiveHeyid(6),

  HLT_InvitedUser(7);

  public static final ProtoAdapter<HLinkType> ADAPTER = new ProtoAdapter_HLinkType();

  private final int value;

  HLinkType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static HLinkType fromValue(int value) {
    // Numbers outside 0 to 7 give null rather than an exception, so callers must check the result.
    switch (value) {
      case 0: return HLT_URL;
      case 1: return HLT_Duanwei;
      case 2: return HLT_Notice_TXT;
      case 3: return HLT_ActiveHeyid;
      case 4: return HLT_ActiveGuanming;
      case 5: return HLT_RecvLoveMsg;
      case 6: return HLT_CPActiveHeyid;
      case 7: return HLT_InvitedUser;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_HLinkType extends EnumAdapter<HLinkType> {
    ProtoAdapter_HLinkType() {
      // HLT_URL, the zero constant, is passed as the adapter's identity value, the one proto3
      // treats as the default.
      super(HLinkType.class, Syntax.PROTO_3, HLT_URL);
    }

    @Override
    protected HLinkType fromValue(int value) {
      return HLinkType.fromValue(value);
    }
  }
}
