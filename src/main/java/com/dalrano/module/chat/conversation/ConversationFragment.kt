/*
 * List of conversations for one chat type, with the rows, toolbar and empty view all built in
 * code. After the view is created it reads the type from the arguments and registers a
 * ConversationManager callback that reloads the list on changes. It also reloads on every resume
 * and removes the callback in onDestroyView. Tapping a row opens either the conversation list of a
 * nested type or a chat with the other user.
 */
package com.dalrano.module.chat.conversation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.chat.sdk.ChatManager
import com.dalrano.module.chat.sdk.ConversationManager
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module.chat.sdk.model.ConversationEntity
import com.dalrano.module_chat.R

/**
 * 会话列表，arguments：type 会话类型，show_toolbar 是否显示标题栏
 */
@Route(path = "/chat/ConversationFragment")
class ConversationFragment : BaseFragment() {

    companion object {
        /**
         * Both values go into the arguments, which onViewCreated reads back under the same keys.
         */
        fun newInstance(type: Int, showToolbar: Boolean): ConversationFragment {
            val fragment = ConversationFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putBoolean("show_toolbar", showToolbar)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays CHAT until onViewCreated reads the arguments.
     */
    private var chatType = ChatType.CHAT
    private lateinit var toolbar: BToolBar
    private lateinit var recyclerView: RecyclerView
    /**
     * Kept so that onDestroyView removes the same callback instance that was added.
     */
    private var conversationCallback: ConversationManager.CallBack? = null

    /**
     * 一行会话：头像，名字和时间，最后一条消息和未读数
     */
    private class ItemViews(context: Context) {
        val root = LinearLayout(context)
        val icon = CompatImageView(context).isCircle()
        val name = TextView(context)
        val time = TextView(context)
        val content = TextView(context)
        val unread = TextView(context)

        init {
            val padding = UIUtils.dip2px(context, 15)
            root.orientation = LinearLayout.HORIZONTAL
            root.gravity = Gravity.CENTER_VERTICAL
            root.setPadding(padding, UIUtils.dip2px(context, 12), padding, UIUtils.dip2px(context, 12))
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val iconSize = UIUtils.dip2px(context, 48)
            root.addView(icon, LinearLayout.LayoutParams(iconSize, iconSize))

            val textLayout = LinearLayout(context)
            textLayout.orientation = LinearLayout.VERTICAL
            // Zero width with weight 1 lets the text column take all the width left beside the
            // icon.
            val textLp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            textLp.marginStart = UIUtils.dip2px(context, 12)
            root.addView(textLayout, textLp)

            val topLayout = LinearLayout(context)
            topLayout.gravity = Gravity.CENTER_VERTICAL
            textLayout.addView(topLayout)
            name.textSize = 16f
            name.setTextColor(Color.parseColor("#333333"))
            name.setSingleLine()
            name.ellipsize = TextUtils.TruncateAt.END
            // The name takes the remaining width of the top line, which keeps the time at the
            // right edge.
            topLayout.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            time.textSize = 12f
            time.setTextColor(Color.parseColor("#999999"))
            topLayout.addView(time)

            val bottomLayout = LinearLayout(context)
            bottomLayout.gravity = Gravity.CENTER_VERTICAL
            val bottomLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bottomLp.topMargin = UIUtils.dip2px(context, 4)
            textLayout.addView(bottomLayout, bottomLp)
            content.textSize = 14f
            content.setTextColor(Color.parseColor("#999999"))
            content.setSingleLine()
            content.ellipsize = TextUtils.TruncateAt.END
            bottomLayout.addView(content, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            unread.textSize = 10f
            unread.setTextColor(Color.WHITE)
            unread.gravity = Gravity.CENTER
            // Minimum width 18dp, height 18dp and a 9dp corner radius make one digit a circle and
            // longer counts a pill.
            unread.minWidth = UIUtils.dip2px(context, 18)
            unread.setPadding(UIUtils.dip2px(context, 5), 0, UIUtils.dip2px(context, 5), 0)
            val badge = GradientDrawable()
            badge.setColor(Color.RED)
            badge.cornerRadius = UIUtils.dip2px(context, 9).toFloat()
            unread.background = badge
            bottomLayout.addView(unread, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(context, 18)))
            // The row's root carries this holder in its tag, so convert reaches the child views
            // without findViewById.
            root.tag = this
        }
    }

    /**
     * Layout id 0 is never inflated, because onCreateDefViewHolder builds each row from ItemViews.
     */
    private val adapter = object : BaseQuickAdapter<ConversationEntity, BaseViewHolder>(0) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return createBaseViewHolder(ItemViews(parent.context).root)
        }

        override fun convert(holder: BaseViewHolder, item: ConversationEntity) {
            val views = holder.itemView.tag as ItemViews
            views.icon.load(item.icon)
            views.name.text = item.name
            // A conversation without a last message shows empty content.
            val content = item.lastMessage?.let { ConversationContent.getConversationContent(it) } ?: ""
            // A non-empty draft replaces the last message and gets the draft prefix.
            views.content.text = if (item.draft.isNotEmpty()) "[草稿] ${item.draft}" else content
            views.time.text = DateUtil.getStandardDate(item.createTime / 1000)
            // Counts above 99 show 99+, so 150 shows 99+, and a count of 0 hides the badge.
            views.unread.text = if (item.messageCount > 99) "99+" else item.messageCount.toString()
            views.unread.visibility = if (item.messageCount > 0) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        toolbar = BToolBar(requireContext())
        layout.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        recyclerView = RecyclerView(requireContext())
        // Height 0 with weight 1 gives the list all the height below the toolbar.
        layout.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments and a missing type both fall back to CHAT.
        chatType = ChatType.typeOfValue(arguments?.getInt("type", ChatType.CHAT.value) ?: ChatType.CHAT.value)

        // The toolbar shows only when show_toolbar is true, and the title is set either way.
        toolbar.visibility = if (arguments?.getBoolean("show_toolbar", false) == true) View.VISIBLE else View.GONE
        toolbar.setTitle(chatType.typeName)
        // 嵌在其他页面里时没有返回
        val back = toolbar.findViewById<View>(R.id.back)
        if (parentFragment != null) {
            back?.visibility = View.GONE
        } else {
            // When the fragment sits directly under an activity, back closes that activity.
            back?.setOnClickListener { activity?.finish() }
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        adapter.setEmptyView(CommonEmptyView(requireContext(), 0, "还没有消息哦～", Color.GRAY))
        // The click position indexes into adapter.data to find the conversation.
        adapter.setOnItemClickListener { _, _, position ->
            openConversation(adapter.data[position])
        }

        conversationCallback = object : ConversationManager.CallBack(chatType) {
            // Any change notification reloads the whole list for this type.
            override fun onConversationChange() {
                loadConversations()
            }
        }
        // Registered on every view creation and removed in onDestroyView, so each view has one
        // registration.
        ChatManager.get().conversationManager.addCallBack(conversationCallback!!)
    }

    override fun onResume() {
        super.onResume()
        // The list is also fetched on each resume, not only when a change callback fires.
        loadConversations()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this removal the manager would keep calling back into a fragment whose view is
        // gone.
        conversationCallback?.let { ChatManager.get().conversationManager.removeCallBack(it) }
    }

    private fun loadConversations() {
        ChatManager.get().conversationManager.loadConversations(chatType) {
            // The result can arrive after the view is gone, and it is dropped in that case.
            if (view != null) adapter.setList(it)
        }
    }

    /**
     * 系统会话（如漂流瓶）打开这一类的会话列表，其他打开和对方的聊天
     */
    private fun openConversation(conversation: ConversationEntity) {
        // A non-zero parentChatType marks a grouping entry, which opens ConversationActivity for
        // that type and so shows another ConversationFragment.
        if (conversation.parentChatType != 0) {
            ARouter.getInstance().build("/chat/ConversationActivity")
                .withInt("type", conversation.parentChatType)
                .navigation()
            return
        }
        val loginUid = ChatManager.get().loginManager.loginUid
        // The peer is whichever side is not the logged-in user: with loginUid 7, sender 7 and
        // receiver 9, userId is 9.
        val userId = if (conversation.senderId == loginUid) conversation.receiverId else conversation.senderId
        ARouter.getInstance().build("/chat/ChatNewActivity")
            .withLong("userId", userId)
            .withInt("type", conversation.chatType)
            .navigation()
    }
}
