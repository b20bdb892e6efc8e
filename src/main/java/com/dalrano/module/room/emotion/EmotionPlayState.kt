/*
 * Enumerates the three emotion playback states, declared in the order start, result, end.
 */
package com.dalrano.module.room.emotion

enum class EmotionPlayState {
    STATE_START,
    STATE_RESULT,
    STATE_END
}
