/*
 * Plain BaseDrawable subtype created for emotion animations, adding nothing to it.
 */
package com.dalrano.module.room.emotion

open class EmotionDrawable(
    totalDuration: Int,
    playDuration: Int,
    resultDuration: Int,
    repeatCount: Int
) : BaseDrawable(totalDuration, playDuration, resultDuration, repeatCount) {


}
