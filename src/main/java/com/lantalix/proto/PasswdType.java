/*
 * Lists the password kinds as int-coded constants. It gives Wire an EnumAdapter that decodes codes
 * through fromValue and treats PT_Zero as the proto3 default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum PasswdType implements WireEnum {
  PT_Zero(0),

  /**
   * 用户密码
   */
  PT_PassWd(1),

  /**
   * 短信密码
   */
  PT_SMS(2),

  /**
   * 邮件密码
   */
  PT_Email(3),

  PT_Token(4);

  public static final ProtoAdapter<PasswdType> ADAPTER = new ProtoAdapter_PasswdType();

  private final int value;

  PasswdType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Codes 0 to 4 map one to one onto the constants; any value outside that range, negative ones
   * included, returns null rather than throwing.
   */
  public static PasswdType fromValue(int value) {
    switch (value) {
      case 0: return PT_Zero;
      case 1: return PT_PassWd;
      case 2: return PT_SMS;
      case 3: return PT_Email;
      case 4: return PT_Token;
      default: return null;
    }
  }

  private static final class ProtoAdapter_PasswdType extends EnumAdapter<PasswdType> {
    ProtoAdapter_PasswdType() {
      super(PasswdType.class, Syntax.PROTO_3, PT_Zero);
    }

    @Override
    protected PasswdType fromValue(int value) {
      return PasswdType.fromValue(value);
    }
  }
}
