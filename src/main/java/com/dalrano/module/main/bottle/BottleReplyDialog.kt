/*
 * Shows a reply box for a single bottle and sends the typed reply through the bottle view model.
 * Once the server accepts the reply, the dialog sends a tip message to the bottle's poster in chat
 * and then, a second later, the reply text as a bottle chat message. It closes itself and notifies
 * the optional callback right away. The bottle is read back from the fragment arguments that init
 * fills, so every step answers the same bottle.
 */
package com.dalrano.module.main.bottle

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ThreadUtil
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.socket.SocketObserver
import com.dalrano.module.chat.sdk.ChatManager
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module.main.R
import com.gyf.immersionbar.ImmersionBar
import com.lantalix.proto.BottleInfo
import com.lantalix.proto.TipInfo
import com.lantalix.proto.UtilRet
import kotlinx.android.synthetic.main.bottle_reply_dialog.*

class BottleReplyDialog(bottleInfo: BottleInfo? = null, val callback: CallBack? = null) : BaseDialogFragment() {
    init {
        // The bottle is kept in the arguments, so the dialog the system rebuilds after a rotation
        // answers it still. The callback, which only animates the old screen, is not kept.
        if (bottleInfo != null) arguments = Bundle().apply { putSerializable("bottleInfo", bottleInfo) }
    }

    // Reads the bottle from the arguments on each access, so the hint and the reply both use the
    // bottle the dialog was built or restored with.
    val bottleInfo get() = arguments?.getSerializable("bottleInfo") as BottleInfo

    val viewModel by getViewModel(BottleModel::class.java) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottle_reply_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBar.with(this)
            .barColor(R.color.transparent)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .navigationBarColor(R.color.black).init()

        // The bottle's own message is shown as the input hint, so the user sees what they are
        // answering while the field is still empty.
        bottle_text.hint = bottleInfo.MsgBody
        bottle_cancel_view.setOnClickListener {
            dismiss()
        }
        bottle_reply_view.setOnClickListener {
            // The text is trimmed, so input made only of whitespace counts as empty; it gets the
            // toast asking for reply text and never reaches the server.
            val content = bottle_content.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入回复内容")
                return@setOnClickListener
            }
            // Chat messages are sent only after the server accepts the reply. On error nothing
            // goes to chat and the dialog stays open, so the user can try again.
            viewModel.replyBottle(bottleInfo.BottleId, content, object : ApiObserver<UtilRet>() {
                override fun onNext(t: UtilRet) {
                    // The tip carries the original bottle text, the bottle label and the poster's
                    // avatar, or an empty avatar when PostHead is null, so the chat gets context
                    // before the reply text arrives.
                    ChatManager.get().messageManager.sendTipMessage(
                        bottleInfo.PostHead.userId,
                        TipInfo(bottleInfo.MsgBody, "漂流瓶", bottleInfo.PostHead?.avatar ?: ""),
                        object : SocketObserver<UtilRet>() {
                            override fun onResult(any: Any?) {
                                // Send the reply text shortly after the tip message has gone out
                                ThreadUtil.runOnMainThread({
                                    ChatManager.get().messageManager.sendTextMessage(
                                        bottleInfo.PostHead.userId,
                                        content, null, ChatType.BOTTLE
                                    )
                                }, 1000)
                            }
                        },
                        ChatType.BOTTLE
                    )
                    // The dialog closes and the callback runs as soon as the reply call succeeds,
                    // without waiting for either chat message to go out.
                    dismiss()
                    callback?.onReplyDSucceed()
                }

                override fun onError(exception: ApiException) {
                    ToastUtils.showShort(exception.toString())

                }
            })
        }
    }


    // Called once for each successful reply, if the opener supplied it.
    interface CallBack {
        fun onReplyDSucceed()
    }
}
