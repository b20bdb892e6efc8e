/*
 * Shows one moment passed in the intent extra "moment": its publisher, text, photo grid or video,
 * like and comment counts, and a paged comment list. onCreate reads the extra and closes the
 * screen if it is missing. It then wires the click handlers, builds the list in initMomentLayout,
 * draws the moment in updateMomentLayout and asks the model for the first comment page. Results
 * come back through the model observers, which redraw the moment, fill the adapter, close the
 * screen or open a profile. momentInfo is shared with the two reply listeners, which read its
 * MomentId when a dialog is submitted.
 */
package com.dalrano.module.main.moment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.daimajia.swipe.SwipeLayout
import com.dalrano.base.utils.DateUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.ui.UserReportDialog
import com.dalrano.module.base.util.InputUtils
import com.dalrano.module.main.R
import com.dalrano.module.main.moment.view.ExpandTextView
import com.dalrano.module.main.moment.view.MomentNineGridLayout
import com.dalrano.module.main.moment.view.MomentVideoView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.MomentInfo
import com.lantalix.proto.UserReport
import kotlinx.android.synthetic.main.moment_detail_activity.*

/**
 * 动态详情页
 */
class MomentDetailActivity : BaseActivity() {
    // Observers are registered here, so every model result reaches this activity only through
    // these callbacks.
    val momentDetailModel by getViewModel(
        MomentDetailModel::class.java,
        observeCallback = {
            queryMoment.observe(it) {
                // A re-queried moment replaces the shared momentInfo, so later clicks and replies
                // use the fresh counts and flags.
                momentInfo = it
                updateMomentLayout()
            }
            relayMoment.observe(it) {
                // The relayMoment result is inserted at position 0, so a just-posted comment shows
                // at the top without reloading the list.
                commentAdapter?.addData(0, it)
            }
            deleteMoment.observe(it) {
                finishView()
            }

            commentList.observe(it) {
                // Type 0 replaces the whole list, as on the first load or a refresh; any other
                // type appends the page after the existing rows.
                if (it.type === 0) {
                    commentAdapter.setList(it.data)
                } else {
                    commentAdapter.addData(it.data)
                }
                // One observer serves both pull-to-refresh and load-more, so both indicators are
                // stopped whichever request produced the page.
                refresh_layout?.finishRefresh()
                refresh_layout?.finishLoadMore()
            }
            queryUserInfo.observe(it) {
                ARouter.getInstance().build("/main/ProfileActivity").withSerializable("userInfo", it).navigation()

            }
        })
    private val commentAdapter = MomentDetailCommentAdapter(R.layout.moment_detail_comment_item_view)

