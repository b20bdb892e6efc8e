/*
 * Defines the constants 0 to 7 that Wire reads and writes as proto3 enum values; fromValue maps a
 * number to its constant, getValue maps back, and ADAPTER decodes through fromValue.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum UploadFor implements WireEnum {
  UploadFor_Zero(0),

  UF_STORE_AVATAR(1),

  UF_STORE_BIO(2),

  UF_STORE_MOMENT(3),

  UF_STORE_ALBUM(4),

  UF_STORE_APK(5),

  UF_STORE_CHAT(6),

  UF_FEED_BACK(7);

  public static final ProtoAdapter<UploadFor> ADAPTER = new ProtoAdapter_UploadFor();

  private final int value;

  UploadFor(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UploadFor fromValue(int value) {
    // Numbers outside 0 to 7, such as 8 or -1, yield null instead of an exception.
    switch (value) {
      case 0: return UploadFor_Zero;
      case 1: return UF_STORE_AVATAR;
      case 2: return UF_STORE_BIO;
      case 3: return UF_STORE_MOMENT;
      case 4: return UF_STORE_ALBUM;
      case 5: return UF_STORE_APK;
      case 6: return UF_STORE_CHAT;
      case 7: return UF_FEED_BACK;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_UploadFor extends EnumAdapter<UploadFor> {
    ProtoAdapter_UploadFor() {
      // UploadFor_Zero, the constant for 0, is the proto3 default the adapter leaves off the wire.
      super(UploadFor.class, Syntax.PROTO_3, UploadFor_Zero);
    }

    @Override
    protected UploadFor fromValue(int value) {
      return UploadFor.fromValue(value);
    }
  }
}
