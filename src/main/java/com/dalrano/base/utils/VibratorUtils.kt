/*
 * Gives one-shot user feedback through the application context from ApplicationProxy: a short
 * vibration or the default notification sound. Both functions look up system services on each call
 * and keep no state.
 */
package com.dalrano.base.utils

import android.content.Context
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Vibrator
import com.dalrano.base.app.ApplicationProxy

object VibratorUtils {

    fun vibrator() {
        val vibrator = ApplicationProxy.get().application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Android reads the pattern as delay, on, off, on in milliseconds: 0 wait, 100 buzz, 0
        // pause, 100 buzz. Repeat index -1 plays it once.
        vibrator.vibrate(longArrayOf(0, 100, 0, 100), -1)
    }

    fun ringtone() {
        try {
            val context = ApplicationProxy.get().application
            val uri = RingtoneManager.getActualDefaultRingtoneUri(context,
                    RingtoneManager.TYPE_NOTIFICATION)
            if (uri != null) {
                val rt = RingtoneManager.getRingtone(context, uri)
                // A ringtone that is already playing is not restarted.
                if (rt != null && !rt.isPlaying) {
                    rt.streamType = AudioManager.STREAM_NOTIFICATION
                    rt.play()
                }
            }
        } catch (e: Exception) {
        }
    }


}
