/*
 * Shows the room's managers in a dialog and lets the current user add them, remove them and open
 * their profiles. The list comes from RoomEngine's data center. onViewCreated first draws the
 * cached list with updateUI and then asks the server for a fresh one through loadManagerList. When
 * that reply arrives, updateUI runs again. Adding or removing a manager goes through
 * managerSetManager, which reloads the list when the call succeeds. Tapping an avatar asks the
 * view model for that user's info, and its observer opens the profile screen.
 */
package com.dalrano.module.room.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.socket.SocketObserver
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.picker.RoomPickerMicroDialog
import com.lantalix.proto.MicroArea
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.UtilRet

/**
 * 管理员
 */
class SettingRoomAdminsDialog : BaseDialogFragment() {
    private val viewModel by getViewModel(UserModel::class.java) {
        // Observes with the dialog's lifecycle owner; each user-info result, fetched after an
        // avatar tap, opens ProfileActivity with that info.
        queryUserInfo.observe(it) { info ->
            ARouter.getInstance()
                .build("/main/ProfileActivity")
                .withSerializable("userInfo", info)
                .navigation()

        }
    }
    
    private val adapter = object : BaseQuickAdapter<RoomMicro, BaseViewHolder>(
        R.layout.setting_room_admins_list_item
    ) {
        override fun convert(holder: BaseViewHolder, item: RoomMicro) {
            // Rows whose micro has no user are hidden.
            if (item.user == null) {
                holder.itemView.visibility = View.GONE
                return
            }
            // Holders are recycled, so a row hidden for an empty micro must be made visible again
            // when it is reused for a filled one.
            holder.itemView.visibility = View.VISIBLE
            val userIcon = holder.getView<CompatImageView>(R.id.user_icon)
            val userNameView = holder.getView<UserNameView>(R.id.user_name_view)
            userIcon.load(item.user?.avatar)
            userNameView.display(item.user)
            // Falls back to a fixed placeholder text when the signature is empty.
            holder.setText(R.id.user_signature, if (item.user.signature.isNotEmpty()) item.user.signature else "TA还没有签名")
            
            val swipeLayout = holder.getView<SwipeLayout>(R.id.swipe_layout)
            // The current user's own row cannot be swiped, so its delete button stays out of
            // reach; managerSetManager also ignores self.
            swipeLayout.isSwipeEnabled = item.userId != LoginManager.get().userId
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.setting_room_admins_dialog, null)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the outer root layout closes the dialog.
        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismiss()
        }
        // Paging is off; only pull-to-refresh, which reloads the list from the server.
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            loadManagerList()
        }
        
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.addChildClickViewIds(R.id.delete_view, R.id.user_icon)
        adapter.setOnItemChildClickListener { _, view, position ->
            val userId = adapter.data[position].userId
            if (view.id == R.id.delete_view) {
                managerSetManager(userId, false)
            } else if (view.id == R.id.user_icon) {
                viewModel.getUserInfo(userId)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.add_managers_view).setOnClickListener {
            val dialog = RoomPickerMicroDialog(
                MicroArea.MA_UNDEFINE.value, object: RoomPickerMicroDialog.OnClickListener {
                override fun onClick(micro: RoomMicro) {
                    managerSetManager(micro.userId, true)
                }
            }, "麦上没有人，快去邀请好友一起连麦吧")
            dialog.show(childFragmentManager, "")
        }
        // Draws the cached list at once, then refreshes it from the server.
        updateUI()
        loadManagerList()
    }
    
    
    private fun managerSetManager(userId: Long, set: Boolean) {
        // Changes to the current user's own manager status are never sent.
        if (userId == LoginManager.get().userId) return
        RoomEngine.get().roomModel.managerSetManager(userId, set, object: SocketObserver<UtilRet>() {
            override fun onResult(result: Any?) {
                // Only a UtilRet result reloads the list; any other result leaves it as it is.
                if (result is UtilRet) {
                    loadManagerList()
                }
            }
        })
    }
    
    /**
     * Reads from the data center, not from a callback result, so it shows whatever the last
     * refresh stored there. The cap is 3: with 2 entries the title reads (2/3) and the add button
     * shows; with 3 it reads (3/3) and the button is hidden. Entries whose micro has no user still
     * count toward the cap.
     */
    private fun updateUI() {
        val managerList = RoomEngine.get().dataCenter.getManagerList()
        adapter.setList(managerList)
        requireView().findViewById<TextView>(R.id.title_view)?.apply {
            text = "管理员(${managerList.size}/3)"
        }
        if (managerList.size >= 3) {
            requireView().findViewById<LinearLayout>(R.id.add_managers_view).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.add_managers_view).visibility = View.VISIBLE
        }
    }
    
    private fun loadManagerList() {
        RoomEngine.get().roomModel.refreshManagerList(object: SocketObserver<Map<Long, RoomMicro>>() {
            override fun onResult(result: Any?) {
                // Once the dialog's view is gone the result is dropped, so updateUI never calls
                // requireView without a view.
                val root = view ?: return
                // The spinner stops on every reply, even a failed one.
                root.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                if (result is Map<*, *>) {
                    updateUI()
                }
            }
        })
    }
}
