package com.dalrano.module.main.message

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.manager.BadgeManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.push.AppPushManager
import com.dalrano.module.chat.sdk.ChatManager
import com.dalrano.module.chat.sdk.ConversationManager
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module.main.R
import com.dalrano.module.main.helper.AutoRefreshFragment
import com.dalrano.module.main.moment.comment.MomentCommentListActivity
import com.dalrano.module.main.profile.gift.MyGiftListActivity
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.MsgTypeNum
import com.lantalix.proto.NoticeMsgType
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * @ClassName: MessageFragment
 */
class MessageFragment : AutoRefreshFragment() {

    private val viewModel: MessageModel by getViewModel(modelClass = MessageModel::class.java) { model, owner ->
        model.msgTypeNumMap.observe(owner) {
            msgNumMap = it
            updateUI()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                ?.finishLoadMore()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                ?.finishRefresh()
        }
        AppPushManager.get().viewModel.newMsgNotice.observe(owner) {
            model.queryUserSystemMessage()
        }
    }

    private var msgNumMap: Map<Int, MsgTypeNum>? = null

    private var conversationCallback: ConversationManager.CallBack? = null

    private var likeBadge: Badge? = null
    private var commentBadge: Badge? = null
    private var relationBadge: Badge? = null
    private var giftBadge: Badge? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.message_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this, true)
            .titleBar(R.id.toolbar)
            .statusBarDarkFont(true)
            .init()
        var obj = ARouter.getInstance().build("/chat/ConversationFragment")
            .withBoolean("show_toolbar", true)
            .withInt("type", ChatType.CHAT.value).navigation()
        if (obj is Fragment) {
            childFragmentManager.beginTransaction().replace(R.id.conversation_layout, obj)
                .commitNowAllowingStateLoss()
        }
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setEnableLoadMore(false)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.queryUserSystemMessage()
                }
            })
        requireView().findViewById<LinearLayout>(R.id.comment_layout).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MomentCommentListActivity::class.java
                )
            )
        }
        requireView().findViewById<LinearLayout>(R.id.like_layout).setOnClickListener {
            ARouter.getInstance().build("/main/LikeListActivity")
                .apply {
                    withLong("userId", LoginManager.get().getUserId())
                }
                .navigation()
        }

        requireView().findViewById<LinearLayout>(R.id.gift_layout).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MyGiftListActivity::class.java
                )
            )
        }
        requireView().findViewById<LinearLayout>(R.id.relation_layout).setOnClickListener {
            ARouter.getInstance().build("/main/RelationActivity")
                .apply {
                    withLong("userId", LoginManager.get().getUserId())
                    withInt("page", 1)
                }
                .navigation()
        }
        requireView().findViewById<ImageView>(R.id.ranking_view).setOnClickListener {
            ARouter.getInstance().build("/main/ranklist").navigation()
        }

        requireView().findViewById<ImageView>(R.id.like_icon_view).run {
            likeBadge = bindBadgeView(this)
        }
        requireView().findViewById<ImageView>(R.id.comment_icon_view).run {
            commentBadge = bindBadgeView(this)
        }
        requireView().findViewById<ImageView>(R.id.relation_icon_view).run {
            relationBadge = bindBadgeView(this)
        }
        requireView().findViewById<ImageView>(R.id.gift_icon_view).run {
            giftBadge = bindBadgeView(this)
        }

        viewModel.queryUserSystemMessage()

        initIM()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ImmersionBar.destroy(this, true)
        conversationCallback?.let { ChatManager.get().conversationManager.removeCallBack(it) }
    }

    private fun bindBadgeView(targetView: View): Badge {
        return QBadgeView(context).bindTarget(targetView)!!.apply {
            setBadgeBackgroundColor(Color.RED)
            setBadgePadding(4f, true)
        }
    }

    private var isResume = true
    override fun onResume() {
        super.onResume()
        if (!isResume)
            viewModel.queryUserSystemMessage()
        isResume = false
    }

    private fun updateUI() {
        val likeInfo = msgNumMap?.get(NoticeMsgType.NM_NEW_LOVE.value)?.msgNum ?: 0
        val commentInfo = msgNumMap?.get(NoticeMsgType.NM_NEW_COMMENT.value)?.msgNum ?: 0
        val giftInfo = msgNumMap?.get(NoticeMsgType.NM_NEW_GIFT.value)?.msgNum ?: 0
        val relationInfo = msgNumMap?.get(NoticeMsgType.NM_NEW_FANS.value)?.msgNum ?: 0

        likeBadge?.setBadgeNumber(likeInfo)
        commentBadge?.setBadgeNumber(commentInfo)
        giftBadge?.setBadgeNumber(giftInfo)
        relationBadge?.setBadgeNumber(relationInfo)
        updateCount()
    }

    private fun updateCount() {
        ChatManager.get().conversationManager.getUnreadCount(ChatType.CHAT) {
            updateCount(it)
        }
    }

    private fun updateCount(chatCount: Int) {
        val likeInfo = msgNumMap?.get(NoticeMsgType.NM_NEW_LOVE.value)?.msgNum ?: 0
        val commentInfo = msgNumMap?.get(NoticeMsgType.NM_NEW_COMMENT.value)?.msgNum ?: 0
        val giftInfo = msgNumMap?.get(NoticeMsgType.NM_NEW_GIFT.value)?.msgNum ?: 0
        val relationInfo = msgNumMap?.get(NoticeMsgType.NM_NEW_FANS.value)?.msgNum ?: 0
        // Message tab badge: -1 shows a red dot, 0 hides it
        BadgeManager.get().updateBadge(
            BadgeManager.Badge.TYPE_APP_MESSAGE, if (likeInfo > 0 || commentInfo > 0 || giftInfo > 0
                || relationInfo > 0 || chatCount > 0
            )
                -1 else 0
        )
    }

    override fun autoRefresh() {
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            ?.autoRefresh()
    }

    private fun initIM() {

        conversationCallback = object : ConversationManager.CallBack(ChatType.CHAT) {
            override fun onUnReadCountChange(readCount: Int) {
                updateCount(readCount)
            }
        }

        val conversationManager = ChatManager.get().conversationManager
        conversationManager.addCallBack(conversationCallback!!)
    }
}
