/*
 * Lists account states as protobuf enum constants with sparse wire numbers, and ADAPTER converts
 * between constants and numbers through getValue and fromValue.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 账户状态
 */
public enum AccState implements WireEnum {
  AS_VCCODE(0),

  /**
   * 信息编辑
   */
  AS_EDITING(1),

  /**
   * 关闭账户
   */
  AS_CLOSED(10),

  /**
   * 注册
   */
  AS_REGEISTED(101),

  AS_INVITED(102),

  AS_INTERESTD(103),

  AS_RECOMMEND(104),

  /**
   * 转正
   */
  AS_MEMBER(105),

  /**
   * 姓名、身份证验证
   */
  AS_IDNAME_VERIFY(111),

  /**
   * 活体验证
   */
  AS_FACE_VERIFY(112),

  /**
   * 游客
   */
  AS_VISITOR(91),

  AS_IMPORT(93);

  public static final ProtoAdapter<AccState> ADAPTER = new ProtoAdapter_AccState();

  /**
   * The wire number, which differs from ordinal(): AS_VISITOR is declared eleventh, so its ordinal
   * is 10, but its value is 91, so anything stored or sent must use getValue.
   */
  private final int value;

  AccState(int value) {
    this.value = value;
  }

  /**
   * Switches on the exact numbers; gaps such as 2 to 9 or 106 to 110 fall to the default and
   * return null.
   */
  public static AccState fromValue(int value) {
    switch (value) {
      case 0: return AS_VCCODE;
      case 1: return AS_EDITING;
      case 10: return AS_CLOSED;
      case 101: return AS_REGEISTED;
      case 102: return AS_INVITED;
      case 103: return AS_INTERESTD;
      case 104: return AS_RECOMMEND;
      case 105: return AS_MEMBER;
      case 111: return AS_IDNAME_VERIFY;
      case 112: return AS_FACE_VERIFY;
      case 91: return AS_VISITOR;
      case 93: return AS_IMPORT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_AccState extends EnumAdapter<AccState> {
    ProtoAdapter_AccState() {
      super(AccState.class, Syntax.PROTO_3, AccState.AS_VCCODE);
    }

    @Override
    protected AccState fromValue(int value) {
      return AccState.fromValue(value);
    }
  }
}
