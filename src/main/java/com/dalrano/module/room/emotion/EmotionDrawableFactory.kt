/*
 * Builds the animation drawables for emotions and games from their info objects and starts the
 * asynchronous frame loading. It computes a per-frame interval so that one pass over the frame
 * list lasts about circleDuration. Loading results come back through a listener held only by a
 * SoftReference, so if that reference has been cleared by the time loading finishes, the result is
 * dropped.
 */
package com.dalrano.module.room.emotion

import android.content.Context
import com.dalrano.module.base.manager.zip.EmotionInfo
import com.dalrano.module.base.manager.zip.GameInfo
import com.orhanobut.logger.Logger
import java.lang.ref.SoftReference

object EmotionDrawableFactory {

    //初始化动态表情
    fun initEmotion(
        context: Context,
        info: EmotionInfo,
        loadListener: SoftReference<BaseDrawable.OnLoadBaseDrawableListener>?
    ) {
        val repeatCount = info.repeatCount
        val playDuration = info.circleDuration * repeatCount
        val totalDuration = playDuration
        val resultDuration = 0
        val size = info.frameList.size
        // Reduces to circleDuration / size with integer division. For example, circleDuration 600,
        // repeatCount 2 and 4 frames give 1200 / 2 / 4 = 150 ms per frame, and 8 appended frames ×
        // 150 = 1200 = playDuration. frameList must be non-empty and repeatCount non-zero, since
        // both are divisors.
        val interval = playDuration / repeatCount / size
        val emotion = EmotionDrawable(totalDuration, playDuration, resultDuration, repeatCount)
        emotion
            .addFrames(context,
                info.frameList,
                interval, object : BaseDrawable.OnLoadBaseDrawableListener {
                    override fun onSucceed(drawable: BaseDrawable) {
                        loadListener?.get()?.onSucceed(drawable)
                    }
                })
    }

    //初始化游戏动画，result 小于 99 时加载对应的结果图
    fun initGame(
        context: Context,
        info: GameInfo,
        result: Int,
        loadListener: SoftReference<BaseDrawable.OnLoadBaseDrawableListener>?
    ) {
        Logger.i("initGame  id:${info.id}) ,result:$result")
        val repeatCount = info.repeatCount
        val playDuration = info.circleDuration * repeatCount
        val resultDuration = info.resultDuration
        val size = info.frameList.size
        val totalDuration = playDuration
        val interval = playDuration / repeatCount / size
        // The drawable's total length includes the result phase, so playDuration 1200 plus
        // resultDuration 500 gives 1700. playDuration alone marks when the view switches to the
        // result stage.
        val emotion = GameDrawable(
            totalDuration + resultDuration,
            playDuration,
            resultDuration,
            repeatCount
        )
        // Only results below 99 use info.resultRes and the loaded frame interval. Other results
        // take the initDigitsDrawable path.
        if (result < 99) {
            val res = info.resultRes
            emotion.initSingleResultDrawable(
                context,
                info.frameList,
                interval, res, result, object : BaseDrawable.OnLoadBaseDrawableListener {
                    override fun onSucceed(drawable: BaseDrawable) {
                        loadListener?.get()?.onSucceed(drawable)

                    }

                })
        } else {
            emotion.initDigitsDrawable(
                context,
                info, result, object : BaseDrawable.OnLoadBaseDrawableListener {
                    override fun onSucceed(drawable: BaseDrawable) {
                        loadListener?.get()?.onSucceed(drawable)
                    }
                })
        }


    }
}
