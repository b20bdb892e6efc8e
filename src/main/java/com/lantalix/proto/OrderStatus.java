/*
 * Maps the order state codes carried on the wire to enum constants and back. The EnumAdapter is
 * what Wire uses to read and write them, and OS_Zero is passed to it as the proto3 zero value.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum OrderStatus implements WireEnum {
  OS_Zero(0),

  OS_CREATE(1),

  OS_PAYING(2),

  OS_CANCEL(3),

  OS_FAIL(4),

  OS_CLOSED(5),

  /**
   * 订单支付成功
   */
  OS_SUCCESS(16),

  /**
   * 货物到账
   */
  OS_RECEIVED(17);

  public static final ProtoAdapter<OrderStatus> ADAPTER = new ProtoAdapter_OrderStatus();

  private final int value;

  OrderStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any code not listed, including 6 to 15 between OS_CLOSED and OS_SUCCESS, so
   * callers must check the result before using it.
   */
  public static OrderStatus fromValue(int value) {
    switch (value) {
      case 0: return OS_Zero;
      case 1: return OS_CREATE;
      case 2: return OS_PAYING;
      case 3: return OS_CANCEL;
      case 4: return OS_FAIL;
      case 5: return OS_CLOSED;
      case 16: return OS_SUCCESS;
      case 17: return OS_RECEIVED;
      default: return null;
    }
  }

  private static final class ProtoAdapter_OrderStatus extends EnumAdapter<OrderStatus> {
    ProtoAdapter_OrderStatus() {
      super(OrderStatus.class, Syntax.PROTO_3, OS_Zero);
    }

    @Override
    protected OrderStatus fromValue(int value) {
      return OrderStatus.fromValue(value);
    }
  }
}
