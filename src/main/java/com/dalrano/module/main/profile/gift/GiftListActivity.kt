/*
 * Shows a 4-column grid of the gifts a user has received, for the userId and optional userHead
 * that ARouter injects as route extras. onCreate needs a nonzero userId; otherwise it closes the
 * screen before any view is built. It wires the grid, empty view and pull-to-refresh, then asks
 * GiftListModel for the gifts, and for the user's info when no userHead was passed. The model's
 * giftRecordList LiveData feeds the adapter and ends the refresh animation, and queryUserInfo
 * fills userHead. Tapping the leading send tile opens GiftSendDialog for this user, and a
 * successful send reloads the list.
 */
package com.dalrano.module.main.profile.gift

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.model.ModelTransform
import com.dalrano.module.main.R
import com.dalrano.module.room.gift.GiftSendDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.UserHead

/**
 * 收到的礼物列表
 */
@Route(path = "/main/GiftListActivity")
class GiftListActivity : BaseActivity() {

    /**
     * Filled from the "userId" route extra; 0 means none was passed, and onCreate then finishes at
     * once.
     */
    @JvmField
    var userId: Long = 0L

    /**
     * May come from the route extra or later from queryUserInfo; the send tile does nothing while
     * it is null.
     */
    @JvmField
    var userHead: UserHead? = null

    /**
     * The block registers the observers on the model; each giftRecordList emission replaces the
     * whole adapter list, so a refresh never appends to old rows.
     */
    private val viewModel by getViewModel(GiftListModel::class.java) {
        giftRecordList.observe(it) {
            adapter.setList(it.data)
            findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            // Load-more is disabled below, so this only sets the footer state that matches the
            // page flag.
            if (it.isNoMoreData) {
                findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
            } else {
                findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            }
        }
        // Only non-null results overwrite userHead, so a failed lookup keeps whatever the route
        // supplied.
        queryUserInfo.observe(it, {
            if (it != null) {
                userHead = ModelTransform.toUserHead(it)
            }
        })
    }

    private var adapter: GiftListAdapter = GiftListAdapter(arrayListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 is the field's default, so it means no id arrived with the route.
        if (userId == 0L) {
            finishView()
            return
        }
        setContentView(R.layout.profile_gift_list_activity)
        findViewById<BToolBar>(R.id.toolbar)
            .setTitle("礼物列表")
            .setOnBackClickListener(object : BToolBar.OnBackClickListener {
                override fun onClick() {
                    onBackPressed()
                }
            })

        // With 4 spans, the send tile (when present) takes the first cell and gifts fill the rest
        // row by row.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setEmptyView(CommonEmptyView(
            this,
            0,
            "还没有收到过礼物",
            resources.getColor(R.color.theme_light_color_alpha_80)
        ))

        // Only itemType 0 (the send tile) reacts; taps on gift cells (type 1) fall through the
        // when and do nothing.
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val entity = adapter.data[i] as GiftListModel.ItemEntity
            when (entity.itemType) {
                0 -> { // 送礼物
                    // If user info has not loaded yet, the tap is ignored rather than opening a
                    // dialog with no target.
                    if (userHead != null) {
                        GiftSendDialog(arrayListOf(userHead!!), GiftSendDialog.FROM_USER_PAGE, object : GiftSendDialog.CallBack {
                            override fun onSendResult(succeed: Boolean) {
                                if (succeed) {
                                    // Reloads from the start so the newly sent gift appears in the
                                    // grid.
                                    viewModel.getGifts(userId)
                                }
                            }
                        }).show(getSupportFragmentManager())
                    }
                }
            }
        }
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)//是否启用上拉加载功能
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-down reloads the full list; the observer then calls finishRefresh.
                viewModel.getGifts(userId)
            }
        })

        // userId was already checked nonzero above, so this request always carries a real id.
        viewModel.getGifts(userId)
        if (userHead == null) {
            viewModel.getUserInfo(userId)
        }
    }
}
