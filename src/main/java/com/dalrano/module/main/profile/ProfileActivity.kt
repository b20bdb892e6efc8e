/*
 * Shows one user's profile screen: a blurred avatar header, stats, photos, a voice bio and a paged
 * list of moments. It works from a passed-in UserInfo, a userId, or both. ProfileModel's live data
 * drives the screen. The queryUserInfo observer stores the user and calls updateUI, and the
 * momentList observer fills momentAdapter. Click handlers change userInfo or the adapter data
 * locally first and then call the model. The blur view's height and offset are kept in step with
 * the refresh layout's drag offset and the scroll position, using blurViewHeight as the base.
 */
package com.dalrano.module.main.profile

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.shinichi.library.ImagePreview

import co.lujun.androidtagview.TagContainerLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.utils.VibratorUtils
import com.dalrano.base.utils.imageloader.DisplayImageOptions
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultMultiListener
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.ModelTransform
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.model.RelationStatus
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.ui.UserReportDialog
import com.dalrano.module.base.util.CountUtils
import com.dalrano.module.base.util.DouYinID
import com.dalrano.module.base.util.TagContainerHelper
import com.dalrano.module.base.view.RatioImageView
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.view.VoiceCircleView
import com.dalrano.module.main.R
import com.dalrano.module.main.moment.MomentAdapter
import com.dalrano.module.main.profile.view.LoverIconView
import com.dalrano.module.main.profile.view.MyIconLayout
import com.dalrano.module.room.bean.RoomJoinParam
import com.github.florent37.viewanimator.ViewAnimator
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.AccState
import com.lantalix.proto.MomentStatus
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserRelationAction
import com.lantalix.proto.UserRelationType
import com.lantalix.proto.UserReport
import com.lantalix.proto.UtilRet

@Route(path = "/main/ProfileActivity")
class ProfileActivity : BaseActivity() {

    @JvmField
    var userId: Long = 0L
    @JvmField
    var userInfo: UserInfo? = null

