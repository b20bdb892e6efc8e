/*
 * Describes one emotion: identity, type, timing, repeat count and its frame names.
 */
package com.dalrano.module.base.manager.zip

data class EmotionInfo(
        val id: Int,
        val name: String,
        val iconPath: String,
        val type: Int,//类型
        val circleDuration: Int,//时长
        val repeatCount: Int,//重复次数
        val frameList: List<String>//每一帧的名称
)
