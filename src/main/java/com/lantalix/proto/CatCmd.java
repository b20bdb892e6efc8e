/*
 * Maps the numeric command codes carried on the wire to named constants, and supplies a Wire enum
 * adapter for proto3 encoding.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum CatCmd implements WireEnum {
  CMD_NONE(0),

  CMD_GATE(17),

  CMD_SYSM(18),

  CMD_UPLOAD(19),

  CMD_USER(33),

  CMD_ROOM(34),

  CMD_LOGIC(35),

  CMD_MOMENT(36),

  CMD_PUSH(37),

  CMD_NOTICE(38),

  CMD_GIFT(39),

  CMD_SEARCH(40);

  public static final ProtoAdapter<CatCmd> ADAPTER = new ProtoAdapter_CatCmd();

  private final int value;

  CatCmd(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CatCmd fromValue(int value) {
    // Must list exactly the numbers given to the constants. The code space has gaps, so
    // fromValue(19) gives CMD_UPLOAD, while 1 through 16, 20 through 32, negatives and anything
    // above 40 give null.
    switch (value) {
      case 0: return CMD_NONE;
      case 17: return CMD_GATE;
      case 18: return CMD_SYSM;
      case 19: return CMD_UPLOAD;
      case 33: return CMD_USER;
      case 34: return CMD_ROOM;
      case 35: return CMD_LOGIC;
      case 36: return CMD_MOMENT;
      case 37: return CMD_PUSH;
      case 38: return CMD_NOTICE;
      case 39: return CMD_GIFT;
      case 40: return CMD_SEARCH;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_CatCmd extends EnumAdapter<CatCmd> {
    ProtoAdapter_CatCmd() {
      // CMD_NONE, whose number is 0, is passed as this enum's proto3 default value.
      super(CatCmd.class, Syntax.PROTO_3, CMD_NONE);
    }

    /**
     * The adapter decodes through fromValue, so a null result is how it learns that a number has
     * no constant.
     */
    @Override protected CatCmd fromValue(int value) {
      return CatCmd.fromValue(value);
    }
  }
}