    /**
     * Tallest header height measured so far, in pixels. The pull and push offsets below are added
     * to it or taken from it.
     */
    private var blurViewHeight = 0
    private var photoAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * The observers registered in this block run whenever the model publishes. A REFRESH page
     * replaces the moment list and any other page type appends to it. Both refresh-layout
     * indicators are then finished, so whichever one was running stops.
     */
    private val profileModel by getViewModel(ProfileModel::class.java) { owner ->
        momentList.observe(owner) { list ->
            if (list.type == PageList.REFRESH) {
                momentAdapter.setList(list.data)
            } else {
                momentAdapter.addData(list.data)
            }
            findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }
        queryUserInfo.observe(owner) {
            // Null results are ignored. A closed account ends the screen even after it has been
            // shown, while the check in onCreate only covers a passed-in UserInfo.
            it ?: return@observe
            if (it.accState == AccState.AS_CLOSED.value) {
                showToast("该账号已注销")
                finishView()
                return@observe
            }
            this@ProfileActivity.userInfo = it
            updateUI(it)
        }
        // Any follow or unfollow result leads to a full model refresh, so the counts and the
        // follow icon are redrawn through queryUserInfo and not patched here.
        relationModel.relationState.observe(owner) {
            refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen needs either an id or a UserInfo. A lover icon with no lover navigates here
        // with userId 0 and no UserInfo, so that screen closes at once.
        if (userId == 0L && userInfo == null) {
            finishView()
            return
        }

        if (userInfo?.accState == AccState.AS_CLOSED.value) {
            showToast("账号已注销")
            finishView()
            return
        }

        // The layout is set only after both early exits, so no view is inflated for a screen that
        // is about to close.
        super.setContentView(R.layout.profile_activity)
        UIUtils.setStatusBarTransparent(this, false)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finishView()
        }
        // The report dialog opens only once userInfo is known.
        findViewById<ImageView>(R.id.menu_view).setOnClickListener {
            userInfo?.let {
                UserReportDialog(
                    this@ProfileActivity, ModelTransform.toUserHead(it), object : UserReportDialog.CallBack {
                        override fun onReport(report: UserReport) {

                        }
                    }
                ).show()
            }
        }
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnMultiListener(object : DefaultMultiListener() {
            override fun onHeaderMoving(header: RefreshHeader, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                // The blur view stretches with the pull-down. With blurViewHeight 600 and a header
                // offset of 120, the view becomes 720 px tall.
                findViewById<CompatImageView>(R.id.blur_view).layoutParams.height = blurViewHeight + offset
                findViewById<CompatImageView>(R.id.blur_view).requestLayout()
            }

            override fun onFooterMoving(footer: RefreshFooter, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {
                // Pulling up for more moments shrinks the blur by the footer offset. For example,
                // 600 − 80 = 520 px.
                findViewById<CompatImageView>(R.id.blur_view).layoutParams.height = blurViewHeight - offset
                findViewById<CompatImageView>(R.id.blur_view).requestLayout()
            }
        })
        findViewById<NestedScrollView>(R.id.nested_scroll_view)
            .setOnScrollChangeListener { _, _, scrollY, _, _ ->
                findViewById<CompatImageView>(R.id.blur_view).translationY = -scrollY.toFloat()
            }

        initPhotoListView()
        initMomentListView()
        initClick()
        // A passed-in UserInfo takes priority: its userId overwrites the injected one, and the
        // header is drawn before any network result arrives.
        userInfo?.let {
            userId = it.userId
            updateUI(it)
        }
        // The model is started only for a positive id, so a UserInfo without an id shows only what
        // was passed in.
        if (userId > 0) {
            profileModel.initProfile(userId)
        }
    }

    private fun initClick() {
        findViewById<MyIconLayout>(R.id.user_icon)?.setOnClickListener {
            userInfo?.let {
                ImagePreview.getInstance()
                    .setContext(this@ProfileActivity)
                    .setIndex(0)
                    .setImage(it.avatar)
                    .setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .start()
            }
        }
        // The follow, fans and like lists take only the id. The gift list also needs a user head,
        // so it waits until userInfo is loaded.
        findViewById<LinearLayout>(R.id.follow_list_layout).setOnClickListener {
            ARouter.getInstance().build("/main/FollowActivity")
                .withLong("userId", userId)
                .navigation()
        }
        findViewById<LinearLayout>(R.id.fans_list_layout).setOnClickListener {
            ARouter.getInstance().build("/main/FansActivity")
                .withLong("userId", userId)
                .navigation()
        }
        findViewById<LinearLayout>(R.id.gift_list_layout).setOnClickListener {
            userInfo?.let {
                ARouter.getInstance().build("/main/GiftListActivity")
                    .withLong("userId", userId)
                    .withSerializable("userHead", ModelTransform.toUserHead(it))
                    .navigation()
            }
        }
        findViewById<LinearLayout>(R.id.like_list_layout).setOnClickListener {
            ARouter.getInstance().build("/main/LikeListActivity")
                .withLong("userId", userId)
                .navigation()
        }
        findViewById<ImageView>(R.id.room_state_view).setOnClickListener {
            ARouter.getInstance().build("/room/joinroom")
                .withSerializable("joinRoom", RoomJoinParam(userInfo = userInfo))
                .navigation()
        }
        // When already following, the relation changes only after the dialog is confirmed.
        // Otherwise it changes at once to "following" and the request is sent. The relation is
        // written on userInfo before the call, so the icon reflects it before the server replies.
        findViewById<ImageView>(R.id.relation_view).setOnClickListener {
            userInfo?.let {
                if (RelationStatus(it.relation).isFollow()) {
                    val dialog = CommonDialog()
                    dialog.setDialogContent("是否取消关注")
                    dialog.setCallBack(object : CommonDialog.CallBack {
                        override fun onConfirm() {
                            userInfo?.relation = UserRelationType.UR_Fans.value
                            profileModel.relationModel.setRelation(UserRelationAction.UR_DelAtten, userInfo?.userId!!)
                        }
                    })
                    dialog.show(supportFragmentManager)
                } else {
                    userInfo?.relation = UserRelationType.UR_Atten.value
                    profileModel.relationModel.setRelation(UserRelationAction.UR_AddAtten, userInfo?.userId!!)
                }
                // This runs before the dialog is answered. In the unfollow case the icon still
                // shows "following", and the relationState observer redraws it after the request.
                updateUI(it)
            }
        }
        findViewById<ImageView>(R.id.like_view).setOnClickListener {
            profileModel.likeModel.giveLike(userId, object : ApiObserver<UtilRet>() {
                // Only a successful like marks todaylove and refreshes the model. A failed call
                // leaves the icon unchanged.
                override fun onNext(t: UtilRet) {
                    userInfo?.todaylove = true
                    profileModel.refresh()
                }
            })
        }
        findViewById<ImageView>(R.id.chat_view).setOnClickListener {
            ARouter.getInstance().build("/chat/ChatNewActivity")
                .withSerializable("userId", userInfo?.userId)
                .navigation()
        }
        findViewById<LoverIconView>(R.id.lover_icon).setOnClickListener {
            ARouter.getInstance().build("/main/ProfileActivity")
                .withLong("userId", userInfo?.ulove?.userId ?: 0L)
                .navigation()
        }
        findViewById<ImageView>(R.id.edit_view).setOnClickListener {
            ARouter.getInstance().build("/main/ProfileEditActivity")
                .withSerializable("userInfo", userInfo)
                .navigation()
        }
        // Copies acctId, the displayed account number, and not userId. Without a loaded user it
        // copies "0".
        findViewById<TextView>(R.id.user_id).setOnClickListener{
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(
                    ClipData.newPlainText("message", (userInfo?.acctId ?: 0L).toString())
                )
            VibratorUtils.vibrator()
            ToastUtils.showLong("已复制到黏贴版")
        }
        findViewById<TextView>(R.id.user_intimacy).setOnClickListener {
            ARouter.getInstance().build("/main/LoveLetterActivity")
                .withSerializable("userInfo", userInfo)
                .navigation()
        }
        // The edit entry shows only when the logged-in user, not the viewed user, passes
        // DouYinID.isAdmin.
        if(DouYinID.isAdmin(LoginManager.get().userId)){
            findViewById<ImageView>(R.id.edit_view).visibility =View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.edit_view).visibility =View.GONE
        }
    }

