/*
 * Shows the recommended-user list. The view model's dataList observer feeds the adapter and ends
 * the refresh layout's loading states. Pull-to-refresh and autoRefresh both end in
 * RecommendModel.refreshData, and onViewCreated starts the first load through initData. Taps on a
 * row or its avatar or room badge open either the profile screen or the room-join screen through
 * ARouter.
 */
package com.dalrano.module.main.home.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.dalrano.module.main.helper.AutoRefreshFragment
import com.dalrano.module.room.bean.RoomJoinParam
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RecommendFragment : AutoRefreshFragment() {

    /**
     * The observer registered in this block is the only consumer of dataList here: a REFRESH page
     * replaces the whole list, while a LOAD_MORE page is appended to it.
     */
    val viewModel by getViewModel(RecommendModel::class.java) {
        dataList.observe(it) { list ->
            when {
                list.type == PageList.REFRESH -> {
                    adapter?.setList(list.data)
                }
                list.type == PageList.LOAD_MORE -> {
                    adapter?.addData(list.data)
                }
            }
            // Refresh is finished on every emission, whatever its type, so the header also stops
            // after an error page, which arrives as an empty list.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            // The footer is then either marked as having no more data or simply finished, so a
            // load-more spinner never stays stuck.
            if (list.isNoMoreData)
                requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
            else
                requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        }

    }

    /**
     * The field is non-null, so the later ?. calls on it always run.
     */
    private var adapter = RecommendAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // With a null parent, the layout params of the inflated root are not resolved against the
        // container.
        return inflater.inflate(R.layout.home_recommend_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)

        // Shown whenever the adapter holds no rows, for example after a failed refresh has
        // published an empty page.
        adapter.setEmptyView(
            CommonEmptyView(
                requireContext(),
                0,
                "暂无推荐",
                resources.getColor(R.color.theme_light_color_alpha_80)
            )
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter?.addChildClickViewIds(R.id.user_icon,R.id.room_state_view)
        // The lambda parameter named adapter shadows the field, so the row is read through the
        // qualified fragment field. An avatar tap joins the room when the user is in one and opens
        // the profile otherwise; a badge tap always joins the room.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = this@RecommendFragment.adapter.data[position]
            if (view.id == R.id.user_icon){
                if (data.roomId > 0){
                    ARouter.getInstance().build("/room/joinroom")
                        .withSerializable("joinRoom", RoomJoinParam(userInfo = data))
                        .navigation()
                }else {
                    ARouter.getInstance().build("/main/ProfileActivity")
                        .withSerializable("userInfo", data)
                        .navigation()
                }
            }else if (view.id == R.id.room_state_view){
                ARouter.getInstance().build("/room/joinroom")
                    .withSerializable("joinRoom", RoomJoinParam(userInfo = data))
                    .navigation()
            }
        }

        // A tap elsewhere on the row always opens the profile and never joins a room.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val data = this@RecommendFragment.adapter.data[position]
            data?.let {
                ARouter.getInstance().build("/main/ProfileActivity")
                    .withSerializable("userInfo", it)
                    .navigation()
            }
        }
        // Load-more is switched off, so onLoadMore below is left empty and loadMoreData is never
        // reached from this screen.
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refreshData()
            }
        })
        // Starts the first page once the views and listeners exist, so the observer's finish calls
        // find the refresh layout.
        viewModel.initData(LoginManager.get().getUserId())

    }

    /**
     * Scrolls to the top first so the header is visible, then triggers the layout's refresh, whose
     * listener calls refreshData.
     */
    override fun autoRefresh() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.scrollToPosition(0)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.autoRefresh()
    }
}
