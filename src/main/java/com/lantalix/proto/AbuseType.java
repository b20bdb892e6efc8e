/*
 * Lists report categories as protobuf enum constants, each tied to a fixed wire number through
 * getValue; fromValue maps numbers back, and ADAPTER uses both directions for Wire encoding and
 * decoding.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 举报类型
 */
public enum AbuseType implements WireEnum {
  normal(0),

  nicksign(1),

  /**
   * 个人相册
   */
  gallery(2),

  /**
   * 个人语音
   */
  audio(3),

  cheat(4),

  /**
   * 态度不友
   */
  unfriendly(5),

  /**
   * 其他
   */
  other(6);

  public static final ProtoAdapter<AbuseType> ADAPTER = new ProtoAdapter_AbuseType();

  private final int value;

  AbuseType(int value) {
    this.value = value;
  }

  /**
   * Maps a wire number to its constant; any number outside 0 to 6 returns null rather than
   * throwing, so callers must check the result.
   */
  public static AbuseType fromValue(int value) {
    switch (value) {
      case 0: return normal;
      case 1: return nicksign;
      case 2: return gallery;
      case 3: return audio;
      case 4: return cheat;
      case 5: return unfriendly;
      case 6: return other;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_AbuseType extends EnumAdapter<AbuseType> {
    ProtoAdapter_AbuseType() {
      // normal, value 0, is passed as the proto3 default constant.
      super(AbuseType.class, Syntax.PROTO_3, AbuseType.normal);
    }

    @Override
    protected AbuseType fromValue(int value) {
      return AbuseType.fromValue(value);
    }
  }
}
