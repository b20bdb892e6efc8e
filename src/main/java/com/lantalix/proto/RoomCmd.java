/*
 * Lists the room command codes as a Wire proto3 enum. Each constant carries a fixed int code, and
 * fromValue maps a code back to its constant. The nested adapter lets Wire encode and decode the
 * enum through those two mappings. Apart from ROOM_CMD_ZERO, which holds 0 and serves as the
 * adapter's default, codes run from 29441 to 29959. Many push constants carry their request's code
 * plus 2, for example ROOM_USER_CHAT 29505 and ROOM_PUSH_USER_CHAT 29507. Declaration order does
 * not follow the codes, so neither ordinal() nor position can stand in for a code.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * Implementing WireEnum means Wire reads each constant's wire number through getValue, not through
 * ordinal(). Adding a constant therefore needs both its code here and a matching case in
 * fromValue, or decoding that code yields null.
 */
public enum RoomCmd implements WireEnum {
  /**
   * 空定义
   */
  ROOM_CMD_ZERO(0),

  /**
   * 查询房间内麦上用户列表
   */
  ROOM_QUERY_USER_LIST(29441),

  /**
   * 查询房间内麦上麦位列表
   */
  ROOM_QUERY_MICRO_LIST(29443),

  /**
   * 查询房间信息
   */
  ROOM_QUERY_ROOM_INFO(29445),

  /**
   * 查询房间管理自己的房间信息
   */
  ROOM_QUERY_MY_ROOM(29447),

  /**
   * 查询用户所在房间
   */
  ROOM_QUERY_USER_ROOM(29492),

  /**
   * 查询房间内可邀请用户上麦的列表
   */
  ROOM_QUERY_CAN_INVITE(29449),

  /**
   * 查询房间内大麦位邀请列表
   */
  ROOM_QUERY_BIGMIC_INVITE(29451),

  /**
   * 查询房间内麦上邀请列表
   */
  ROOM_QUERY_SIMMIC_INVITE(29453),

  /**
   * 房主自己进入房间
   */
  ROOM_OWNER_IN_ROOM(29457),

  /**
   * 房主创建房间
   */
  ROOM_OWNER_CREATE_ROOM(29463),

  /**
   * 管理员解散用户房间
   */
  ROOM_MGR_DISMISS_ROOM(29459),

  /**
   * 推送解散房间
   */
  ROOM_PUSH_MGR_DISSMISS_ROOM(29461),

  /**
   * 管理员处理用户房间
   */
  ROOM_PUSH_MGR_MODE_ROOM(29465),

  /**
   * 房间内用户进入房间
   */
  ROOM_USER_IN_ROOM(29473),

  /**
   * 房间内用户被邀请进入
   */
  ROOM_USER_INVITED_IN_ROOM(29474),

  /**
   * 推送到用户进入房间
   */
  ROOM_PUSH_USER_IN_ROOM(29475),

  /**
   * 房间内随机其他房间进入
   */
  ROOM_USER_IN_RANDOM_ROOM(29477),

  /**
   * 房间内用户密码进房
   */
  ROOM_USER_PWDIN_ROOM(29476),

  /**
   * 查询房间内访客列表
   */
  ROOM_QUERY_VISITER_LIST(29479),

  /**
   * 房间内用户自己请求退出房间
   */
  ROOM_USER_OUT_ROOM(29489),

  /**
   * 推送用户退出房间
   */
  ROOM_PUSH_USER_OUT_ROOM(29491),

  /**
   * 房间内聊天
   */
  ROOM_USER_CHAT(29505),

  /**
   * 推送房间内聊天
   */
  ROOM_PUSH_USER_CHAT(29507),

  /**
   * 房间内私聊
   */
  ROOM_USER_PRI_CHAT(29509),

  /**
   * 推送房间内私聊
   */
  ROOM_PUSH_USER_PRI_CHAT(29511),

  /**
   * 查询房间历史聊天记录
   */
  ROOM_QUERY_ROOM_CHAT(29513),

  /**
   * 申请上麦操作
   */
  ROOM_USER_ON_MICRO(29521),

  /**
   * 申请下麦操作
   */
  ROOM_USER_DOWN_MICRO(29537),

  /**
   * 推送全麦位，管理以上操作
   */
  ROOM_PUSH_MICRO_ALL(29959),

  /**
   * 进入游戏
   */
  ROOM_USER_MICRO_GAME(29553),

