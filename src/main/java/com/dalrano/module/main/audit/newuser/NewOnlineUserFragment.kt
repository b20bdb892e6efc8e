/*
 * Lists online users page by page with pull-to-refresh and load-more, and sends taps to a room
 * screen or a profile screen. onViewCreated sets up the list and the refresh layout, whose
 * callbacks ask the view model for a fresh page or the next page; initData starts the first load.
 * The dataList observer passed to getViewModel takes each result, replaces or appends the
 * adapter's rows, then stops the layout's spinners. autoRefresh scrolls to the top and starts the
 * layout's own refresh, which calls back into onRefresh.
 */
package com.dalrano.module.main.audit.newuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.dalrano.module.main.helper.AutoRefreshFragment
import com.dalrano.module.room.bean.RoomJoinParam
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.UserInfo

class NewOnlineUserFragment : AutoRefreshFragment() {

    val viewModel: NewOnlineUserModel by getViewModel(NewOnlineUserModel::class.java) { owner ->
        dataList.observe(owner) { data ->
            // type 0 replaces the list, type 1 appends a page
            if (data.type == PageList.REFRESH) {
                // setList swaps out every row, so a refresh drops earlier pages.
                adapter?.setList(data.data)
            } else if (data.type == PageList.LOAD_MORE) {
                adapter?.addData(data.data!!)
            }
            // Called for both result types, so the pull-down spinner stops even after a load-more
            // or an empty error result.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()

            // When the page reports no more data, the footer is put into its no-more state so
            // further load-more calls stop.
            if (data.isNoMoreData) {
                requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                    ?.finishLoadMoreWithNoMoreData()
            } else {
                requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                    ?.finishLoadMore()
            }
        }
    }

    /**
     * Created together with the fragment and attached to the list in onViewCreated.
     */
    private var adapter: NewUserAdapter? = NewUserAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.system_audit_newuser_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addItemDecoration(DividerItemDecoration().setDividerLookup(object :
                DividerItemDecoration.SimpleDividerLookup() {
                // One divider is built per lookup and shared by every row: 1dp thick with 15dp
                // margins on both sides.
                val divider = Divider.Builder()
                    .color(resources.getColor(R.color.default_background_gap_color))
                    .margin(UIUtils.dip2px(requireContext(), 15), UIUtils.dip2px(requireContext(), 15))
                    .size(UIUtils.dip2px(requireContext(), 1)).build()

                override fun getHorizontalDivider(position: Int): Divider {
                    return divider;
                }
            }))

        // Only these two child ids trigger the child click listener below; taps elsewhere on a row
        // go to the item click listener.
        adapter?.addChildClickViewIds(R.id.user_icon, R.id.room_state_view)
        adapter?.setOnItemChildClickListener { _, v, position ->
            val userInfo = adapter?.data?.get(position) as UserInfo
            if (v?.id == R.id.user_icon) {
                // A positive roomId sends the avatar tap into that room; otherwise it opens the
                // user's profile.
                if (userInfo.roomId > 0) {
                    ARouter.getInstance().build("/room/joinroom")
                        .withSerializable("joinRoom", RoomJoinParam(userInfo = userInfo)).navigation()
                } else {
                    ARouter.getInstance().build("/main/ProfileActivity")
                        .withSerializable("userInfo", userInfo).navigation();
                }
            } else if (v?.id == R.id.room_state_view) {
                // The adapter shows this icon only when roomId is positive, so this branch is
                // reached only for users with a room.
                ARouter.getInstance().build("/room/joinroom")
                    .withSerializable("joinRoom", RoomJoinParam(userInfo = userInfo)).navigation()
            }
        }
        // A tap anywhere else on the row opens the profile whatever the room state.
        adapter?.setOnItemClickListener { _, v, position ->
            val userInfo = adapter?.data?.get(position) as UserInfo
            userInfo?.let {
                ARouter.getInstance().build("/main/ProfileActivity")
                    .withSerializable("userInfo", it).navigation()
            }
        }

        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMoreData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refreshData()
                }
            })
        // Starts the first load with the logged-in user's id, which also resets the paging offset.
        viewModel.initData(LoginManager.get().userId)
    }

    /**
     * Called from outside to jump to the top and refresh; refresh goes through onRefresh to the
     * view model.
     */
    override fun autoRefresh() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.scrollToPosition(0)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.autoRefresh()
    }
}
