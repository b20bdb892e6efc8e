/*
 * Drives a countdown cell: each tick writes the remaining time into the timer view, and the finish
 * restores the cell's idle look.
 */
package com.dalrano.module.room.navbar

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalrano.base.utils.DateUtil
import com.dalrano.module.base.view.DownCountTimerView

class CountdownTickCallBack(
    private val timeView: DownCountTimerView,
    private val iconView: ImageView,
    private val nameView: TextView
) :
    DownCountTimerView.CallBack {
    override fun onTick(millisUntilFinished: Long) {
        timeView.text = DateUtil.toDate(millisUntilFinished, DateUtil.DATE_FORMAT4)
    }

    /**
     * Matches the state onBindViewHolder sets for an expired deadline.
     */
    override fun onFinish() {
        iconView.alpha = 1f
        timeView.visibility = View.GONE
        nameView.visibility = View.VISIBLE
    }


}
