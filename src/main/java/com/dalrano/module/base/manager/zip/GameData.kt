package com.dalrano.module.base.manager.zip

import com.lantalix.proto.UserInfo

/**
 * 游戏数据
 *
 */
data class GameData(
    val userInfo:UserInfo,
    val position:Int,
    val emotionInfo: GameInfo
)
