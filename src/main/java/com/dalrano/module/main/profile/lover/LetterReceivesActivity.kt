/*
 * Shows a pull-to-refresh list of love letters loaded through LoveLetterModel. Each row shows the
 * loveInfo user's avatar and nickname, the message, the gift icon and price, the update time and a
 * status label. onCreate sets up the list, divider and refresh layout, then asks the model for
 * letters. Results from the model's myLoveLetters replace or extend the adapter's data. Tapping a
 * row opens LoveLetterActivity for that letter through its route path.
 */
package com.dalrano.module.main.profile.lover

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.LoveLettle
import com.lantalix.proto.LoveStatus

class LetterReceivesActivity : BaseActivity() {

    /**
     * The block registers an observer on myLoveLetters: a REFRESH page replaces the whole list and
     * any other page type is appended. Both finish calls run on every delivery, so whichever
     * indicator is spinning, refresh or load-more, stops.
     */
    private val viewModel: LoveLetterModel by getViewModel(LoveLetterModel::class.java) { myLoveLetters.observe(it) {
        if (it.type == PageList.REFRESH) {
            adapter.setList(it.data)
        } else {
            adapter.addData(it.data)
        }
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
    } }

    /**
     * Binds one LoveLettle per row; upTime is taken as seconds, which is why it is multiplied by
     * 1000 for the date text.
     */
    private var adapter = object : BaseQuickAdapter<LoveLettle, BaseViewHolder>(R.layout.profile_lover_letter_receives_item_layout) {
        override fun convert(holder: BaseViewHolder, item: LoveLettle) {
            val userIcon = holder.getView<CompatImageView>(R.id.user_icon)
            val userName = holder.getView<TextView>(R.id.user_name_view)
            val title = holder.getView<TextView>(R.id.title_view)
            val time = holder.getView<TextView>(R.id.time_view)
            val icon = holder.getView<CompatImageView>(R.id.icon_view)
            val count = holder.getView<TextView>(R.id.count_view)
            val state = holder.getView<TextView>(R.id.state_view)
            userName.text = "${item.loveInfo.nickName}"
            title.text = item.loveMsg
            icon.load(item.giftInfo.giftUrl)
            count.text = "${item.giftInfo.price}钻"
            time.text = DateUtil.toDate(item.upTime * 1000L, DateUtil.DATE_FORMAT)
            userIcon.load(item.loveInfo.avatar)
            // While in love, the label counts days since upTime, starting at day 1: elapsed
            // seconds are integer-divided down to whole days, so 100000 s gives 100000/86400 = 1
            // and the label reads day 2.
            if (item.status == LoveStatus.LS_IN_LOVE.value) {
                val now = System.currentTimeMillis() / 1000 - item.upTime
                state.text = "第${1 + ((now / 60 / 60 / 24).toInt())}天"
            } else if (item.status == LoveStatus.LS_REJECT.value) {
                state.text = "已拒绝"
            } else if (item.status == LoveStatus.LS_APART.value) {
                state.text = "已分手"
            } else if (item.status == LoveStatus.LS_OVERDUE.value) {
                state.text = "已过期"
            } else if (item.status == LoveStatus.LS_NEED_ACK.value) {
                state.text = "等待回应"
            } else {
                state.text = "错误状态"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_lover_letter_receives_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("收到的表白信").setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Opens the letter detail by route path, passing the letter's lettleId under "id", the key
        // LoveLetterActivity reads into loveLetterId.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            ARouter.getInstance().build("/main/LoveLetterActivity").withLong("id", item.lettleId).navigation()
        }

        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration().setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup(){
            // One 1dp divider in the gap colour is built once and returned for every row position.
            val divider = Divider.Builder().color(resources.getColor(R.color.default_background_gap_color)).size(UIUtils.dip2px(this@LetterReceivesActivity, 1)).build()
            override fun getHorizontalDivider(position: Int): Divider {
                return divider
            }
        }))

        // Load-more stays disabled, so only pull-to-refresh and the initial call below ask the
        // model for data.
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.queryMyLoveLetters()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        // The first load runs after the adapter is attached, so the first result already has a
        // list to fill.
        viewModel.queryMyLoveLetters()
    }
}
