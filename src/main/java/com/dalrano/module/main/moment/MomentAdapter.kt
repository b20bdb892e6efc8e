/*
 * Binds each MomentInfo to a moment_item_view row: the author's avatar and name, a time, text,
 * either one video thumbnail or a photo grid, like and comment counts, and a hidden operation
 * menu. The operation buttons shown depend on the login state cached in the adapter and on the
 * list type given to the constructor. Tapping the row, its content or the comment count opens
 * MomentDetailActivity, but if the menu is open the tap only closes it. Tapping the video opens a
 * routed preview screen.
 */
package com.dalrano.module.main.moment

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.dalrano.base.utils.DateUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.view.WaveIconView
import com.dalrano.module.main.R
import com.dalrano.module.main.moment.view.ExpandTextView
import com.dalrano.module.main.moment.view.MomentNineGridLayout
import com.dalrano.module.main.moment.view.MomentVideoView
import com.lantalix.proto.MomentInfo

/**
 * type picks which timestamp is shown and which manager buttons appear. A value that matches none
 * of the four MomentListModel constants reaches the else branch in convertOperation.
 */
class MomentAdapter(private val type: Int = 0) : BaseQuickAdapter<MomentInfo, BaseViewHolder>(R.layout.moment_item_view) {

    /**
     * userId and isSystemManager are read once at construction and again on each setList, so a
     * change of login shows only after the list is replaced.
     */
    private var userId: Long = LoginManager.get().userId
    private var isSystemManager: Boolean = LoginManager.get().isSystemManager()

    /**
     * The cached login state is refreshed before super.setList rebinds the rows, so the delete and
     * report visibility uses the current account.
     */
    override fun setList(list: Collection<MomentInfo>?) {
        userId = LoginManager.get().userId
        isSystemManager = LoginManager.get().isSystemManager()
        super.setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: MomentInfo) {
        val rootLayout = holder.getView<LinearLayout>(R.id.root_layout)

        val expandTextView = holder.getView<ExpandTextView>(R.id.expand_text_view)
        val nineGridLayout = holder.getView<MomentNineGridLayout>(R.id.nine_grid_layout)
        val videoView = holder.getView<MomentVideoView>(R.id.video_layout)

        val contentLayout = holder.getView<LinearLayout>(R.id.content_layout)
        val commentView = holder.getView<TextView>(R.id.comment_view)
        val likeView = holder.getView<TextView>(R.id.like_view)
        val userIconView = holder.getView<WaveIconView>(R.id.user_icon)
        val userNameView = holder.getView<UserNameView>(R.id.user_name_view)
        val publishTimeView = holder.getView<TextView>(R.id.publish_time)

        val swipeLayout = holder.getView<SwipeLayout>(R.id.swipe_layout)
        val optionMenu = holder.getView<ImageView>(R.id.options_menu)
        val operationLayout = holder.getView<View>(R.id.operation_layout)

        // Every operation view's visibility is set on each bind, so a recycled holder never keeps
        // another item's buttons.
        convertOperation(holder, item)

        // Gesture swiping is off, so only the options icon toggle and the close calls open or shut
        // the menu.
        swipeLayout.isSwipeEnabled = false;
        optionMenu.setOnClickListener {
            swipeLayout.toggle()
        }
        operationLayout.setOnClickListener {
            swipeLayout.close()
        }
        // start is called when the publisher is in a room, meaning roomId is positive. Otherwise
        // stop is called with the same avatar and gender.
        if (item.roomId > 0) {
            userIconView.start(item.Publisher.avatar, item.Publisher.gender)
        } else {
            userIconView.stop(item.Publisher.avatar, item.Publisher.gender)
        }
        userNameView.display(item.Publisher)
        // Recommend lists show RecomTime, and every other type shows PubTime.
        publishTimeView.text = DateUtil.getStandardDate(if (type == MomentListModel.TYPE_RECOMMEND) item.RecomTime else item.PubTime)

        nineGridLayout.setSpacing(UIUtils.dip2px(context, 4).toFloat())
        if (item.Content.isNullOrEmpty()) {
            expandTextView.visibility = View.GONE
        } else {
            expandTextView.visibility = View.VISIBLE;
            expandTextView.setContent(item.Content)
        }

        likeView.text = item.LikeNum.toString()
        likeView.setCompoundDrawablesWithIntrinsicBounds(if (item.IsLike) R.mipmap.moment_like_icon1 else R.mipmap.moment_like_icon, 0, 0, 0)
        commentView.text = item.ComNum.toString()

        // A video with a non-empty url takes priority over photos. The grid gets an empty list, so
        // a recycled row shows no old images.
        if (item.Video != null && item.Video.url.isNotEmpty()) {
            videoView.visibility = View.VISIBLE;
            nineGridLayout.setUrlList(arrayListOf())
            val videoWidth = item.Video.width.toFloat()
            val videoHeight = item.Video.height.toFloat()

            // half of the screen width minus the side margins
            val viewWidth = ((UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 30)).toFloat() / 2).toInt()
            // The height keeps the video's aspect ratio at viewWidth. For example, with a 1080px
            // screen and 30dp = 90px margins, viewWidth is 495, and a 720x1280 video gives 880.
            var viewHeight = (videoHeight / videoWidth * viewWidth).toInt()
            // Portrait videos narrower than 3:4 are capped to a 3:4 box. For 720/1280 = 0.5625 <
            // 0.75, viewHeight becomes 495/0.75 = 660. A zero width with a positive height also
            // lands here, because the ratio is 0.
            if (videoWidth < videoHeight && videoWidth / videoHeight < 0.75f) {
                viewHeight = (viewWidth / 0.75f).toInt()
            }
            videoView.layoutParams = FrameLayout.LayoutParams(viewWidth, viewHeight)
            videoView.layout(0, 0, viewWidth, viewHeight)
            videoView.load(item.Video.thumbnail)
            videoView.setOnClickListener {
                ARouter.getInstance()
                    .build("/video/VideoPreviewActivity")
                    .withString("url", item.Video.url)
                    .withSerializable("info", item.Video)
                    .withTransition(0, 0)
                    .navigation(context)

            }
        } else {
            // Without a playable video the photo grid is used. A null Photos list gives an empty
            // url list.
            videoView.visibility = View.GONE;
            val urlList = arrayListOf<String>()
            item.Photos?.forEach {
                urlList.add(it.url)
            }
            if (!item.Photos.isNullOrEmpty()) {
                item.Photos.first().run {
                    // The first photo's width-to-height ratio is tagged on the grid before
                    // setUrlList; for example, 1200x800 gives 1.5.
                    nineGridLayout.setTag(R.id.custom_tag, width.toFloat() / height)
                }
            }
            nineGridLayout.setUrlList(urlList)
            // Removes any click listener a recycled row kept from a video item.
            videoView.setOnClickListener(null)
        }

