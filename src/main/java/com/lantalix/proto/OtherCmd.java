/*
 * Pairs three command constants with their int codes. Wire encodes and decodes them through an
 * EnumAdapter whose zero value is OtherCmd_Zero and which looks codes up with fromValue.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum OtherCmd implements WireEnum {
  OtherCmd_Zero(0),

  /**
   * 反馈意见消息
   */
  FEEDBACK_ACTION(26163),

  /**
   * 反馈意见响应
   */
  FEEDBACK_ACTION_RSP(26164);

  public static final ProtoAdapter<OtherCmd> ADAPTER = new ProtoAdapter_OtherCmd();

  private final int value;

  OtherCmd(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Only 0, 26163 and 26164 map to a constant; any other int, such as 26165, gives null rather
   * than an exception.
   */
  public static OtherCmd fromValue(int value) {
    switch (value) {
      case 0: return OtherCmd_Zero;
      case 26163: return FEEDBACK_ACTION;
      case 26164: return FEEDBACK_ACTION_RSP;
      default: return null;
    }
  }

  private static final class ProtoAdapter_OtherCmd extends EnumAdapter<OtherCmd> {
    ProtoAdapter_OtherCmd() {
      super(OtherCmd.class, Syntax.PROTO_3, OtherCmd_Zero);
    }

    @Override
    protected OtherCmd fromValue(int value) {
      return OtherCmd.fromValue(value);
    }
  }
}
