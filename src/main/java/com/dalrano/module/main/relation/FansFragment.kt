/*
 * Shows a paged list of a user's followers, backed by FansModel. onViewCreated reads the user id
 * from arguments and wires the list, the click routes and the refresh/load-more listener, then
 * initFans starts the first load. The fansList observer either replaces or appends rows and ends
 * the matching refresh-layout state. It also copies the model's lastTime into lastRefreshTime,
 * which convert compares with each row's relationTime to decide whether to show the corner badge.
 * Any relationState change just redraws all rows.
 */
package com.dalrano.module.main.relation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.view.WaveIconView
import com.dalrano.module.main.R
import com.dalrano.module.room.bean.RoomJoinParam
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserRelationAction

class FansFragment : BaseFragment() {
    /**
     * Cutoff time for the corner badge, where zero hides every badge. With a cutoff of 100, a row
     * with relationTime 150 shows the badge and a row with relationTime 100 does not.
     */
    var lastRefreshTime: Long = 0
    /**
     * The block runs with the model as receiver, so fansList, lastTime and relationState are
     * FansModel members observed against owner.
     */
    val viewModel: FansModel by getViewModel(FansModel::class.java) { owner ->
        fansList.observe(owner) { data: PageList<UserInfo> ->
            lastRefreshTime = lastTime
            // REFRESH replaces every row, so the error page the model posts, which is empty,
            // clears the list and shows the empty view. Any other type appends rows and ends
            // load-more, either normally or with no more data.
            if (data.type == PageList.REFRESH) {
                adapter.setList(data.data)
                requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            } else {
                adapter.addData(data.data)
                if (data.isNoMoreData) {
                    requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
                } else {
                    requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                }
            }
        }
        // The action value is not read here; every row is rebound.
        relationState.observe(owner) { o: UserRelationAction ->
            adapter?.notifyDataSetChanged()
        }
    }
    private val adapter: BaseQuickAdapter<UserInfo, BaseViewHolder> = object : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.relation_fans_list_item) {
        override fun convert(helper: BaseViewHolder, item: UserInfo) {
            val userImage = helper.getView<WaveIconView>(R.id.user_icon)
            val userName = helper.getView<UserNameView>(R.id.user_name_view)
            val userDes = helper.getView<TextView>(R.id.user_des)
            val roomState = helper.getView<ImageView>(R.id.room_state_view)
            val cornerView: TextView = helper.getView(R.id.corner)
            userName.display(item)
            userDes.setText(
                    if (item.signature.isNotEmpty()) item.signature
                    else "TA还没有签名")
            // A user in a room (roomId > 0) gets the animated icon and a visible room-state icon,
            // while any other user gets the still icon and no room icon.
            if (item.roomId > 0) {
                userImage.start(item.avatar, item.gender)
            } else {
                userImage.stop(item.avatar)
            }
            roomState.visibility = if (item.roomId > 0) View.VISIBLE else View.GONE
            // A badge shows only when a cutoff exists and this follow happened after it, e.g.
            // cutoff 100 with relationTime 150.
            cornerView.visibility = if (lastRefreshTime == 0L || lastRefreshTime >= item.relationTime) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // against the container.
        return inflater.inflate(R.layout.relation_contaner_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a user id in arguments, nothing is wired and no load starts.
        val userId = arguments?.getLong(USER_ID) ?: return
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Every row gets the same 1dp divider with 15dp margins on each side, built once when the
        // lookup is created.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration().setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {
            val divider: Divider
            override fun getHorizontalDivider(position: Int): Divider {
                return divider
            }

            init {
                divider = Divider.Builder().color(resources.getColor(R.color.default_background_gap_color)).margin(UIUtils.dip2px(context, 15), UIUtils.dip2px(context, 15)).size(UIUtils.dip2px(context, 1)).build()
            }
        }))
        adapter.setEmptyView(CommonEmptyView(requireContext(), 0, "还没有人关注你", resources.getColor(R.color.theme_light_color_alpha_80)))
        // Only these two child views reach the child click listener. Taps elsewhere on the row go
        // to the item click listener.
        adapter.addChildClickViewIds(R.id.room_state_view, R.id.user_icon)
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val data = adapter.data[position] as UserInfo? ?: return@setOnItemChildClickListener
            // The room-state icon always joins the user's room. The avatar joins the room only
            // when the user is in one, and otherwise opens the profile.
            if (view.id == R.id.room_state_view) {
                ARouter.getInstance().build("/room/joinroom").withSerializable("joinRoom", RoomJoinParam(userInfo = data)).navigation()
            } else if (view.id == R.id.user_icon) {
                if (data.roomId > 0) {
                    ARouter.getInstance().build("/room/joinroom").withSerializable("joinRoom", RoomJoinParam(userInfo = data)).navigation()
                } else {
                    ARouter.getInstance().build("/main/ProfileActivity").withSerializable("userInfo", data).navigation()
                }
            }
        }
        // A tap on the row outside the two child views opens the profile.
        adapter?.setOnItemClickListener { _, view: View, position: Int ->
            val data: UserInfo? = adapter.data[position]
            if (data != null){
                ARouter.getInstance().build("/main/ProfileActivity").withSerializable("userInfo", data).navigation()
            }
        }
        // Pull-to-refresh restarts from the first page, while load-more fetches the next page at
        // the model's current offset.
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refreshFans()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMoreFans()
            }
        })
        // Resets paging in the model and fires the first refresh, whose result reaches the
        // fansList observer above.
        viewModel.initFans(userId)
    }

    companion object {
        private const val USER_ID = "userId"
        /**
         * The id travels in the arguments bundle, which the framework restores when it recreates
         * the fragment.
         */
        fun newInstance(userId: Long): FansFragment {
            val fansFragment = FansFragment()
            val args = Bundle()
            args.putLong(USER_ID, userId)
            fansFragment.arguments = args
            return fansFragment
        }
    }
}
