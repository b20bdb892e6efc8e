/*
 * Runs a one-to-one or bottle chat screen: messages show in a reversed list, older history pages
 * in on pull-down, and an emoticon keyboard bar sends text, voice, image and video through
 * ChatManager. The fragment registers as a MessageManager callback in initIM and unregisters in
 * onDestroyView, and in between, update and delete callbacks edit the adapter's list in place.
 * onResume starts the chat session, onPause saves the typed text as a draft, and onDestroy ends
 * the session. userId and chatTypeValue must be set before onViewCreated, because chatType is
 * derived there and every send call uses both.
 */
package com.dalrano.module.chat.message

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.utils.VibratorUtils
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.manager.picture.PicturePicker
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.util.DouYinID
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.module.chat.model.MessageTextBody
import com.dalrano.module.chat.model.ToolsBean
import com.dalrano.module.chat.sdk.ChatManager
import com.dalrano.module.chat.sdk.MessageManager
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module.chat.view.ChatHorVoiceView
import com.dalrano.module.chat.view.ChatRecyclerView
import com.dalrano.module.chat.view.ToolsGridView
import com.dalrano.module_chat.R
import com.dalrano.permission.CompatPermission
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.UserInfo
import kotlinx.android.synthetic.main.chat_fragment.*
import me.kareluo.ui.OptionMenu
import me.kareluo.ui.PopupMenuView
import sj.keyboard.XhsEmoticonsKeyBoard
import sj.keyboard.emotion.SimpleCommonUtils
import sj.keyboard.widget.FuncLayout

/**
 * Receives message updates and deletions as a MessageManager.CallBack and turns them into adapter
 * list edits.
 */
class ChatFragment : BaseFragment(), MessageManager.CallBack {

    /**
     * Public field for the peer's user id, set by whoever creates the fragment; it is used for
     * history paging, sends and profile lookups.
     */
    @JvmField
    var userId = 0L
    /**
     * Raw chat type value; onViewCreated reads it once to pick chatType.
     */
    @JvmField
    var chatTypeValue = ChatType.CHAT.value

    /**
     * True while the keyboard's function panel is open; set by the keyboard listener and read by
     * the list's touch interceptor.
     */
    private var keyBoardOpen = false
    private var layoutManager: LinearLayoutManager? = null
    private var chatAdapter: MessageListAdapter? = MessageListAdapter(mutableListOf())
    /**
     * Offset of the next history page; reset to 0 in initIM and raised by 20 after each page
     * loads.
     */
    private var fromIndex = 0
    /**
     * Page size for history requests; a page shorter than this ends paging.
     */
    private val pageSize = 20

    private var chatType = ChatType.CHAT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.chat_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any value other than BOTTLE falls back to CHAT.
        chatType = if (chatTypeValue == ChatType.BOTTLE.value) ChatType.BOTTLE else ChatType.CHAT

