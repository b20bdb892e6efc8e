/*
 * An error-code enum for protobuf messages in which each constant carries a fixed integer that is
 * what goes on the wire. getValue returns that integer and fromValue maps an integer back to its
 * constant. The nested EnumAdapter calls getValue when encoding and fromValue when decoding, with
 * OK as the zero default. The numbers are not contiguous; they cluster in ranges such as
 * 9001–9602, 11001–11101, 12002–12413 and 13001–13201, and any integer outside the declared set
 * maps to null. A new constant needs a matching case in fromValue, or its number will not decode.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ErrCode implements WireEnum {
  /**
   * OK is the only constant with value zero, the proto3 default, and the adapter below names it as
   * its identity value.
   */
  OK(0),

  /**
   * Codes 9001 to 9602 come first, grouped by the hundreds digit, as in 9001–9004, 9101–9102 and
   * 9201–9202.
   */
  NotSvc(9001),

  SvrUpdate(9002),

  TcpRecvErr(9003),

  HttpRecvErr(9004),

  JsonDecode(9101),

  PbDecode(9102),

  ProcessErr(9201),

  VcSendFail(9202),

  CacheErr(9301),

  DbErr(9302),

  RedisErr(9303),

  A2SErr(9401),

  A2STimeout(9402),

  AsyncErr(9403),

  JsonEncode(9501),

  PbEncode(9502),

  TcpSendErr(9601),

  HttpSendErr(9602),

  /**
   * 10001 is the only code in the 10000 range; codes 11001–11008 follow consecutively, then 11101
   * stands alone.
   */
  NotExistInDB(10001),

  TooMany(11001),

  TooFast(11002),

  NoUid(11003),

  PamErr(11004),

  UserParm(11005),

  NoRecord(11006),

  NickNotValid(11007),

  DirtyWords(11008),

  SearchTooShort(11101),

  /**
   * The 12000 range starts at 12002; 12001 and 12007 are not declared, so fromValue returns null
   * for them.
   */
  AccNotExist(12002),

  AccPwdErr(12003),

  AccInUse(12004),

  AccFreeze(12005),

  AccAuthLimit(12006),

  AccThirdAuth(12008),

  YouthLimit(12009),

  PhoneHasUsed(12101),

  PhoneNotValid(12102),

  NameTooShort(12103),

  NameTooLong(12104),

  NameDuplicate(12105),

  NickDuplicate(12106),

  AccNotReal(12107),

  AliNotBind(12108),

  TodayDrawed(12109),

  VerifyFail(12201),

  VerifyOverdure(12202),

  TokenFail(12203),

  TokenOverdure(12204),

  SmsTooFast(12301),

  SmsTooMany(12302),

  /**
   * 12402 is skipped between these two, and the next group starts at 12411.
   */
  YouHaveLover(12401),

  UserHaveLover(12403),

  RelationValLow(12411),

  ErrIntimacyStateErr(12412),

  ErrMailStateErr(12413),

  RoomNotExist(13001),

  UserNotOnSeat(13002),

  UserHasOnMic(13003),

  UserNotInRoom(13004),

  UserHasInRoom(13005),

  SeatHasToken(13006),

  SeatClosed(13007),

  UserNotMgr(13011),

  RoomNeedPwd(13012),

  RoomPwdErr(13013),

  BeKicked(13014),

  RoomNeedChan(13015),

  InviteCD(13016),

  OwnerCanNot(13017),

  RoomFull(13018),

  GiftNotValid(13101),

  GiftNumTooBig(13102),

  CoinNotEnough(13103),

  CoinNotRandom(13104),

  GoldNotEnough(13105),

  TicketNotEnough(13106),

  /**
   * GiftNotEnough is declared out of numeric order: its value 13201 is higher than the 13107–13116
   * constants after it. Declaration order affects only ordinal() and values(), not the wire
   * number.
   */
  GiftNotEnough(13201),

  GiftToUserNotValid(13107),

  GiftToSelf(13108),

  ItemNumNotValid(13109),

  RewardNotExist(13110),

  RewardHasGived(13111),

  DrawTimeLimit(13112),

  MonthDrawLimit(13113),

  UserDrawBaned(13114),

  GlobalDrawClose(13115),

  ThirdCallFail(13116),

  /**
   * From 14001 on, each thousand holds only a few codes, up to 20001.
   */
  VersionForce(14001),

  VersionLow(14002),

  TodayHearted(15001),

  BeBlock(16001),

  BeBlack(16002),

  NotFriend(16003),

  YouHaveLove(16004),

  OthHaveLove(16005),

  YouAreLove(16006),

  YouHaveSend(16007),

  DecoOverdue(17001),

  PicNotValid(18001),

  VideoNotValid(18002),

  AudioNotValid(18003),

  AlreadyInFamily(19001),

  NotInFamily(19002),

  OwnerCanNotExit(19003),

  FamilyNotExist(19004),

  /**
   * NotFindABottle carries the largest value, 20001, and the semicolon ends the constant list.
   */
  NotFindABottle(20001);

  /**
   * A shared adapter that encodes a constant as its integer value and decodes through fromValue.
   */
  public static final ProtoAdapter<ErrCode> ADAPTER = new ProtoAdapter_ErrCode();

  /**
   * The wire number, fixed per constant in its declaration and independent of ordinal().
   */
  private final int value;

  ErrCode(int value) {
    this.value = value;
  }

  /**
   * Reverse lookup from a wire integer to a constant, with one case per declared value in
   * ascending order; for example, 13018 returns RoomFull and 12001 falls to the default.
   */
  public static ErrCode fromValue(int value) {
    switch (value) {
      case 0: return OK;
      case 9001: return NotSvc;
      case 9002: return SvrUpdate;
      case 9003: return TcpRecvErr;
      case 9004: return HttpRecvErr;
      case 9101: return JsonDecode;
      case 9102: return PbDecode;
      case 9201: return ProcessErr;
      case 9202: return VcSendFail;
      case 9301: return CacheErr;
      case 9302: return DbErr;
      case 9303: return RedisErr;
      case 9401: return A2SErr;
      case 9402: return A2STimeout;
      case 9403: return AsyncErr;
      case 9501: return JsonEncode;
      case 9502: return PbEncode;
      case 9601: return TcpSendErr;
      case 9602: return HttpSendErr;
      case 10001: return NotExistInDB;
      case 11001: return TooMany;
      case 11002: return TooFast;
      case 11003: return NoUid;
      case 11004: return PamErr;
      case 11005: return UserParm;
      case 11006: return NoRecord;
      case 11007: return NickNotValid;
      case 11008: return DirtyWords;
      case 11101: return SearchTooShort;
      case 12002: return AccNotExist;
      case 12003: return AccPwdErr;
      case 12004: return AccInUse;
      case 12005: return AccFreeze;
      case 12006: return AccAuthLimit;
      case 12008: return AccThirdAuth;
      case 12009: return YouthLimit;
      case 12101: return PhoneHasUsed;
      case 12102: return PhoneNotValid;
      case 12103: return NameTooShort;
      case 12104: return NameTooLong;
      case 12105: return NameDuplicate;
      case 12106: return NickDuplicate;
      case 12107: return AccNotReal;
      case 12108: return AliNotBind;
      case 12109: return TodayDrawed;
      case 12201: return VerifyFail;
      case 12202: return VerifyOverdure;
      case 12203: return TokenFail;
      case 12204: return TokenOverdure;
      case 12301: return SmsTooFast;
      case 12302: return SmsTooMany;
      case 12401: return YouHaveLover;
      case 12403: return UserHaveLover;
      case 12411: return RelationValLow;
      case 12412: return ErrIntimacyStateErr;
      case 12413: return ErrMailStateErr;
      case 13001: return RoomNotExist;
      case 13002: return UserNotOnSeat;
      case 13003: return UserHasOnMic;
      case 13004: return UserNotInRoom;
      case 13005: return UserHasInRoom;
      case 13006: return SeatHasToken;
      case 13007: return SeatClosed;
      case 13011: return UserNotMgr;
      case 13012: return RoomNeedPwd;
      case 13013: return RoomPwdErr;
      case 13014: return BeKicked;
      case 13015: return RoomNeedChan;
      case 13016: return InviteCD;
      case 13017: return OwnerCanNot;
      case 13018: return RoomFull;
      case 13101: return GiftNotValid;
      case 13102: return GiftNumTooBig;
      case 13103: return CoinNotEnough;
      case 13104: return CoinNotRandom;
      case 13105: return GoldNotEnough;
      case 13106: return TicketNotEnough;
      case 13107: return GiftToUserNotValid;
      case 13108: return GiftToSelf;
      case 13109: return ItemNumNotValid;
      case 13110: return RewardNotExist;
      case 13111: return RewardHasGived;
      case 13112: return DrawTimeLimit;
      case 13113: return MonthDrawLimit;
      case 13114: return UserDrawBaned;
      case 13115: return GlobalDrawClose;
      case 13116: return ThirdCallFail;
      // 13201 comes after 13116 here because the cases follow numeric order, unlike the
      // declarations.
      case 13201: return GiftNotEnough;
      case 14001: return VersionForce;
      case 14002: return VersionLow;
      case 15001: return TodayHearted;
      case 16001: return BeBlock;
      case 16002: return BeBlack;
      case 16003: return NotFriend;
      case 16004: return YouHaveLove;
      case 16005: return OthHaveLove;
      case 16006: return YouAreLove;
      case 16007: return YouHaveSend;
      case 17001: return DecoOverdue;
      case 18001: return PicNotValid;
      case 18002: return VideoNotValid;
      case 18003: return AudioNotValid;
      case 19001: return AlreadyInFamily;
      case 19002: return NotInFamily;
      case 19003: return OwnerCanNotExit;
      case 19004: return FamilyNotExist;
      case 20001: return NotFindABottle;
      // Undeclared numbers return null instead of throwing, so direct callers must check the
      // result.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ErrCode extends EnumAdapter<ErrCode> {
    ProtoAdapter_ErrCode() {
      // OK is passed as the identity value, the constant proto3 uses when the field holds zero.
      super(ErrCode.class, Syntax.PROTO_3, OK);
    }

    @Override
    protected ErrCode fromValue(int value) {
      // Delegates to the static lookup so decoding and direct callers share one mapping.
      return ErrCode.fromValue(value);
    }
  }
}
