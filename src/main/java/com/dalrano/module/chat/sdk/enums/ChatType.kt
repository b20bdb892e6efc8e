/*
 * Maps the two chat kinds to their NoticeMsgType values and display names.
 */
package com.dalrano.module.chat.sdk.enums

import com.lantalix.proto.NoticeMsgType

/**
 * 用于区分正常聊天、漂流瓶聊天的标识
 */
enum class ChatType(val value: Int, val typeName: String) {
    CHAT(NoticeMsgType.NM_NEW_CHAT.value, "聊天"),
    BOTTLE(NoticeMsgType.NM_NEW_BOTTLE.value, "漂流瓶");

    companion object {
        /**
         * Scans the entries in order. Any value that matches neither CHAT nor BOTTLE falls back to
         * CHAT and does not fail.
         */
        fun typeOfValue(value: Int): ChatType {
            ChatType.values()
                    .forEach {
                        if (value == it.value) {
                            return it
                        }
                    }
            return ChatType.CHAT
        }
    }
}
