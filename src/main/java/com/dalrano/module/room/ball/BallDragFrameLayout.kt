/*
 * Hosts the draggable room ball inside an activity's content, along with the remove_view hint from
 * the inflated layout. reset stores the room, loads the ball's icon and gives the BallView its
 * starting translation and drag callbacks. Attach and detach start and release the ball's wave
 * using that stored room. During a drag the remove hint is shown and brightens past a bottom
 * threshold. A drop past that threshold is reported through CallBack.onDrop, and a tap on the icon
 * through CallBack.onClick.
 */
package com.dalrano.module.room.ball

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.room.R
import com.lantalix.proto.RoomInfo

class BallDragFrameLayout : FrameLayout {

    /**
     * Set through setCallBack; while it is null, drops and icon taps are ignored.
     */
    internal var callback: CallBack? = null

    private var ballView: BallView? = null

    private var roomInfo: RoomInfo? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startWave()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopWave()
    }

    private fun initView(context: Context) {
        isClickable = false
        val view = View.inflate(context, R.layout.room_ball_layout, this)
        ballView = view.findViewById(R.id.ball_view)
        // The listener sits on the icon view inside BallView, so only a tap on the icon reaches
        // callback.onClick.
        ballView!!.getIconView()?.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                callback?.onClick()
            }
        })
    }

    fun setCallBack(callback: CallBack) {
        this.callback = callback
    }

    private fun startWave() {
        // Does nothing until reset has stored a room, so attaching before reset shows no wave
        // until the next attach.
        val roomInfo = roomInfo ?: return
        val roomCover = roomInfo.rbase.coverurl
        val url =
            if (roomCover.isNullOrEmpty()) roomInfo.owner.avatar else roomCover
        ballView?.start(url, roomInfo.owner.gender)
    }

    private fun stopWave() {
        ballView?.release()
    }

    fun reset(roomInfo: RoomInfo) {
        this.roomInfo = roomInfo
        if (roomInfo.rbase.coverurl.isNullOrEmpty()) {
            findViewById<BallView>(R.id.ball_view)?.getIconView()?.load(roomInfo.owner)
        } else {
            findViewById<BallView>(R.id.ball_view)?.getIconView()?.load(roomInfo.rbase.coverurl)
        }
        // Starting translation for the ball, which BallView clamps to its parent. With a 1080 px
        // screen at density 3 and a 180 px ball in a full-width parent, 1080 - 90 = 990 becomes
        // 900, the right edge.
        val widthBoundary: Float =
            UIUtils.getScreenWidth(context).toFloat() - UIUtils.dip2px(context, 30)
        val heightBoundary: Float =
            UIUtils.getScreenHeight(context).toFloat() - UIUtils.dip2px(context, 140)

        // Dropping the ball below this y removes it
        val dropRomBoundary: Float =
            UIUtils.getScreenHeight(context).toFloat() - UIUtils.dip2px(context, 60)

        findViewById<BallView>(R.id.ball_view).initBallView(
            widthBoundary,
            heightBoundary,
            object : BallView.CallBack {
                override fun updateXY(x: Float, y: Float) {
                    // Here x and y are the ball's top-left translation after BallView centers it
                    // on the finger.
                    if (y > dropRomBoundary) {
                        findViewById<TextView>(R.id.remove_view).alpha = 1f
                    } else {
                        findViewById<TextView>(R.id.remove_view).alpha = 0.8f
                    }
                }

                override fun onDrop(x: Float, y: Float) {
                    findViewById<TextView>(R.id.remove_view).visibility = View.GONE
                    // Here y is the raw screen y of the finger. With a 2000 px screen at density
                    // 3, the threshold is 2000 - 180 = 1820.
                    if (y > dropRomBoundary) {
                        callback?.onDrop()
                    }
                }

                override fun onStartDrag() {
                    findViewById<TextView>(R.id.remove_view).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.remove_view).alpha = 0.8f
                }
            })
    }

    interface CallBack {
        fun onDrop()

        fun onClick()
    }
}
