/*
 * Shows the users muted in the current room, with pull-to-refresh and an empty-state view. The
 * view model's forbidScreenList LiveData drives the list: each emission replaces the adapter data
 * and stops any refresh or load-more spinner, and both the initial load and every pull call
 * refreshForbidScreenList. Tapping an avatar asks the view model for that user's info, and the
 * queryUserInfo emission then opens the profile screen. Tapping delete asks the room model to
 * enable the screen for that user, and the row is removed only when the result is a UtilRet.
 */
package com.dalrano.module.room.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.socket.SocketObserver
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UtilRet

class SettingRoomVisitorDialog : BaseDialogFragment() {
    /**
     * Both observers are attached in this block with it as the lifecycle owner, so they only fire
     * while that owner is active.
     */
    private val viewModel by getViewModel(SettingRoomVisitorModel::class.java) {
        forbidScreenList.observe(it) {
            adapter.setList(it)
            // Both finish calls run on every emission because the same LiveData serves the first
            // load and each pull-to-refresh.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }
        queryUserInfo.observe(it) { uInfo: UserInfo ->
            ARouter.getInstance().build("/main/ProfileActivity")
                .withSerializable("userInfo", uInfo)
                .navigation()
        }
    }

    val adapter = object : BaseQuickAdapter<RoomMicro, BaseViewHolder>(R.layout.setting_room_visitor_list_item) {
        override fun convert(holder: BaseViewHolder, item: RoomMicro) {
            val userIcon = holder.getView<CompatImageView>(R.id.user_icon)
            val userNameView = holder.getView<UserNameView>(R.id.user_name_view)
            userIcon.load(item.user?.avatar)
            userNameView.display(item.user)
            // An empty signature falls back to a fixed placeholder text instead of a blank line.
            holder.setText(
                R.id.user_signature,
                if (item.user.signature.isNotEmpty()) item.user.signature.toString() else "TA还没有签名"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.setting_room_visitor_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismiss()
        }
        // With load more off, pull-to-refresh is the only reload path, and each result replaces
        // the whole list.
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            viewModel.refreshForbidScreenList()
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter =
            adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addItemDecoration(DividerItemDecoration().setDividerLookup(object :
                DividerItemDecoration.SimpleDividerLookup() {

                // A single divider, 1 dp thick in the gap color, is built once and returned for
                // every position.
                val divider: Divider =
                    Divider.Builder().color(resources.getColor(R.color.default_background_gap_color))
                        .size(UIUtils.dip2px(context, 1)).build()

                override fun getHorizontalDivider(position: Int): Divider {
                    return divider
                }
            }))
        // The adapter shows this view whenever its data is empty, including after a failed request
        // posts an empty list.
        adapter.setEmptyView(
            CommonEmptyView(
                context!!, 0, "还没有小伙伴被你禁言",
                resources.getColor(R.color.theme_light_color_alpha_80)
            )
        )

        adapter.addChildClickViewIds(R.id.user_icon, R.id.delete_view)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val roomMicro = adapter.data[position] as RoomMicro
            when (view.id) {
                R.id.user_icon -> {
                    viewModel.getUserInfo(roomMicro.userId)
                }
                R.id.delete_view -> {
                    // The request runs asynchronously, and the list changes only once the observer
                    // receives a result.
                    RoomEngine.get().getRoomModel().enableScreen(true, roomMicro.userId,
                        object : SocketObserver<UtilRet>() {
                            override fun onResult(any: Any?) {
                                // Any other result type leaves the row in place.
                                if (any is UtilRet) {
                                    // Removal goes by the captured item rather than by position,
                                    // so rows that shift before the reply arrives do not cause the
                                    // wrong row to be removed.
                                    this@SettingRoomVisitorDialog.adapter.remove(roomMicro)
                                }
                            }
                        })
                }
            }
        }

        // Initial load; the forbidScreenList observer fills the list when the result arrives.
        viewModel.refreshForbidScreenList()
    }
}
