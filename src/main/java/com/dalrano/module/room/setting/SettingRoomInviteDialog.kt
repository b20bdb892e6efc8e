/*
 * Lists users who can be invited into the current room, with SettingRoomInviteModel as the data
 * source and its inviteList LiveData feeding the adapter. The first query is issued at the end of
 * onViewCreated, and pull-to-refresh repeats it. Tapping an avatar routes to that user's room or
 * profile. Tapping invite sends the request and marks the row at once.
 */
package com.dalrano.module.room.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.room.R
import com.dalrano.module.room.bean.RoomJoinParam
import kotlinx.android.synthetic.main.setting_room_invite_dialog.*

/**
 * 설정 방 초대 대화 상자
 */
class SettingRoomInviteDialog : BaseDialogFragment() {

    // The observer is registered when the view model is built. Every emitted list, including the
    // empty list posted on error, replaces the adapter data and ends any running refresh or
    // load-more. The ?. calls skip that step when refresh_layout is null.
    private val viewModel by getViewModel(
        SettingRoomInviteModel::class.java
    ) {
        inviteList.observe(it) { users ->
            adapter.setList(users)
            refresh_layout?.finishLoadMore()
            refresh_layout?.finishRefresh()
        }
    }
    private val adapter = SettingRoomInviteAdapter(R.layout.setting_room_invite_list_item)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.setting_room_invite_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root_layout.setOnClickListener {
            dismiss()
        }

        // Load-more is turned off, so the list is only ever reloaded whole through refresh.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshListener {
            viewModel.queryRoomInviteList()
        }
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = adapter
        recycler_view.addItemDecoration(
            DividerItemDecoration().setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {
                // One Divider is built per decoration and returned for every position.
                val divider = Divider.Builder()
                    .color(resources.getColor(R.color.default_background_gap_color))
                    .size(UIUtils.dip2px(context, 1))
                    .build()

                override fun getHorizontalDivider(position: Int): Divider {
                    return divider
                }
            }
        ))
        // The empty view appears whenever setList receives an empty list, which also happens after
        // a failed query.
        adapter.setEmptyView(CommonEmptyView(context!!, 0, "在线粉丝一个都没有", resources.getColor(R.color.theme_light_color_alpha_80)))
        adapter.addChildClickViewIds(R.id.user_icon, R.id.invite_view)
        adapter.setOnItemChildClickListener { _, view, position ->
            val inviteUser = adapter.data[position]
            if (view.id == R.id.user_icon) {
                // A user with roomId above zero is taken into that room through a RoomJoinParam.
                // Any other user opens their profile.
                if (inviteUser.userInfo.roomId > 0) {
                    ARouter.getInstance().build("/room/joinroom")
                        .withSerializable("joinRoom", RoomJoinParam(userInfo = inviteUser.userInfo))
                        .navigation()
                } else {
                    ARouter.getInstance().build("/main/ProfileActivity")
                        .withSerializable("userInfo", inviteUser.userInfo)
                        .navigation()
                }
            } else if (view.id == R.id.invite_view) {
                // The row is flagged and redrawn right after the request is sent, without waiting
                // for the result. A failed request only shows a toast, and the next refresh
                // rebuilds every row with isInvite false.
                viewModel.inviteUserInRoom(inviteUser.userInfo)
                inviteUser.isInvite = true
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.queryRoomInviteList()
    }
}
