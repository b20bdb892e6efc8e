/*
 * Shows a paged list of user reports, each row with the report reason, both users' avatars and a
 * formatted report time. The view model's reports LiveData drives the list: a REFRESH page
 * replaces the adapter contents, any other page type is appended, and either case stops the
 * refresh layout's spinners. Pull-to-refresh and load-more gestures call into the view model,
 * while onViewCreated requests the first page itself. Tapping an avatar opens that user's profile
 * through ARouter, and tapping a row opens the prohibit screen for the reported user.
 */
package com.dalrano.module.main.audit.reprot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.UserReport

class AuditReportFragment : BaseFragment() {

    /**
     * Binds each UserReport to a list row; fuser and touser are read with safe calls here, so a
     * report without one of them just passes null to load.
     */
    private var adapter = object : BaseQuickAdapter<UserReport, BaseViewHolder>(R.layout.system_audit_report_list_item_layout) {
        override fun convert(holder: BaseViewHolder, item: UserReport) {
            val titleView = holder.getView<TextView>(R.id.title_view)
            val timeView = holder.getView<TextView>(R.id.time_view)
            val userIconView = holder.getView<CompatImageView>(R.id.user_icon)
            val toIconView = holder.getView<CompatImageView>(R.id.to_user_icon)
            titleView.text = item.reason
            userIconView.load(item.fuser?.avatar)
            toIconView.load(item.touser?.avatar)
            // rpttime is turned into display text by DateUtil.getStandardDate.
            timeView.text = DateUtil.getStandardDate(item.rpttime)
        }
    }

    /**
     * The block runs with the view model as receiver, which is why reports is reachable
     * unqualified, and attaches the observer with the owner it is handed.
     */
    private val viewModel by getViewModel(AuditReportModel::class.java) { owner ->
        reports.observe(owner, Observer {
            // A REFRESH page of, say, 3 items replaces whatever the list held, while a LOAD_MORE
            // page of 3 adds them after the existing rows; the empty page sent on an error clears
            // the list on refresh and leaves it unchanged on load-more.
            if (it.type == PageList.REFRESH) {
                adapter.setList(it.data)
            } else {
                adapter.addData(it.data)
            }
            // Both finish calls run whichever request produced the page, so the spinner of the
            // request that ran is stopped on success and on error.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.system_audit_feedback_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // One divider is built per decoration and returned for every position: the gap color at
        // 1dp, converted to pixels.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration().setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {
            val divider = Divider.Builder().color(resources.getColor(R.color.default_background_gap_color)).size(UIUtils.dip2px(context, 1)).build()

            override fun getHorizontalDivider(position: Int): Divider {
                return divider
            }
        }))
        // Child clicks are delivered only for views registered here; the listener below chooses
        // what to open from the clicked view's id.
        adapter?.addChildClickViewIds(R.id.user_icon, R.id.to_user_icon)
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            if (view.id == R.id.to_user_icon) {
                // The target user's userId goes to the profile route as the "userId" long extra.
                ARouter.getInstance().build("/main/ProfileActivity").withLong("userId", item.touser.userId).navigation()
            } else if (view.id == R.id.user_icon) {
                ARouter.getInstance().build("/main/ProfileActivity").withLong("userId", item.fuser.userId).navigation()
            } else if (view.id == R.id.content_view) {
                ARouter.getInstance().build("/chat/ChatDialog").withSerializable("userHead", item.fuser).navigation()
            }
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // A click on the row itself passes the reported user (touser) as the serializable
            // "userHead" extra.
            ARouter.getInstance().build("/main/ProhibitUserActivity").withSerializable("userHead", item.touser).navigation()
        }
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.freshUserReport()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMoreUserReport()
            }
        })
        // Loads the first page on creation; the listener above covers only user gestures.
        viewModel.freshUserReport()
    }

}