        // reverseLayout is true, so adapter position 0 is drawn at the bottom; newest items sit at
        // the front of the list, and scrollToPosition(0) shows the bottom.
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)

        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = chatAdapter
        chatAdapter?.setList(mutableListOf())

        recycler_view.setOnInterceptTouchListener(object : ChatRecyclerView.OnInterceptTouchListener{
            override fun onInterceptTouch(event: MotionEvent?): Boolean {
                // While the panel is open, a touch-down on the list only resets the keyboard bar
                // and consumes the event, so the list does not react to that tap.
                if (event?.action == MotionEvent.ACTION_DOWN && keyBoardOpen) {
                    ek_bar.reset()
                    return true
                }
                return false
            }
        })
        // 添加一个View，当他是Header的时候，他超出父View第一个添加的Header的位置的时候，这个View就是底部
        val tmpView = View(requireContext())
        // A 4dp spacer header sits at position 0, the bottom of the reversed list, so scrolling to
        // 0 also shows this gap below the newest message.
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(requireContext(), 4))
        tmpView.layoutParams = lp
        chatAdapter?.addHeaderView(tmpView)

        chatAdapter?.addChildClickViewIds(R.id.left_user_icon, R.id.right_user_icon)
        chatAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.left_user_icon || view.id == R.id.right_user_icon) {
                // Bottle chats never open a profile.
                if (chatType == ChatType.BOTTLE) return@setOnItemChildClickListener
                // The right icon belongs to the logged-in user's own messages and the left icon to
                // the peer.
                val profileId = if (view.id == R.id.right_user_icon) ChatManager.get().loginManager.loginUid else userId
                // Only the success path is handled: the fetched UserInfo is passed to the profile
                // screen under "userInfo".
                UserModel().getUserInfo(profileId, object : ApiObserver<UserInfo>() {
                    override fun onNext(t: UserInfo) {
                        ARouter
                            .getInstance()
                            .build("/main/ProfileActivity")
                            .withSerializable("userInfo", t)
                            .navigation()
                    }
                })
            }
        }



        // A long press on text, image, voice or tip views opens the copy/delete menu.
        chatAdapter?.addChildLongClickViewIds(
            R.id.left_text, R.id.right_text,
            R.id.left_image, R.id.right_image,
            R.id.left_voice, R.id.right_voice,
            R.id.tip_view
        )
        chatAdapter?.setOnItemChildLongClickListener { adapter, view, position ->
            val message = chatAdapter?.data?.get(position)
            showPopMenuView(view, message)
            true
        }

        refresh_layout.setRefreshHeader(ChatLoadHeader(requireContext()))
        // Only pull-down refresh is used, and it loads older history; onLoadMore is left empty.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setEnableRefresh(true)
        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadHistoryMessage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        initKeyboard()
        initIM()
    }

    override fun onResume() {
        super.onResume()
        ChatManager.get().startChat(chatType.value, userId)
    }

    override fun onDestroy() {
        super.onDestroy()
        ChatManager.get().endChat()
    }

    private fun initIM() {
        // The callback stays registered until onDestroyView.
        ChatManager.get().messageManager.addCallBack(this)
        fromIndex = 0
        loadHistoryMessage()
    }

    override fun onUpdateMessage(messageEntity: MessageEntity) {
        // An entry with the same messageId is removed first and the new entity is then inserted at
        // index 0. An edited message therefore moves to the newest slot, and a new message is
        // simply added there.
        chatAdapter?.data?.filter { it.messageId == messageEntity.messageId }?.also {
            chatAdapter?.data?.removeAll(it)
            chatAdapter?.notifyDataSetChanged()
        }
        chatAdapter?.addData(0, messageEntity)
        scrollToBottom()
    }

    override fun onDeleteMessage(messageIds: List<Long>) {
        val removingData = mutableListOf<MessageEntity>()
        // Every entry whose id appears in messageIds is collected, duplicates included; ids not
        // found in the list are ignored.
        chatAdapter?.data?.forEach { message ->
            messageIds.forEach { id ->
                if (id == message.messageId) {
                    removingData.add(message)
                }
            }
        }
        chatAdapter?.data?.removeAll(removingData)
        chatAdapter?.notifyDataSetChanged()
    }

    override fun onDeleteMessage(roomId: String) {
        // roomId is not checked, so the whole list is cleared.
        chatAdapter?.data?.clear()
        chatAdapter?.notifyDataSetChanged()
    }


    private fun loadHistoryMessage() {
        ChatManager.get().messageManager.loadHistoryMessage(
            chatType.value, userId, fromIndex, pageSize
        ) {
            // Safe calls let this callback do nothing to the refresh layout if the view is gone
            // when it runs.
            refresh_layout?.finishRefresh()
            // Older messages are appended at the end of the list, which the reversed layout draws
            // at the top.
            chatAdapter?.addData(it)
            // A short page means history is exhausted, so refresh is turned off. For example, 12
            // results against a pageSize of 20, or 0 results, disable it.
            if (it.size < pageSize) {
                refresh_layout?.setEnableRefresh(false)
            }
            // Only the first page jumps to the bottom; later pages keep the user's scroll
            // position.
            if (fromIndex == 0) {
                scrollToBottom()
            }
            // The offset grows by 20 even for a short page, so it moves 0, 20, 40 across
            // successive loads.
            fromIndex += 20
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initKeyboard() {

        // 系统账号隐藏输入栏
        if (DouYinID.isCustomer(userId)) {
            // The customer check runs first, so a customer id keeps the input bar even if it also
            // matched isSystem.
            ek_bar.keyboardLayout.visibility = View.VISIBLE
        } else if (DouYinID.isSystem(userId)) {
            ek_bar.keyboardLayout.visibility = View.GONE
        } else {
            ek_bar.keyboardLayout.visibility = View.VISIBLE
        }

        ek_bar.addOnFuncKeyBoardListener(object : FuncLayout.OnFuncKeyBoardListener {
            override fun OnFuncPop(height: Int) {
                // Both panel opening and closing re-scroll, because the list's visible height
                // changes.
                keyBoardOpen = true
                scrollToBottom()
            }

            override fun OnFuncClose() {
                keyBoardOpen = false
                scrollToBottom()
            }
        })
        ek_bar.btnSend.setOnClickListener {
            val text = ek_bar.etChat.text.toString()
            // Empty text is not sent, but whitespace-only text is. The field is cleared only after
            // a send.
            if (text.isNotEmpty()) {
                ChatManager.get().messageManager.sendTextMessage(userId, text, null, chatType)
                ek_bar.etChat.setText(null)
            }
        }

        val toolsView = ToolsGridView(requireContext())
        toolsView.setFuncClickListener(object : ToolsGridView.OnFuncClickListener {
            override fun onFuncClick(bean: ToolsBean) {
                // Tools are told apart by their icon resource. Photo and video both ask for
                // storage permission, and only then is the picker opened.
                if (bean.icon == R.mipmap.chat_keyboard_tools_photo) {
                    CompatPermission.requestStorage(activity, "normal") { pickPhoto() }
                } else if (bean.icon == R.mipmap.chat_keyboard_tools_video) {
                    CompatPermission.requestStorage(activity, "normal") { pickVideo() }
                }
            }
        })
        ek_bar.addFuncView(toolsView)


        SimpleCommonUtils.initEmoticonsEditText(ek_bar.etChat)
        ek_bar.setAdapter(
            SimpleCommonUtils.getCommonAdapter(
                requireContext(),
                SimpleCommonUtils.getCommonEmoticonClickListener(ek_bar.etChat)
            )
        )

        hor_voice_view.initRecordButton(
            ek_bar.btnVoice,
            object : ChatHorVoiceView.HorViewListener {
                override fun onRecordSucceed(filePath: String?, duration: Int) {
                    // A recording with no file path is dropped without sending.
                    if (filePath != null) {
                        ChatManager.get().messageManager.sendAudioMessage(
                            userId, filePath, duration, null, chatType
                        )
                    }
                }
                override fun onRecordFail() {}
            }
        )
        ek_bar.btnVoiceOrText.setOnTouchListener { _, it ->
            if (it.action == MotionEvent.ACTION_DOWN) {
                // On touch-down, storage and audio permissions are checked, and a request is made
                // if any is missing.
                if (!CompatPermission.isPermissionGranted(
                        activity,
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                        )
                    )
                ) {
                    CompatPermission.requestStorage(
                        activity,
                        "normal"
                    ) { }
                }
            }
            // Returning false lets the toggle button still handle the touch itself.
            return@setOnTouchListener false
        }
    }

    private fun showPopMenuView(view: View, message: MessageEntity?) {
        if (message == null) return
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val screenHeight = UIUtils.getScreenHeight(requireContext())

        val popupMenuView = PopupMenuView(requireContext())
        // Placement depends on where the view sits. For example, on a 1920px screen a view at
        // y=500 is below 640, so the menu uses setSites(3); one at y=1000 uses setSites(0).
        if (y < screenHeight / 3) {
            popupMenuView.setSites(3)
        } else {
            popupMenuView.setSites(0)
        }

        val menuList: MutableList<OptionMenu> = java.util.ArrayList()
        val body = message.body
        // Copy is offered only for text bodies; delete is always offered.
        if (body is MessageTextBody) {
            menuList.add(OptionMenu(R.string.chat_menu_copy_title))
        }
        menuList.add(OptionMenu(R.string.chat_menu_delete_title))
        popupMenuView.setMenuItems(menuList)
        popupMenuView.show(view)

        popupMenuView.setOnMenuClickListener { position, menu ->
            if (menu.titleRes == R.string.chat_menu_copy_title) {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The cast holds because the copy item is only added when body is a
                // MessageTextBody.
                val clipData = ClipData.newPlainText("message", (body as MessageTextBody).text)
                clipboard.setPrimaryClip(clipData)
                VibratorUtils.vibrator()
                ToastUtils.showLong("已复制到黏贴版")
            } else if (menu.titleRes == R.string.chat_menu_delete_title) {
                // The list is not edited here; any removal on screen happens in onDeleteMessage.
                ChatManager.get().messageManager.deleteMessage(message.messageId)
            }
            return@setOnMenuClickListener true
        }
    }

    override fun onPause() {
        super.onPause()
        val draft = ek_bar.etChat.text.toString()
        // The draft is saved on every pause, including an empty string.
        ChatManager.get().conversationManager.setDraft(draft)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ChatManager.get().messageManager.removeCallBack(this)
    }


    /**
     * Scrolls to position 0 at once and again 60 ms later, so a layout change that lands after the
     * first scroll still ends at the bottom.
     */
    private fun scrollToBottom() {
        recycler_view?.scrollToPosition(0)
        recycler_view?.postDelayed({
            recycler_view?.scrollToPosition(0)
        }, 60)
    }


    fun pickPhoto() {
        PicturePicker.imageOne(requireActivity(), false, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                result?.forEach {
                    // Each picked item is sent as its own image message using its local path.
                    ChatManager.get().messageManager.sendImageMessage(userId, it.path, null, chatType)
                }
            }
            override fun onCancel() {}
        })
    }

    fun pickVideo() {
        PicturePicker.video(requireActivity(), object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                result?.forEach {
                    // The media duration is narrowed to Int before it is sent.
                    ChatManager.get().messageManager.sendVideoMessage(userId, it.path, it.duration.toInt(), null, chatType)
                }
            }
            override fun onCancel() {}
        })
    }
}
