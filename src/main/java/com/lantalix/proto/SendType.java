/*
 * Numbers the ways a gift can be sent and maps each constant to and from its wire integer for
 * Wire's enum codec.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 递送类型
 */
public enum SendType implements WireEnum {
  ST_Zero(0),

  /**
   * 普通递送
   */
  ST_Normal(1),

  /**
   * 随机打赏
   */
  ST_Random(2);

  public static final ProtoAdapter<SendType> ADAPTER = new ProtoAdapter_SendType();

  private final int value;

  SendType(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number other than 0, 1 or 2.
   */
  public static SendType fromValue(int value) {
    switch(value) {
      case 0: return ST_Zero;
      case 1: return ST_Normal;
      case 2: return ST_Random;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_SendType extends EnumAdapter<SendType> {
    ProtoAdapter_SendType() {
      // ST_Zero is given as the constant for 0, the proto3 default.
      super(SendType.class, Syntax.PROTO_3, ST_Zero);
    }

    @Override
    protected SendType fromValue(int value) {
      return SendType.fromValue(value);
    }
  }
}
