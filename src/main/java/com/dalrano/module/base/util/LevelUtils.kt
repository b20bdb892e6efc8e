/*
 * Gives the Int icon value used for a user level.
 */
package com.dalrano.module.base.util

/**
 * 等级
 */
object LevelUtils {

    /**
     * 获得等级图片
     */
    fun getLevelIcon(level: Int): Int {

        return 1
    }

}
