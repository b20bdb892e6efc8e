/*
 * Shows a three-column grid of heart records for userId, which ARouter fills from the intent.
 * onCreate exits at once when userId is still 0. Otherwise it sets up the grid, the empty view and
 * pull-to-refresh, then has LikeListModel load records into likeList. Each emission copies the
 * model's lastTime into lastRefreshTime before setList, so convert can badge newer records, and
 * then stops both refresh spinners. Tapping a cell asks UserModel for the user info of that
 * record's userId, and the queryUserInfo result opens the profile screen.
 */
package com.dalrano.module.main.profile.like

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.module.main.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.alibaba.android.arouter.launcher.ARouter
import com.lantalix.proto.HeartRecord
import kotlinx.android.synthetic.main.profile_like_list_activity.*

@Route(path = "/main/LikeListActivity")
class LikeListActivity() : BaseActivity() {
    private val viewModel: LikeListModel by getViewModel(LikeListModel::class.java) {
        likeList.observe(it) { likes ->
            lastRefreshTime = lastTime
            adapter.setList(likes)

            // Both finish calls run on every emission, including the first load and failures,
            // because the model posts an empty list on error.
            refresh_layout?.finishRefresh()
            refresh_layout?.finishLoadMore()
        }
    }
    private val userModel: UserModel by getViewModel(UserModel::class.java) {
        queryUserInfo.observe(it) { userInfo ->
            ARouter.getInstance().build("/main/ProfileActivity")
                .withSerializable("userInfo", userInfo)
                .navigation()
        }
    }
    // @JvmField exposes a plain field, which the generated injector assigns directly. Zero is the
    // default and means no id was delivered.
    @JvmField
    var userId = 0L

    var lastRefreshTime: Long = 0

    // Rows read lastRefreshTime when they are bound. When it is 0, for example on another user's
    // list where the model reports 0, no corner badge shows. With 1000, a record whose heartTime
    // is 1200 gets the badge and one at 900 does not.
    private var adapter = object : BaseQuickAdapter<HeartRecord, BaseViewHolder>(R.layout.profile_like_list_item_layout) {
        override fun convert(holder: BaseViewHolder, item: HeartRecord) {
            val avatar = holder.getView<CompatImageView>(R.id.user_icon)
            val countView = holder.getView<TextView>(R.id.count_view)
            val corner = holder.getView<TextView>(R.id.corner)
            countView.text = item.heartNum.toString()
            avatar.load(item.sender.avatar)
            // Mark likes received after the last recorded view time
            corner.visibility = if (lastRefreshTime != 0L && lastRefreshTime < item.heartTime) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A zero id means the extra never arrived. The screen closes before it inflates anything
        // or starts a query.
        if (userId == 0L) {
            finishView()
            return
        }
        setContentView(R.layout.profile_like_list_activity)
        toolbar.setTitle("爱心").setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        recycler_view.layoutManager = GridLayoutManager(this, 3)
        recycler_view.adapter = adapter
        adapter.setEmptyView(CommonEmptyView(this, 0, "还没有人给你点爱心哦～",
            resources.getColor(R.color.theme_light_color_alpha_80)))
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as HeartRecord
            userModel.getUserInfo(item.userId)
        }
        // Load-more is switched off, so only pull-to-refresh calls refreshLikes, and that reloads
        // the whole list.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refreshLikes()
            }
        })
        viewModel.initLikes(userId)
    }
}
