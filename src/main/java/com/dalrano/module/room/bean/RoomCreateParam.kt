/*
 * Holds mutable, serializable settings for creating a room, defaulting to zero and an empty name,
 * plus integer type constants.
 */
package com.dalrano.module.room.bean

import java.io.Serializable

data class RoomCreateParam(
    var model: Int = 0,
    var channel: Int = 0,
    var roomName: String = ""
) : Serializable {
    companion object {
        const val TYPE_PUBLIC = 1

        const val TYPE_PRIVATE = 3
        const val TYPE_INVITE = 3
    }
}
