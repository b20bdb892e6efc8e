/*
 * Lists the verification types as proto3 enum constants and maps each to and from its wire number.
 * The nested EnumAdapter decodes through fromValue.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum VerifyType implements WireEnum {
  VT_ZERO(0),

  ID_NAME_VERIFY(1),

  FACE_VERIFY(2),

  EDUCATION_VERIFY(4);

  public static final ProtoAdapter<VerifyType> ADAPTER = new ProtoAdapter_VerifyType();

  private final int value;

  private VerifyType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static VerifyType fromValue(int value) {
    // The numbers run 0, 1, 2, 4 with no 3, so fromValue(3) returns null, as does any number other
    // than those four.
    switch (value) {
      case 0: return VT_ZERO;
      case 1: return ID_NAME_VERIFY;
      case 2: return FACE_VERIFY;
      case 4: return EDUCATION_VERIFY;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_VerifyType extends EnumAdapter<VerifyType> {
    ProtoAdapter_VerifyType() {
      // VT_ZERO, number 0, is passed as the proto3 default constant.
      super(VerifyType.class, Syntax.PROTO_3, VT_ZERO);
    }

    @Override
    protected VerifyType fromValue(int value) {
      return VerifyType.fromValue(value);
    }
  }
}
