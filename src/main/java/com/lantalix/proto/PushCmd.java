/*
 * Maps push command kinds to their numeric codes and provides the Wire enum adapter that reads and
 * writes them. The codes are sparse (zero, then 30305 to 30307 and 30311 to 30312), so fromValue
 * returns null for any other number, such as 30308.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum PushCmd implements WireEnum {
  PUSH_CMD_ZERO(0),

  /**
   * 新消息提醒
   */
  PUSH_NEWMSG_NOTICE(30305),

  /**
   * 邀请用户进入房间
   */
  PUSH_MGR_INVIT_INROOM(30306),

  /**
   * 直播间主持人禁止用户发言
   */
  PUSH_PROHIBIT_USER(30307),

  PUSH_BROADCAST(30311),

  /**
   * 超级频道上线和下线的广播
   */
  PUSH_SUPER_ONLINE_HINT(30312);

  public static final ProtoAdapter<PushCmd> ADAPTER = new ProtoAdapter_PushCmd();

  private final int value;

  PushCmd(int value) {
    this.value = value;
  }

  /**
   * Keep this switch in step with the constants so that getValue and fromValue round-trip, for
   * example PUSH_BROADCAST to 30311 and back.
   */
  public static PushCmd fromValue(int value) {
    switch (value) {
      case 0: return PUSH_CMD_ZERO;
      case 30305: return PUSH_NEWMSG_NOTICE;
      case 30306: return PUSH_MGR_INVIT_INROOM;
      case 30307: return PUSH_PROHIBIT_USER;
      case 30311: return PUSH_BROADCAST;
      case 30312: return PUSH_SUPER_ONLINE_HINT;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_PushCmd extends EnumAdapter<PushCmd> {
    ProtoAdapter_PushCmd() {
      super(PushCmd.class, Syntax.PROTO_3, PUSH_CMD_ZERO);
    }

    @Override
    protected PushCmd fromValue(int value) {
      return PushCmd.fromValue(value);
    }
  }
}
