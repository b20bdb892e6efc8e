/*
 * Defines the numeric command codes as a Wire proto3 enum and maps them both ways: getValue gives
 * a constant's number, and fromValue turns a number back into a constant. The nested adapter reads
 * numbers off the wire by delegating to fromValue. Each command except ClubCmd_Zero is paired with
 * a _RSP constant exactly one greater, for example 30465 and 30466.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ClubCmd implements WireEnum {
  /**
   * Zero is the proto3 default number; the adapter uses this constant as the enum's identity.
   */
  ClubCmd_Zero(0x0),

  /**
   * C2S
   */
  QUERY_RECOM_INTEREST(30465),

  /**
   * S2C
   */
  QUERY_RECOM_INTEREST_RSP(30466),

  /**
   * C2S
   */
  FUZZY_SEARCH(30481),

  /**
   * S2C
   */
  FUZZY_SEARCH_RSP(30482),

  /**
   * C2S 查看自己查询的历史记录
   */
  QUERY_MY_SEARCH_HISTORY(30483),

  /**
   * S2C
   */
  QUERY_MY_SEARCH_HISTORY_RSP(30484),

  /**
   * C2S 查看热门搜索词
   */
  QUERY_HOT_SEARCH_WORD(30487),

  /**
   * S2C
   */
  QUERY_HOT_SEARCH_WORD_RSP(30488),

  FUZZY_SEARCH_SEARCH_KEY(30489),

  FUZZY_SEARCH_SEARCH_KEY_RSP(30490),

  /**
   * 清空我的查询历史
   */
  CLEAR_MY_QUERY_HISTORY(30497),

  CLEAR_MY_QUERY_HISTORY_RSP(30498),

  FUZZY_SEARCH_RELATION_USER(30529),

  FUZZY_SEARCH_RELATION_USER_RSP(30530),

  FUZZY_SEARCH_ROOM_USER(30545),

  FUZZY_SEARCH_ROOM_USER_RSP(30546);

  public static final ProtoAdapter<ClubCmd> ADAPTER = new ProtoAdapter_ClubCmd();

  private final int value;

  ClubCmd(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ClubCmd fromValue(int value) {
    // Every constant must appear here, or its number would come back as null.
    switch (value) {
      case 0x0: return ClubCmd_Zero;
      case 30465: return QUERY_RECOM_INTEREST;
      case 30466: return QUERY_RECOM_INTEREST_RSP;
      case 30481: return FUZZY_SEARCH;
      case 30482: return FUZZY_SEARCH_RSP;
      case 30483: return QUERY_MY_SEARCH_HISTORY;
      case 30484: return QUERY_MY_SEARCH_HISTORY_RSP;
      case 30487: return QUERY_HOT_SEARCH_WORD;
      case 30488: return QUERY_HOT_SEARCH_WORD_RSP;
      case 30489: return FUZZY_SEARCH_SEARCH_KEY;
      case 30490: return FUZZY_SEARCH_SEARCH_KEY_RSP;
      case 30497: return CLEAR_MY_QUERY_HISTORY;
      case 30498: return CLEAR_MY_QUERY_HISTORY_RSP;
      case 30529: return FUZZY_SEARCH_RELATION_USER;
      case 30530: return FUZZY_SEARCH_RELATION_USER_RSP;
      case 30545: return FUZZY_SEARCH_ROOM_USER;
      case 30546: return FUZZY_SEARCH_ROOM_USER_RSP;
      // Any number without a constant, such as 30467 between two listed pairs, yields null rather
      // than throwing.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ClubCmd extends EnumAdapter<ClubCmd> {
    ProtoAdapter_ClubCmd() {
      // ClubCmd_Zero is the identity, the proto3 default for fields of this enum type.
      super(ClubCmd.class, Syntax.PROTO_3, ClubCmd_Zero);
    }

    @Override
    protected ClubCmd fromValue(int value) {
      return ClubCmd.fromValue(value);
    }
  }
}
