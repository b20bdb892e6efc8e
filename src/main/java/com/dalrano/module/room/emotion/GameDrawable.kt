/*
 * Fills this drawable with the play frames first, and then one result frame once loading succeeds.
 * Both builders chain asynchronous loads through nested listeners, so the caller's listener fires
 * only after the result frame is added. The single-result path picks one result image by index.
 * The digits path composes a background and the digit images into one MultiGameDrawable, placing
 * each image by its result entry's x, y, w and h. The timing values come from the constructor
 * parameters passed to BaseDrawable.
 */
package com.dalrano.module.room.emotion

import android.content.Context
import android.graphics.drawable.Drawable

import com.dalrano.module.base.manager.zip.GameInfo
import com.dalrano.module.base.manager.zip.GameResultInfo

open class GameDrawable(
    totalDuration: Int,
    playDuration: Int,
    resultDuration: Int,
    repeatCount: Int,
) : BaseDrawable(
    totalDuration = totalDuration,
    playDuration = playDuration,
    resultDuration = resultDuration,
    repeatCount = repeatCount,
) {

    fun initSingleResultDrawable(
        context: Context?,
        res: List<String>,
        frameInterval: Int,
        resultRes: List<GameResultInfo>,
        result: Int,
        loadListener: OnLoadBaseDrawableListener?
    ) {
        // Only the first result entry is read, and result indexes its image list. An empty
        // resultRes or an out-of-range result throws here, before any loading starts.
        val resultResList = resultRes.first().resultImageList[result]
        addFrames(context, res, frameInterval, object : OnLoadBaseDrawableListener{
            override fun onSucceed(drawable: BaseDrawable) {
                // The result frame is appended only after the play frames succeed, and it lasts
                // resultDuration.
                addFrame(context, resultResList, resultDuration, object : OnLoadBaseDrawableListener{
                    override fun onSucceed(drawable: BaseDrawable) {
                        // Passes on the drawable received by the inner callback.
                        loadListener?.onSucceed(drawable)
                    }
                })
            }
        })
    }

    fun initDigitsDrawable(
        context: Context?,
        info: GameInfo,
        result: Int,
        loadListener: OnLoadBaseDrawableListener?
    ) {
        val playCount = info.frameList.size
        // Splits the play time evenly over every repeat and frame. For example, playDuration 3000,
        // repeatCount 2 and 10 frames give 150 per frame. Integer division drops remainders, and
        // zero repeats or frames throws ArithmeticException.
        val duration = playDuration / repeatCount / playCount
        val frameList = info.frameList
        val bgRes = info.lastFrame
        // ones, tens and hundreds digits of the result, one per result slot
        val r1 = result % 10
        // For result 407, the three digits are 7, 0 and 4. Digits above the hundreds are dropped,
        // and a negative result gives negative digits.
        val r2 = result / 10 % 10
        val r3 = result / 100 % 10

        val resultUrls = ArrayList<String>()
        val resultDigits = arrayListOf(r1, r2, r3)
        // resultDigits holds three digits, so more than three resultRes entries throws; each digit
        // must also index within its image list.
        for (e in 0 until info.resultRes.size) {
            val tempList = info.resultRes[e].resultImageList
            resultUrls.add(tempList[resultDigits[e]])
        }
        // Loads run in sequence: play frames, then the background, then all digit images, and only
        // then is the composed frame added.
        addFrames(context, frameList, duration, object : OnLoadBaseDrawableListener{
            override fun onSucceed(drawable: BaseDrawable) {
                loadDrawable(context, bgRes, object : OnLoadListener1{
                    override fun onSucceed(bgDrawable: Drawable) {
                        loadDrawables(context, resultUrls, object : OnLoadListener2{
                            override fun onSucceed(drawables: List<Drawable>) {
                                // One slot per result URL, each filled from the matching resultRes
                                // entry over the background.
                                val multiGameDrawable = MultiGameDrawable(resultUrls.size, null)
                                multiGameDrawable.setBg(bgDrawable)
                                val size = drawables.size
                                for (e in 0 until size) {
                                    val temp = info.resultRes[e]
                                    val item = MultiGameDrawable.Item(temp.x, temp.y, temp.w, temp.h, drawables[e])
                                    multiGameDrawable.setItem(item, e)
                                }
                                addFrame(multiGameDrawable, resultDuration)
                                // Reports this drawable itself, unlike the single-result path,
                                // which forwards the callback's argument.
                                loadListener?.onSucceed(this@GameDrawable);
                            }
                        })
                    }
                })
            }
        })
    }

}
