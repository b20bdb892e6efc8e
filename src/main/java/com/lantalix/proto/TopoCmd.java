/*
 * Maps command constants to fixed int values for the protobuf wire format, with a Wire enum
 * adapter that turns decoded numbers back into constants.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum TopoCmd implements WireEnum {
  TopoCmd_Zero(0),

  /**
   * 保活
   */
  KEEP_ALIVE(1),

  /**
   * 节点注册请求
   */
  TOPO_REGISTER(4097),

  /**
   * 节点注册应答
   */
  TOPO_REGISTER_RSP(4098),

  TOPO_RE_REGISTER(4099);

  public static final ProtoAdapter<TopoCmd> ADAPTER = new ProtoAdapter_TopoCmd();

  private final int value;

  TopoCmd(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TopoCmd fromValue(int value) {
    // Any number without a case here, such as 2 or 4096, gives null.
    switch (value) {
      case 0: return TopoCmd_Zero;
      case 1: return KEEP_ALIVE;
      case 4097: return TOPO_REGISTER;
      case 4098: return TOPO_REGISTER_RSP;
      case 4099: return TOPO_RE_REGISTER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_TopoCmd extends EnumAdapter<TopoCmd> {
    ProtoAdapter_TopoCmd() {
      // TopoCmd_Zero is given to the adapter as the constant for value 0, the proto3 default.
      super(TopoCmd.class, Syntax.PROTO_3, TopoCmd_Zero);
    }

    @Override
    protected TopoCmd fromValue(int value) {
      // Lookups go through the switch above, so a new constant also needs a case there.
      return TopoCmd.fromValue(value);
    }
  }
}
