/*
 * Holds one seat, built from an inflated child layout and XML attributes, and redraws it from a
 * RoomMicro. Construction reads position, group, vip, seat size and text size from the
 * SeatItemView styleable, and SeatGroupLayout uses position as the seat's map key. updateUI stores
 * the latest RoomMicro, which the group reads for clicks, voice waves and uid lookup, and then
 * sets the avatar, state image, name and microphone for the seat state. Every branch of updateUI
 * sets all four of these, so nothing from a previous state carries over.
 */
package com.dalrano.module.room.seat

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrano.module.room.R
import com.lantalix.proto.MicroState
import com.lantalix.proto.RoomMicro

class SeatItemLayout : LinearLayout {

    /**
     * Null until the first updateUI. Callers treat null as no data yet for this seat.
     */
    var roomMicro: RoomMicro? = null

    // 分组
    var group: Int = 0

    // 位置
    var position: Int = 0

    // 是否为VIP麦位
    var vip: Boolean = false

    var seatSize: Float = 0f

    var seatTextSize: Float = 10f


    constructor(context: Context) : super(context) {
        initView(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        inflate(context, R.layout.room_seat_item_layout, this)
        orientation = VERTICAL
        // With a null context the array is null and every field keeps the default given after it.
        val array = context?.obtainStyledAttributes(attrs, R.styleable.SeatItemView, 0, 0)

        position = array?.getInt(R.styleable.SeatItemView_position, 0) ?: 0
        group = array?.getInt(R.styleable.SeatItemView_group, 0) ?: 0
        vip = array?.getBoolean(R.styleable.SeatItemView_vip, false) ?: false
        seatSize = array?.getDimension(R.styleable.SeatItemView_seat_size, 0f) ?: 0f
        // Read as a dimension in pixels, which is why it is applied below with COMPLEX_UNIT_PX.
        // The default 10f therefore means 10 px, not 10 sp.
        seatTextSize = array?.getDimension(R.styleable.SeatItemView_seat_text_size, 10f) ?: 10f
        array?.recycle()

        findViewById<TextView?>(R.id.seat_name_view)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, seatTextSize)
        // A seat with no seat_size attribute passes 0f here.
        findViewById<SeatItemView>(R.id.seat_item_view).setSeatSize(seatSize)
        this@SeatItemLayout.requestLayout()

        // Shows the empty or VIP background until the first updateUI arrives.
        findViewById<SeatItemView?>(R.id.seat_item_view)?.getSeatStateView()?.setImageResource(getDefaultSeatRes(vip))
    }

    private fun getDefaultSeatRes(vip: Boolean): Int = if (vip) {
        R.mipmap.room_seat_vip_view_bg
    } else {
        R.mipmap.room_seat_state_empty
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Throws a NullPointerException if the inflated layout has no seat_item_view, so callers' null
     * checks on the result never take effect.
     */
    fun getSeatItemView(): SeatItemView {
        return findViewById<SeatItemView>(R.id.seat_item_view)!!
    }


    fun updateUI(roomMicro: RoomMicro) {
        // Stored before the state branch, so any state, including closed, becomes the seat's
        // current data.
        this.roomMicro = roomMicro

        val seatState = roomMicro.state

        // A closed seat hides the occupant and microphone and clears the name, whatever user data
        // is present.
        if (seatState == MicroState.MS_CLOSED.value) {
            // 封禁状态，展示封丰图片
            findViewById<SeatItemView>(R.id.seat_item_view).getSeatStateView().setImageResource(R.mipmap.room_seat_state_feng)
            findViewById<SeatItemView>(R.id.seat_item_view).getSeatStateView().visibility = View.VISIBLE

            findViewById<SeatItemView>(R.id.seat_item_view).getUserIconView().visibility = View.GONE
            findViewById<TextView>(R.id.seat_name_view).text = null
            findViewById<SeatItemView>(R.id.seat_item_view).getMicrophone().visibility = View.GONE

        } else if (seatState == MicroState.MS_OPENING.value) {
            // 空闲状态
            val userInfo = roomMicro.user

            // The seat counts as occupied when userId > 0. If user is null, the name text is
            // cleared.
            if (roomMicro.userId > 0) {
                findViewById<SeatItemView>(R.id.seat_item_view).getUserIconView().visibility = View.VISIBLE
                findViewById<SeatItemView>(R.id.seat_item_view).getSeatStateView().visibility = View.GONE
                // display receives userInfo even when it is null, because occupancy depends only
                // on userId.
                findViewById<SeatItemView>(R.id.seat_item_view).getUserIconView().display(userInfo)
                if (userInfo != null) {
                    findViewById<TextView>(R.id.seat_name_view).text = userInfo.nickName
                } else {
                    findViewById<TextView>(R.id.seat_name_view).text = null
                }
            } else {
                findViewById<SeatItemView>(R.id.seat_item_view).getUserIconView().visibility = View.GONE
                findViewById<SeatItemView>(R.id.seat_item_view).getSeatStateView().visibility = View.VISIBLE
                findViewById<SeatItemView>(R.id.seat_item_view).getSeatStateView().setImageResource(getDefaultSeatRes(vip))
                findViewById<TextView>(R.id.seat_name_view).text = null
            }
            // An open seat never shows the microphone icon, occupied or not.
            findViewById<SeatItemView>(R.id.seat_item_view).getMicrophone().visibility = View.GONE

        } else if (seatState == MicroState.MS_SLIENCE.value) {
            // 禁麦状态
            val userInfo = roomMicro.user

            // Uses the same occupancy rule as the open state; the only difference is the
            // microphone icon shown at the end.
            if (roomMicro.userId > 0) {
                findViewById<SeatItemView>(R.id.seat_item_view).getUserIconView().visibility = View.VISIBLE
                findViewById<SeatItemView>(R.id.seat_item_view).getSeatStateView().visibility = View.GONE
                findViewById<SeatItemView>(R.id.seat_item_view).getUserIconView().display(userInfo)
                if (userInfo != null) {
                    findViewById<TextView>(R.id.seat_name_view).text = userInfo.nickName
                } else {
                    findViewById<TextView>(R.id.seat_name_view).text = null
                }
            } else {
                findViewById<SeatItemView>(R.id.seat_item_view).getUserIconView().visibility = View.GONE
                findViewById<SeatItemView>(R.id.seat_item_view).getSeatStateView().visibility = View.VISIBLE
                findViewById<SeatItemView>(R.id.seat_item_view).getSeatStateView().setImageResource(getDefaultSeatRes(vip))
                findViewById<TextView>(R.id.seat_name_view).text = null
            }
            findViewById<SeatItemView>(R.id.seat_item_view).getMicrophone().visibility = View.VISIBLE
        } else {
            // 其他状态
            findViewById<SeatItemView>(R.id.seat_item_view).getUserIconView().visibility = View.GONE
            findViewById<SeatItemView>(R.id.seat_item_view).getSeatStateView().visibility = View.VISIBLE
            findViewById<SeatItemView>(R.id.seat_item_view).getMicrophone().visibility = View.GONE
            findViewById<SeatItemView>(R.id.seat_item_view).getSeatStateView().setImageResource(getDefaultSeatRes(vip))
            findViewById<TextView>(R.id.seat_name_view).text = null

        }

    }
}
