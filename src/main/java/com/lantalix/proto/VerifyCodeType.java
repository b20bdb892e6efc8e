/*
 * Lists the verification-code kinds as proto3 enum constants numbered 0 to 10 and maps each
 * constant to and from its wire number. fromValue is the single lookup, used directly by callers
 * and by the nested EnumAdapter when decoding.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum VerifyCodeType implements WireEnum {
  VCT_None(0),

  VCT_Login(1),

  VCT_Login_Resent(2),

  VCT_FindPwd(3),

  VCT_Exchg_OldPhone(4),

  VCT_Exchg_NewPhone(5),

  VCT_RealUser_Check(6),

  VCT_Disable_Account(7),

  VCT_Register(8),

  VCT_Perfect_Account(9),

  VCT_Coin_Exchange(10);

  public static final ProtoAdapter<VerifyCodeType> ADAPTER = new ProtoAdapter_VerifyCodeType();

  private final int value;

  private VerifyCodeType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static VerifyCodeType fromValue(int value) {
    // Any number outside 0 to 10, such as 11 or -1, falls to default and yields null, so callers
    // must handle a null result.
    switch (value) {
      case 0: return VCT_None;
      case 1: return VCT_Login;
      case 2: return VCT_Login_Resent;
      case 3: return VCT_FindPwd;
      case 4: return VCT_Exchg_OldPhone;
      case 5: return VCT_Exchg_NewPhone;
      case 6: return VCT_RealUser_Check;
      case 7: return VCT_Disable_Account;
      case 8: return VCT_Register;
      case 9: return VCT_Perfect_Account;
      case 10: return VCT_Coin_Exchange;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_VerifyCodeType extends EnumAdapter<VerifyCodeType> {
    ProtoAdapter_VerifyCodeType() {
      // VCT_None, number 0, is passed as the proto3 default constant for this enum.
      super(VerifyCodeType.class, Syntax.PROTO_3, VCT_None);
    }

    @Override
    protected VerifyCodeType fromValue(int value) {
      return VerifyCodeType.fromValue(value);
    }
  }
}
