/*
 * Shows the logged-in user's own profile page. It has a blurred avatar backdrop, the user's
 * details and counters, and a column of setting rows that open other screens. User data comes from
 * three sources: the view model's queryUserInfo result, the app-wide updateLoginUser event, and
 * the updateYoungModel event. Each of these ends in updateUI, which caches the info and rebinds
 * every view. onViewCreated first styles the status bar, then runs initView (sizing, pull and
 * scroll effects, first render from LoginManager's cached user), then initClick, and last requests
 * fresh data. Pull-to-refresh and autoRefresh request the same user id again.
 */
package com.dalrano.module.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer

import co.lujun.androidtagview.TagContainerLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.utils.imageloader.DisplayImageOptions
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.base.view.SettingItem
import com.dalrano.base.view.refresh.DefaultMultiListener
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.manager.BadgeManager
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.ModelTransform
import com.dalrano.module.base.util.CountUtils
import com.dalrano.module.base.util.DouYinID
import com.dalrano.module.base.util.TagContainerHelper
import com.dalrano.module.base.view.BindBadgeView
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.view.VoiceCircleView
import com.dalrano.module.main.R
import com.dalrano.module.main.audit.SystemAuditActivity
import com.dalrano.module.main.helper.AutoRefreshFragment
import com.dalrano.module.main.moment.MyMomentActivity
import com.dalrano.module.main.profile.decorate.DecorateListActivity
import com.dalrano.module.main.profile.gift.MyGiftListActivity
import com.dalrano.module.main.profile.level.LevelActivity
import com.dalrano.module.main.profile.reward.RewardCenterActivity
import com.dalrano.module.main.profile.view.MyIconLayout
import com.dalrano.module.main.wallet.WalletActivity
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.UserInfo

