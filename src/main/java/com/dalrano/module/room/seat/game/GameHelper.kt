/*
 * Persists when the current turntable round ends, so TurntableGame.start can refuse a new round
 * before then, across instances and app restarts.
 */
package com.dalrano.module.room.seat.game

import android.content.Context
import android.content.SharedPreferences

import com.dalrano.base.app.ApplicationProxy
import com.orhanobut.logger.Logger

object GameHelper {

    private val sharedPreferences: SharedPreferences
        get() = ApplicationProxy.get().application.getSharedPreferences("game_helper", Context.MODE_PRIVATE)

    var turntableGameEndTime: Long
        get() {
            return sharedPreferences.getLong("turntable_game_end_time", 0).also {
                Logger.i("GameHelper  getTurntableGameEndTime $it ")
            }
        }
        set(time) {
            // commit() writes synchronously, so the read logged next already sees the new time.
            sharedPreferences.edit().putLong("turntable_game_end_time", time).commit()
            Logger.i("GameHelper  setTurntableGameEndTime $time    ， $turntableGameEndTime")
        }

}
