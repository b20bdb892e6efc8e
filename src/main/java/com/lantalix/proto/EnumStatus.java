/*
 * Maps four status constants to the contiguous protobuf integers 0 through 3. getValue returns the
 * number, fromValue reverses it, and the nested EnumAdapter uses both with US_Offline as the zero
 * default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum EnumStatus implements WireEnum {
  US_Offline(0),

  US_Online(1),

  US_Room_Listen(2),

  US_Room_Speak(3);

  public static final ProtoAdapter<EnumStatus> ADAPTER = new ProtoAdapter_EnumStatus();

  private final int value;

  EnumStatus(int value) {
    this.value = value;
  }

  public static EnumStatus fromValue(int value) {
    switch (value) {
      case 0: return US_Offline;
      case 1: return US_Online;
      case 2: return US_Room_Listen;
      case 3: return US_Room_Speak;
      // Any number outside 0–3, negatives included, returns null, which the adapter reports as an
      // unrecognized value.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_EnumStatus extends EnumAdapter<EnumStatus> {
    ProtoAdapter_EnumStatus() {
      super(EnumStatus.class, Syntax.PROTO_3, US_Offline);
    }

    @Override
    protected EnumStatus fromValue(int value) {
      return EnumStatus.fromValue(value);
    }
  }
}
