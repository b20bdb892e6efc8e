/*
 * Shows the current room's members in a three-column grid backed by RoomMemberModel, with
 * pull-to-refresh and load-more both forwarded to the model. onViewCreated wires the adapter and
 * refresh layout, then starts loading with the room's ID. Each memberList emission replaces or
 * extends the list, stops both refresh and load-more animations, and sets whether load-more stays
 * on. Item taps open SeatOperateUserInfoCardDialog, whose menu choices go to SeatOperationHelper,
 * and long presses open GiftSendDialog for that member.
 */
package com.dalrano.module.room.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.model.PageList
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.gift.GiftSendDialog
import com.dalrano.module.room.operate.OperationMenu
import com.dalrano.module.room.operate.SeatOperateUserInfoCardDialog
import com.dalrano.module.room.seat.SeatOperationHelper
import com.lantalix.proto.RoomMicro
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 房间在线用户：点击打开用户卡片，长按直接送礼
 */
class RoomMembersFragment : BaseFragment() {

    private val viewModel: RoomMemberModel by getViewModel(RoomMemberModel::class.java) {
        memberList.observe(it) {
            // A REFRESH page replaces the whole list; any other type is appended as a further
            // page.
            if (it.type == PageList.REFRESH) {
                adapter.setList(it.data)
            } else {
                adapter.addData(it.data)
            }
            // Both finish calls run on every emission, so whichever gesture triggered the load
            // stops its animation.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            // Load-more is switched off when the page reports no more data, and a later page with
            // more data switches it back on.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(!it.isNoMoreData)
        }
    }

    private val adapter = object : BaseQuickAdapter<RoomMicro, BaseViewHolder>(R.layout.room_pick_user_item) {
        override fun convert(holder: BaseViewHolder, item: RoomMicro) {
            // Name, avatar and manager mark are set only when the entry has a user.
            item.user?.let {
                holder.setText(R.id.nick_name, item.user.nickName)
                holder.getView<CompatImageView>(R.id.user_icon).load(item.user.avatar)
                // The manager mark shows when the member's userId is a key in RoomEngine's manager
                // map, read at bind time, so a change to that map appears only after a rebind.
                val isManager = RoomEngine.get().dataCenter.getManagerMap().containsKey(item.userId)
                holder.setGone(R.id.state, !isManager)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with a null parent, so the root's layout attributes are not resolved against
        // the container.
        return inflater.inflate(R.layout.relation_contaner_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(context, 3)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setEmptyView(CommonEmptyView(requireContext(), 0, "暂无在线用户", resources.getColor(R.color.theme_light_color_alpha_80)))
        // Click and long click are registered on the item_layout child, which is why the
        // child-click listeners below handle both.
        adapter.addChildClickViewIds(R.id.item_layout)
        adapter.addChildLongClickViewIds(R.id.item_layout)
        adapter.setOnItemChildClickListener { _, _, position ->
            val micro = adapter.data[position]
            val listener = object : SeatOperateUserInfoCardDialog.OnClickListener {
                override fun onClick(menu: OperationMenu) {
                    SeatOperationHelper.doOperationMenuClick(micro, menu)
                }
            }
            // The card gets null as its second argument and is shown through the child fragment
            // manager with an empty tag.
            SeatOperateUserInfoCardDialog(micro, null, listener).show(childFragmentManager, "")
        }
        adapter.setOnItemChildLongClickListener { _, _, position ->
            val micro = adapter.data[position]
            // Members without a user get no gift dialog, but the long press is still consumed by
            // returning true.
            if (micro.user != null) {
                GiftSendDialog(arrayListOf(micro.user), GiftSendDialog.FROM_ROOM_CARD, GiftSendResultCallback(this))
                    .show(childFragmentManager)
            }
            true
        }
        view.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMoreMembers()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refreshMembers()
                }
            })
        // Falls back to room ID 0 when RoomEngine has no base room info.
        viewModel.initMembers(RoomEngine.get().roomBaseInfo?.roomId ?: 0)
    }
}
