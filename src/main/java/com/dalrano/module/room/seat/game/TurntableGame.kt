/*
 * Runs a spinning highlight across the covers of group 1 seats: a main-thread Handler moves a red
 * cover from a random seat with growing delays until it stops on index result, holds it 3000 ms,
 * then clears all. The end time stored in GameHelper blocks overlapping rounds.
 */
package com.dalrano.module.room.seat.game

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.dalrano.module.base.view.CircleCoverView
import com.dalrano.module.room.R
import com.dalrano.module.room.seat.SeatItemLayout

import java.lang.ref.SoftReference
import java.util.Random
import java.util.concurrent.ConcurrentHashMap

/**
 * 转盘动画
 *
 * @param result 结果的数组下标
 */
class TurntableGame(viewMap: ConcurrentHashMap<Int, SeatItemLayout>, result: Int) : AbsGame(result) {
    private var runCount: Int = 0//运行时的次数
    private var runMaxCount: Int = 0//运行的最大次数
    private var position: Int = 0 //当前焦点的数组下标
    private val views: ArrayList<SoftReference<CircleCoverView?>> = ArrayList()
    private val maxTimes = 4//每次转盘最少的圈数
    private val showResultTime = 3000L
    private val runCoverColor = Color.parseColor("#88FF0000")
    private val resultCoverColor = Color.parseColor("#CCFF0000")
    /**
     * Message 1 draws one step and schedules the next, 2 draws the result, 0 releases.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    views.forEach { it.get()?.hideCover() }
                    views[position]?.get()?.showCover(runCoverColor)
                    run()
                }
                2 -> {
                    views.forEach { it.get()?.hideCover() }
                    views[position]?.get()?.showCover(resultCoverColor)
                }
                0 -> {
                    release()
                }
            }
        }
    }

    init {
        viewMap.entries.forEach {
            if (it.value.group == 1) {
                views.add(SoftReference(it.value.getSeatItemView()?.findViewById<CircleCoverView>(R.id.seat_cover)))
            }
        }
    }

    private fun run() {
        if (runCount == runMaxCount) {
            // An out-of-range result falls back to index 0; the result message goes now and the
            // release after showResultTime.
            position = if (result >= views.size) 0 else result
            handler.sendEmptyMessage(2)
            handler.sendEmptyMessageDelayed(0,showResultTime)
        } else {
            position++
            if (position >= views.size) position = 0
            // Each step's delay grows by 10 ms, so the spin slows: 90 ms, 100 ms and so on.
            runCount++
            handler.sendEmptyMessageDelayed(1, 80 + runCount * 10L)
        }
    }

    private fun release() {
        views.forEach { if (it != null) it.get()?.hideCover() }
        // Clearing views leaves this instance nothing to animate afterwards.
        views.clear()
        position = 0
        handler.removeCallbacksAndMessages(null)
    }

    override fun start() {
        if (GameHelper.turntableGameEndTime > System.currentTimeMillis()) return//在一轮游戏未结束前。无法开始下一轮
        //随机开始的下标
        position = Random().nextInt(views.size)
        //计算运行次数
        runMaxCount = views.size - position + result + maxTimes * views.size
        //计算消耗时间
        var t = 0L
        // runMaxCount steps bring the highlight from position to index result after four extra
        // turns: with 8 views, start 3 and result 5 that is 8-3+5+32 = 42 steps, (3+42) mod 8 = 5,
        // and these delays sum to 11970 ms.
        for (i in 0 until runMaxCount) {
            t += 80 + i * 10L
        }
        //设置游戏结束的时间
        GameHelper.turntableGameEndTime = (System.currentTimeMillis() + t + showResultTime + 1000)
        // Pending messages are dropped so an earlier run of this instance cannot interleave with
        // this one.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessage(1)
    }

    override fun stop() {
        release()
    }


}
