/*
 * Lists the login kinds with their protobuf wire numbers 0 to 9 and maps numbers back to constants
 * for Wire's enum adapter.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum LoginType implements WireEnum {
  AT_Zero(0),

  AT_Device(1),

  AT_Phone(2),

  AT_Email(3),

  AT_BoB(4),

  AT_QQ(5),

  AT_WeChat(6),

  AT_Apple(7),

  AT_Google(8),

  AT_FaceBook(9);

  public static final ProtoAdapter<LoginType> ADAPTER = new ProtoAdapter_LoginType();

  /**
   * Wire number returned by getValue and written when the adapter encodes the constant.
   */
  private final int value;

  LoginType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LoginType fromValue(int value) {
    // Values outside 0 to 9, such as 10 or -1, fall to default; each case must agree with its
    // constant's constructor argument.
    switch (value) {
      case 0: return AT_Zero;
      case 1: return AT_Device;
      case 2: return AT_Phone;
      case 3: return AT_Email;
      case 4: return AT_BoB;
      case 5: return AT_QQ;
      case 6: return AT_WeChat;
      case 7: return AT_Apple;
      case 8: return AT_Google;
      case 9: return AT_FaceBook;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_LoginType extends EnumAdapter<LoginType> {
    ProtoAdapter_LoginType() {
      // AT_Zero, wire number 0, is given as the proto3 default value.
      super(LoginType.class, Syntax.PROTO_3, LoginType.AT_Zero);
    }

    @Override
    protected LoginType fromValue(int value) {
      // Delegates to the public lookup so the number-to-constant mapping lives in one switch.
      return LoginType.fromValue(value);
    }
  }
}
