/*
 * Lists six search kinds numbered 0 to 5 and maps them to and from ints so Wire can read and write
 * them as a proto3 enum.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum SearchType implements WireEnum {
  SearchType_Zero(0),

  ST_MOMENT(1),

  ST_GAME(2),

  ST_USER(3),

  ST_TOPIC(4),

  ST_VIDEO(5);

  public static final ProtoAdapter<SearchType> ADAPTER = new ProtoAdapter_SearchType();

  private final int value;

  SearchType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 5, such as 6 or -1; the adapter below relies on this
   * through its fromValue override.
   */
  public static SearchType fromValue(int value) {
    switch (value) {
      case 0: return SearchType_Zero;
      case 1: return ST_MOMENT;
      case 2: return ST_GAME;
      case 3: return ST_USER;
      case 4: return ST_TOPIC;
      case 5: return ST_VIDEO;
      default: return null;
    }
  }

  private static final class ProtoAdapter_SearchType extends EnumAdapter<SearchType> {
    ProtoAdapter_SearchType() {
      // SearchType_Zero, number 0, is given as the default.
      super(SearchType.class, Syntax.PROTO_3, SearchType_Zero);
    }

    @Override
    protected SearchType fromValue(int value) {
      return SearchType.fromValue(value);
    }
  }
}
