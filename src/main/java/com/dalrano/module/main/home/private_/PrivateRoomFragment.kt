/*
 * Shows the user's private rooms in a two-column grid with pull-to-refresh and load-more, backed
 * by PrivateRoomModel. onViewCreated wires the list, then calls initData, which starts the first
 * refresh. The model posts PageList values to dataList. The observer either replaces or appends
 * the adapter data, then closes the refresh layout's pending refresh and load-more states. Tapping
 * a room's background opens the join-room route with that room's id.
 */
package com.dalrano.module.main.home.private_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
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

class PrivateRoomFragment : AutoRefreshFragment() {

    /**
     * The observer is registered when the view model is created. Its data updates the adapter
     * field, so the grid shows results only after onViewCreated has attached that adapter.
     */
    val viewModel by getViewModel(PrivateRoomModel::class.java) {
        dataList.observe(it, Observer { list ->
            // type 0 is a refresh, type 1 is a load-more page
            if (list.type == PageList.REFRESH) {
                // Channel map is passed before setList so it is in place when the new items bind.
                adapter.channelMap = channelMap
                adapter.setList(list.data)
            } else if (list.type == PageList.LOAD_MORE) {
                adapter.addData(list.data)

            }
            // finishRefresh runs for both page types, so a refresh and a load-more both end the
            // spinner, error pages included.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            // The no-more-data flag decides whether load-more stays available or is shown as
            // exhausted.
            if (list.isNoMoreData) {
                requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
            } else {
                requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            }

        })
    }

    private val adapter = PrivateRoomAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.home_private_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(context, 2)
        adapter.setEmptyView(CommonEmptyView(requireContext(),
            0, "还没有派对，赶紧去创建个吧", resources.getColor(R.color.theme_light_color_alpha_80)
        ))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // Registers item_bg for child clicks. Without it the listener below never fires for that
        // view.
        adapter.addChildClickViewIds(R.id.item_bg)

        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.item_bg) {
                // Position indexes the adapter's current list, so the room id matches the tapped
                // cell.
                adapter.data[position]?.let {
                    ARouter.getInstance().build("/room/joinroom")
                        .withSerializable("joinRoom", RoomJoinParam(it.roomId))
                        .navigation()
                }
            }
        }

        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                viewModel.loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refreshData()
            }

        })

        // Starts the first page load with the logged-in user's id. Later pages come only from the
        // refresh layout's callbacks.
        viewModel.initData(LoginManager.get().userId)
    }

    /**
     * Scrolls to the top first so the refresh header is visible, then triggers the layout's own
     * refresh, which calls onRefresh and so refreshData.
     */
    override fun autoRefresh() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.scrollToPosition(0)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.autoRefresh()
    }
}
