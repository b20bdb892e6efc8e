/*
 * Shows a pull-to-refresh, paged list of users from NewUserModel and sends taps to a profile
 * screen or a room. onViewCreated sets up the RecyclerView, click handlers and refresh listener,
 * then calls initData to start the first load. Refresh and load-more gestures call the view model,
 * which posts a PageList to dataList. The observer replaces or extends the adapter data by the
 * page's type, then closes the matching spinner. autoRefresh jumps back to the top before
 * triggering a refresh.
 */
package com.dalrano.module.main.audit.newuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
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

class NewUserFragment : AutoRefreshFragment() {
    private var adapter: NewUserAdapter? = NewUserAdapter()

    /**
     * The observer is registered when the view model is first obtained, with the lambda's argument
     * as lifecycle owner. Every emission ends the refresh and load-more indicators, including the
     * empty pages posted on error, so a failed request does not leave a spinner running.
     */
    val viewModel: NewUserModel by getViewModel(NewUserModel::class.java) {
        dataList.observe(it, Observer { list ->
            // 0 replaces the list, 1 appends a loaded page
            when (list.type) {
                PageList.REFRESH -> adapter?.setList(list.data)
                PageList.LOAD_MORE -> adapter?.addData(list.data)
            }
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            // When the page reports no more data, load-more is closed in its no-more-data state;
            // otherwise it is just finished so another page can be requested.
            if (list.isNoMoreData) {
                requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                        ?.finishLoadMoreWithNoMoreData()
            } else {
                requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.system_audit_newuser_fragment, null)
    }

    override fun autoRefresh() {
        val recyclerView = requireView().findViewById<RecyclerView?>(R.id.recycler_view)
        // Scrolling to the top first keeps the first page in view once the refresh replaces the
        // list.
        recyclerView?.scrollToPosition(0)
        requireView().findViewById<DefaultRefreshLayout?>(R.id.refresh_layout)?.autoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .addItemDecoration(DividerItemDecoration()
                        .setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {
                            // Built once and returned for every position, so all rows share one
                            // 1dp divider with 15dp margins in the gap colour.
                            val divider = Divider.Builder()
                                    .color(resources.getColor(R.color.default_background_gap_color))
                                    .margin(UIUtils.dip2px(context, 15), UIUtils.dip2px(context, 15))
                                    .size(UIUtils.dip2px(context, 1))
                                    .build()

                            override fun getHorizontalDivider(position: Int): Divider {
                                return divider
                            }
                        }))

        adapter?.addChildClickViewIds(R.id.user_icon, R.id.room_state_view)
        adapter?.setOnItemChildClickListener { _, view, position ->
            val userInfo = adapter?.data?.get(position) as UserInfo
            // Avatar taps go into the user's room when roomId is positive and to the profile
            // otherwise; the room-state view always joins the room.
            if (view.id == R.id.user_icon) {
                if (userInfo.roomId > 0) {
                    val param = RoomJoinParam(userInfo = userInfo)
                    ARouter.getInstance().build("/room/joinroom")
                            .withSerializable("joinRoom", param)
                            .navigation()
                } else {
                    ARouter.getInstance()
                            .build("/main/ProfileActivity")
                            .withSerializable("userInfo", userInfo)
                            .navigation()
                }
            } else if (view.id == R.id.room_state_view) {
                val param = RoomJoinParam(userInfo = userInfo)
                ARouter.getInstance().build("/room/joinroom")
                        .withSerializable("joinRoom", param)
                        .navigation()
            }
        }
        // A row tap opens the profile; a null entry is ignored.
        adapter?.setOnItemClickListener { _, _, position ->
            val userInfo = adapter?.data?.get(position) as UserInfo?
            if (userInfo != null) {
                ARouter.getInstance()
                        .build("/main/ProfileActivity")
                        .withSerializable("userInfo", userInfo)
                        .navigation()
            }
        }

        // Pull-down restarts from the first page and pull-up requests the next one; both results
        // come back through the dataList observer above.
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        viewModel.loadMoreData()
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        viewModel.refreshData()
                    }

                })
        // Listeners are registered first, then the first load starts for the signed-in user; its
        // result replaces the list through the observer.
        viewModel.initData(LoginManager.get().userId)
    }
}
