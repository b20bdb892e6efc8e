package com.dalrano.module.chat.sdk.enums

import com.lantalix.proto.TalkType

// 消息类型 TalkType 里面的定义
enum class MessageType(val value: Int) {
    // 文本
    TEXT(TalkType.TT_Text.value),

    // 图片
    IMAGE(TalkType.TT_Photo.value),

    // 语音
    AUDIO(TalkType.TT_Audience.value),

    // 视频
    VIDEO(TalkType.TT_Video.value),

    // 文本连接
    LINK_TEXT(TalkType.TT_LinkText.value),

    // 图片链接
    LINK_IMAGE(TalkType.TT_Hyperlink.value),

    // 通知
    TIP(TalkType.TT_Tip.value)
}
