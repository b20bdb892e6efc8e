package com.dalrano.module.room.seat.game

/**
 * @param result 游戏结果 数组中的下标
 */
abstract class AbsGame(val result: Int) {

    /**
     * Subclasses read result as an index into their own list of targets.
     */
    abstract fun start()

    abstract fun stop()

}
