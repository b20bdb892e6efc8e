/*
 * Lists the BBS command codes as a proto3 enum: getValue gives each constant's number for
 * encoding, and fromValue maps a number back, with the nested adapter using both.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum BBSCmd implements WireEnum {
  BBSCmd_Zero(0),

  /**
   * Each *_RSP value is one more than the request listed before it, e.g. QUERY_USER_BBS 30721
   * pairs with QUERY_USER_BBS_RSP 30722.
   */
  QUERY_USER_BBS(30721),

  QUERY_USER_BBS_RSP(30722),

  QUERY_REPLY_ME(30723),

  QUERY_REPLY_ME_RSP(30724),

  WRITE_BBS_MSG(30737),

  WRITE_BBS_MSG_RSP(30738),

  REPLY_BBS_MSG(30739),

  REPLY_BBS_MSG_RSP(30740),

  STAR_BBS_MSG(30753),

  STAR_BBS_MSG_RSP(30754),

  UNSTAR_BBS_MSG(30755),

  UNSTAR_BBS_MSG_RSP(30756),

  TOP_BBS_MSG(30769),

  TOP_BBS_MSG_RSP(30770),

  UNTOP_BBS_MSG(30771),

  UNTOP_BBS_MSG_RSP(30772),

  DEL_BBS_MSG(30785),

  DEL_BBS_MSG_RSP(30786),

  MDEL_BBS_MSG(30787),

  MDEL_BBS_MSG_RSP(30788);

  public static final ProtoAdapter<BBSCmd> ADAPTER = new ProtoAdapter_BBSCmd();

  private final int value;

  private BBSCmd(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static BBSCmd fromValue(int value) {
    // Has to name every constant; one added above without a case here would still encode but
    // decode as null. Any unlisted number, negative ones included, also returns null.
    switch (value) {
      case 0: return BBSCmd_Zero;
      case 30721: return QUERY_USER_BBS;
      case 30722: return QUERY_USER_BBS_RSP;
      case 30723: return QUERY_REPLY_ME;
      case 30724: return QUERY_REPLY_ME_RSP;
      case 30737: return WRITE_BBS_MSG;
      case 30738: return WRITE_BBS_MSG_RSP;
      case 30739: return REPLY_BBS_MSG;
      case 30740: return REPLY_BBS_MSG_RSP;
      case 30753: return STAR_BBS_MSG;
      case 30754: return STAR_BBS_MSG_RSP;
      case 30755: return UNSTAR_BBS_MSG;
      case 30756: return UNSTAR_BBS_MSG_RSP;
      case 30769: return TOP_BBS_MSG;
      case 30770: return TOP_BBS_MSG_RSP;
      case 30771: return UNTOP_BBS_MSG;
      case 30772: return UNTOP_BBS_MSG_RSP;
      case 30785: return DEL_BBS_MSG;
      case 30786: return DEL_BBS_MSG_RSP;
      case 30787: return MDEL_BBS_MSG;
      case 30788: return MDEL_BBS_MSG_RSP;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_BBSCmd extends EnumAdapter<BBSCmd> {
    ProtoAdapter_BBSCmd() {
      // BBSCmd_Zero is passed as the proto3 default, the value an absent enum field takes.
      super(BBSCmd.class, Syntax.PROTO_3, BBSCmd_Zero);
    }

    @Override
    protected BBSCmd fromValue(int value) {
      return BBSCmd.fromValue(value);
    }
  }
}
