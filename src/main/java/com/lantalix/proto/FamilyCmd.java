/*
 * Maps integer command codes to named constants for Wire in both directions: getValue gives the
 * wire number, and fromValue looks a number up. The nested EnumAdapter decodes through fromValue
 * and treats FAMILY_CMD_ZERO as the proto3 default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum FamilyCmd
  implements WireEnum
{
  FAMILY_CMD_ZERO(0),

  QUERY_FAMILY_RANK(26369),

  QUERY_FAMILY_INFO(26371),

  UPDATE_FAMILY_INFO(26385),

  QUERY_FAMILY_USER(26433),

  APPLY_JOIN_FAMILY(26449),

  APPLY_QUIT_FAMILY(26450),

  UPDATE_FAMILY_USER(26451);

  public static final ProtoAdapter<FamilyCmd> ADAPTER = new ProtoAdapter_FamilyCmd();

  private final int value;

  private FamilyCmd(int value)
  {
    this.value = value;
  }

  @Override
  public int getValue()
  {
    return this.value;
  }

  public static FamilyCmd fromValue(int value)
  {
    switch (value)
    {
      case 0:
        return FAMILY_CMD_ZERO;
      case 26369:
        return QUERY_FAMILY_RANK;
      case 26371:
        return QUERY_FAMILY_INFO;
      case 26385:
        return UPDATE_FAMILY_INFO;
      case 26433:
        return QUERY_FAMILY_USER;
      case 26449:
        return APPLY_JOIN_FAMILY;
      case 26450:
        return APPLY_QUIT_FAMILY;
      case 26451:
        return UPDATE_FAMILY_USER;
    }
    // Any number not listed yields null instead of throwing, so callers must check the result.
    return null;
  }

  private static final class ProtoAdapter_FamilyCmd extends EnumAdapter<FamilyCmd>
  {
    ProtoAdapter_FamilyCmd()
    {
      // Registers FAMILY_CMD_ZERO as the identity value that proto3 uses as the default.
      super(FamilyCmd.class, Syntax.PROTO_3, FamilyCmd.FAMILY_CMD_ZERO);
    }

    @Override
    protected FamilyCmd fromValue(int value)
    {
      // Delegates to the static lookup, so the adapter and callers resolve numbers the same way.
      return FamilyCmd.fromValue(value);
    }
  }
}
