/*
 * Shows the signed-in user's moment comments as a paged list with pull-to-refresh and load-more.
 * The model publishes pages through LiveData, and the observer stops the refresh indicators and
 * then replaces or extends the adapter data. Tapping a photo opens the moment detail screen.
 * Tapping an avatar asks UserModel for the publisher, and that model's LiveData then routes to the
 * profile screen. Tapping a row opens a reply dialog whose text goes back through the model.
 */
package com.dalrano.module.main.moment.comment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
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
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.util.InputUtils
import com.dalrano.module.base.view.dialog.MessageInputDialog2
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.module.main.R
import com.dalrano.module.main.moment.MomentDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.MomentMsg

class MomentCommentListActivity : BaseActivity() {

    /**
     * The block registers the page observer. Every emission, including the empty page a failed
     * request posts, ends both the refresh and load-more indicators before the data is applied, so
     * a spinner never stays stuck.
     */
    private val viewModel by getViewModel(MomentCommentListModel::class.java) {
        it.apply {
            momentCommentList.observe(it) { list ->
                findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                // Type 0 replaces the list, any other type appends a page
                if (list.type == PageList.REFRESH) {
                    adapter?.setList(list.data)
                } else {
                    adapter?.addData(list.data)
                }
            }
        }
    }

    /**
     * Opening a profile takes two steps: the avatar click calls getUserInfo, and this observer
     * navigates once queryUserInfo emits. A null emission is ignored.
     */
    private val userModel by getViewModel(UserModel::class.java) {
        it.apply {
            queryUserInfo.observe(it) {
                it?:return@observe
                ARouter.getInstance().build("/main/ProfileActivity")
                    .withSerializable("userInfo", it).navigation()
            }
        }
    }

    /**
     * Each row shows rpyme's publisher avatar, name, content and time. The second name line shows
     * mycom's publisher and content when mycom is set, and otherwise only the moment publisher's
     * name.
     */
    private var adapter: BaseQuickAdapter<MomentMsg, BaseViewHolder>? =
        object : BaseQuickAdapter<MomentMsg, BaseViewHolder>(R.layout.moment_comment_list_item) {
            override fun convert(holder: BaseViewHolder, item: MomentMsg) {
                val userIcon: CompatImageView = holder.getView(R.id.user_icon)
                val momentImage: CompatImageView = holder.getView(R.id.moment_image_view)
                userIcon.load(item.rpyme.Publisher.avatar)
                holder.setText(
                    R.id.user_name_view,
                    if (myUid == item.rpyme?.Publisher?.takeIf { it.userId == myUid }?.userId) "你" else item.rpyme?.Publisher?.nickName
                )
                holder.setText(R.id.comment_content_view, item.rpyme.Content)
                holder.setText(R.id.comment_time_view, DateUtil.getStandardDate(item.rpyme.CtTime))
                // Only the first photo is used as a thumbnail. With no moment or no photos the
                // view is set to GONE, which also clears what a recycled holder showed before.
                val hasPhotos = item.moment?.Photos?.isNotEmpty() == true
                if (hasPhotos) {
                    momentImage.visibility = View.VISIBLE
                    momentImage.load(item.moment?.Photos?.firstOrNull()?.url)
                } else {
                    momentImage.visibility = View.GONE
                }

                // Both branches set the name line and the reply content's visibility, so a
                // recycled row never keeps text from an earlier item.
                if (item.mycom != null) {
                    holder.setText(
                        R.id.replay_name_view,
                        if (myUid == item.mycom.Publisher?.takeIf { it.userId == myUid }?.userId) "你" else item.mycom.Publisher?.nickName
                    )
                    holder.setText(R.id.replay_content_view, item.mycom.Content)
                    holder.setGone(R.id.replay_content_view, false)
                } else {
                    holder.setText(
                        R.id.replay_name_view,
                        if (myUid == item.moment?.Publisher?.takeIf { it.userId == myUid }?.userId) "你" else item.moment?.Publisher?.nickName
                    )
                    holder.setGone(R.id.replay_content_view, true)
                }
            }
        }
    /**
     * Read once when the activity is constructed. It is declared after the adapter, but it is only
     * used inside convert, which runs after construction.
     */
    private val myUid = LoginManager.get().userId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moment_comment_list_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("我的评论")
            .setOnBackClickListener(object : BToolBar.OnBackClickListener {
                override fun onClick() {
                    finishView()
                }
            })
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The empty view shows whenever the adapter has no data, which also covers a failed
        // refresh, since the model then posts an empty list.
        adapter?.setEmptyView(
            CommonEmptyView(
                this, 0, "暂无评论",
                resources.getColor(R.color.theme_light_color_alpha_80)
            )
        )
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration()
                .setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {
                    // A single Divider is built once and returned for every position: 1dp high and
                    // inset 15dp on each side.
                    val divider = Divider.Builder()
                        .color(
                            resources
                                .getColor(R.color.default_background_gap_color)
                        )
                        .margin(UIUtils.dip2px(this@MomentCommentListActivity, 15),
                            UIUtils.dip2px(this@MomentCommentListActivity, 15))
                        .size(UIUtils.dip2px(this@MomentCommentListActivity, 1))
                        .build()

                    override fun getHorizontalDivider(position: Int): Divider {
                        return divider
                    }
                })
        )
        // Pulling down resets the model's offset to 0. Pulling up requests the next page from the
        // offset kept after the last successful load.
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMoreMomentComments()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refreshMomentComments()
                }
            })
        // Child clicks are only delivered for views registered here, so the photo and avatar
        // clicks are handled separately from the row click below.
        adapter?.addChildClickViewIds(R.id.moment_image_view, R.id.user_icon)
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = adapter?.data?.get(position)
            when (view.id) {
                R.id.moment_image_view -> {
                    val intent = Intent(this, MomentDetailActivity::class.java).apply {
                        putExtra("moment", item?.moment)
                    }
                    startActivity(intent)
                }

                R.id.user_icon -> {
                    userModel.getUserInfo(item!!.rpyme.Publisher.userId)
                }
            }
        }
        // A row click opens an input dialog addressed to the comment's publisher. The submitted
        // text is sent with the moment's id and the comment's id, so the reply attaches to that
        // comment.
        adapter?.setOnItemClickListener { _, view, position ->
            val item = adapter?.data?.get(position)!!
            val moment = item.moment
            InputUtils.showMessageInputDialog(
                supportFragmentManager,
                "",
                "回复:${item.rpyme.Publisher.nickName}",
                "提交",
                200,
                object : MessageInputDialog2.MessageInputListener {
                    override fun onSendMessage(content: String) {
                        content?.let {
                            viewModel.replyMomentComment(
                                moment.MomentId,
                                item.rpyme.CommentId,
                                it
                            )
                        }
                    }
                }

            )

        }
        // The first request runs only after the adapter, listeners and divider are in place. The
        // id passed here is what every later refresh and load-more reuses.
        viewModel.initMomentComments(LoginManager.get().userId)
    }
}
