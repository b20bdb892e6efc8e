/*
 * Integer codes for the two conversation kinds: C2C is 1 and GROUP is 2.
 */
package com.dalrano.module.chat.sdk.enums

// 会话类型
enum class ConversationType(val value: Int) {
    C2C(1),
    GROUP(2)
}
