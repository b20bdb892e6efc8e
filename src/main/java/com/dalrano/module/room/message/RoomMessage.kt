/*
 * Holds one chat row: its display type, an optional sender, the payload, a target uid and a
 * sent-by-self flag, with the type exposed as itemType.
 */
package com.dalrano.module.room.message

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lantalix.proto.UserHead

class RoomMessage(
    private val type: Int = TEXT,
    val sendUser: UserHead? = null,
    val data: Any,
    val toUid: Long = 0L,
    val isSend: Boolean = false //是否是自己发的
) : MultiItemEntity {

    /**
     * Returns the constructor type unchanged, TEXT when none is given.
     */
    override val itemType: Int get() {
        return type
    }

    companion object {
        const val GAME1 = 5
        const val GAME2 = 6
        const val GIFT = 4
        const val LINK_TEXT = 3
        const val NOTICE = 1
        const val TEXT = 2
    }
}