  /**
   * 推送麦位游戏信息
   */
  ROOM_PUSH_USER_MICRO_GAME(29555),

  /**
   * 上麦后麦位表情操作
   */
  ROOM_USER_MICRO_FACE(29569),

  /**
   * 推送麦位上表情
   */
  ROOM_PUSH_USER_MICRO_FACE(29571),

  /**
   * 推送用户赠送礼物
   */
  ROOM_PUSH_USER_GIFT(29587),

  /**
   * 推送房间统计信息
   */
  ROOM_PUSH_ROOM_STATIC(29588),

  /**
   * 推送用户抽取赠送礼物
   */
  ROOM_PUSH_USER_RANDOM_GIFT(29589),

  /**
   * 麦上赠送礼物
   */
  ROOM_MICRO_GIFT(29601),

  /**
   * 推送麦上赠送礼物
   */
  ROOM_PUSH_MICRO_GIFT(29603),

  /**
   * 管理员调整麦上用户
   */
  ROOM_MGR_SET_MICRO(29617),

  /**
   * 推送麦上用户变更
   */
  ROOM_PUSH_MICRO_CHANGE(29621),

  /**
   * 管理以上邀请用户上麦
   */
  ROOM_MGR_INVIT_MICRO(29633),

  /**
   * 推送邀请用户上麦
   */
  ROOM_PUSH_MGR_INVIT_MICRO(29635),

  /**
   * 用户回复上麦邀请
   */
  ROOM_USER_RSP_MICIVT(29636),

  /**
   * 推送回复结果
   */
  ROOM_USER_RSP_MICIVT_RSP(29637),

  /**
   * 管理以上邀请用户进入房间
   */
  ROOM_MGR_INVIT_INROOM(29649),

  /**
   * 管理以上踢用户下来
   */
  ROOM_MGR_KICK_MICRO(29665),

  /**
   * 推送踢用户下麦
   */
  ROOM_PUSH_MGR_KICK_MICRO(29667),

  /**
   * 管理以上禁麦/禁声
   */
  ROOM_MGR_BAN_USER(29681),

  /**
   * 推送禁麦/禁声
   */
  ROOM_PUSH_MGR_BAN_USER(29683),

  /**
   * 管理以上取消禁麦/禁声
   */
  ROOM_MGR_UNBAN_USER(29684),

  /**
   * 推送取消禁麦/禁声
   */
  ROOM_PUSH_MGR_UNBAN_USER(29686),

  /**
   * 管理以上查询禁麦/禁声列表
   */
  ROOM_QUERY_BANNER_LIST(29687),

  /**
   * 管理以上踢用户出房间
   */
  ROOM_MGR_KICK_ROOM(29713),

  /**
   * 推送踢用户出房间
   */
  ROOM_PUSH_MGR_KICK_ROOM(29715),

  /**
   * 用户自己退出房间
   */
  ROOM_USER_GETOUT(29716),

  /**
   * 推送用户退出进度
   */
  ROOM_PUSH_USER_GETOUT(29717),

  /**
   * 推送用户因房间模式方式退出房间
   */
  ROOM_PUSH_USER_MODEOUT(29718),

  /**
   * 管理以上调整房间信息
   */
  ROOM_MGR_SET_ROOM(29729),

  /**
   * 推送房间信息修改
   */
  ROOM_PUSH_ROOM_INFO_CHANGE(29731),

  /**
   * 管理以上调整公告
   */
  ROOM_MGR_SET_NOTICE(29745),

  /**
   * 管理以上设置管理
   */
  ROOM_MGR_SET_MGR(29761),

  /**
   * 推送设置管理员
   */
  ROOM_PUSH_MGR_SET_MGR(29763),

  /**
   * 管理以上取消管理
   */
  ROOM_MGR_UNSET_MGR(29764),

  /**
   * 推送取消管理
   */
  ROOM_PUSH_MGR_UNSET_MGR(29766),

  /**
   * 查询管理列表
   */
  ROOM_QUERY_MGR_LIST(29767),

  /**
   * 清理用户连接
   */
  MUSER_DISSCONN(29777),

  /**
   * 房间邀请pk
   */
  ROOM_MGR_INVITE_PK(29793),

  /**
   * 推送房间邀请pk
   */
  ROOM_PUSH_MGR_INVIT_PK(29794),

  /**
   * 房间邀请pk回复
   */
  ROOM_MGR_RSP_PKIVT(29795),

