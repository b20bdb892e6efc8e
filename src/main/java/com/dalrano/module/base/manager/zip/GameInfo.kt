/*
 * Holds one parsed game entry: resolved image paths, durations scaled by 1000, and result areas.
 */
package com.dalrano.module.base.manager.zip

data class GameInfo(
    val id:Int,
    val name:String,
    val iconPath:String,
    val circleDuration: Int, //一轮的时间
    val resultDuration: Int,
    val repeatCount: Int,
    val frameList:List<String>,
    val lastFrame:String,
    val resultRes:List<GameResultInfo>
)
