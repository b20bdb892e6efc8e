package com.dalrano.module.base.manager.zip

/**
 * 等级图片
 *
 */
data class LevelInfo(
    val level:Int,
    val name:String,
    val iconPath:String
)
