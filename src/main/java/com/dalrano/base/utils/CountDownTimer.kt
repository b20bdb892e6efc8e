/*
 * A main-thread countdown. start fixes an end time on the elapsed-realtime clock and posts one
 * message; each handled message computes the time left, calls onTick and reschedules itself, until
 * the time left reaches zero and onFinish runs. pause stores the remaining time and drops the
 * pending message, and resume turns that remainder into a new end time. All state is guarded by
 * the timer's own monitor, which the handler also takes.
 */
package com.dalrano.base.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

/**
 * 与 android.os.CountDownTimer 相同的倒计时，另外可以 pause / resume：暂停时记下剩余时间，恢复时从剩余时间继续
 */
abstract class CountDownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {

    private var stopTimeInFuture = 0L

    /** 暂停时的剩余毫秒 */
    private var pauseMillisLeft = 0L

    /** 未开始或已取消 */
    private var stopped = true

    private var paused = false

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    @Synchronized
    fun start(): CountDownTimer {
        stopped = false
        paused = false
        handler.removeMessages(MSG)
        // A non-positive duration finishes at once, with onFinish called synchronously on the
        // thread that called start.
        if (millisInFuture <= 0) {
            stopped = true
            onFinish()
            return this
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture
        handler.sendMessage(handler.obtainMessage(MSG))
        return this
    }

    @Synchronized
    fun cancel() {
        // Cancelling never calls onFinish.
        stopped = true
        paused = false
        handler.removeMessages(MSG)
    }

    @Synchronized
    fun pause() {
        if (stopped || paused) {
            return
        }
        paused = true
        // If the end time has already passed, this is zero or less, and the next resume leads
        // straight to onFinish.
        pauseMillisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()
        handler.removeMessages(MSG)
    }

    @Synchronized
    fun resume() {
        if (stopped || !paused) {
            return
        }
        paused = false
        stopTimeInFuture = SystemClock.elapsedRealtime() + pauseMillisLeft
        handler.sendMessage(handler.obtainMessage(MSG))
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            synchronized(this@CountDownTimer) {
                if (stopped || paused) {
                    return
                }
                val millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()
                if (millisLeft <= 0) {
                    stopped = true
                    onFinish()
                    return
                }
                val lastTickStart = SystemClock.elapsedRealtime()
                onTick(millisLeft)
                // 扣除 onTick 自身耗时；耗时超过一个间隔时跳到下一个间隔
                val lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart
                var delay: Long
                if (millisLeft < countDownInterval) {
                    delay = millisLeft - lastTickDuration
                    if (delay < 0) delay = 0
                } else {
                    delay = countDownInterval - lastTickDuration
                    // Skips the whole intervals an overlong onTick overran. For example, an
                    // interval of 1000 and an onTick of 2500 ms give -1500, then -500, then a 500
                    // ms delay.
                    while (delay < 0) delay += countDownInterval
                }
                // onTick 里可能已经 cancel 或 pause
                if (!stopped && !paused) {
                    sendMessageDelayed(obtainMessage(MSG), delay)
                }
            }
        }
    }

    companion object {
        private const val MSG = 1
    }
}
