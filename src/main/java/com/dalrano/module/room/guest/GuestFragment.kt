/*
 * Hosts the five-column guest seat grid and a danmaku child fragment for the room's MA_SIM_MICRO
 * area. On each resume, the full seat list is reloaded from RoomEngine's data center. While
 * resumed, roomModel live data pushes per-seat changes and emoticons into the adapter, and gifts
 * and screen messages into the danmaku. Clicks on a seat's state image or user icon open operation
 * dialogs, and the chosen menu is passed to SeatOperationHelper.
 */
package com.dalrano.module.room.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomBaseFragment
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.danmaku.DanmakuFragment
import com.dalrano.module.room.message.RoomMessage
import com.dalrano.module.room.operate.OperationMenu
import com.dalrano.module.room.operate.SeatOperateDialog
import com.dalrano.module.room.operate.SeatOperateUserInfoCardDialog
import com.dalrano.module.room.picker.RoomPickerMicroDialog
import com.dalrano.module.room.seat.SeatOperationHelper
import com.lantalix.proto.MicroArea
import com.lantalix.proto.RoomMicro

class GuestFragment : RoomBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.guest_fragment, null)
    }

    private var danmakuFragment: DanmakuFragment? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new DanmakuFragment is made each time the view is created and replaces any earlier one
        // in danmaku_content. The observers read this field, so they feed the latest one.
        danmakuFragment = DanmakuFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.danmaku_content, danmakuFragment!!)
            .commitAllowingStateLoss()

        adapter = GuestAdapter()
        val layoutManager = GridLayoutManager(context, 5)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // With no item animator, notifyItemChanged from per-seat updates redraws the cell in place
        // without a change animation.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null
        // Only these two child views report clicks, and the listener below tells them apart by
        // view id.
        adapter?.addChildClickViewIds(R.id.seat_state_view)
        adapter?.addChildClickViewIds(R.id.user_info_view)
        adapter?.setOnItemChildClickListener { _, view, position ->
            val roomMicro = adapter?.data!![position]
            if (view.id == R.id.seat_state_view) {
                val menus = SeatOperationHelper.operationMenuList(roomMicro!!)
                // When up-micro is the only action available, it runs at once without a dialog,
                // and the clicked seat is also passed as the third argument.
                if (menus.size == 1 && menus.first() == OperationMenu.UP_MICRO) {
                    SeatOperationHelper.doOperationMenuClick(roomMicro, OperationMenu.UP_MICRO,  roomMicro)
                    return@setOnItemChildClickListener
                }
                SeatOperateDialog(roomMicro = roomMicro, clickListener = object : SeatOperateDialog.OnClickListener {
                    override fun onClick(menu: OperationMenu) {
                        // Pick-micro needs a second choice. A picker built with the MA_SIM_MICRO
                        // area value is shown, and the micro picked there is passed after the
                        // clicked seat.
                        if (menu == OperationMenu.PICK_MICRO) {
                            RoomPickerMicroDialog(MicroArea.MA_SIM_MICRO.value, object : RoomPickerMicroDialog.OnClickListener {
                                override fun onClick(micro: RoomMicro) {
                                    SeatOperationHelper.doOperationMenuClick(roomMicro, menu, micro)
                                }

                            }, "没有可抱的人").show(childFragmentManager, "")
                        } else {
                            SeatOperationHelper.doOperationMenuClick(roomMicro, menu)
                        }
                    }
                }).show(childFragmentManager, "")
            } else if (view.id == R.id.user_info_view) {
                // Tapping the icon of an empty seat, where userId is 0 or below, does nothing.
                if (roomMicro.userId <= 0) {
                    return@setOnItemChildClickListener
                }
                SeatOperateUserInfoCardDialog(roomMicro = roomMicro, clickListener = object : SeatOperateUserInfoCardDialog.OnClickListener {
                    override fun onClick(menu: OperationMenu) {
                        SeatOperationHelper.doOperationMenuClick(roomMicro, menu)
                    }

                }).show(childFragmentManager, "")
            }
        }
    }

    private var adapter: GuestAdapter? = null

    override fun onResume() {
        super.onResume()
        // Reloading the whole list here covers the per-seat changes that the observers skip while
        // the fragment is not resumed.
        adapter?.notifySeatList(RoomEngine.get().dataCenter.getRoomSmallMicroList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are bound in onCreate, as GuestMessagePagerFragment removes and re-adds this
        // same instance when the bench is toggled. They come before the view, so adapter and
        // danmakuFragment may still be null and the safe calls turn events into no-ops. One-shot
        // events are taken only while resumed, so the value replayed on start is not shown again.
        RoomEngine.get().roomModel.roomMicroListChange.observe(this) observeForever@{ list ->
            if (list == null || !isAdded) {
                return@observeForever
            }
            if (!isResumed) return@observeForever
            // Only seats in the MA_SIM_MICRO area are applied, and notifySeat places each one by
            // its seatId.
            list.forEach {
                if (it?.areaId == MicroArea.MA_SIM_MICRO.value) {
                    adapter?.notifySeat(it)
                }
            }
        }
        RoomEngine.get().roomModel.userReceiverEmotion.observe(this) observeForever@{ face->
            if (face == null || !isAdded || !isResumed) {
                return@observeForever
            }
            // seatId serves as the adapter position, which matches the seatId-sorted list.
            if (face.areaId == MicroArea.MA_SIM_MICRO.value) {
                adapter?.playEmoticon(face.seatId, face.faceId)
            }
        }
        RoomEngine.get().roomModel.userReceiverGift.observe(this) observeForever@{ gift ->
            if (gift == null || !isAdded || !isResumed) {
                return@observeForever
            }
            // While canTalk equals 2, gifts are not added to the danmaku. A null roomBaseInfo
            // gives null, which is not 2, so gifts are still shown.
            if (RoomEngine.get().roomBaseInfo?.canTalk == 2) {
                return@observeForever
            }
            danmakuFragment?.addGiftMessage(gift)
        }
        RoomEngine.get().roomModel.userReceiverScreenMessage.observe(this) observeForever@{
            if (it == null || !isAdded || !isResumed) {
                return@observeForever
            }
            // Only text and notice messages reach the danmaku, and other item types are ignored.
            if (it.itemType == RoomMessage.TEXT || it.itemType == RoomMessage.NOTICE) {
                danmakuFragment?.addScreenMessage(it)
            }
        }
    }

    /**
     * Returns the user icon view of the first seat whose userId equals uid. It returns null when
     * no seat matches, and otherwise whatever getViewByPosition gives for that row.
     */
    override fun getViewByUid(uid: Long): View? {
        adapter?.data?.forEachIndexed { index, micro ->
            if (micro?.userId == uid) {
                return adapter?.getViewByPosition(index, R.id.user_info_view)
            }
        }
        return null
    }
}
