/*
 * Send progress of a message, coded 0 for sending, 1 for sent and 2 for failed.
 */
package com.dalrano.module.chat.sdk.enums

enum class MessageState(val value: Int) {
    // 发送中
    SENDING(0),

    // 发送成功
    SEND_SUCCEED(1),

    // 发送失败
    SEND_FAIL(2)
}
