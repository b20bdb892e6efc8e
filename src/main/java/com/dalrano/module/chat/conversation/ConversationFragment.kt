package com.dalrano.module.chat.conversation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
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
        fun newInstance(type: Int, showToolbar: Boolean): ConversationFragment {
            val fragment = ConversationFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putBoolean("show_toolbar", showToolbar)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var chatType = ChatType.CHAT
    private var conversationCallback: ConversationManager.CallBack? = null

    private val adapter = object : BaseQuickAdapter<ConversationEntity, BaseViewHolder>(R.layout.chat_conversation_item) {
        override fun convert(holder: BaseViewHolder, item: ConversationEntity) {
            holder.getView<CompatImageView>(R.id.user_icon).isCircle().load(item.icon)
            holder.setText(R.id.name_view, item.name)
            val content = item.lastMessage?.let { ConversationContent.getConversationContent(it) } ?: ""
            holder.setText(R.id.content_view, if (item.draft.isNotEmpty()) "[草稿] ${item.draft}" else content)
            holder.setText(R.id.time_view, DateUtil.getStandardDate(item.createTime / 1000))
            holder.setText(R.id.unread_view, if (item.messageCount > 99) "99+" else item.messageCount.toString())
            holder.setGone(R.id.unread_view, item.messageCount <= 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.chat_conversation_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatType = ChatType.typeOfValue(arguments?.getInt("type", ChatType.CHAT.value) ?: ChatType.CHAT.value)

        val toolbar = view.findViewById<BToolBar>(R.id.toolbar)
        toolbar.visibility = if (arguments?.getBoolean("show_toolbar", false) == true) View.VISIBLE else View.GONE
        toolbar.setTitle(chatType.typeName)
        // 嵌在其他页面里时没有返回
        if (parentFragment != null) {
            toolbar.hideBack()
        } else {
            toolbar.setOnBackClickListener(object : BToolBar.OnBackClickListener {
                override fun onClick() {
                    activity?.finish()
                }
            })
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        adapter.setEmptyView(CommonEmptyView(requireContext(), 0, "还没有消息哦～", Color.GRAY))
        adapter.setOnItemClickListener { _, _, position ->
            openConversation(adapter.data[position])
        }

        conversationCallback = object : ConversationManager.CallBack(chatType) {
            override fun onConversationChange() {
                loadConversations()
            }
        }
        ChatManager.get().conversationManager.addCallBack(conversationCallback!!)
    }

    override fun onResume() {
        super.onResume()
        loadConversations()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        conversationCallback?.let { ChatManager.get().conversationManager.removeCallBack(it) }
    }

    private fun loadConversations() {
        ChatManager.get().conversationManager.loadConversations(chatType) {
            if (view != null) adapter.setList(it)
        }
    }

    /**
     * 系统会话（如漂流瓶）打开这一类的会话列表，其他打开和对方的聊天
     */
    private fun openConversation(conversation: ConversationEntity) {
        if (conversation.parentChatType != 0) {
            ARouter.getInstance().build("/chat/ConversationActivity")
                .withInt("type", conversation.parentChatType)
                .navigation()
            return
        }
        val loginUid = ChatManager.get().loginManager.loginUid
        val userId = if (conversation.senderId == loginUid) conversation.receiverId else conversation.senderId
        ARouter.getInstance().build("/chat/ChatNewActivity")
            .withLong("userId", userId)
            .withInt("type", conversation.chatType)
            .navigation()
    }
}
