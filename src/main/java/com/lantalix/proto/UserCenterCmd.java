/*
 * Names 42 command numbers, 0 plus 41 values between 28929 and 29170, as enum constants. Their
 * comments describe account login and logout, user info, relations, albums, passwords and letters.
 * getValue gives the number to send. fromValue, also used by the private EnumAdapter, turns a
 * received number back into a constant, or null when none matches.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum UserCenterCmd implements WireEnum {
  /**
   * Value 0 is the proto3 default given to the adapter; every other constant lies between 28929
   * and 29170.
   */
  UserCenterCmd_Zero(0),

  /**
   * 账号登录相关
   * 检查账号状态
   */
  CHECK_ACCOUNT_STATE(28929),

  /**
   * 账号验证码登录
   */
  CHECK_VCCODE_LOGIN(28931),

  /**
   * 账号昵称登录
   */
  CHECK_NICKNAME_LOGIN(28933),

  /**
   * 账号Token登录
   */
  CHECK_TOKEN_LOGIN(28935),

  /**
   * 验证账号真实性
   */
  CHECK_ACCOUNT_VALID(28937),

  /**
   * 账号登录
   */
  CHECK_ACCOUNT_LOGIN(28939),

  /**
   * 登出账号
   */
  CHECK_ACCOUNT_LOGOUT(28941),

  /**
   * 注销账号
   */
  ACCOUNT_CLOSE(28942),

  /**
   * 检查注销账号
   */
  CHECK_ACCOUNT_CLOSE(28943),

  /**
   * 第3方平台登录
   */
  THIRD_PLATFORM_LOGIN(28945),

  /**
   * 邀请码邀请
   */
  INVITE_SOMEONE(28949),

  /**
   * 看下邀请过谁
   */
  QUERY_USER_INVITED(28951),

  /**
   * 设备登录
   */
  DEVICE_TCP_LOGIN(28961),

  /**
   * 匿名用户登录
   */
  LOGIN_BY_NO_ACCOUNT(28963),

  /**
   * 检查绑定关系
   */
  CHECK_BIND_ACCOUNT_LOGIN(28965),

  /**
   * 获取用户简要信息
   */
  MQUERY_USER_HEADS(29009),

  /**
   * 取得用户明细信息
   */
  QUERY_USER_INFO(29025),

  /**
   * 查看用户等级
   */
  QUERY_USER_LEVEL(29027),

  /**
   * 修改用户装饰
   */
  UPDATE_USER_DECORATE(29029),

  /**
   * 修改用户地区
   */
  UPDATE_USER_REGION(29031),

  /**
   * 查看用户任务
   */
  QUERY_USER_MISSION(29033),

  /**
   * 批量获取用户明细信息
   */
  MQUERY_USER_INFO(29041),

  /**
   * 查看用户SIM卡
   */
  QUERY_USER_SIMCARD(29057),

  /**
   * 查看用户主页
   */
  QUERY_USER_PAGE(29073),

  /**
   * 设置用户相册
   */
  USER_SET_ALBUM(29074),

  /**
   * 删除用户相册
   */
  USER_DEL_ALBUM(29075),

  /**
   * 查看用户关系
   */
  QUERY_USER_RELATION(29089),

  /**
   * 查看用户关系信息
   */
  QUERY_USER_RELATION_INFO(29105),

  /**
   * 更新用户信息
   */
  UPDATE_USER_INFO(29121),

  /**
   * 更新用户信息
   */
  UPDATE_USER_ALIINFO(29122),

  /**
   * 检查更新用户信息
   */
  CHECK_UPDATE_USER_INFO(29137),

  /**
   * 用户关系变更
   */
  UPDATE_USER_RELATION(29139),

  /**
   * 批量用户关系变更
   */
  MUPDATE_USER_RELATION(29141),

  /**
   * 检查重设用户密码
   */
  CHECK_RESET_PASSWD(29153),

  /**
   * 检查修改用户密码
   */
  CHECK_UPDATE_PASSWD(29169),

  /**
   * 封禁用户
   */
  PROHIBIT_USER(29170),

  /**
   * 写情书
   */
  GIFT_LETTER_TOBE_LOVER(29142),

  /**
   * 查看情书
   */
  QUERY_THE_LOVE_LETTER(29143),

  /**
   * 查看我的情书列表
   */
  QUERY_MY_LOVE_LETTER_LIST(29144),

  /**
   * 回复情书
   */
  REPY_LETTER_TOBE_LOVER(29145),

  /**
   * 拆散
   */
  LOVER_APART(29146);

  /**
   * A shared adapter that reads and writes these constants as plain ints.
   */
  public static final ProtoAdapter<UserCenterCmd> ADAPTER = new ProtoAdapter_UserCenterCmd();

  /**
   * The wire number differs from ordinal(), and the declaration is not in numeric order. For
   * example, PROHIBIT_USER (29170) is declared before GIFT_LETTER_TOBE_LOVER (29142), so only
   * getValue should be stored or sent.
   */
  private final int value;

  UserCenterCmd(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserCenterCmd fromValue(int value) {
    // Java rejects duplicate case labels, so giving two constants the same number fails to compile
    // here. A new constant needs its own case, or its number decodes to null.
    switch (value) {
      case 0: return UserCenterCmd_Zero;
      case 28929: return CHECK_ACCOUNT_STATE;
      case 28931: return CHECK_VCCODE_LOGIN;
      case 28933: return CHECK_NICKNAME_LOGIN;
      case 28935: return CHECK_TOKEN_LOGIN;
      case 28937: return CHECK_ACCOUNT_VALID;
      case 28939: return CHECK_ACCOUNT_LOGIN;
      case 28941: return CHECK_ACCOUNT_LOGOUT;
      case 28942: return ACCOUNT_CLOSE;
      case 28943: return CHECK_ACCOUNT_CLOSE;
      case 28945: return THIRD_PLATFORM_LOGIN;
      case 28949: return INVITE_SOMEONE;
      case 28951: return QUERY_USER_INVITED;
      case 28961: return DEVICE_TCP_LOGIN;
      case 28963: return LOGIN_BY_NO_ACCOUNT;
      case 28965: return CHECK_BIND_ACCOUNT_LOGIN;
      case 29009: return MQUERY_USER_HEADS;
      case 29025: return QUERY_USER_INFO;
      case 29027: return QUERY_USER_LEVEL;
      case 29029: return UPDATE_USER_DECORATE;
      case 29031: return UPDATE_USER_REGION;
      case 29033: return QUERY_USER_MISSION;
      case 29041: return MQUERY_USER_INFO;
      case 29057: return QUERY_USER_SIMCARD;
      case 29073: return QUERY_USER_PAGE;
      case 29074: return USER_SET_ALBUM;
      case 29075: return USER_DEL_ALBUM;
      case 29089: return QUERY_USER_RELATION;
      case 29105: return QUERY_USER_RELATION_INFO;
      case 29121: return UPDATE_USER_INFO;
      case 29122: return UPDATE_USER_ALIINFO;
      case 29137: return CHECK_UPDATE_USER_INFO;
      case 29139: return UPDATE_USER_RELATION;
      case 29141: return MUPDATE_USER_RELATION;
      case 29153: return CHECK_RESET_PASSWD;
      case 29169: return CHECK_UPDATE_PASSWD;
      case 29170: return PROHIBIT_USER;
      case 29142: return GIFT_LETTER_TOBE_LOVER;
      case 29143: return QUERY_THE_LOVE_LETTER;
      case 29144: return QUERY_MY_LOVE_LETTER_LIST;
      case 29145: return REPY_LETTER_TOBE_LOVER;
      case 29146: return LOVER_APART;
      // Numbers without a constant, such as 28930, return null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_UserCenterCmd extends EnumAdapter<UserCenterCmd> {
    ProtoAdapter_UserCenterCmd() {
      // UserCenterCmd_Zero is passed as the proto3 default constant.
      super(UserCenterCmd.class, Syntax.PROTO_3, UserCenterCmd_Zero);
    }

    @Override
    protected UserCenterCmd fromValue(int value) {
      // Delegates to the public lookup, so callers and the adapter share one table.
      return UserCenterCmd.fromValue(value);
    }
  }
}