  /**
   * 推送房间邀请pk结果
   */
  ROOM_PUSH_MGR_RSP_PK(29796),

  /**
   * 推送房间pk进度
   */
  ROOM_PUSH_PK_PROGRESS(29797),

  /**
   * 推送房间pk结果
   */
  ROOM_PUSH_PK_RESULT(29798),

  /**
   * 查询推荐房间
   */
  QUERY_RECOM_ROOMS(29809),

  /**
   * 查询热门房间
   */
  QUERY_HOT_ROOMS(29811),

  /**
   * 查询迷你场房间
   */
  QUERY_MINI_ROOMS(29813),

  /**
   * 查询随机房间
   */
  QUERY_RANDOM_ROOMS(29815),

  /**
   * 查询频道房间
   */
  QUERY_CHAN_ROOMS(29817),

  /**
   * 查询包间房间
   */
  QUERY_PRIVATE_ROOMS(29819),

  /**
   * 房间内赠送礼物
   */
  ROOM_GIFT_TO_USER(29825),

  /**
   * 推送广播信息
   */
  ROOM_PUSH_ROOM_BROADCAST(29841),

  /**
   * 推送房间倒计时信息
   */
  ROOM_PUSH_COUNT_DOWN(29843);

  /**
   * Shared adapter that Wire message adapters use to write and read this enum as a varint. It is
   * built once when the enum class initialises, after all constants already exist.
   */
  public static final ProtoAdapter<RoomCmd> ADAPTER = new ProtoAdapter_RoomCmd();

  /**
   * The protobuf number sent on the wire for this constant. It is fixed at construction and
   * returned unchanged by getValue.
   */
  private final int value;

  RoomCmd(int value) {
    this.value = value;
  }

