/*
 * Serializable push payload carried in the "pushContent" extra. Its type picks the card layout,
 * and a positive duration is a countdown in seconds.
 */
package com.dalrano.module.base.push

import java.io.Serializable

class PushEntity constructor(val type: Int = TYPE_NORMAL_TEXT, val duration: Int, val data: Any? = null) : Serializable {
    companion object {
        const val TYPE_NORMAL_TEXT = 0
        const val TYPE_INVITE_TO_ROOM = 1 //邀请用户加入聊天室
        const val TYPE_ROOM_INVITE_UP_MICRO = 3 //邀请用户上麦
    }

    /**
     * Set when the entity is constructed and serialized with it, so the countdown runs from
     * creation, not from when the card is shown.
     */
    var createTime = System.currentTimeMillis()
}
