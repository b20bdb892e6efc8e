/*
 * Shows the user's reward records in a paged list with pull-to-refresh and load-more, and lets a
 * waiting reward be claimed by tapping its status label. The view model's rewardList LiveData
 * drives the list: each PageList it emits either replaces or extends the adapter's rows and then
 * stops the refresh layout's spinners. The refresh and load-more gestures call into the view
 * model, which keeps the paging offset. onCreate sets up the list and then asks for the first
 * page. A successful claim changes the record's status in place, and the activity then redraws
 * every row.
 */
package com.dalrano.module.main.profile.reward

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.imageloader.ui.imageview.CompatImageView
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
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.RewardRecord
import com.lantalix.proto.RewardStatus

class RewardCenterActivity : BaseActivity() {

    /**
     * The rewardList observer is registered in the block passed to getViewModel, and it reaches
     * the adapter and refresh layout by name rather than holding its own references.
     */
    private val viewModel: RewardCenterModel by getViewModel(RewardCenterModel::class.java) {
        rewardList.observe(it, Observer { pageList ->
            // type 0 replaces the list, any other type appends a page
            when (pageList.type) {
                PageList.REFRESH -> adapter.setList(pageList.data)
                else -> adapter.addData(pageList.data)
            }
            // Both spinners are stopped on every emission, whichever gesture started the request,
            // so an empty page sent after an error also ends them.
            findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            when (pageList.isNoMoreData) {
                true -> findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
                else -> findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            }
        })
    }
    /**
     * Binds one RewardRecord to a row: its icon, name with count, source text, time and a status
     * label whose colour shows whether it can be claimed.
     */
    private val adapter = object : BaseQuickAdapter<RewardRecord, BaseViewHolder>(R.layout.profile_reward_list_item_layout) {
        override fun convert(holder: BaseViewHolder, item: RewardRecord) {
            val titleText = holder.getView<TextView>(R.id.title_view)
            val desText = holder.getView<TextView>(R.id.des_view)
            val timeText = holder.getView<TextView>(R.id.time_view)
            val iconView = holder.getView<CompatImageView>(R.id.icon_view)
            val statusTextView = holder.getView<TextView>(R.id.status_view)

            iconView.load(item.itemUrl)
            // For example, itemName "Gem" with itemNum 3 shows as "Gem x3".
            titleText.text = item.itemName + " x" + item.itemNum
            desText.text = item.From
            // ctTime is treated as seconds and multiplied into milliseconds before formatting, so
            // 1700000000 becomes 1700000000000.
            timeText.text = DateUtil.toDate(item.ctTime * 1000, DateUtil.DATE_FORMAT)
            statusTextView.text = getStateString(item.status)

            // This is the same test that gates the click handler in onCreate, so a highlighted
            // label is exactly a claimable one.
            if (canClick(item.status)) {
                statusTextView.setTextColor(Color.parseColor("#fa2b83"))
            } else {
                // The else branch is needed because rows are recycled: without it, a reused holder
                // would keep the highlight colour from an earlier claimable record.
                statusTextView.setTextColor(context.resources.getColor(R.color.item_summary_color))
            }
        }

        // Any status value not listed here falls through to the last label instead of throwing.
        private fun getStateString(status: Int): String {
            return when (status) {
                RewardStatus.RS_GIVED.value -> "已发放"
                RewardStatus.RS_WAIT.value -> "待领取"
                RewardStatus.RS_RECVD.value -> "已领取"
                RewardStatus.RS_CLOSED.value -> "已过期"
                else -> "未知"
            }
        }
    }

    private fun canClick(status: Int): Boolean {
        return status == RewardStatus.RS_WAIT.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_reward_center_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("奖励中心").setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        // The empty view appears whenever the adapter holds no rows, including after a failed
        // refresh posts an empty page.
        adapter.setEmptyView(CommonEmptyView(this, 0, "还没获取任何奖励", resources.getColor(R.color.theme_light_color_alpha_80)))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration().setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {
            // One Divider is built once and returned for every position: 1dp thick with 15dp
            // margins.
            val divider = Divider.Builder()
                    .color(resources.getColor(R.color.default_background_gap_color))
                    .margin(UIUtils.dip2px(this@RewardCenterActivity, 15), UIUtils.dip2px(this@RewardCenterActivity, 15))
                    .size(UIUtils.dip2px(this@RewardCenterActivity, 1))
                    .build()

            override fun getHorizontalDivider(position: Int): Divider {
                return divider
            }
        }))
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.freshRewardList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMoreRewardList()
            }
        })
        // Only taps on status_view reach the child click listener below.
        adapter?.addChildClickViewIds(R.id.status_view)
        adapter?.setOnItemChildClickListener { _, view, position ->
            val rewardRecord = adapter.data[position] as RewardRecord
            if (canClick(rewardRecord.status)) {
                // The record passed here is the adapter's own object. On success the view model
                // sets its status, and the full redraw updates the label and colour. On failure
                // nothing changes.
                viewModel.activateFromReward(rewardRecord) { adapter?.notifyDataSetChanged() }
            }
        }

        viewModel.freshRewardList()
    }

}
