/*
 * Enumerates media kinds 0 to 4 as a protobuf enum, mapping each constant to its wire number and
 * back.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum MediaKind
  implements WireEnum {
  MT_None(0),

  MT_Text(1),

  MT_Photo(2),

  MT_Audio(3),

  MT_Video(4);

  public static final ProtoAdapter<MediaKind> ADAPTER = new ProtoAdapter_MediaKind();

  private final int value;

  MediaKind(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MediaKind fromValue(int value) {
    // Any number outside 0 to 4 yields null.
    switch (value) {
      case 0: return MT_None;
      case 1: return MT_Text;
      case 2: return MT_Photo;
      case 3: return MT_Audio;
      case 4: return MT_Video;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_MediaKind extends EnumAdapter<MediaKind> {
    ProtoAdapter_MediaKind() {
      // MT_None, number 0, is registered as the default constant; the override below routes
      // lookups to the static fromValue.
      super(MediaKind.class, Syntax.PROTO_3, MediaKind.MT_None);
    }

    @Override
    protected MediaKind fromValue(int value) {
      return MediaKind.fromValue(value);
    }
  }
}
