/*
 * Shows the room's seats and keeps them in step with the room model's LiveData: room info and seat
 * list updates refresh the seats, while voice waves, games and emotions animate on them. A seat
 * layout is chosen by room mode or type from RoomModelHelper, inflated into root_layout, given
 * click handlers that open the user card, operation dialog or picker, and its height is reported
 * once after layout. Observers are registered in init with observeForever and removed in
 * onDestroy. Every callback checks isAdded, and the animation callbacks also check isResumed.
 * roomMode and roomType hold the last applied room base so that repeated info does not re-inflate
 * the layout.
 */
package com.dalrano.module.room.seat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.dalrano.module.base.manager.zip.ZipConfig
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomBaseFragment
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.RoomModelHelper
import com.dalrano.module.room.emotion.EmotionEffectView
import com.dalrano.module.room.emotion.EmotionPlayState
import com.dalrano.module.room.message.RoomMessageHelper
import com.dalrano.module.room.operate.OperationMenu
import com.dalrano.module.room.operate.SeatOperateDialog
import com.dalrano.module.room.operate.SeatOperateUserInfoCardDialog
import com.dalrano.module.room.picker.RoomPickerMicroDialog
import com.lantalix.proto.MicroArea
import com.lantalix.proto.ROOM_MODE
import com.lantalix.proto.RoomBase
import com.lantalix.proto.RoomMicro

/**
 * A fragment the framework rebuilds after a recreation has no listener; the activity adds a new one that reports the
 * height.
 */
class SeatFragment constructor(private val seatLayoutChangeListener: OnSeatLayoutChangeListener? = null) : RoomBaseFragment() {

    /** 房间麦位，每个模式的麦位位置都不一样  */
    var seatLayout: SeatGroupLayout? = null

    /**
     * init sets this to RM_NORMAL, so a first friend-mode room base counts as a mode change and
     * inflates the friend layout.
     */
    private var roomMode: Int
    /**
     * init sets this to -1, so the first non-friend room base with any other type always inflates
     * a layout by type.
     */
    private var roomType: Int

    /** Undoes the observeForever registrations below; run in onDestroy so RoomModel does not keep this fragment. */
    private val observerRemovers = ArrayList<() -> Unit>()

    /**
     * The observer is not tied to the view lifecycle. The remover lambda captures both this
     * LiveData and the observer so that onDestroy can detach exactly what was added.
     */
    private fun <T> LiveData<T>.observeUntilDestroy(observer: Observer<T>) {
        observeForever(observer)
        observerRemovers.add { removeObserver(observer) }
    }

    init {
        // The layout is chosen before the seats are filled, so the micros land on the freshly
        // inflated layout rather than on the one it replaces.
        RoomEngine.get().roomModel.roomInfoChange.observeUntilDestroy {
            if (it != null && isAdded) {
                val rbase = it.rbase
                updateSeatLayout(rbase)
                seatLayout?.update(it.micros)
            }
        }
        RoomEngine.get().roomModel.roomMicroListChange.observeUntilDestroy {
            if (it != null && isAdded) {
                seatLayout?.update(it)
            }
        }
        // Voice waves that arrive while the fragment is not resumed are dropped, not queued.
        RoomEngine.get().roomModel.voiceWaveChange.observeUntilDestroy observeForever@{
            if (it != null && isAdded) {
                if (!isResumed) {
                    return@observeForever
                }
                seatLayout?.startVoiceWave(it)
            }
        }
        // While paused, no animation plays. The screen message is posted after the game's full
        // play time instead: circleDuration 500 and repeatCount 3 give a 1500 ms delay. If the
        // game id is not in ZipConfig, or seatLayout is null, no message is posted.
        RoomEngine.get().roomModel.userReceiverGame.observeUntilDestroy {
            if (it != null && isAdded) {
                if (!isResumed) {
                    ZipConfig.getMicroGame()[it.gameId]?.let { info ->
                        val l = info.circleDuration * info.repeatCount * 1L
                        seatLayout?.postDelayed({
                            RoomMessageHelper.toMessage(it)?.let { message ->
                                RoomEngine.get().roomModel.add2ScreenMessage(message, true)
                            }
                        }, l)
                    }
                } else {
                    // While resumed, only big-micro games animate. The message is added at
                    // STATE_RESULT, so the result appears only after the animation reaches it.
                    // Games in other areas add no message on this path.
                    if (it.areaId == MicroArea.MA_BIG_MICRO.value) {
                        seatLayout?.startGame(it,
                            object : EmotionEffectView.AnimStateChangeListener {
                                override fun onStateChange(state: EmotionPlayState) {
                                    if (state == EmotionPlayState.STATE_RESULT) {
                                        RoomMessageHelper.toMessage(it)?.let { message ->
                                            RoomEngine.get().roomModel.add2ScreenMessage(message, true)
                                        }
                                    }
                                }
                            })
                    }
                }
            }
        }
        // Emotions are dropped while paused. Small-micro emotions are ignored on purpose.
        RoomEngine.get().roomModel.userReceiverEmotion.observeUntilDestroy observeForever@{
            if (it != null && isAdded) {
                if (!isResumed) {
                    return@observeForever
                }
                if (it.areaId == MicroArea.MA_BIG_MICRO.value) {
                    seatLayout?.startEmotion(it)
                } else if (it.areaId == MicroArea.MA_SIM_MICRO.value) {
                    // 单排麦位不播放表情
                }
            }
        }
        this.roomMode = ROOM_MODE.RM_NORMAL.value
        this.roomType = -1
    }

