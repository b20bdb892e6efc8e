/*
 * Shows the signed-in user's coin history as a pull-to-refresh, load-more list. onCreate sets up
 * the RecyclerView with the adapter, an empty view and a divider, then asks WalletModel for the
 * first page. Refresh and load-more gestures call freshCoinHistory and loadMoreCoinHistory. Each
 * result comes back through the coinHistory LiveData observer, which is registered in the
 * getViewModel callback. That observer replaces or extends the adapter's rows and stops the
 * spinners, and it also runs on failure, when the model posts an empty page.
 */
package com.dalrano.module.main.wallet

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class WalletDetailedActivity : BaseActivity() {
    /**
     * The lambda runs with the model as receiver, so coinHistory is the model's LiveData; it is
     * observed against this screen's lifecycle.
     */
    private val viewModel: WalletModel by getViewModel(WalletModel::class.java) { lifecycleOwner ->
        coinHistory.observe(lifecycleOwner, Observer {
            // type 0 replaces the list (refresh), anything else appends a page
            if (it.type == PageList.REFRESH) {
                adapter.setList(it.data)
            } else {
                adapter.addData(it.data)
            }
            // Both finish calls run for every page, since a page does not record which gesture
            // started it; calling the idle one has no visible effect, and either spinner would
            // stay up without its call.
            findViewById<DefaultRefreshLayout?>(R.id.refresh_layout)?.finishRefresh()
            findViewById<DefaultRefreshLayout?>(R.id.refresh_layout)?.finishLoadMore()
        })
    }
    /**
     * Created with the activity so it exists before the observer can deliver a page.
     */
    private var adapter = WalletDetailedAdapter(R.layout.wallet_detailed_list_item_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_detailed_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("收益明细").setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this@WalletDetailedActivity)
        // Shown whenever the adapter holds no rows, for instance after a failed refresh posts an
        // empty list.
        adapter.setEmptyView(
                CommonEmptyView(
                        this@WalletDetailedActivity,
                        0, "暂无数据", resources.getColor(R.color.theme_light_color_alpha_80)
                )
        )
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
                DividerItemDecoration().setDividerLookup(
                        object : DividerItemDecoration.SimpleDividerLookup() {
                            // Built once and returned for every position, giving each row the same
                            // 1dp line converted to pixels for this screen's density.
                            val divider =
                                    Divider.Builder().color(resources.getColor(R.color.default_background_gap_color))
                                            .size(UIUtils.dip2px(this@WalletDetailedActivity, 1)).build()

                            override fun getHorizontalDivider(position: Int): Divider {
                                return divider
                            }
                        })
        )
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMoreCoinHistory()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.freshCoinHistory()
            }
        })
        // Loads the first page straight away; without it the list stays empty until the user
        // pulls.
        viewModel.freshCoinHistory()
    }
}
