/*
 * Fixed display name and icon address for built-in conversations; BOTTLE is the only entry.
 */
package com.dalrano.module.chat.sdk.enums

enum class SystemConversation(val conversationName: String, val conversationIcon: String) {
    BOTTLE("漂流瓶", "https://gd-hbimg.huaban.com/619f2c372862a1f8759f1b408644c9b196886f671b0bd5-N5IDht_fw658");
}
