/*
 * Helpers for room music: a storage path for a track keyed by its URL, and formatters that turn
 * counts of seconds into clock-style strings.
 */
package com.dalrano.module.room.music

import com.dalrano.base.utils.MD5Util
import com.dalrano.module.base.net.StorageDirectory

object MusicUtils {
    /**
     * The same URL always gives the same file name, MD5Util.encode of the URL plus .mp3 inside the
     * music directory, so the path can be computed before the file exists.
     */
    fun musicFileName(url: String): String {
        val fileName = MD5Util.encode(url) + ".mp3"
        return StorageDirectory.getMusicDirectory() + "/" + fileName
    }

    /**
     * 获得音频文件时长的方法
     * @param duration 音频文件时长（秒）
     */
    fun getAudioDuration(duration: Long): String {
        // Hours appear only when nonzero and are not limited to two digits. Example: 3725 gives
        // 01:02:05, and 125 gives 02:05.
        val hour = duration / 3600 // 小时数部分
        val minute = duration % 3600 / 60  //分钟数部分
        val second = duration % 60 // 秒数部分
        return if (hour != 0L) {
            String.format("%02d:%02d:%02d", hour, minute, second)
        } else {
            String.format("%02d:%02d", minute, second)
        }
    }

    /**
     * 获得音频文件时长的方法
     * @param duration 音频文件时长（秒）
     */
    fun getAudioDuration(duration: Int): String {
        // Int version of the same formatting. Example: 59 gives 00:59.
        val hour = duration / 3600 // 小时数部分
        val minute = duration % 3600 / 60  //分钟数部分
        val second = duration % 60 // 秒数部分
        return if (hour != 0) {
            String.format("%02d:%02d:%02d", hour, minute, second)
        } else {
            String.format("%02d:%02d", minute, second)
        }
    }

    /**
     * Never shows hours, so minutes keep growing past 59. Example: 7 gives 00:07, and 3725 gives
     * 62:05.
     */
    fun getMusicTime(time: Int): String {
        val sb = StringBuilder()
        if (time == 0) {
            return "00:00"
        }
        if (time < 60) {
            sb.append("00:")
            if (time < 10) {
                sb.append("0").append(time)
            } else {
                sb.append(time)
            }
        } else {
            val minutes = time / 60
            val seconds = time % 60
            if (minutes >= 10) {
                sb.append(minutes).append(":")
            } else {
                sb.append("0").append(minutes).append(":")
            }
            if (seconds >= 10) {
                sb.append(seconds)
            } else {
                sb.append("0").append(seconds)
            }
        }
        return sb.toString()
    }
}
