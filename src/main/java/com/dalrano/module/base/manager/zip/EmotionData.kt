/*
 * Pairs a user and a position with optional emotion and game info.
 */
package com.dalrano.module.base.manager.zip

import com.lantalix.proto.UserInfo

data class EmotionData(
        val userInfo: UserInfo,
        val position: Int,//位置
        val emotionInfo: EmotionInfo?,
        val gameInfo: GameInfo?
)
