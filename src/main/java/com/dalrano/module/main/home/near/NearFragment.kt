/*
 * Shows the nearby rooms list with pull-to-refresh and load-more. Gestures call refreshData or
 * loadMoreData on NearModel, which publishes PageList values. The observer registered with the
 * view model either replaces or appends the adapter's data, then stops both indicators. The first
 * load starts in onViewCreated with the logged-in user id, and autoRefresh scrolls to the top and
 * goes through the same refresh path.
 */
package com.dalrano.module.main.home.near

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.dalrano.module.main.helper.AutoRefreshFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class NearFragment : AutoRefreshFragment() {

    val viewModel by getViewModel(NearModel::class.java) {
        dataList.observe(it) { list ->
            if (list.type == PageList.REFRESH) {
                adapter?.setList(list.data)
            } else if (list.type == PageList.LOAD_MORE) {
                adapter?.addData(list.data)
            }
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                ?.finishRefresh()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                ?.finishLoadMore()
        }
    }

    private var adapter: NearAdapter? = NearAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.home_near_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMoreData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refreshData()
                }
            })

        viewModel.initData(LoginManager.get().getUserId())
    }

    /**
     * This returns the list to the top, then has the refresh layout run its refresh. That refresh
     * reaches viewModel.refreshData through the listener set in onViewCreated.
     */
    override fun autoRefresh() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.scrollToPosition(0)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            ?.autoRefresh()
    }

}
