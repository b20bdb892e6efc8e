/*
 * Shows a dismissible dialog listing the current room's visitors, page by page, with
 * pull-to-refresh and load-more. onViewCreated connects the refresh layout to
 * SettingRoomHistoryVisitorModel and starts the first refresh. The model posts PageList results
 * into historyVisitorList, and that observer replaces or appends adapter rows, then stops both
 * loading indicators. Tapping a row asks the model for that visitor's user info, and the
 * queryUserInfo observer opens the profile screen with the result.
 */
package com.dalrano.module.room.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.room.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.RoomVisit

import java.io.Serializable

class SettingRoomHistoryVisitorDialog : BaseDialogFragment() {

    /**
     * Both observers are registered in the block passed to getViewModel, with it used as the owner
     * for observe.
     */
    private val viewModel: SettingRoomHistoryVisitorModel by getViewModel(SettingRoomHistoryVisitorModel::class.java) {
        historyVisitorList.observe(it, { pageData ->
            when {
                // A REFRESH page replaces every row, so a refresh that returns an empty list
                // leaves the empty view showing.
                pageData.type == PageList.REFRESH -> {
                    // 刷新的列表
                    adapter.setList(pageData.data)
                }
                pageData.type == PageList.LOAD_MORE -> {
                    // 更多数据列表
                    adapter.addData(pageData.data)
                }
            }
            // Both indicators are finished whatever the page type, so whichever spinner started
            // the request stops, including after an error page.
            view!!.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            view!!.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        })

        // The user value is cast to Serializable so it can go into the route extras under the key
        // userInfo.
        queryUserInfo.observe(it, { user ->
            ARouter.getInstance().build("/main/ProfileActivity").withSerializable("userInfo", user as Serializable).navigation()
        })
    }

    private val adapter = object : BaseQuickAdapter<RoomVisit, BaseViewHolder>(R.layout.setting_room_history_visitor_list_item) {

        override fun convert(helper: BaseViewHolder, item: RoomVisit) {
            val iconView = helper.getView<CompatImageView>(R.id.user_icon)
            helper.getView<UserNameView>(R.id.user_name_view).display(item.user)

            val signature = item.user.signature
            // An empty signature is replaced by a fixed placeholder text instead of leaving the
            // field blank.
            helper.setText(R.id.user_signature, if (signature.isNotEmpty()) item.user.signature.toString() else "TA还没有签名")
            // visitTime is multiplied by 1000 before formatting, so a stored value of 5 reaches
            // DateUtil as 5000.
            helper.setText(R.id.visit_time_view, DateUtil.toDate(item.visitTime * 1000, DateUtil.DATE_FORMAT))
            iconView.load(item.user.avatar)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the layout's own root params apply rather than a
        // container's.
        return inflater.inflate(R.layout.setting_room_history_visitor_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the root layout closes the dialog.
        view.findViewById<FrameLayout>(R.id.root_layout).setOnClickListener { dismiss() }
        view.findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMoreHistoryVisitorList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refreshHistoryVisitorList()
            }
        })

        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration().setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {

                // Built once and returned for every position, so all rows share one 1dp divider.
                val divider = Divider.Builder().color(resources.getColor(R.color.default_background_gap_color))
                    .size(UIUtils.dip2px(context, 1)).build()

                override fun getHorizontalDivider(position: Int): Divider {
                    return divider
                }
            })
        )

        val color = resources.getColor(R.color.theme_light_color_alpha_80)
        // Shown by the adapter whenever the list has no rows.
        adapter.setEmptyView(CommonEmptyView(context!!, 0, "还没有小伙伴来过这个房间哦～", color))

        adapter.addChildClickViewIds(R.id.user_icon)
        // The row position indexes adapter.data, so the tapped visitor's userId drives the profile
        // lookup.
        adapter.setOnItemClickListener { _, _, position ->
            val roomVisit = adapter.data[position]
            viewModel.getUserInfo(roomVisit.userId)
        }
        // Loads the first page as soon as the view is ready.
        viewModel.refreshHistoryVisitorList()
    }
}
