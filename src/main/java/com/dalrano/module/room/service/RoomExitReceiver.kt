package com.dalrano.module.room.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrano.module.room.RoomEngine

/**
 * The room notification's exit button: leaves the room as the menu's exit does.
 */
class RoomExitReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        RoomEngine.get().forceLeaveRoom()
    }
}