    /**
     * Inflating with a null parent means the root's layout_* attributes from XML are not applied.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.seat_fragment, null)
    }

    /**
     * If a room base is already known, the layout is built now. Otherwise the roomInfoChange
     * observer builds it later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RoomEngine.get().roomBaseInfo?.let {
            updateSeatLayout(it)
        }
    }

    /**
     * Re-reads the big-micro list from the data center on every resume, so the seats match its
     * current state.
     */
    override fun onResume() {
        super.onResume()
        seatLayout?.update(RoomEngine.get().dataCenter.getRoomBigMicroList())
    }

    /**
     * Runs each remover once and empties the list, so a second call does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        observerRemovers.forEach { it() }
        observerRemovers.clear()
    }

    private fun updateSeatLayout(rbase: RoomBase) {
        // Friend mode re-inflates only when the mode changes; every other room picks its layout by
        // type, when the type differs or the room has just left friend mode. Mode and type are
        // stored afterwards, so repeated info for the same room never re-inflates.
        if (rbase.roomMode == ROOM_MODE.RM_FRIEND.value && (roomMode != rbase.roomMode)) {
            updateSeatLayoutByModel(rbase.roomMode)
        } else if (roomType != rbase.roomType || roomMode != rbase.roomMode) {
            updateSeatLayoutByType(rbase.roomType)
        }
        roomMode = rbase.roomMode
        roomType = rbase.roomType
    }

    /** 按房间模式显示麦位  */
    private fun updateSeatLayoutByModel(model: Int) {
        // Throws a NullPointerException when there is no friend-mode style or its layout is null.
        // The model argument is not consulted.
        val layout = RoomModelHelper.getFriendModeRoomStyle()?.layout!!
        seatLayout = View.inflate(context, layout, null) as SeatGroupLayout
        if (seatLayout != null) {
            initSeatLayout(seatLayout)
        }
    }

    /** 按房间类型显示麦位  */
    private fun updateSeatLayoutByType(type: Int) {
        // Example: styles exist for types 1 and 2. Type 2 uses its own layout, and type 9 falls
        // back to the first style's layout. A null or empty style list throws.
        var layout: Int? = null
        val styleList = RoomModelHelper.getRoomStyleList()
        val style = styleList?.firstOrNull { it.type == type }
        if (style?.layout != null) {
            layout = style.layout
        }
        layout = layout ?: styleList!!.first().layout
        seatLayout = View.inflate(context, layout, null) as SeatGroupLayout
        if (seatLayout != null) {
            initSeatLayout(seatLayout)
        }
    }

    private fun initSeatLayout(seatLayout: SeatGroupLayout?) {
        if (seatLayout != null) {
            // Clears the previous seat layout so that root_layout only ever holds the current one.
            requireView().findViewById<FrameLayout>(R.id.root_layout).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.root_layout).addView(seatLayout)
            seatLayout.setOnSeatClickListener(object : SeatGroupLayout.OnSeatClickListener {
                override fun onClick(view: SeatItemLayout, roomMicro: RoomMicro) {
                    // A seat with a user (userId > 0) opens the user card, and an empty seat goes
                    // to the operation menus.
                    if (roomMicro.userId > 0) {
                        SeatOperateUserInfoCardDialog(roomMicro, clickListener = object : SeatOperateUserInfoCardDialog.OnClickListener {
                            override fun onClick(menu: OperationMenu) {
                                SeatOperationHelper.doOperationMenuClick(roomMicro, menu)
                            }
                        }).show(childFragmentManager, "")
                    } else {
                        val operationMenuList = SeatOperationHelper.operationMenuList(roomMicro)
                        // When the only choice is UP_MICRO, no dialog is shown. The seat itself is
                        // also passed as the target micro.
                        if (operationMenuList.size == 1 && operationMenuList.first() == OperationMenu.UP_MICRO) {
                            // 只有上麦一项时直接上麦
                            SeatOperationHelper.doOperationMenuClick(roomMicro, OperationMenu.UP_MICRO, roomMicro)
                        } else {
                            SeatOperateDialog(roomMicro, object : SeatOperateDialog.OnClickListener {
                                override fun onClick(menu: OperationMenu) {
                                    // PICK_MICRO first asks for a user from the big-micro area,
                                    // then passes the chosen micro as the target. The string
                                    // argument is the text shown when nobody can be picked.
                                    if (menu == OperationMenu.PICK_MICRO) {
                                        RoomPickerMicroDialog(MicroArea.MA_BIG_MICRO.value, object : RoomPickerMicroDialog.OnClickListener {
                                            override fun onClick(micro: RoomMicro) {
                                                SeatOperationHelper.doOperationMenuClick(roomMicro, menu, micro)
                                            }
                                        }, "没有可抱的人").show(childFragmentManager, "")
                                    } else {
                                        SeatOperationHelper.doOperationMenuClick(roomMicro, menu)
                                    }
                                }
                            }).show(childFragmentManager, "")
                        }
                    }
                }
            })

            // 布局完成后通知麦位高度
            seatLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself before reporting, so the height is sent once per
                    // inflated layout, not on every layout pass.
                    seatLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    seatLayoutChangeListener?.onSeatLayoutChanged(seatLayout.measuredHeight)
                }
            })
        }
    }

    /** 通过用户Uid 查找麦位View  */
    override fun getViewByUid(uid: Long): View? {
        // Returns null for a non-positive uid, or when the fragment is not attached.
        if (uid > 0 && isAdded) {
            return seatLayout?.getSeatItemViewByUid(uid)
        }
        return null
    }

    /**
     * Receives the seat layout's measured height in pixels after its first layout pass.
     */
    interface OnSeatLayoutChangeListener {
        fun onSeatLayoutChanged(seatLayoutHeight: Int)
    }
}
