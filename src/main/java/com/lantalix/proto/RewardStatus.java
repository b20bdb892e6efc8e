/*
 * Lists the reward claim states as proto3 enum constants with wire numbers 0 to 4, plus an adapter
 * that maps wire numbers back through fromValue.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum RewardStatus implements WireEnum {
  /**
   * 默认状态
   */
  RS_Zero(0),

  /**
   * 等待领取，尚未发放
   */
  RS_WAIT(1),

  /**
   * 领取
   */
  RS_RECVD(2),

  /**
   * 已发放
   */
  RS_GIVED(3),

  /**
   * 不再接受领取
   */
  RS_CLOSED(4);

  public static final ProtoAdapter<RewardStatus> ADAPTER = new ProtoAdapter_RewardStatus();

  private final int value;

  RewardStatus(int value) {
    this.value = value;
  }

  public static RewardStatus fromValue(int value) {
    switch (value) {
      case 0: return RS_Zero;
      case 1: return RS_WAIT;
      case 2: return RS_RECVD;
      case 3: return RS_GIVED;
      case 4: return RS_CLOSED;
      // Numbers outside 0 to 4 give null, which the enum adapter treats as unrecognised.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_RewardStatus extends EnumAdapter<RewardStatus> {
    ProtoAdapter_RewardStatus() {
      // RS_Zero is the proto3 default for this enum.
      super(RewardStatus.class, Syntax.PROTO_3, RS_Zero);
    }

    @Override
    protected RewardStatus fromValue(int value) {
      return RewardStatus.fromValue(value);
    }
  }
}
