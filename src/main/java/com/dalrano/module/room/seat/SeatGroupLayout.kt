/*
 * Turns per-seat room data into seat views by finding every nested SeatItemLayout after inflation
 * and keying it by its position attribute in viewMap. Every later call uses that map to reach a
 * seat: the update overloads redraw a seat and attach its click handler, startVoiceWave drives
 * speaking waves, startEmotion plays face effects and startGame runs seat games. onFinishInflate
 * must run before any of these, because until then the map is empty and every lookup returns
 * nothing. A turntable round spans all seats, so the group keeps the running TurntableGame and
 * stops it when a new round replaces it or the view is detached.
 */
package com.dalrano.module.room.seat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalrano.module.base.manager.zip.ZipConfig
import com.dalrano.module.room.emotion.EmotionEffectView
import com.dalrano.module.room.seat.game.GameHelper
import com.dalrano.module.room.seat.game.TurntableGame
import com.dalrano.module.voice.manager.bean.AudioVolumeInfo
import com.orhanobut.logger.Logger
import com.lantalix.proto.MicroArea
import com.lantalix.proto.MicroFace
import com.lantalix.proto.MicroGame
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.RoomMicroS
import java.util.concurrent.ConcurrentHashMap

class SeatGroupLayout : FrameLayout {

    /**
     * Seat position to seat view, filled once in onFinishInflate. All seat lookups by seatId go
     * through this map.
     */
    val viewMap = ConcurrentHashMap<Int, SeatItemLayout>()

    // 启动点击的时间
    private var seatStartClickTime: Long = 0

    private var turntableGame: TurntableGame? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewMap.clear()
        val seatList = initAllSeatItemView(this@SeatGroupLayout)
        if (seatList.size > 1) {
            // sortBy is stable, so if two seats share a position, the one found later in traversal
            // order is written to the map last and replaces the other.
            seatList.sortBy { it.position }
        }

        seatList.forEach {
            viewMap[it.position] = it
        }

