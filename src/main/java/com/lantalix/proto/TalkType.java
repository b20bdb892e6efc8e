/*
 * Lists the message-type codes 0 to 14 as a Wire proto3 enum: each constant stores its wire
 * number, getValue returns it, and fromValue maps a number back, returning null for anything
 * outside 0 to 14. The nested adapter delegates lookups to fromValue and uses TT_None as its
 * default constant.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

//消息类型
public enum TalkType implements WireEnum {
  //无类型
  TT_None(0),

  //文本类型
  TT_Text(1),

  //图片类型
  TT_Photo(2),

  TT_Audience(3),

  //视频消息
  TT_Video(4),

  //文件消息
  TT_File(5),

  //语音消息
  TT_Voice(6),

  //话题
  TT_Topic(7),

  //链接消息
  TT_Hyperlink(8),

  //OM消息
  TT_OMJson(9),

  //分享链接
  TT_HyperlinkShare(10),

  //贴士消息
  TT_Tip(11),

  TT_Check(12),

  //统一超链消息
  TT_LinkText(13),

  TT_RedPackage(14);

  public static final ProtoAdapter<TalkType> ADAPTER = new ProtoAdapter_TalkType();

  private static final class ProtoAdapter_TalkType extends EnumAdapter<TalkType> {
    ProtoAdapter_TalkType() {
      super(TalkType.class, Syntax.PROTO_3, TT_None);
    }

    @Override
    protected TalkType fromValue(int value) {
      return TalkType.fromValue(value);
    }
  }

  private final int value;

  TalkType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TalkType fromValue(int value) {
    // Cases mirror the constructor numbers one to one; a new constant needs a case here as well,
    // or fromValue returns null for its number. Example: 4 yields TT_Video, 15 yields null.
    switch (value) {
      case 0: return TT_None;
      case 1: return TT_Text;
      case 2: return TT_Photo;
      case 3: return TT_Audience;
      case 4: return TT_Video;
      case 5: return TT_File;
      case 6: return TT_Voice;
      case 7: return TT_Topic;
      case 8: return TT_Hyperlink;
      case 9: return TT_OMJson;
      case 10: return TT_HyperlinkShare;
      case 11: return TT_Tip;
      case 12: return TT_Check;
      case 13: return TT_LinkText;
      case 14: return TT_RedPackage;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