        // The three tap targets share one rule: an open menu is closed first, and otherwise the
        // detail screen opens.
        rootLayout.setOnClickListener {
            if (swipeLayout.openStatus == SwipeLayout.Status.Open) {
                swipeLayout.close()
            } else {
                gotoDynamicDetailActivity(item)
            }
        }
        contentLayout.setOnClickListener {
            if (swipeLayout.openStatus == SwipeLayout.Status.Open) {
                swipeLayout.close()
            } else {
                gotoDynamicDetailActivity(item)
            }
        }
        commentView.setOnClickListener {
            if (swipeLayout.openStatus == SwipeLayout.Status.Open) {
                swipeLayout.close()
            } else {
                gotoDynamicDetailActivity(item)
            }
        }
    }

    /**
     * Ordinary users see delete only on their own moments (matched by Publisher.userId) and report
     * only on others' moments, and never see audit buttons. Managers never see report, see delete
     * when item.UserId matches, and get audit buttons by list type.
     */
    private fun convertOperation(holder: BaseViewHolder, item: MomentInfo) {
        if (!isSystemManager) {
            holder.setGone(R.id.delete_view, item.Publisher.userId != userId)
            holder.setGone(R.id.report_view, item.Publisher.userId == userId)
            holder.setGone(R.id.audit_fail_pass_view, true)
            holder.setGone(R.id.audit_approved_view, true)
            holder.setGone(R.id.audit_recommend_view, true)
        } else {
            holder.setGone(R.id.delete_view, userId != item.UserId)
            holder.setGone(R.id.report_view, true)
            // Candidate lists offer recommend. Audit lists offer fail and approve. Recommend lists
            // offer fail. Newest lists offer fail and recommend. Any other type shows all three
            // buttons.
            when (type) {
                MomentListModel.TYPE_CANDIDATE -> {
                    holder.setGone(R.id.audit_fail_pass_view, true)
                    holder.setGone(R.id.audit_approved_view, true)
                    holder.setGone(R.id.audit_recommend_view, false)
                }
                MomentListModel.TYPE_AUDIT -> {
                    holder.setGone(R.id.audit_fail_pass_view, false)
                    holder.setGone(R.id.audit_approved_view, false)
                    holder.setGone(R.id.audit_recommend_view, true)
                }
                MomentListModel.TYPE_RECOMMEND -> {
                    holder.setGone(R.id.audit_fail_pass_view, false)
                    holder.setGone(R.id.audit_approved_view, true)
                    holder.setGone(R.id.audit_recommend_view, true)
                }
                MomentListModel.TYPE_NEWEST -> {
                    holder.setGone(R.id.audit_fail_pass_view, false)
                    holder.setGone(R.id.audit_approved_view, true)
                    holder.setGone(R.id.audit_recommend_view, false)
                }
                else -> {
                    holder.setGone(R.id.audit_fail_pass_view, false)
                    holder.setGone(R.id.audit_approved_view, false)
                    holder.setGone(R.id.audit_recommend_view, false)
                }
            }
        }
    }

    /**
     * The whole MomentInfo goes in the "moment" extra. NEW_TASK is added when the context is not a
     * BaseActivity, because Android requires it to start an activity from a non-activity context.
     */
    private fun gotoDynamicDetailActivity(item: MomentInfo) {
        val intent = Intent(context, MomentDetailActivity::class.java)
        intent.putExtra("moment", item)
        if (context !is BaseActivity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
