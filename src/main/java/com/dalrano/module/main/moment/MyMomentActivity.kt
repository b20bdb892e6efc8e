/*
 * Shows the signed-in user's own moments in a list that can be refreshed and paged, with delete
 * and report actions on each row. The model's momentList drives the adapter: REFRESH replaces the
 * rows, any other tag appends them, and every emission stops both the refresh and the load-more
 * indicator. Pull-to-refresh and load-more call the model. Delete removes the row locally first
 * and then tells the model. Coming back from the publish screen triggers a refresh.
 */
package com.dalrano.module.main.moment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.dalrano.module.main.moment.publish.MomentPublishActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.MomentInfo
import kotlinx.android.synthetic.main.moment_my_moment_activity.*

/**
 * 我的动态
 */
class MyMomentActivity : BaseActivity() {

    private val momentModel by getViewModel(MyMomentModel::class.java) {
        momentList.observe(it, Observer { list ->
            if (list.type == PageList.REFRESH) {
                // A failed refresh arrives as an empty REFRESH list, which clears the rows and
                // shows the empty view.
                adapter.setList(list.data)
            } else {
                adapter.addData(list.data)
            }
            // Both indicators are stopped on each emission, because a value only says whether it
            // was a refresh, not which gesture started it.
            refresh_layout?.finishLoadMore()
            refresh_layout?.finishRefresh()
        })
    }

    private val adapter = MomentAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moment_my_moment_activity)

        toolbar.setTitle("我的动态")
            .setMenuText("发动态")
            .setOnClickListener {
                // 前往发布动态界面
                startActivityForResult(Intent(this, MomentPublishActivity::class.java), 100)
            }
        toolbar.setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter

        adapter.setEmptyView(CommonEmptyView(this, R.mipmap.moment_empty_icon, "还没有发表过动态", resources.getColor(R.color.theme_light_color_alpha_80)))

        recycler_view.addItemDecoration(
            DividerItemDecoration()
            .setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {

                // The margin and the Divider are built once per lookup, and the same Divider
                // object is returned for every position.
                val margin = UIUtils.dip2px(this@MyMomentActivity, 15)
                val divider = Divider.Builder()
                    .color(resources.getColor(R.color.default_background_gap_color))
                    .size(UIUtils.dip2px(this@MyMomentActivity, 1))
                    .margin(margin, margin)
                    .build()
                override fun getHorizontalDivider(position: Int): Divider {
                    return this.divider
                }
            }))

        // Only these two child views fire the child-click listener below.
        adapter.addChildClickViewIds(R.id.delete_view, R.id.report_view)
        adapter.setOnItemChildClickListener { _, view, position ->
            val data = adapter.data[position] as MomentInfo

            if (view.id == R.id.delete_view) {
                // The row is removed before the model call, so the model's skip decrement matches
                // a list that is already one shorter; notifyDataSetChanged rebinds every row.
                adapter.data.removeAt(position)
                adapter.notifyDataSetChanged()
                momentModel.deleteMoment(data.MomentId)

            } else if (view.id == R.id.report_view) {
                // Report only shows a toast and redraws; no request is made here.
                showToast("举报成功")
                adapter.notifyDataSetChanged()
            }
        }
        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                momentModel.loadMoreMoment()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                momentModel.refreshMoment()
            }

        })

        // Starts the first load for the current user; the result reaches the observer as a REFRESH
        // list.
        momentModel.initMoment(LoginManager.get().getUserId())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any result, including a cancelled publish. autoRefresh shows the refresh header
        // and fires onRefresh, which calls refreshMoment.
        refresh_layout?.autoRefresh()
    }

}
