/*
 * Assigns command numbers to moment and BBS operations and maps numbers back to constants, with an
 * EnumAdapter built on getValue and fromValue. The commands without BBS in their name all use odd
 * numbers from 30465 to 30563. The BBS commands come in pairs where each *_RSP value is its
 * request plus one, for example WRITE_BBS_MSG 30737 and WRITE_BBS_MSG_RSP 30738. MomentCmd_Zero
 * holds 0, which proto3 requires as the first constant and uses as the default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum MomentCmd implements WireEnum {
  /**
   * This constant is needed only as the proto3 zero default; none of the commands uses 0.
   */
  MomentCmd_Zero(0),

  QUERY_ARTIFICIAL_MOMENT_LIST(30471),

  QUERY_LATEST_MOMENT_LIST(30467),

  QUERY_CANDIDATE_MOMENT_LIST(30465),

  QUERY_AUDIT_MOMENT_LIST(30473),

  QUERY_MOMENT_INFO(30469),

  QUERY_USER_MOMENT_LIST(30481),

  QUERY_COMMENT_LIST(30483),

  QUERY_USER_MOMENT_MSG(30485),

  PUBLISH_MOMENT_INFO(30497),

  EDIT_MOMENT_INFO(30499),

  DEL_MOMENT(30513),

  REPLY_TO_MOMENT(30529),

  REPLY_TO_COMMENT(30531),

  LIKE_TO_MOMENT(30545),

  EDIT_MOMENT_STATUS(30561),

  AUDIT_MOMENT(30563),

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

  public static final ProtoAdapter<MomentCmd> ADAPTER = new ProtoAdapter_MomentCmd();

  private final int value;

  MomentCmd(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MomentCmd fromValue(int value) {
    // The cases are listed in a different order from the declarations but cover the same 37
    // numbers. Since a switch matches by value, the order has no effect. Any number not listed,
    // including an even number between two moment commands, returns null.
    switch (value) {
      case 0: return MomentCmd_Zero;
      case 30471: return QUERY_ARTIFICIAL_MOMENT_LIST;
      case 30467: return QUERY_LATEST_MOMENT_LIST;
      case 30465: return QUERY_CANDIDATE_MOMENT_LIST;
      case 30473: return QUERY_AUDIT_MOMENT_LIST;
      case 30481: return QUERY_USER_MOMENT_LIST;
      case 30483: return QUERY_COMMENT_LIST;
      case 30485: return QUERY_USER_MOMENT_MSG;
      case 30497: return PUBLISH_MOMENT_INFO;
      case 30499: return EDIT_MOMENT_INFO;
      case 30513: return DEL_MOMENT;
      case 30561: return EDIT_MOMENT_STATUS;
      case 30563: return AUDIT_MOMENT;
      case 30469: return QUERY_MOMENT_INFO;
      case 30529: return REPLY_TO_MOMENT;
      case 30531: return REPLY_TO_COMMENT;
      case 30545: return LIKE_TO_MOMENT;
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

  private static final class ProtoAdapter_MomentCmd extends EnumAdapter<MomentCmd> {
    ProtoAdapter_MomentCmd() {
      // MomentCmd_Zero is the identity value, so a field holding it counts as unset and is omitted
      // when encoded.
      super(MomentCmd.class, Syntax.PROTO_3, MomentCmd.MomentCmd_Zero);
    }

    @Override
    protected MomentCmd fromValue(int value) {
      return MomentCmd.fromValue(value);
    }
  }
}
