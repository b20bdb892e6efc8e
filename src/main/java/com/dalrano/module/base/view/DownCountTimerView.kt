/*
 * Text view that runs one countdown at a time and passes its ticks and its finish on to a caller's
 * CallBack. millisUntilFinished mirrors the time left and is set to zero on stop, finish or
 * detach, which is what isDownCounting checks.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalrano.base.utils.CountDownTimer

class DownCountTimerView: AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface CallBack {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    internal var millisUntilFinished: Long = 0
    private var countDownTimer: CountDownTimer? = null

    fun isDownCounting(): Boolean {
        return millisUntilFinished > 0
    }

    fun startDownCount(showTime: Long, callback: CallBack) {
        // Cancels an earlier countdown so two timers never drive the same view.
        countDownTimer?.cancel()

        // Set before the timer starts, so isDownCounting is already true for a positive showTime
        // before the first tick.
        millisUntilFinished = showTime

        countDownTimer = object : CountDownTimer(showTime, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                this@DownCountTimerView.millisUntilFinished = millisUntilFinished
                callback.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                // Clears the state before the callback runs, so the callback sees isDownCounting
                // as false.
                stopDownCount()
                callback.onFinish()
            }
        }

        countDownTimer?.start()
    }

    fun stopDownCount() {
        countDownTimer?.cancel()
        millisUntilFinished = 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopDownCount()
    }
}