    // This field is public so ReplyCommentListener and ReplyMomentListener can read MomentId from
    // it.
    var momentInfo: MomentInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moment_detail_activity)
        val moment = intent.getSerializableExtra("moment")
        // Anything other than a MomentInfo closes the screen and returns before any view is wired,
        // so the later momentInfo!! uses rely on this check.
        if (moment != null && moment is MomentInfo) {
            momentInfo = moment
        } else {
            finishView()
            return
        }
        toolbar.setTitle("动态详情").setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })
        // Swiping is disabled in updateMomentLayout, so this menu toggle is the only way to reveal
        // the delete or report action.
        toolbar.setMenuIcon(R.mipmap.operation_more_icon).setOnClickListener {
            swipe_layout?.toggle()
        }
        delete_view.setOnClickListener {
            // The screen closes only when the model emits on deleteMoment, not right after this
            // call.
            momentDetailModel.deleteMoment(momentInfo!!.MomentId)
        }
        report_view.setOnClickListener {
            UserReportDialog(
                this,
                momentInfo!!.Publisher!!,
                object : UserReportDialog.CallBack {
                    override fun onReport(report: UserReport) {
                    }
                }
            ).show()
        }
        operation_layout.setOnClickListener {
            swipe_layout?.close()
        }
        moment_content_view.setOnClickListener {
            // A tap on the content only closes the action panel, and only when it is open.
            if (swipe_layout?.openStatus === SwipeLayout.Status.Open) {
                swipe_layout?.close()
            }
        }
        user_info_view.setOnClickListener {
            momentDetailModel.getUserInfo(momentInfo!!.UserId)
        }
        // The adapter, divider and listeners are attached before the first draw and before the
        // first comment request.
        initMomentLayout()
        updateMomentLayout()

        momentDetailModel.initComment(momentInfo!!.MomentId)
    }

    private fun updateMomentLayout() {
        // Returns early when there is no moment yet or the content view is not found.
        if (momentInfo == null) return
        if (moment_content_view == null) return
        swipe_layout.setSwipeEnabled(false)
        // The publisher of the moment sees delete, and every other user sees report.
        if (momentInfo?.Publisher?.userId == LoginManager.get().userId) {
            delete_view.visibility = View.VISIBLE
            report_view.visibility = View.GONE
        } else {
            delete_view.visibility = View.GONE
            report_view.visibility = View.VISIBLE
        }
        user_icon.load(momentInfo?.Publisher?.avatar)
        user_name.text = momentInfo?.Publisher?.nickName
        publish_time.text = DateUtil.getStandardDate(momentInfo?.PubTime ?: 0)
        comment_count_view?.text = momentInfo?.ComNum.toString()
        like_count_view?.text = momentInfo?.LikeNum.toString()
        like_count_view?.setCompoundDrawablesWithIntrinsicBounds(
            if (momentInfo?.IsLike == true) {
                R.mipmap.moment_like_icon1
            } else {
                R.mipmap.moment_like_icon
            }, 0, 0, 0
        )
        publish_time?.text = DateUtil.getStandardDate(momentInfo?.PubTime ?: 0)
        if (!momentInfo?.Content.isNullOrEmpty()) {
            moment_content_view?.findViewById<ExpandTextView>(R.id.expand_text_view)?.setContent(momentInfo?.Content
                    ?: "")
            moment_content_view?.findViewById<ExpandTextView>(R.id.expand_text_view)?.visibility = View.VISIBLE
        } else {
            moment_content_view?.findViewById<ExpandTextView>(R.id.expand_text_view)?.visibility = View.GONE
        }
        // 获取内容布局
        val nineGridLayout = moment_content_view.findViewById<MomentNineGridLayout>(R.id.nine_grid_layout)
        // 获取视频布局
        val videoView = moment_content_view.findViewById<MomentVideoView>(R.id.video_layout)
        nineGridLayout.setSpacing(UIUtils.dip2px(this, 8).toFloat())
        // A video with a non-empty url takes precedence, and the photo grid is cleared by giving
        // it an empty list.
        if (momentInfo!!.Video != null && momentInfo!!.Video.url.isNotEmpty()) {
            videoView.visibility = View.VISIBLE
            nineGridLayout.setUrlList(ArrayList<String>())
            val videoWidth = momentInfo!!.Video.width.toFloat()
            val videoHeight = momentInfo!!.Video.height.toFloat()
            // Item width is half of (screen width − 30dp), using integer division before the float
            // conversion; for example, 1080px at 3x density gives (1080 − 90) / 2 = 495.
            val itemWidth = ((UIUtils.getScreenWidth(this) - UIUtils.dip2px(this, 30)) / 2).toFloat()
            // Height keeps the video aspect ratio; for example, 1920×1080 gives 1080 / 1920 × 495
            // ≈ 278.
            var viewHeight = videoHeight / videoWidth * itemWidth
            // Portrait videos narrower than 3:4 are capped at a 3:4 box; for example, 1080×1920
            // (ratio 0.5625) gets 495 / 0.75 = 660 instead of 880.
            if (videoWidth < videoHeight && videoWidth / videoHeight < 0.75f) {
                viewHeight = itemWidth / 0.75f
            }
            // The size is applied both as layout params and by a direct layout call with the same
            // bounds.
            videoView.layoutParams = FrameLayout.LayoutParams(itemWidth.toInt(), viewHeight.toInt())
            videoView.layout(0, 0, itemWidth.toInt(), viewHeight.toInt())
            videoView.load(momentInfo?.Video?.thumbnail)
            // The preview opens with the url and the whole video info and no transition animation;
            // the listener reads momentInfo when tapped, so it follows later refreshes.
            videoView.setOnClickListener {
                ARouter.getInstance().build("/video/VideoPreviewActivity")
                    .withString("url", momentInfo!!.Video.url)
                    .withSerializable("info", momentInfo!!.Video)
                    .withTransition(0, 0)
                    .navigation(this)
            }
        } else {
            videoView.visibility = View.GONE
            val list = ArrayList<String>()
            // Photos may be null, in which case the list stays empty and the grid shows nothing.
            momentInfo!!.Photos?.forEach {
                list.add(it.url)
            }
            if (!momentInfo!!.Photos.isNullOrEmpty()) {
                val first = momentInfo!!.Photos.first()
                // The width/height ratio of the first photo is stored as a tag on the grid before
                // setUrlList; for example, 1200×800 gives 1.5.
                val ratio = first.width / (first.height).toFloat()
                nineGridLayout.setTag(R.id.custom_tag, ratio)
            }
            nineGridLayout.setUrlList(list)
            // The video click is cleared so a listener from an earlier video draw does not stay
            // active.
            videoView.setOnClickListener(null)
        }
    }

    private fun initMomentLayout() {
        recycler_view.adapter = commentAdapter
        recycler_view.layoutManager = LinearLayoutManager(this)
        // A transparent 4dp horizontal divider only adds spacing between comment rows.
        recycler_view.addItemDecoration(DividerItemDecoration().setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {
            val divider = Divider.Builder().color(Color.TRANSPARENT).size(UIUtils.dip2px(this@MomentDetailActivity, 4)).build()

            override fun getHorizontalDivider(position: Int): Divider {
                return divider
            }
        }))
        commentAdapter.addChildClickViewIds(R.id.user_info_view, R.id.content_view, R.id.publisher_layout)
        commentAdapter.setOnItemChildClickListener { _, view, position ->
            val commentInfo = commentAdapter.data[position]
            // Tapping a comment's text opens a reply dialog aimed at that comment, with its
            // publisher's name in the hint and a 200 limit passed as chineseLimit.
            if (view.id == R.id.content_view) {
                InputUtils.showMessageInputDialog(
                    supportFragmentManager,
                    hint = "回复:" + commentInfo.Publisher.nickName,
                    confirmText = "提交",
                    chineseLimit = 200, listener = ReplyCommentListener(this, commentInfo)
                )
            } else if (view.id == R.id.publisher_layout) {
                // Tapping a comment's publisher fetches that user, and the queryUserInfo observer
                // then opens the profile.
                momentDetailModel.getUserInfo(commentInfo.UserId)
            }
        }
        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                momentDetailModel.loadMoreComment()
            }

            // A refresh reloads the first comment page and re-queries the moment, so the counts
            // and like state are updated too.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                momentDetailModel.refreshComment()
                momentDetailModel.queryMoment(momentInfo!!.MomentId)
            }
        })

        comment_view.setOnClickListener {
            InputUtils.showMessageInputDialog(
                supportFragmentManager,
                hint = "你想说什么", confirmText = "提交", chineseLimit = 200, listener = ReplyMomentListener(this)
            )
        }
        // The comment count works as a second comment button.
        comment_count_view.setOnClickListener {
            comment_view.callOnClick()
        }
        like_count_view.setOnClickListener {
            // The like is optimistic and only goes one way: the flag and count change and are
            // redrawn before the request is sent, and a second tap once liked does nothing.
            if (!momentInfo!!.IsLike) {
                momentInfo?.IsLike = true
                momentInfo!!.LikeNum++

                updateMomentLayout()
                momentDetailModel.likeMoment(momentInfo!!.MomentId)
            }
        }
    }
}
