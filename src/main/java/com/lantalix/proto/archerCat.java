/*
 * A proto3 enum of numeric category codes with sparse values from 0 to 241. fromValue maps an int
 * to its constant, and the adapter uses it when reading the enum from the wire. Numbers with no
 * constant, such as 1 or 31, map to null.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum archerCat implements WireEnum {
  Zero(0),

  Chat(2),

  Room(20),

  Group(21),

  Push(22),

  Game(23),

  Receipt(24),

  Dati(25),

  HotActive(26),

  Platform(27),

  Dbmgr(28),

  Family(29),

  GroupChat(30),

  GWLogin(241);

  public static final ProtoAdapter<archerCat> ADAPTER = new ProtoAdapter_archerCat();

  private final int value;

  /**
   * value is the wire number that getValue returns. Each constant's number must match its case in
   * fromValue's switch.
   */
  archerCat(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static archerCat fromValue(int value) {
    switch(value) {
      case 0: return Zero;
      case 2: return Chat;
      case 20: return Room;
      case 21: return Group;
      case 22: return Push;
      case 23: return Game;
      case 24: return Receipt;
      case 25: return Dati;
      case 26: return HotActive;
      case 27: return Platform;
      case 28: return Dbmgr;
      case 29: return Family;
      case 30: return GroupChat;
      case 241: return GWLogin;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_archerCat extends EnumAdapter<archerCat> {
    ProtoAdapter_archerCat() {
      // Zero, value 0, is passed as the enum's proto3 default constant.
      super(archerCat.class, Syntax.PROTO_3, archerCat.Zero);
    }

    @Override
    protected archerCat fromValue(int value) {
      return archerCat.fromValue(value);
    }
  }
}
