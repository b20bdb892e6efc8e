/*
 * Bundles a room id, default zero, with nullable user head and user info into one serializable
 * value.
 */
package com.dalrano.module.room.bean

import com.lantalix.proto.UserHead
import com.lantalix.proto.UserInfo
import java.io.Serializable

data class RoomJoinParam(var roomId: Long = 0L, var userHead: UserHead? = null, var userInfo: UserInfo? = null) : Serializable
