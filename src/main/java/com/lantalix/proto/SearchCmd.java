/*
 * Lists the command numbers this enum knows and maps them to and from ints for Wire's enum
 * encoding.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum SearchCmd implements WireEnum {
  SearchCmd_Zero(0),

  QUERY_FUZZY_SEARCH(4353);

  public static final ProtoAdapter<SearchCmd> ADAPTER = new ProtoAdapter_SearchCmd();

  private final int value;

  SearchCmd(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant; any number other than 0 or 4353 gives null, for
   * example fromValue(1).
   */
  public static SearchCmd fromValue(int value) {
    switch (value) {
      case 0: return SearchCmd_Zero;
      case 4353: return QUERY_FUZZY_SEARCH;
      default: return null;
    }
  }

  private static final class ProtoAdapter_SearchCmd extends EnumAdapter<SearchCmd> {
    ProtoAdapter_SearchCmd() {
      // SearchCmd_Zero is passed as the proto3 default value.
      super(SearchCmd.class, Syntax.PROTO_3, SearchCmd_Zero);
    }

    @Override
    protected SearchCmd fromValue(int value) {
      return SearchCmd.fromValue(value);
    }
  }
}