    private fun initPhotoListView() {
        val recyclerView = findViewById<RecyclerView>(R.id.photo_list)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Each item is one image URL. A tap opens the preview at that index over the adapter's
        // whole list, so the user can swipe through all photos.
        photoAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.profile_photo_list_item) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.getView<RatioImageView>(R.id.image_view).load(item)
            }
        }
        recyclerView.adapter = photoAdapter

        photoAdapter!!.setOnItemClickListener { _, _, position ->
            ImagePreview.getInstance()
                .setContext(this)
                .setIndex(position)
                .setImageList(photoAdapter!!.data)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .start()
        }
    }

    /**
     * Created together with the activity, so the model's momentList observer can use it even
     * before initMomentListView attaches it to the RecyclerView.
     */
    private val momentAdapter = MomentAdapter()

    private fun initMomentListView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = momentAdapter
        // Every row gets the same 1 dp line, inset 15 dp on both sides. getHorizontalDivider
        // ignores the position.
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration().setDividerLookup(object :
            DividerItemDecoration.SimpleDividerLookup() {
            val margin = UIUtils.dip2px(this@ProfileActivity, 15)
            val divider = Divider.Builder()
                .color(resources.getColor(R.color.default_background_gap_color))
                .size(UIUtils.dip2px(this@ProfileActivity, 1))
                .margin(margin, margin)
                .build()

            override fun getHorizontalDivider(position: Int): Divider? {
                return divider
            }
        }))
        momentAdapter.addChildClickViewIds(
            R.id.like_view,
            R.id.delete_view,
            R.id.report_view,
            R.id.user_info_view,
            R.id.user_icon,
            R.id.audit_recommend_view,
            R.id.audit_fail_pass_view,
            R.id.audit_approved_view
        )
        // The moment is read by position before any removal below, so its MomentId stays available
        // after the row is dropped.
        momentAdapter.setOnItemChildClickListener { _, view, position ->
            val info = momentAdapter.data[position]
            when (view.id) {
                R.id.like_view -> {
                    // The like is counted locally and only once. An already-liked moment is not
                    // sent again, and a failed request does not undo the count.
                    if (!info.IsLike) {
                        info.IsLike = true
                        info.LikeNum++
                        momentAdapter.notifyDataSetChanged()
                        profileModel.likeMoment(info.MomentId)
                    }
                }
                R.id.delete_view -> {
                    // The row is removed before the delete request, so the list updates even if
                    // the server call fails.
                    momentAdapter.data.removeAt(position)
                    momentAdapter.notifyDataSetChanged()
                    profileModel.deleteMoment(info.MomentId)
                }
                R.id.report_view -> {
                    UserReportDialog(this, info.Publisher, object : UserReportDialog.CallBack {
                        override fun onReport(report: UserReport) {

                        }
                    }).show()
                    momentAdapter.notifyDataSetChanged()
                }
                R.id.user_icon -> {
                    // A publisher who is live in a room opens the room. Otherwise the model is
                    // asked for that user's info.
                    if (info.roomId > 0) {
                        ARouter.getInstance().build("/room/joinroom")
                            .withSerializable("joinRoom", RoomJoinParam(userHead = info.Publisher))
                            .navigation()
                    }else{
                        profileModel.getUserInfo(info.UserId)
                    }
                }
                R.id.user_info_view -> {
                    profileModel.getUserInfo(info.UserId)
                }
                R.id.audit_recommend_view -> {
                    // Recommending changes only the server state. The row is neither redrawn nor
                    // removed.
                    profileModel.managerEditMomentState(info.MomentId, MomentStatus.MS_NeedImport)
                }
                R.id.audit_approved_view -> {
                    profileModel.managerEditMomentState(info.MomentId, MomentStatus.MS_Publish)
                    momentAdapter.notifyDataSetChanged()
                }
                R.id.audit_fail_pass_view -> {
                    profileModel.managerEditMomentState(info.MomentId, MomentStatus.MS_MgrDeny)
                    // A denied moment leaves the list right away, the same way a delete does.
                    momentAdapter.data.removeAt(position)
                    momentAdapter.notifyDataSetChanged()
                }
            }
        }
        // The viewed id is userInfo's id when present, otherwise the injected userId. It is
        // compared with the logged-in user to choose between the two empty-list messages.
        findViewById<TextView>(R.id.empty_view).text = if ((userInfo?.userId ?: userId) == LoginManager.get().userId) {
            "你还没有发布动态哦"
        } else {
            "TA还没有发布过动态"
        }
        // Only onChanged is overridden, so the empty view toggles on full-change notifications
        // such as the notifyDataSetChanged calls above. Item-range notifications do not reach this
        // observer.
        momentAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (momentAdapter.data?.isEmpty()!!) {
                    findViewById<TextView>(R.id.empty_view)?.visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.moment_layout)?.visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.empty_view)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.moment_layout)?.visibility = View.VISIBLE
                }
            }
        })

        // Pull-to-refresh reloads through the model and puts the blur back at its unscrolled
        // offset. Load-more asks the model for the next page, and that page arrives through
        // momentList.
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                profileModel.refresh()
                findViewById<CompatImageView>(R.id.blur_view).translationY = 0f
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                profileModel.loadMoreMoment()
            }
        })
    }

    /**
     * Looping pulse on the room-state icon. It is kept so that a later updateUI or onDestroy can
     * cancel it.
     */
    private var roomStateAnimator: ViewAnimator? = null

    // Once the header is measured, grow the blurred background to cover it and both toolbars
    private fun updateBlurViewLayout() {
        // The listener removes itself on its first callback, so each updateUI call measures once.
        // The height only grows. For example, 700 + 56 + 120 = 876 replaces a stored 600, but a
        // later sum of 850 is ignored.
        findViewById<View>(R.id.profile_user_info_layout)?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<View>(R.id.profile_user_info_layout)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val bottomMarginHeight = findViewById<View>(R.id.profile_user_info_layout)?.measuredHeight!! +
                        findViewById<LinearLayout>(R.id.b_toolbar)?.measuredHeight!! +
                        findViewById<View>(R.id.toolbar)?.measuredHeight!!
                if (blurViewHeight < bottomMarginHeight) {
                    blurViewHeight = bottomMarginHeight
                    findViewById<CompatImageView>(R.id.blur_view)?.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        blurViewHeight
                    )
                }
            }
        })
    }

    /**
     * Called with the passed-in user from onCreate, with each fetched user, and after a relation
     * tap. It redraws every header view from the given UserInfo.
     */
    private fun updateUI(userInfo: UserInfo) {
        updateBlurViewLayout()

        // This check uses the userId field, while the block at the end of this method checks
        // userInfo.userId.
        findViewById<ImageView>(R.id.menu_view).visibility = if (userId == LoginManager.get().userId) {
            View.GONE
        } else {
            View.VISIBLE
        }

        val displayImageOptions = DisplayImageOptions.Builder().blur(10, 30).build()
        ImageLoader.displayImage(this, userInfo.avatar, findViewById<CompatImageView>(R.id.blur_view), displayImageOptions)

        // A user who is in a room gets the animated avatar ring. Otherwise the plain avatar is
        // shown.
        if (userInfo.roomId > 0) {
            findViewById<MyIconLayout>(R.id.user_icon).start(userInfo.avatar, userInfo.gender)
        } else {
            findViewById<MyIconLayout>(R.id.user_icon).stop(userInfo.avatar)
        }
        // A lover id above 0 enables both icon animations and shows the lover's avatar. A missing
        // ulove counts as 0.
        if (userInfo.ulove?.userId ?: 0L > 0) {
            findViewById<MyIconLayout>(R.id.user_icon).enableAnim(true)
            findViewById<LoverIconView>(R.id.lover_icon).enableAnim(true)
            findViewById<LoverIconView>(R.id.lover_icon).visibility = View.VISIBLE
            findViewById<LoverIconView>(R.id.lover_icon).load(userInfo.ulove?.uinfo?.avatar)
        } else {
            findViewById<MyIconLayout>(R.id.user_icon).enableAnim(false)
            findViewById<LoverIconView>(R.id.lover_icon).enableAnim(false)
            findViewById<LoverIconView>(R.id.lover_icon).visibility = View.GONE
        }
        findViewById<UserNameView>(R.id.user_name_view)?.display(userInfo, false)
        findViewById<TextView>(R.id.user_id)?.text = userInfo.acctId.toString()
        // The intimacy row appears only for a positive relationVal.
        if (userInfo.relationVal > 0L) {
            findViewById<TextView>(R.id.user_intimacy)?.text = userInfo.relationVal.toString()
            findViewById<TextView>(R.id.user_intimacy).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.user_intimacy).visibility = View.GONE
        }
        findViewById<TextView>(R.id.signature_view)?.let {
            it.text = if (userInfo.signature.isNotEmpty()) {
                userInfo.signature
            } else {
                "TA还没有签名"
            }
        }
        TagContainerHelper.setTags(
            false,
            findViewById<TagContainerLayout>(R.id.tags_layout),
            userInfo
        )

        findViewById<TextView>(R.id.follow_list_view)?.text = CountUtils.getReadableCount(userInfo.attenNum).toString()
        findViewById<TextView>(R.id.fans_list_view)?.text = CountUtils.getReadableCount(userInfo.fansNum).toString()
        findViewById<TextView>(R.id.gift_list_view)?.text = CountUtils.getReadableCount(userInfo.giftNum).toString()
        findViewById<TextView>(R.id.like_list_view)?.text = CountUtils.getReadableCount(userInfo.loveNum).toString()

        if (userInfo.roomId > 0) {
            findViewById<ImageView>(R.id.room_state_view).visibility = View.VISIBLE
            // The previous infinite pulse is cancelled before a new one starts, so repeated
            // redraws never stack animators. Each cycle scales 1 → 1.2 → 1 over 1000 ms.
            roomStateAnimator?.cancel()
            roomStateAnimator = ViewAnimator.animate(findViewById<ImageView>(R.id.room_state_view))
                .scale(1f, 1.2f, 1f)
                .duration(1000)
                .repeatCount(ValueAnimator.INFINITE)
                .start()
        } else {
            findViewById<ImageView>(R.id.room_state_view).visibility = View.GONE
            roomStateAnimator?.cancel()
        }

        // Follow and like buttons are hidden on the user's own profile. Otherwise the follow icon
        // reflects the current relation.
        if (userId == LoginManager.get().userId) {
            findViewById<ImageView>(R.id.relation_view).visibility = View.GONE
            findViewById<ImageView>(R.id.like_view).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.relation_view).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.like_view).visibility = View.VISIBLE
            if (RelationStatus(userInfo.relation).isFollow()) {
                findViewById<ImageView>(R.id.relation_view).setImageResource(R.mipmap.profile_toolbar_guanzhu_icon)
            } else {
                findViewById<ImageView>(R.id.relation_view).setImageResource(R.mipmap.profile_toolbar_guanzhu_no_icon)
            }
        }
        if (userInfo.todaylove) {
            findViewById<ImageView>(R.id.like_view).setImageResource(R.mipmap.profile_toolbar_aixin_icon)
        } else {
            findViewById<ImageView>(R.id.like_view).setImageResource(R.mipmap.profile_toolbar_aixin_no_icon)
        }

        findViewById<VoiceCircleView>(R.id.voice_item).updateUI(userInfo.audiobio)
        // An empty album hides the photo section. Any other value, null included, takes the else
        // branch and replaces the adapter's list.
        if (userInfo.album?.isEmpty() == true) {
            findViewById<LinearLayout>(R.id.photo_layout).visibility = View.GONE
        } else {
            photoAdapter?.setList(userInfo.album)
            findViewById<LinearLayout>(R.id.photo_layout).visibility = View.VISIBLE
        }

        // This block runs last, so it overrides the visibilities set above. For example, the room
        // icon shown at the room check is hidden again on the user's own profile. An admin profile
        // also loses its id and intimacy row.
        if (userInfo.userId == LoginManager.get().userId) {
            findViewById<ImageView>(R.id.room_state_view).visibility = View.GONE
            findViewById<ImageView>(R.id.relation_view).visibility = View.GONE
            findViewById<ImageView>(R.id.chat_view).visibility = View.GONE
            findViewById<ImageView>(R.id.like_view).visibility = View.GONE
            findViewById<ImageView>(R.id.menu_view).visibility = View.GONE
        } else if (DouYinID.isAdmin(userInfo.userId)) {
            findViewById<ImageView>(R.id.relation_view).visibility = View.GONE
            findViewById<ImageView>(R.id.chat_view).visibility = View.GONE
            findViewById<ImageView>(R.id.like_view).visibility = View.GONE
            findViewById<ImageView>(R.id.menu_view).visibility = View.GONE

            findViewById<LinearLayout>(R.id.user_id_intimacy_layout).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The infinite animator would otherwise keep running after the screen is gone.
        roomStateAnimator?.cancel()
    }
}
