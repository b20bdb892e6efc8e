/*
 * Maps the notice command numbers carried in protobuf messages to named constants and back. Each
 * constant stores its wire number, which getValue returns for encoding. fromValue does the reverse
 * lookup, and the nested adapter delegates to it when decoding. The zero constant is handed to the
 * adapter as its default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum NoticeCmd implements WireEnum {
  NOTICE_CMD_ZERO(0),

  NOTICE_TO_USER_MSG(30209),

  NOTICE_TO_USER_MSG_RSP(30210),

  NOTICE_TO_USER_ACK(30211),

  QUERY_USER_MSG_SUM(30225),

  QUERY_USER_MSG_DTL(30226),

  QUERY_USER_OFFLINE_MSG(30227),

  QUERY_USER_OFFLINE_MSG_RSP(30228),

  QUERY_USER_OFFLINE_ACK(30229),

  RELAY_TO_THE_USER_CMD(30257),

  RELAY_TO_THE_USER_CMD_RSP(30258),

  RELAY_TO_MULTI_USER_CMD(30259),

  RELAY_TO_MULTI_USER_CMD_RSP(30260),

  BROAD_CAST_TO_USER_CMD(30273),

  BROAD_CAST_TO_USER_CMD_RSP(30274),

  RELAY_TO_THE_ROOM_CMD(30289),

  RELAY_TO_THE_ROOM_CMD_RSP(30290);

  public static final ProtoAdapter<NoticeCmd> ADAPTER = new ProtoAdapter_NoticeCmd();

  private final int value;

  NoticeCmd(int value) {
    this.value = value;
  }

  /**
   * Looks up by exact number. Any number not listed, such as 1 or 30212, yields null, so callers
   * must check the result. A constant left out of this switch could be encoded but not decoded
   * back.
   */
  public static NoticeCmd fromValue(int value) {
    switch (value) {
      case 0: return NOTICE_CMD_ZERO;
      case 30209: return NOTICE_TO_USER_MSG;
      case 30210: return NOTICE_TO_USER_MSG_RSP;
      case 30211: return NOTICE_TO_USER_ACK;
      case 30225: return QUERY_USER_MSG_SUM;
      case 30226: return QUERY_USER_MSG_DTL;
      case 30227: return QUERY_USER_OFFLINE_MSG;
      case 30228: return QUERY_USER_OFFLINE_MSG_RSP;
      case 30229: return QUERY_USER_OFFLINE_ACK;
      case 30257: return RELAY_TO_THE_USER_CMD;
      case 30258: return RELAY_TO_THE_USER_CMD_RSP;
      case 30259: return RELAY_TO_MULTI_USER_CMD;
      case 30260: return RELAY_TO_MULTI_USER_CMD_RSP;
      case 30273: return BROAD_CAST_TO_USER_CMD;
      case 30274: return BROAD_CAST_TO_USER_CMD_RSP;
      case 30289: return RELAY_TO_THE_ROOM_CMD;
      case 30290: return RELAY_TO_THE_ROOM_CMD_RSP;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reads and writes this enum as a proto3 varint through fromValue and getValue, with
   * NOTICE_CMD_ZERO as the identity value.
   */
  private static final class ProtoAdapter_NoticeCmd extends EnumAdapter<NoticeCmd> {
    ProtoAdapter_NoticeCmd() {
      super(NoticeCmd.class, Syntax.PROTO_3, NoticeCmd.NOTICE_CMD_ZERO);
    }

    @Override
    protected NoticeCmd fromValue(int value) {
      return NoticeCmd.fromValue(value);
    }
  }
}