class MineFragment : AutoRefreshFragment() {
    /**
     * Holds the last UserInfo passed to updateUI. It stays null until the first render, and the
     * young-mode observer re-renders from it without fetching.
     */
    private var userInfo: UserInfo? = null
    /**
     * The setup lambda receives the model and an owner and registers all three observers against
     * that owner. Each observer feeds updateUI.
     */
    private val viewModel: MineModel by getViewModel(MineModel::class.java) { model, owner ->
        model.queryUserInfo.observe(owner, Observer { userInfo ->
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            if (userInfo == null) {
                return@Observer
            }
            updateUI(userInfo)

        })

        // The isAdded check keeps requireView from throwing if an update arrives while the fragment
        // is detached. Updates for users LoginManager does
        // not recognise are ignored.
        InitManager.get().appModel.updateLoginUser.observe(owner, Observer {
            if (!LoginManager.get().isExists(it)) {
                return@Observer
            }
            if (!isAdded) {
                return@Observer
            }
            updateUI(it)
        })

        // The young-mode setting is read inside updateUI, so a change only needs a re-render from
        // the cached userInfo. If nothing has been rendered yet, nothing happens.
        InitManager.get().appModel.updateYoungModel.observe(owner, Observer {
            userInfo?.let(this::updateUI)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mine_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets status_bar_view take up the status bar area with dark icons. This setup is released
        // again in onDestroyView.
        ImmersionBar.with(this, true).titleBar(R.id.status_bar_view).statusBarDarkFont(true).init()
        // initView already renders LoginManager's cached user, so the page shows data before the
        // request on the next lines returns.
        initView()

        initClick()

        viewModel.getUserInfo(LoginManager.get().userId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the ImmersionBar init in onViewCreated, so the bar setup does not outlive
        // this view.
        ImmersionBar.destroy(this, true)
    }

    private fun initView() {
        requireView().findViewById<View>(R.id.mine_user_info_layout)?.viewTreeObserver?.let {
            // Measured heights are zero before the first layout pass, so the backdrop is sized in
            // this listener. The listener removes itself, so it runs once.
            it.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    requireView().findViewById<View>(R.id.mine_user_info_layout)?.viewTreeObserver?.let {
                        it.removeOnGlobalLayoutListener(this)
                    }

                    // The backdrop covers the info block plus the status bar. For example, a 600
                    // px info layout and an 80 px status bar give a 680 px blur view.
                    val height = requireView().findViewById<View>(R.id.mine_user_info_layout).measuredHeight + requireView().findViewById<FrameLayout>(R.id.status_bar_view).measuredHeight
                    requireView().findViewById<CompatImageView>(R.id.blur_view)?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
            })

        }
        // Stretches the backdrop while the refresh header is pulled. The base height is captured
        // on the first header move and then kept. With a base of 680 and a pull offset of 120, the
        // view becomes 800 px; at offset 0 it returns to 680.
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnMultiListener(object : DefaultMultiListener() {
            var blurViewHeight = 0
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                if (blurViewHeight == 0) {
                    blurViewHeight = requireView().findViewById<CompatImageView>(R.id.blur_view).layoutParams.height
                }
                requireView().findViewById<CompatImageView>(R.id.blur_view).layoutParams.height = blurViewHeight + offset
                requireView().findViewById<CompatImageView>(R.id.blur_view).requestLayout()
            }
        })

        // Moves the backdrop up by the scroll distance, so it scrolls with the content. For
        // example, scrollY 200 gives translationY -200.
        requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                requireView().findViewById<CompatImageView>(R.id.blur_view).translationY = -scrollY.toFloat()
            })

        // Only pull-to-refresh is enabled, which is why onLoadMore below is left empty.
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(false)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(true)

        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The result arrives through queryUserInfo, whose observer also ends this refresh.
                viewModel.getUserInfo(LoginManager.get().userId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })

        // First render from the locally cached login user. It also sets the young-mode visibility
        // of the rows before any network data comes in.
        updateUI(LoginManager.get().loginUser)
    }

    private fun initClick() {
        requireView().findViewById<ImageView>(R.id.menu_icon).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                // Screens in other modules are opened by ARouter path strings. A path that no
                // module registers fails only when clicked.
                ARouter.getInstance().build("/main/ProfileEditActivity").navigation()
            }
        })

        requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<MyIconLayout>(R.id.user_icon)?.setOnClickListener {
            // Passes the cached login user, not the last fetched userInfo, as the profile's data.
            ARouter.getInstance().build("/main/ProfileActivity").withSerializable("userInfo", LoginManager.get().loginUser).navigation()
        }

        requireView().findViewById<LinearLayout>(R.id.follow_layout).setOnClickListener {
            // Follow and fans rows open the same route with the logged-in user's id; only the page
            // extra differs (0 here, 1 below).
            ARouter.getInstance().build("/main/RelationActivity").withLong("userId", LoginManager.get().userId).withInt("page", 0).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.fans_layout).setOnClickListener {
            ARouter.getInstance().build("/main/RelationActivity").withLong("userId", LoginManager.get().userId).withInt("page", 1).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.gift_layout).setOnClickListener {
            // The gift list gets the user id plus a user head built from the cached login user by
            // ModelTransform.toUserHead.
            ARouter.getInstance().build("/main/GiftListActivity").withLong("userId", LoginManager.get().userId).withSerializable("userHead", ModelTransform.toUserHead(
                LoginManager.get().loginUser
            )).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.like_layout).setOnClickListener {
            ARouter.getInstance().build("/main/LikeListActivity").withLong("userId", LoginManager.get().userId).navigation()
        }

        requireView().findViewById<SettingItem>(R.id.mine_my_moment).setOnClickListener {
            startActivity(Intent(context, MyMomentActivity::class.java))
        }

        requireView().findViewById<SettingItem>(R.id.mine_decorate_item).setOnClickListener {
            startActivity(Intent(context, DecorateListActivity::class.java))
        }

        requireView().findViewById<SettingItem>(R.id.mine_wallet_item).setOnClickListener {
            startActivity(Intent(context, WalletActivity::class.java))
        }

        requireView().findViewById<SettingItem>(R.id.mine_gift_item).setOnClickListener {
            startActivity(Intent(context, MyGiftListActivity::class.java))
        }

        requireView().findViewById<SettingItem>(R.id.mine_level_item).setOnClickListener {
            startActivity(Intent(context, LevelActivity::class.java))
        }

        requireView().findViewById<SettingItem>(R.id.mine_reward_item).setOnClickListener {
            startActivity(Intent(context, RewardCenterActivity::class.java))
        }

        requireView().findViewById<SettingItem>(R.id.mine_setting_customer).setOnClickListener {
            // Opens a chat with the fixed user id 2, not with the logged-in user.
            ARouter.getInstance().build("/chat/ChatNewActivity").withLong("userId", 2L).navigation()
        }

        // Binds the settings row's badge to the TYPE_APP_UPDATE badge type, drawn centered.
        BindBadgeView(requireView().findViewById<SettingItem>(R.id.mine_setting_item).badge, intArrayOf(BadgeManager.Badge.TYPE_APP_UPDATE), Gravity.CENTER)

        requireView().findViewById<SettingItem>(R.id.mine_setting_item).setOnClickListener {
            ARouter.getInstance().build("/main/SettingActivity").navigation()
        }
        requireView().findViewById<SettingItem>(R.id.mine_examine_item).setOnClickListener {
            startActivity(Intent(context, SystemAuditActivity::class.java))
        }
    }

    /**
     * Caches the info, then rebinds every part of the page. It calls requireView and
     * requireContext, so it may only run while the fragment has a view.
     */
    private fun updateUI(userInfo: UserInfo) {
        this.userInfo = userInfo
        // The avatar is loaded a second time with blur options into the backdrop.
        val options = DisplayImageOptions.Builder().blur(10, 30).build()
        ImageLoader.displayImage(
            requireContext(),
            userInfo.avatar,
            requireView().findViewById<CompatImageView>(R.id.blur_view),
            options
        )
        // A positive roomId starts the wave animation on the avatar, otherwise it is stopped.
        if (userInfo.roomId > 0) {
            requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<MyIconLayout>(R.id.user_icon)?.let {
                it.start(userInfo.avatar, userInfo.gender)
            }
        } else {
            requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<MyIconLayout>(R.id.user_icon)?.let {
                it.stop(userInfo.avatar)
            }
        }

        requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<UserNameView>(R.id.user_name_view)?.display(userInfo, false)

        requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<TextView>(R.id.user_id)?.setText(userInfo.acctId.toString())

        // Young mode counts as on whenever a young-mode password is set, meaning its length is
        // non-zero.
        val showYoungMode = InitManager.get().youngModelPassword.length > 0
        requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<TextView>(R.id.signature_view)?.let {
            // An empty signature is replaced by a fixed placeholder text, so the line is never
            // blank.
            it.text = if (userInfo.signature.length > 0) userInfo.signature.toString() else "TA还没有签名"
        }

        TagContainerHelper.setTags(
            false,
            requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<TagContainerLayout>(R.id.tags_layout),
            userInfo
        )

        // Counters are shown as formatted by CountUtils.getReadableCount, not as raw numbers.
        requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<TextView>(R.id.follow_view)?.text = CountUtils.getReadableCount(userInfo.attenNum).toString()
        requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<TextView>(R.id.fans_view)?.text = CountUtils.getReadableCount(userInfo.fansNum).toString()
        requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<TextView>(R.id.gift_view)?.text = CountUtils.getReadableCount(userInfo.giftNum).toString()
        requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<TextView>(R.id.like_view)?.text = CountUtils.getReadableCount(userInfo.loveNum).toString()

        requireView().findViewById<View>(R.id.mine_user_info_layout)?.findViewById<VoiceCircleView>(R.id.voice_item)?.updateUI(userInfo.audiobio)

        // In young mode only the settings entry stays visible
        requireView().findViewById<LinearLayout>(R.id.mine_content_layout)?.let {
            // The loop hides or shows every direct child except the settings row. With young mode
            // off, all children are set visible again, so no row keeps an earlier hidden state.
            for (i in 0 until it.childCount) {
                var target = it.getChildAt(i)
                if (target.id != R.id.mine_setting_item) {
                    target.visibility = if (showYoungMode) View.GONE else View.VISIBLE
                }
            }
        }

        // This runs after the young-mode loop, so the admin check alone decides whether the audit
        // row shows, even in young mode.
        if (DouYinID.isAdmin(userInfo.userId)) {
            requireView().findViewById<SettingItem>(R.id.mine_examine_item).visibility = View.VISIBLE
        } else {
            requireView().findViewById<SettingItem>(R.id.mine_examine_item).visibility = View.GONE
        }

        // Also runs after the loop, so the customer-service row stays visible in young mode too.
        requireView().findViewById<SettingItem>(R.id.mine_setting_customer).visibility = View.VISIBLE
    }


    /**
     * Called through AutoRefreshFragment. It scrolls to the top first, so the header can show,
     * then starts a refresh; that runs onRefresh and fetches the user again.
     */
    override fun autoRefresh() {
        // Resetting the scroll also moves the backdrop back through the scroll listener in
        // initView.
        requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)?.scrollY = 0
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.autoRefresh()
    }
}
