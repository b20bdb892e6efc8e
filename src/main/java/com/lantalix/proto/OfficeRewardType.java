/*
 * Names the office reward kinds sent in protobuf messages: a zero default and one invite-register
 * kind. The constants convert to and from their wire numbers.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum OfficeRewardType implements WireEnum {
  ORT_Zero(0),

  ORT_INVITE_REGISTER(1);

  public static final ProtoAdapter<OfficeRewardType> ADAPTER = new ProtoAdapter_OfficeRewardType();

  private final int value;

  OfficeRewardType(int value) {
    this.value = value;
  }

  /**
   * Any number other than 0 or 1 returns null.
   */
  public static OfficeRewardType fromValue(int value) {
    switch (value) {
      case 0: return ORT_Zero;
      case 1: return ORT_INVITE_REGISTER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Encodes and decodes this enum through fromValue and getValue, with ORT_Zero as the proto3
   * identity value.
   */
  private static final class ProtoAdapter_OfficeRewardType extends EnumAdapter<OfficeRewardType> {
    ProtoAdapter_OfficeRewardType() {
      super(OfficeRewardType.class, Syntax.PROTO_3, OfficeRewardType.ORT_Zero);
    }

    @Override
    protected OfficeRewardType fromValue(int value) {
      return OfficeRewardType.fromValue(value);
    }
  }
}
