/*
 * Draws a 5 by 4 grid of 20 translucent circles and turns a circle red for 1.8 seconds when an
 * emotion arrives for that seat in the MA_SIM_MICRO area. The view listens to the room's
 * userReceiverEmotion data only while it is attached to a window. Incoming seat ids go into
 * seatVector, which draw reads to pick each circle's colour.
 */
package com.dalrano.module.room.guest.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.MicroArea
import com.lantalix.proto.MicroFace
import java.util.Vector

class GuestGuideIcon : View, Observer<com.lantalix.proto.MicroFace?> {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Seat ids currently highlighted; an id is added on arrival and removed by a delayed task.
     */
    private val seatVector = Vector<Int>()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Half-transparent white for idle seats.
     */
    private val normalColor = Color.parseColor("#80FFFFFF")
    private val forceColor = Color.parseColor("#ff0000")

    override fun onChanged(t: MicroFace?) {
        if (t != null) {
            if (t.areaId == com.lantalix.proto.MicroArea.MA_SIM_MICRO.value) {
                val seatId = t.seatId
                // A seat that is already lit is ignored, so a repeat within 1800 ms neither
                // extends the highlight nor queues another removal.
                if (seatVector.contains(seatId)) return
                seatVector.add(seatId)
                invalidate()
                postDelayed({
                    seatVector.remove(seatId)
                    invalidate()
                }, 1800)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever has no lifecycle owner, so the detach hook below must remove this
        // observer.
        RoomEngine.get().roomModel.userReceiverEmotion.observeForever(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RoomEngine.get().roomModel.userReceiverEmotion.removeObserver(this)
    }

    private fun initView(context: Context) {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom

        // Each circle gets a cell one fifth of the content width and one quarter of its height.
        val seatWidth = contentWidth / 5f
        val seatHeight = contentHeight / 4f

        val innerWidth = seatWidth / 8
        val innerHeight = seatHeight / 8

        // The radius comes from the width alone: a 100 px content width gives seatWidth 20,
        // innerWidth 2.5 and r 8.75.
        val r = (seatWidth - innerWidth) / 2

        // Only ids 0 to 19 are drawn; other seat ids may be stored but never show.
        for (index in 0..19) {
            if (seatVector.contains(index)) {
                paint.color = forceColor
            } else {
                paint.color = normalColor
            }

            // Ids run row by row: index 7 falls in column 2 of row 1.
            val widthIndex = index % 5
            val heightIndex = index / 5


            // r plus half the gap centres the circle in its cell: with the numbers above, column 0
            // sits at paddingLeft + 10, the middle of a 20 px cell.
            val x = paddingLeft + r + innerWidth / 2 + widthIndex * seatWidth
            val y = paddingTop + r + innerHeight / 2 + heightIndex * seatHeight
            canvas.drawCircle(x, y, r, paint)
        }
    }

}