        Logger.i("seatList  seatList.size ${viewMap.size}")
    }

    /**
     * Walks the tree depth first and collects seats in child order. It does not search inside a
     * SeatItemLayout, so seats nested in another seat are never found.
     */
    private fun initAllSeatItemView(view: View): MutableList<SeatItemLayout> {
        val seatList = mutableListOf<SeatItemLayout>()

        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val childView = view.getChildAt(i)
                if (childView is SeatItemLayout) {
                    seatList.add(childView)
                    // 麦位数据下发前点击不做处理，update 时会替换监听
                    childView.setOnClickListener { childView.position }
                } else if (childView is ViewGroup) {
                    val seatItemList = initAllSeatItemView(childView)
                    if (seatItemList.isNotEmpty()) {
                        seatList.addAll(seatItemList)
                    }
                }
            }
        }
        return seatList
    }

    fun update(roomMicro: RoomMicro) {
        // Only seats in the big-micro area are drawn here. Data for any other area is dropped
        // silently.
        if (roomMicro.areaId != MicroArea.MA_BIG_MICRO.value) return
        // An unknown seatId finds no view, and the update is skipped.
        val seatItemLayout = viewMap[roomMicro.seatId]
        seatItemLayout?.apply {
            updateUI(roomMicro)
            // The listener is replaced on every update, so a click always reports the most recent
            // RoomMicro for that seat.
            setOnClickListener {
                val curTime = System.currentTimeMillis()
                // Example: an accepted click at t=1000 followed by a click on any seat at t=1200
                // is ignored, since 200 is not greater than 300. A click at t=1400 is accepted and
                // resets the gate.
                if (curTime - seatStartClickTime > 300) {
                    seatStartClickTime = curTime
                    if (onSeatClickListener != null) {
                        onSeatClickListener!!.onClick(seatItemLayout, roomMicro)
                    }
                }
            }
        }
    }

    fun update(micros: RoomMicroS) {
        // Null entries are skipped; the rest go through the single-seat update.
        micros.micros.forEach {
            if (it == null) return@forEach
            update(it)
        }
    }

    fun update(micros: List<RoomMicro?>? = null) {
        // A null list does nothing.
        micros?.forEach {
            if (it == null) return@forEach
            update(it)
        }
    }

    /**
     * Returns the first seat whose current RoomMicro has this userId. ConcurrentHashMap gives no
     * fixed order, so if several seats match, which one is returned is not defined.
     */
    fun getSeatItemViewByUid(uid: Long): SeatItemView? {
        viewMap.forEach { (_, value) ->
            if (value.roomMicro?.userId == uid) {
                return value.getSeatItemView()
            }
        }
        return null
    }

    /**
     * The map key is a seat position, not a user id. Seats that are unknown, empty or have no user
     * info are skipped.
     */
    fun startVoiceWave(map: Map<Int, AudioVolumeInfo>) {
        map.forEach { (key, value) ->

            // 1、通过key找到座位
            val seatItemLayout = viewMap[key] ?: return@forEach

            seatItemLayout.group

            val seatItemView = seatItemLayout.getSeatItemView() ?: return@forEach

            val roomMicro = seatItemLayout.roomMicro ?: return@forEach

            val user = roomMicro.user ?: return@forEach

            val userIconView = seatItemView.getUserIconView() ?: return@forEach

            val waveIconView = userIconView?.userIconView ?: return@forEach
            // Volume is scaled by 255, so 255 gives 1.0 and 51 gives 0.2.
            waveIconView.start(user.gender, value.volume / 255f)
        }

    }

    /**********************麦位表情相关***********************/
    fun startEmotion(microFace: MicroFace) {
        // The sign of faceId picks the effect: a negative id plays a built-in static face, and
        // zero or above is looked up in the downloaded emotion config.
        if (microFace.faceId < 0) {
            // 静态表情 , 表情id是负数

            // 1、通过key找到座位
            val seatItemLayout = viewMap[microFace.seatId] ?: return
            val seatItemView = seatItemLayout.getSeatItemView() ?: return
            val emotionLayout = seatItemView?.getEmotionLayout() ?: return
            emotionLayout.playStaticEmotion(microFace.faceId)


        } else {

            // An id with no config entry plays nothing.
            val emotionInfo = ZipConfig.getMicroEmotion()[microFace.faceId] ?: return
            // 1、通过key找到座位
            val seatItemLayout = viewMap[microFace.seatId] ?: return
            val seatItemView = seatItemLayout.getSeatItemView() ?: return
            val emotionLayout = seatItemView?.getEmotionLayout() ?: return
            emotionLayout.playDynamicEmotion(emotionInfo)
        }
    }

    /**********************麦位游戏相关***********************/

    fun startGame(microGame: MicroGame, callBack: EmotionEffectView.AnimStateChangeListener) {
        // Ids below 6 are single-seat games taken from the game config and play on that seat's
        // emotion layer. Id 6 is the turntable, and larger ids are ignored.
        if (microGame.gameId < 6) {
            val gameInfo = ZipConfig.getMicroGame()[microGame.gameId] ?: return

            // 1、通过key找到座位
            val seatItemLayout = viewMap[microGame.seatId] ?: return
            val seatItemView = seatItemLayout.getSeatItemView() ?: return
            val emotionLayout = seatItemView?.getEmotionLayout() ?: return

            emotionLayout.playGame(gameInfo, microGame.result, callBack)

        } else if (microGame.gameId == 6) {
            // 大转盘
            // A round still running blocks the next one (TurntableGame.start), so the running
            // game is kept and stays the one that detach stops.
            if (GameHelper.turntableGameEndTime > System.currentTimeMillis()) return
            // The previous round is stopped before its reference is replaced, so it cannot keep
            // animating without an owner.
            turntableGame?.stop()
            turntableGame = TurntableGame(viewMap, microGame.result)
            turntableGame!!.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running turntable round so it does not outlive the view.
        turntableGame?.stop()
    }

    /*********************************麦位点击监听****************************************/

    private var onSeatClickListener: OnSeatClickListener? = null

    fun setOnSeatClickListener(listener: OnSeatClickListener) {
        this.onSeatClickListener = listener
    }

    interface OnSeatClickListener {
        fun onClick(view: SeatItemLayout, roomMicro: RoomMicro)
    }
}
