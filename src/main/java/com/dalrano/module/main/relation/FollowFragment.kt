/*
 * Shows the paged list of users that a given account follows, with FollowModel supplying the data.
 * newInstance stores the user id in the arguments. onViewCreated reads that id, sets up the list,
 * the divider, the empty view, click routing and pull-to-refresh/load-more, and then calls
 * initFollow to fetch the first page. Each page the model posts stops the refresh indicators and
 * then either replaces or extends the adapter data. Any relation-state change rebinds all rows.
 */
package com.dalrano.module.main.relation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.dalrano.module.room.bean.RoomJoinParam
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.UserInfo

class FollowFragment : BaseFragment() {

    companion object {
        private const val USER_ID = "userId"
        fun newInstance(userId: Long): FollowFragment {
            val fragment = FollowFragment()
            val bundle = Bundle()
            bundle.putLong(USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    val viewModel by getViewModel(FollowModel::class.java) {
        // A REFRESH page replaces the whole list and any other type appends to it, so a refresh
        // after scrolling drops the pages loaded earlier.
        followList.observe(it) { result ->
            view?.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            view?.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            if (result.type == PageList.REFRESH) {
                adapter.setList(result.data)
            } else {
                adapter.addData(result.data)
            }
        }

        // The emitted value is not used, and every row is rebound.
        relationState.observe(it) {
            adapter.notifyDataSetChanged()
        }
    }

    private val adapter = FollowAdapter(R.layout.relation_fans_list_item)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.relation_contaner_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the fragment has no arguments, setup stops here: nothing is wired and nothing is
        // loaded.
        val userId = arguments?.getLong(USER_ID) ?: return

        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration().setDividerLookup(
                object : DividerItemDecoration.SimpleDividerLookup() {
                    // One divider is built once and returned for every position. It is 1dp thick
                    // with 15dp margins on both sides.
                    val divider = Divider.Builder()
                        .color(resources.getColor(R.color.default_background_gap_color))
                        .margin(
                            UIUtils.dip2px(this@FollowFragment.context, 15),
                            UIUtils.dip2px(this@FollowFragment.context, 15)
                        )
                        .size(UIUtils.dip2px(this@FollowFragment.context, 1))
                        .build()

                    override fun getHorizontalDivider(position: Int): Divider {
                        return divider
                    }
                }
            )
        )
        adapter.setEmptyView(
            CommonEmptyView(
                context!!,
                0,
                "你还没有关注TA人",
                resources.getColor(R.color.theme_light_color_alpha_80),
            )
        )
        // Only these two child views report child clicks. A tap anywhere else on the row goes to
        // the item click listener and opens the profile.
        adapter.addChildClickViewIds(R.id.room_state_view, R.id.user_icon)
        adapter.setOnItemChildClickListener(this::onItemChildClick)
        adapter.setOnItemClickListener { _, _, position ->
            val user = adapter.data[position]
            if (user != null) {
                ARouter.getInstance().build("/main/ProfileActivity")
                    .withSerializable("userInfo", user)
                    .navigation()
            }
        }
        // Pulling down asks the model for the first page again, and pulling up asks for the next
        // page. The results come back through the followList observer.
        view.findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMoreFollow()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refreshFollow()
            }
        })
        // This call must come before any load-more, because it sets the model's target user and
        // resets its offset.
        viewModel.initFollow(userId)
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // If the item at the position is null, the handler returns without navigating.
        val user = adapter.data[position] as UserInfo? ?: return
        // The room icon always opens the room, because the adapter shows it only when roomId > 0.
        // The avatar opens the room when the user is in one; otherwise, for example with roomId 0,
        // it opens ProfileActivity.
        if (view.id == R.id.room_state_view) {
            ARouter.getInstance().build("/room/joinroom")
                .withSerializable("joinRoom", RoomJoinParam(userInfo = user))
                .navigation()
        } else if (view.id == R.id.user_icon) {
            if (user.roomId > 0) {
                ARouter.getInstance().build("/room/joinroom")
                    .withSerializable("joinRoom", RoomJoinParam(userInfo = user))
                    .navigation()
            } else {
                ARouter.getInstance().build("/main/ProfileActivity")
                    .withSerializable("userInfo", user)
                    .navigation()
            }
        }
    }
}