  /**
   * Maps a wire number back to its constant, the inverse of getValue; for example 29507 yields
   * ROOM_PUSH_USER_CHAT. Any code with no case, such as 29442, yields null rather than throwing,
   * so callers must check the result.
   */
  public static RoomCmd fromValue(int value) {
    switch (value) {
      case 0: return ROOM_CMD_ZERO;
      case 29441: return ROOM_QUERY_USER_LIST;
      case 29443: return ROOM_QUERY_MICRO_LIST;
      case 29445: return ROOM_QUERY_ROOM_INFO;
      case 29447: return ROOM_QUERY_MY_ROOM;
      case 29449: return ROOM_QUERY_CAN_INVITE;
      case 29451: return ROOM_QUERY_BIGMIC_INVITE;
      case 29453: return ROOM_QUERY_SIMMIC_INVITE;
      case 29457: return ROOM_OWNER_IN_ROOM;
      case 29459: return ROOM_MGR_DISMISS_ROOM;
      case 29461: return ROOM_PUSH_MGR_DISSMISS_ROOM;
      case 29463: return ROOM_OWNER_CREATE_ROOM;
      case 29465: return ROOM_PUSH_MGR_MODE_ROOM;
      case 29473: return ROOM_USER_IN_ROOM;
      case 29474: return ROOM_USER_INVITED_IN_ROOM;
      case 29475: return ROOM_PUSH_USER_IN_ROOM;
      case 29476: return ROOM_USER_PWDIN_ROOM;
      case 29477: return ROOM_USER_IN_RANDOM_ROOM;
      case 29479: return ROOM_QUERY_VISITER_LIST;
      case 29489: return ROOM_USER_OUT_ROOM;
      case 29491: return ROOM_PUSH_USER_OUT_ROOM;
      case 29492: return ROOM_QUERY_USER_ROOM;
      case 29505: return ROOM_USER_CHAT;
      case 29507: return ROOM_PUSH_USER_CHAT;
      case 29509: return ROOM_USER_PRI_CHAT;
      case 29511: return ROOM_PUSH_USER_PRI_CHAT;
      case 29513: return ROOM_QUERY_ROOM_CHAT;
      case 29521: return ROOM_USER_ON_MICRO;
      case 29537: return ROOM_USER_DOWN_MICRO;
      // 29959 sits between 29537 and 29553 in this switch. Case order has no effect on the result,
      // but this constant still needs its own case whenever codes are edited.
      case 29959: return ROOM_PUSH_MICRO_ALL;
      case 29553: return ROOM_USER_MICRO_GAME;
      case 29555: return ROOM_PUSH_USER_MICRO_GAME;
      case 29569: return ROOM_USER_MICRO_FACE;
      case 29571: return ROOM_PUSH_USER_MICRO_FACE;
      case 29587: return ROOM_PUSH_USER_GIFT;
      case 29588: return ROOM_PUSH_ROOM_STATIC;
      case 29589: return ROOM_PUSH_USER_RANDOM_GIFT;
      case 29601: return ROOM_MICRO_GIFT;
      case 29603: return ROOM_PUSH_MICRO_GIFT;
      case 29617: return ROOM_MGR_SET_MICRO;
      case 29621: return ROOM_PUSH_MICRO_CHANGE;
      case 29633: return ROOM_MGR_INVIT_MICRO;
      case 29635: return ROOM_PUSH_MGR_INVIT_MICRO;
      case 29636: return ROOM_USER_RSP_MICIVT;
      case 29637: return ROOM_USER_RSP_MICIVT_RSP;
      case 29649: return ROOM_MGR_INVIT_INROOM;
      case 29665: return ROOM_MGR_KICK_MICRO;
      case 29667: return ROOM_PUSH_MGR_KICK_MICRO;
      case 29681: return ROOM_MGR_BAN_USER;
      case 29683: return ROOM_PUSH_MGR_BAN_USER;
      case 29684: return ROOM_MGR_UNBAN_USER;
      case 29686: return ROOM_PUSH_MGR_UNBAN_USER;
      case 29687: return ROOM_QUERY_BANNER_LIST;
      case 29713: return ROOM_MGR_KICK_ROOM;
      case 29715: return ROOM_PUSH_MGR_KICK_ROOM;
      case 29716: return ROOM_USER_GETOUT;
      case 29717: return ROOM_PUSH_USER_GETOUT;
      case 29718: return ROOM_PUSH_USER_MODEOUT;
      case 29729: return ROOM_MGR_SET_ROOM;
      case 29731: return ROOM_PUSH_ROOM_INFO_CHANGE;
      case 29745: return ROOM_MGR_SET_NOTICE;
      case 29761: return ROOM_MGR_SET_MGR;
      case 29763: return ROOM_PUSH_MGR_SET_MGR;
      case 29764: return ROOM_MGR_UNSET_MGR;
      case 29766: return ROOM_PUSH_MGR_UNSET_MGR;
      case 29767: return ROOM_QUERY_MGR_LIST;
      case 29777: return MUSER_DISSCONN;
      case 29793: return ROOM_MGR_INVITE_PK;
      case 29794: return ROOM_PUSH_MGR_INVIT_PK;
      case 29795: return ROOM_MGR_RSP_PKIVT;
      case 29796: return ROOM_PUSH_MGR_RSP_PK;
      case 29797: return ROOM_PUSH_PK_PROGRESS;
      case 29798: return ROOM_PUSH_PK_RESULT;
      case 29809: return QUERY_RECOM_ROOMS;
      case 29811: return QUERY_HOT_ROOMS;
      case 29813: return QUERY_MINI_ROOMS;
      case 29815: return QUERY_RANDOM_ROOMS;
      case 29817: return QUERY_CHAN_ROOMS;
      case 29819: return QUERY_PRIVATE_ROOMS;
      case 29825: return ROOM_GIFT_TO_USER;
      case 29841: return ROOM_PUSH_ROOM_BROADCAST;
      case 29843: return ROOM_PUSH_COUNT_DOWN;
      // Also catches every negative number, since every listed case is 0 or above.
      default: return null;
    }
  }

  /**
   * Wire calls this when encoding, so the int written for a constant is its declared code, for
   * example 29463 for ROOM_OWNER_CREATE_ROOM.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Bridges Wire's EnumAdapter to this enum's lookup. On decode the adapter reads a varint and
   * passes it to fromValue. A null result is reported by EnumAdapter as an enum constant that was
   * not found, instead of being returned.
   */
  private static final class ProtoAdapter_RoomCmd extends EnumAdapter<RoomCmd> {
    ProtoAdapter_RoomCmd() {
      // ROOM_CMD_ZERO is given as the identity value, the proto3 default that 0 represents, so a
      // field holding it counts as unset.
      super(RoomCmd.class, Syntax.PROTO_3, RoomCmd.ROOM_CMD_ZERO);
    }

    @Override
    protected RoomCmd fromValue(int value) {
      // Delegates to the static lookup, so the adapter and direct callers share one table of
      // codes.
      return RoomCmd.fromValue(value);
    }
  }
}
