/*
 * Hosts one channel's hot room grid: it builds the adapter from its arguments, hands refresh and
 * load-more requests to HotChannelModel, and updates the list and state layout from the model's
 * dataList. Each resume calls autoRefresh, which scrolls to the top and asks the model for page
 * one of the channel. The model answers a refresh with the REFRESH page type, which replaces the
 * list, and a scroll near the end with LOAD_MORE, which appends. Tapping a room's background
 * routes to the join-room screen with that room's id.
 */
package com.dalrano.module.main.home.hot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.android.statemanager.StateLayout
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.dalrano.module.main.helper.AutoRefreshFragment
import com.dalrano.module.room.bean.RoomJoinParam
import com.lantalix.proto.RoomChan

/**
 * The no-argument constructor lets the system recreate the fragment; channel and channelMap then
 * come back from the saved arguments. Without them no list is set up and nothing is loaded.
 */
class HotChannelFragment() : AutoRefreshFragment() {
    /**
     * Read from the arguments on every access, so it is null when the arguments or the key are
     * missing.
     */
    private val channel get() = arguments?.getSerializable("channel") as RoomChan?
    @Suppress("UNCHECKED_CAST")
    private val channelMap get() = arguments?.getSerializable("channelMap") as HashMap<Int, RoomChan>?
    private var adapter: HotChannelAdapter? = null
    val viewModel: HotChannelModel by getViewModel(HotChannelModel::class.java) { model, lifecycleOwner ->
        // type 0: refreshed page, type 1: next page
        model.dataList.observe(lifecycleOwner) {
            // A refresh that returns no rooms, including a failed request, shows the empty state
            // and leaves the previous list in the adapter.
            if (it.type == PageList.REFRESH) {
                if (it.data.isEmpty()) {
                    requireView().findViewById<StateLayout>(R.id.state_layout)?.showState("LuxEmptyState")
                } else {
                    requireView().findViewById<StateLayout>(R.id.state_layout)?.showState("CoreState")
                    requireView().findViewById<RecyclerView>(R.id.recycler_view)?.scrollToPosition(0)
                    adapter?.setList(it.data)
                }
            } else if (it.type == PageList.LOAD_MORE) {
                // An empty page is still passed to addData, which leaves the list unchanged.
                adapter?.addData(it.data)
                // An empty appended page ends load more until the next refresh; otherwise further
                // pages can still be loaded.
                if (it.data.isEmpty()) {
                    adapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }

    }

    /**
     * Stores both values in the arguments Bundle rather than fields, so they come back when the
     * system recreates the fragment.
     */
    constructor(channel: RoomChan, channelMap: HashMap<Int, RoomChan>) : this() {
        arguments = Bundle().apply { putSerializable("channel", channel); putSerializable("channelMap", channelMap) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.home_hot_channel_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val channel = this.channel
        val channelMap = this.channelMap
        // Without both arguments the recycler gets no adapter and no load-more listener, so the
        // observer's adapter calls do nothing.
        if (channel != null && channelMap != null) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                GridLayoutManager(context, 2)
            adapter = HotChannelAdapter(channel, channelMap)
            adapter?.emptyLayout?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

            adapter?.addChildClickViewIds(R.id.item_bg)
            // The position indexes the adapter's current data, so it points at the room shown in
            // the tapped cell.
            adapter?.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.item_bg) {
                    val roomSummary = adapter?.data?.get(position)
                    if (roomSummary != null) {
                        ARouter.getInstance()
                            .build("/room/joinroom")
                            .withSerializable(
                                "joinRoom",
                                RoomJoinParam(
                                    roomId = roomSummary.roomId,
                                )
                            ).navigation()
                    }
                }
            }
            // Each scroll to the list's end asks the model for the next page; the observer then
            // calls loadMoreComplete or loadMoreEnd.
            adapter?.loadMoreModule?.setOnLoadMoreListener {
                viewModel.loadMoreData()
            }
            // The loading state stays until the first REFRESH page arrives in the observer.
            requireView().findViewById<StateLayout>(R.id.state_layout)?.showState("LuxLoadingState")
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back to the fragment always reloads from the
        // first page.
        autoRefresh()
    }

    override fun autoRefresh() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.scrollToPosition(0)
        channel?.let {
            viewModel.initData(it.chanId)
        }
    }
}
