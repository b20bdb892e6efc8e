/*
 * Plays emotion and game animations on an image view, tracks their phase in status, and tells an
 * optional listener about each change. Public play calls are ignored unless status is STATE_END;
 * otherwise they ask the factory to load frames asynchronously. When loading completes, the
 * private overload checks that the view has a size and is attached, then installs and starts the
 * drawable and schedules timers with postDelayed. Emotions run until mEndRunnable fires after
 * totalDuration, while games switch to STATE_RESULT after playDuration and then end after
 * resultDuration. release, reached by the end timer or by detaching, returns to STATE_END and
 * drops the drawable and listener.
 */
package com.dalrano.module.room.emotion

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.dalrano.module.base.manager.zip.EmotionInfo
import com.dalrano.module.base.manager.zip.GameInfo
import com.dalrano.module.room.guest.EmotionImageView
import java.lang.ref.SoftReference

class EmotionEffectView : EmotionImageView {
    interface AnimStateChangeListener {
        fun onStateChange(state: EmotionPlayState)
    }

    private var mAnimationDrawable: BaseDrawable? = null
    private var mCallBack: AnimStateChangeListener? = null
    var status = EmotionPlayState.STATE_END
    private val mEndRunnable = Runnable { release() }
    private val mResultRunnable = Runnable {
        setState(EmotionPlayState.STATE_RESULT)
        removeAllCallBacks()
        // Runs only after a game play has set mAnimationDrawable. The pending timers are cleared
        // before the end timer is queued, so only one end is pending.
        postDelayed(mEndRunnable, mAnimationDrawable!!.resultDuration.toLong())
    }


    /**
     * 设置view大小
     */
    fun measureSpec(widthSize: Int, heightSize: Int) {
        // scale is 1.0, so the view is measured at exactly the given width and height.
        val scale = 1.0
        val newWidth = (widthSize * scale).toInt()
        val newHeight = (heightSize * scale).toInt()
        measure(
            MeasureSpec.makeMeasureSpec(
                newWidth,
                MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                newHeight,
                MeasureSpec.EXACTLY
            )
        )
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * Playback needs a laid-out, attached view. Below KitKat isAttachedToWindow is unavailable, so
     * only the size is checked there.
     */
    private fun checkView(): Boolean {
        if (width == 0 || height == 0) return false
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || isAttachedToWindow
    }

    private fun release() {
        // The state goes to STATE_END before mCallBack is cleared, so the listener still receives
        // the end notification.
        setState(EmotionPlayState.STATE_END)
        setImageDrawable(null)
        removeAllCallBacks()
        mAnimationDrawable?.stop()
        mCallBack = null
    }

    private fun removeAllCallBacks() {
        removeCallbacks(mEndRunnable)
        removeCallbacks(mResultRunnable)
    }


    /**
     * 播放动态表情
     * @param emotionInfo 表情信息
     */
    fun playDynamicEmotion(emotionInfo: EmotionInfo?) {
        if (status != EmotionPlayState.STATE_END) return
        EmotionDrawableFactory.initEmotion(
            context,
            emotionInfo!!,
            SoftReference<BaseDrawable.OnLoadBaseDrawableListener>(object :
                BaseDrawable.OnLoadBaseDrawableListener {
                override fun onSucceed(drawable: BaseDrawable) {
                    // No callback is passed on, so dynamic emotions report no state changes to
                    // anyone.
                    playDynamicEmotion(drawable, null)
                }

            })
        )
    }

    /**
     * 播放动态表情
     * @param animationDrawable 已加载的表情动画
     * @param callBack 播放状态回调
     */
    private fun playDynamicEmotion(
        animationDrawable: BaseDrawable,
        callBack: AnimStateChangeListener?
    ) {
        // If the view has no size or is detached, the loaded drawable is discarded and status
        // stays STATE_END.
        if (!checkView()) return
        removeAllCallBacks()
        mAnimationDrawable = animationDrawable
        mCallBack = callBack
        setImageDrawable(animationDrawable)
        animationDrawable.start()
        animationDrawable.isOneShot = true
        removeCallbacks(mEndRunnable)
        // For emotions totalDuration equals playDuration, so release runs when the one-shot frames
        // finish.
        postDelayed(mEndRunnable, animationDrawable.totalDuration.toLong())
        setState(EmotionPlayState.STATE_START)
    }

    /**
     * 播放游戏动画
     * @param gameInfo 游戏信息
     * @param result 游戏结果
     */
    fun playGame(gameInfo: GameInfo?, result: Int) {
        if (status != EmotionPlayState.STATE_END) return
        EmotionDrawableFactory.initGame(
            context,
            gameInfo!!,
            result,
            SoftReference<BaseDrawable.OnLoadBaseDrawableListener>(object :
                BaseDrawable.OnLoadBaseDrawableListener {


                override fun onSucceed(drawable: BaseDrawable) {
                    playGame(drawable, null)
                }


            })
        )
    }


    /**
     * 播放游戏动画
     * @param gameInfo 游戏信息
     * @param result 游戏结果
     * @param callBack 播放状态回调
     */
    fun playGame(gameInfo: GameInfo?, result: Int, callBack: AnimStateChangeListener?) {
        if (status != EmotionPlayState.STATE_END) return
        EmotionDrawableFactory.initGame(
            context,
            gameInfo!!,
            result,
            SoftReference<BaseDrawable.OnLoadBaseDrawableListener>(object :
                BaseDrawable.OnLoadBaseDrawableListener {
                override fun onSucceed(drawable: BaseDrawable) {
                    playGame(drawable, callBack)
                }
            })
        )
    }


    /**
     * 播放游戏动画，播放结束后进入结果阶段
     *
     * @param animationDrawable 已加载的游戏动画
     * @param callBack 播放状态回调
     */
    private fun playGame(animationDrawable: BaseDrawable, callBack: AnimStateChangeListener?) {
        if (!checkView()) return
        removeAllCallBacks()
        mAnimationDrawable = animationDrawable
        mCallBack = callBack
        setImageDrawable(animationDrawable)
        animationDrawable.start()
        // The result phase starts after playDuration rather than totalDuration, and
        // mResultRunnable then adds resultDuration, so a 1200 ms play with a 500 ms result ends
        // 1700 ms after the start.
        postDelayed(mResultRunnable, animationDrawable.playDuration.toLong())
        setState(EmotionPlayState.STATE_START)
    }

    private fun setState(state: EmotionPlayState) {
        // Repeated states are not re-reported, so the listener sees each transition once.
        if (status != state) {
            status = state
            mCallBack?.onStateChange(status)
        }
    }

    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
    }
}
