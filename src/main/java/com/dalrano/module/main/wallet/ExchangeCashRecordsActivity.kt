/*
 * Lists the user's past withdrawal records, loaded through ExchangeModel.queryUserDrawRecords and
 * shown with amount, status text and time. The query runs once in onCreate and again on each
 * pull-to-refresh. The exchangeCashRecordList observer replaces the adapter data and ends the
 * refresh layout's spinners. Load-more is switched off, so after the first load only a refresh
 * triggers a new query.
 */
package com.dalrano.module.main.wallet

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.main.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.DrawRecord

class ExchangeCashRecordsActivity : BaseActivity() {

    private val viewModel: ExchangeModel by getViewModel(ExchangeModel::class.java) { owner ->
        exchangeCashRecordList.observe(owner, Observer { list ->
            adapter.setList(list)
            // Both finish calls run after every list update, whether it came from the first load
            // or a pull-to-refresh. The safe call skips them if the layout is not found.
            findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        })
    }

    private val adapter = object : BaseQuickAdapter<DrawRecord, BaseViewHolder>(R.layout.wallet_exchange_cash_records_list_item_layout) {
        override fun convert(holder: BaseViewHolder, item: DrawRecord) {
            val titleTextView = holder.getView<TextView>(R.id.title_view)
            val timeTextView = holder.getView<TextView>(R.id.time_view)
            val statusTextView = holder.getView<TextView>(R.id.status_view)
            titleTextView.text = "${item.price}元"
            statusTextView.text = item.desc
            // upTime is multiplied by 1000 before formatting, so a value of 90 is passed to
            // DateUtil.toDate as 90000.
            timeTextView.text = DateUtil.toDate(item.upTime * 1000, DateUtil.DATE_FORMAT)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_exchange_cash_records_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("提现记录").setOnBackClickListener(object : BToolBar.OnBackClickListener{
            override fun onClick() {
                onBackPressed()
            }
        })
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        // The adapter shows this view while its list is empty, including before the first query
        // returns.
        adapter.setEmptyView(CommonEmptyView(this, 0, "暂无提现记录", resources.getColor(R.color.theme_light_color_alpha_80)))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration()
            .setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {
            // One Divider is built once and returned for every position, giving each row the same
            // 1dp line in the gap colour.
            val divider = Divider.Builder().color(resources.getColor(R.color.default_background_gap_color))
                .size(UIUtils.dip2px(this@ExchangeCashRecordsActivity, 1)).build()
            override fun getHorizontalDivider(position: Int): Divider {
                return  divider
            }
        }))
        // With load-more disabled, the layout only triggers onRefresh, which re-runs the full
        // records query.
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.queryUserDrawRecords()
                }
                override fun onLoadMore(refreshLayout: RefreshLayout) {

                }

            })
        // This is the initial load without a pull gesture. Results reach the list through the
        // observer registered with the view model.
        viewModel.queryUserDrawRecords()
    }
}
