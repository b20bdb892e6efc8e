/*
 * Holds the fixed list of decoration categories, each pairing a DecoType value with its display
 * label, and builds placeholder DecoInfo and UserDeco records that carry only a decoration type.
 */
package com.dalrano.module.main.profile.decorate

import com.lantalix.proto.DecoInfo
import com.lantalix.proto.DecoType
import com.lantalix.proto.UserDeco

object DecorateHelper {

    data class DecorateItem(val type: Int, val name: String)

    val data = arrayListOf(
        DecorateItem(DecoType.DT_HEAD_DECO.value, "头像挂件"),
        DecorateItem(DecoType.DT_CHAT_BG.value, "公屏气泡"),
        DecorateItem(DecoType.DT_JOIN_ROOM.value, "入场特效"),
        DecorateItem(DecoType.DT_ROOM_BG.value, "房间背景")
    )

    fun emptyDecoInfo(type: Int): DecoInfo {
        /**
         * Only decoType is set; every other field keeps the builder's default.
         */
        return DecoInfo.Builder().decoType(type).build()
    }

    fun emptyUserDeco(type: Int): UserDeco {
        return UserDeco.Builder().decoType(type).build()
    }

}
