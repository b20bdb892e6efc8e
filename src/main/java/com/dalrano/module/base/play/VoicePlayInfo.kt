/*
 * Immutable playback snapshot that VoicePlayModel publishes: a url, one of the STATE_ constants,
 * and the player's position and duration.
 */
package com.dalrano.module.base.play

data class VoicePlayInfo(
        val url: String,
        val state: Int,
        val position: Int,
        val duration: Int
) {
    companion object {
        const val STATE_POSITION = 0
        const val STATE_START = 1
        const val STATE_PAUSE = 3
        const val STATE_STOP = 4
    }
}
