/*
 * Lists the logic command codes as a proto3 enum for Wire. Each constant carries a fixed int value
 * that is used on the wire instead of its ordinal. fromValue maps an int back to its constant
 * through an explicit switch, and returns null for numbers with no constant. The nested adapter
 * passes decoding through that lookup.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum LogicCmd implements WireEnum {
  /**
   * Holds value 0, which proto3 enums need as their first constant. It is also given to the
   * adapter below as the enum's default constant.
   */
  LogicCmd_Zero(0),
  /**
   * 查询推荐用户
   */
  QUERY_RECOM_USERS(30993),
  /**
   * 查询最新好人
   */
  QUERY_FRESH_USERS(30994),
  /**
   * 查询在线用户
   */
  QUERY_ONLINE_USERS(30995),
  /**
   * 查询房间创建条件
   */
  QUERY_ROOM_CREATE(30999),
  /**
   * 查询用户装饰佩戴列表
   */
  QUERY_USER_DECO_LIST(31000),
  /**
   * 检查版本更新
   */
  CHECK_UPGRADE_INFO_BK(30997),
  /**
   * 检查升级
   */
  CHECK_UPGRADE_INFO(31001),
  /**
   * Constants without a doc comment follow the same pattern: the numeric value, not the name, is
   * what is sent.
   */
  PUBNEW_UPGRADE_INFO(31008),
  SMS_LOGIN_VERIFY(31009),
  SENDME_LOGIN_CODE(31010),
  SENDME_VERIFY_CODE(31011),
  CHECKDO_VERIFY_CODE(31012),
  LOAD_UPGRADE_INFO(31013),
  /**
   * Feedback
   */
  USER_FEEDBACK(31014),
  QUERY_USER_FEEDBACK(31015),
  USER_REPORT_SOMEONE(31016),
  QUERY_USER_REPORT(31017),
  /**
   * 搜索
   */
  SEARCH_USER(31025),
  SEARCH_ROOM(31026),
  SEARCH_MUSIC(31027),
  /**
   * 点赞
   */
  USER_LIKE_ACTION(31028),
  USER_GIVE_HEART(31029),
  QUERY_USER_WALL_HEART(31030),
  /**
   * UserOp
   */
  USER_ONLINE(31041),
  MUSER_OFFLINE(31042),
  /**
   * 用户刷新
   */
  USER_REFRESH(31043),
  QUERY_PERIOD_RANK_LIST(31044),
  QUERY_ROOM_PEROID_RANK_LIST(31045),
  QUERY_ROOM_BIG_GIFTS(31046),
  /**
   * QueryXX
   */
  QUERY_USER_RECV_GIFTS(31057),
  QUERY_USER_SEND_GIFTS(31058),
  QUERY_USER_WALL_GIFTS(31059),
  QUERY_USER_BAG_GIFTS(31061),
  QUERY_USER_REWARD_LIST(31062),
  /**
   * Declared after 31061 and 31062 although its value is lower, so ordinal() and getValue() do not
   * sort in the same order. Only getValue() should be relied on.
   */
  QUERY_USER_COIN_DTLS(31060),
  QUERY_USER_DRAW_DTLS(31063),
  /**
   * 音乐专辑
   */
  QUERY_USER_MUSICS(31073),
  USER_ADD_MUSIC(31074),
  USER_DEL_MUSIC(31075),
  USER_UPLOAD_MUSIC(31076),
  QUERY_RECOM_MUSICS(31077),
  QUERY_USER_ALBUM(31079),
  /**
   * WalletAll
   */
  QUERY_USER_BANK_CARD(31089),
  BIND_USER_BANK_CARD(31090),
  UNBIND_USER_BANK_CARD(31091),
  QUERY_PAY_ORDER_INFO(31093),
  QUERY_TODAY_MICRO_REWARD(31094),
  /**
   * 邀请入口系列
   */
  ADD_INVITE(31105),
  UPDATE_INVITE(31106),
  DELETE_INVITE(31107),
  QUERY_INVITE_LIST(31108),
  /**
   * IdNameVerify
   */
  USER_IDNAME_VERIVY(31121);

  /**
   * Created after the constants are initialised, because Java requires enum constants to be
   * declared before other static fields.
   */
  public static final ProtoAdapter<LogicCmd> ADAPTER = new ProtoAdapter_LogicCmd();

  /**
   * The wire number, set once in the constructor and returned by getValue().
   */
  private final int value;

  LogicCmd(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LogicCmd fromValue(int value) {
    // Matches on the numeric value, so the order of declaration does not matter. Each value used
    // by a constant needs its own case here, or that constant cannot be decoded.
    switch (value) {
      case 0: return LogicCmd_Zero;
      case 30993: return QUERY_RECOM_USERS;
      case 30994: return QUERY_FRESH_USERS;
      case 30995: return QUERY_ONLINE_USERS;
      case 30999: return QUERY_ROOM_CREATE;
      case 31000: return QUERY_USER_DECO_LIST;
      // 30997 is placed among the higher codes, matching the order in which CHECK_UPGRADE_INFO_BK
      // is declared.
      case 30997: return CHECK_UPGRADE_INFO_BK;
      case 31001: return CHECK_UPGRADE_INFO;
      case 31008: return PUBNEW_UPGRADE_INFO;
      case 31009: return SMS_LOGIN_VERIFY;
      case 31010: return SENDME_LOGIN_CODE;
      case 31011: return SENDME_VERIFY_CODE;
      case 31012: return CHECKDO_VERIFY_CODE;
      case 31013: return LOAD_UPGRADE_INFO;
      case 31014: return USER_FEEDBACK;
      case 31015: return QUERY_USER_FEEDBACK;
      case 31016: return USER_REPORT_SOMEONE;
      case 31017: return QUERY_USER_REPORT;
      case 31025: return SEARCH_USER;
      case 31026: return SEARCH_ROOM;
      case 31027: return SEARCH_MUSIC;
      case 31028: return USER_LIKE_ACTION;
      case 31029: return USER_GIVE_HEART;
      case 31030: return QUERY_USER_WALL_HEART;
      case 31041: return USER_ONLINE;
      case 31042: return MUSER_OFFLINE;
      case 31043: return USER_REFRESH;
      case 31044: return QUERY_PERIOD_RANK_LIST;
      case 31045: return QUERY_ROOM_PEROID_RANK_LIST;
      case 31046: return QUERY_ROOM_BIG_GIFTS;
      case 31057: return QUERY_USER_RECV_GIFTS;
      case 31058: return QUERY_USER_SEND_GIFTS;
      case 31059: return QUERY_USER_WALL_GIFTS;
      case 31061: return QUERY_USER_BAG_GIFTS;
      case 31062: return QUERY_USER_REWARD_LIST;
      case 31060: return QUERY_USER_COIN_DTLS;
      case 31063: return QUERY_USER_DRAW_DTLS;
      case 31073: return QUERY_USER_MUSICS;
      case 31074: return USER_ADD_MUSIC;
      case 31075: return USER_DEL_MUSIC;
      case 31076: return USER_UPLOAD_MUSIC;
      case 31077: return QUERY_RECOM_MUSICS;
      case 31079: return QUERY_USER_ALBUM;
      case 31089: return QUERY_USER_BANK_CARD;
      case 31090: return BIND_USER_BANK_CARD;
      case 31091: return UNBIND_USER_BANK_CARD;
      case 31093: return QUERY_PAY_ORDER_INFO;
      case 31094: return QUERY_TODAY_MICRO_REWARD;
      case 31105: return ADD_INVITE;
      case 31106: return UPDATE_INVITE;
      case 31107: return DELETE_INVITE;
      case 31108: return QUERY_INVITE_LIST;
      case 31121: return USER_IDNAME_VERIVY;
      // Numbers that fall in the gaps, such as 30996 or 31018, have no constant and return null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    // Wire uses this number, not ordinal(), when encoding the enum.
    return value;
  }

  private static final class ProtoAdapter_LogicCmd extends EnumAdapter<LogicCmd> {
    ProtoAdapter_LogicCmd() {
      // Passes LogicCmd_Zero as the constant for the proto3 default value 0.
      super(LogicCmd.class, Syntax.PROTO_3, LogicCmd_Zero);
    }

    @Override
    protected LogicCmd fromValue(int value) {
      // Delegates to the public lookup, so any unknown number reaches the adapter as null.
      return LogicCmd.fromValue(value);
    }
  }
}
