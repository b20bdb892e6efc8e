/*
 * Keeps a local message cache in step with chat messages pushed over the socket, offline messages
 * fetched on reconnect and messages the user sends, and reports each insert, state change or
 * delete to registered listeners. Logging in clears the cache and attaches the push and
 * connection-state observers; logging out detaches them. An outgoing message is first stored and
 * announced, then its media is uploaded if present, then it is sent over the socket, and the reply
 * sets its send state before it is stored and announced again. Cache work runs in the first lambda
 * of CoroutinePool.launch, whose result reaches the second lambda, where listeners are called.
 */
package com.dalrano.module.chat.sdk

import androidx.lifecycle.Observer
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.CoroutinePool
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.socket.AppSocket
import com.dalrano.module.base.socket.SocketManager
import com.dalrano.module.base.socket.SocketObserver
import com.dalrano.module.base.viewmodel.UploadModel
import com.dalrano.module.chat.sdk.cache.MessageCache
import com.dalrano.module.chat.sdk.enums.ChatType
import com.dalrano.module.chat.sdk.enums.MessageState
import com.dalrano.module.chat.sdk.enums.MessageType
import com.dalrano.module.chat.sdk.helper.ChatID
import com.dalrano.module.chat.sdk.helper.ModelHelper
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.orhanobut.logger.Logger
import com.lantalix.proto.AudioInfo
import com.lantalix.proto.CatCmd
import com.lantalix.proto.HyperlinkInfo
import com.lantalix.proto.IdQuery
import com.lantalix.proto.LinkText
import com.lantalix.proto.NoticeCmd
import com.lantalix.proto.PhotoInfo
import com.lantalix.proto.PushCmd
import com.lantalix.proto.TalkMsg
import com.lantalix.proto.TipInfo
import com.lantalix.proto.UploadFor
import com.lantalix.proto.UploadInfo
import com.lantalix.proto.UserStdMsg
import com.lantalix.proto.UserStdMsgS
import com.lantalix.proto.UtilRet
import com.lantalix.proto.VideoInfo

/**
 * Login and logout drive the observer lifecycle through the LoginManager.CallBack methods; the
 * ChatManager.CallBack methods have empty bodies here.
 */
class MessageManager : LoginManager.CallBack, ChatManager.CallBack {

    /**
     * onUpdateMessage fires both when a message is first stored and again when its send state
     * changes, so listeners must treat it as an upsert.
     */
    interface CallBack {
        /**
         * 消息新增或更新
         */
        fun onUpdateMessage(messageEntity: MessageEntity)

        /**
         * 删除一批消息，所有的消息属于同一个会话
         */
        fun onDeleteMessage(roomId: String)

        /**
         * 删除消息
         */
        fun onDeleteMessage(messageIds: List<Long>)
    }

    /**
     * Stays 0 while logged out; sent messages use it as fromUid, and invite messages use it as
     * toUid.
     */
    private var loginUid = 0L
    /**
     * Listeners are notified in registration order from the completion lambdas of
     * CoroutinePool.launch.
     */
    private val callbacks = ArrayList<CallBack>()

    /**
     * The contains check makes registration idempotent, so a listener added twice is still
     * notified once per event.
     */
    fun addCallBack(callback: CallBack) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallBack(callback: CallBack) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    private val messageCache = MessageCache()

    /**
     * Each observer is removed before observeForever, so repeated logins leave a single
     * registration. Clearing the cache keeps a previous account's messages from being served.
     */
    override fun onLogin(uid: Long) {
        this.loginUid = uid
        this.messageCache.clear()

        SocketManager.get().chatReceiver.removeObserver(receiverObserver)
        SocketManager.get().chatReceiver.observeForever(receiverObserver)

        SocketManager.get().connectStateChange.removeObserver(connectStateChangeObserver)
        SocketManager.get().connectStateChange.observeForever(connectStateChangeObserver)
    }

    /**
     * Resetting loginUid and detaching both observers stops pushes and reconnects from reaching
     * the cache of a logged-out account.
     */
    override fun onLogout() {
        this.loginUid = 0L
        this.messageCache.clear()
        SocketManager.get().chatReceiver.removeObserver(receiverObserver)
        SocketManager.get().connectStateChange.removeObserver(connectStateChangeObserver)
    }


    /**
     * Every transition to connected, including each reconnect, fetches offline messages; a false
     * value is ignored.
     */
    private val connectStateChangeObserver = Observer<Boolean> {
        if (it) {
            getOffLineMessages()
        }
    }

    /**
     * Only PUSH_NEWMSG_NOTICE is handled, and the safe cast drops its payload silently if it is
     * not a UserStdMsg.
     */
    private val receiverObserver = Observer<AppSocket.Receiver> {
        val cmdType = it.cmdType
        val cmd = it.cmd
        val data = it.data

        if(cmd == PushCmd.PUSH_NEWMSG_NOTICE) {
            (data as? UserStdMsg)?.let { receiveNewChatMessage(it) }
        }else {
            //其他
        }
    }



    /**
     * The ack is sent before conversion, so the server is acknowledged even when toMessageEntity
     * returns null and nothing is stored.
     */
    private fun receiveNewChatMessage(msg: UserStdMsg) {
        //收到给后台一个回调
        messageAck(msg.msgId)

        //添加消息
        CoroutinePool.launch({
            // A null conversion result skips both the cache write and the listener call.
            ModelHelper.toMessageEntity(msg)?.also {
                messageCache.insertOrReplace(it)
            }
        }, {
            if (it != null) {
                callbacks.forEach { back -> back.onUpdateMessage(it) }
            }
        })
    }

    /**
     * The message id goes in the first IdQuery field with the rest zero; onResult is empty, so the
     * ack reply is ignored.
     */
    private fun messageAck(messageId: Long) {
        SocketManager.get().send(
            IdQuery(messageId, 0, 0, 0, 0).encode(),
            object : SocketObserver<UtilRet>(CatCmd.CMD_NOTICE, NoticeCmd.NOTICE_TO_USER_ACK) {
                override fun onResult(any: Any?) {
                }
            })
    }

    /**
     * The query uses the userId from the base LoginManager rather than loginUid. A failure is only
     * logged, and there is no retry until the next reconnect.
     */
    private fun getOffLineMessages() {
        Api.getNotice().getOfflineMessages(IdQuery(com.dalrano.module.base.manager.LoginManager.get().userId, 0, 0, 0, 0))
            .subscribe({
                Logger.i("getOfflineMessages ${it?.msgs?.size}")
                receiveOfflineChatMessage(it)
            }, {
                Logger.i("getOfflineMessages $it")
            })
    }

    /**
     * The whole batch is acknowledged before any entity is stored. Messages that fail conversion
     * are dropped from the list, so three received messages with one unconvertible produce two
     * onUpdateMessage calls, in the server's order.
     */
    private fun receiveOfflineChatMessage(msgs: UserStdMsgS) {
        //收到给后台一个回调
        offLineMessageAck()

        //添加消息
        CoroutinePool.launch({
            val list = ArrayList<MessageEntity>()
            msgs.msgs.forEach {
                var entity = ModelHelper.toMessageEntity(it)
                entity?.let {
                    messageCache.insertOrReplace(it)
                    list.add(it)
                }
            }

            //回调
            list
        }, { list ->
            list.forEach {
                callbacks.forEach { back -> back.onUpdateMessage(it) }
            }
        })
    }

    /**
     * The offline acknowledgement is keyed by the user id, so it covers the whole batch rather
     * than individual messages.
     */
    private fun offLineMessageAck() {
        SocketManager.get().send(IdQuery(com.dalrano.module.base.manager.LoginManager.get().userId, 0, 0, 0, 0).encode(),
            object : SocketObserver<UtilRet>(
                CatCmd.CMD_NOTICE,
                NoticeCmd.QUERY_USER_OFFLINE_ACK
            ) {
                override fun onResult(any: Any?) {
                }
            })
    }



    /**
     * 创建消息，保存于数据库，并扔给回调
     */
    private fun createMessageAndNotify(
        isSend: Boolean,
        chatType: ChatType,
        msg: TalkMsg,
        fromUid: Long,
        toUid: Long,
        callback: (MessageEntity) -> Unit
    ) {

        // The caller's callback runs only when an entity was created, and only after every
        // listener has seen it; if createMessageEntity returns null, the send path stops here and
        // nothing reaches the server.
        CoroutinePool.launch({
            ModelHelper.createMessageEntity(isSend, chatType, msg, fromUid, toUid)?.also {
                messageCache.insertOrReplace(it)
            }
        }, {
            if (it != null) {
                callbacks.forEach { back -> back.onUpdateMessage(it) }
                callback.invoke(it)
            }
        })

    }

    /**
     * 邀请消息
     */
    fun sendInviteMessage(toUid: Long, text: String) {
        //创建一个文本消息
        val msg = TalkMsg.Builder()
            .type(MessageType.TEXT.value.toLong())
            .text(text)
            .build()

        //插入并且通知有消息插入
        createMessageAndNotify(
            isSend = false,
            chatType = ChatType.CHAT,
            msg = msg,
            fromUid = toUid,
            toUid = loginUid
        ) {
            //发消息，不管收到收不到
            sendTextMessage(toUid, text, null)
        }
    }


    /**
     * 发信
     */
    fun sendTextMessage(uid: Long, text: String, observer: SocketObserver<UtilRet>?, chat: ChatType=ChatType.CHAT) {
        // sendInviteMessage also calls this after storing a mirrored copy marked as received from
        // the peer, passing a null observer so the outcome reaches only the listeners.
        val msg = TalkMsg.Builder()
            .type(MessageType.TEXT.value.toLong())
            .text(text)
            .build()

        sendMessage(chat, uid, msg, observer)
    }

    /**
     * 发信
     */
    fun sendImageMessage(uid: Long, filePath: String, observer: SocketObserver<UtilRet>?, chat: ChatType=ChatType.CHAT) {
        // The url holds a local file path at this point; sendToServer replaces it with the
        // uploaded file URL before sending.
        val info = PhotoInfo.Builder()
            .url(filePath)
            .build()
        val msg = TalkMsg.Builder()
            .type(MessageType.IMAGE.value.toLong())
            .photo(info)
            .build()
        sendMessage(chat, uid, msg, observer)
    }

    /**
     * 发信
     */
    fun sendAudioMessage(
        uid: Long,
        filePath: String,
        duration: Int,
        observer: SocketObserver<UtilRet>?,
        chat: ChatType=ChatType.CHAT
    ) {
        // Audio duration is set as an Int, while video duration is converted to Long.
        val info = AudioInfo.Builder()
            .url(filePath)
            .secs(duration)
            .build()
        val msg = TalkMsg.Builder()
            .type(MessageType.AUDIO.value.toLong())
            .audio(info)
            .build()
        sendMessage(chat, uid, msg, observer)
    }

    /**
     * 发信
     */
    fun sendVideoMessage(
        uid: Long,
        filePath: String,
        duration: Int,
        observer: SocketObserver<UtilRet>?,
        chat: ChatType=ChatType.CHAT
    ) {
        // Like images and audio, the video is uploaded from this local path first.
        val info = VideoInfo.Builder()
            .url(filePath)
            .secs(duration.toLong())
            .build()
        val msg = TalkMsg.Builder()
            .type(MessageType.VIDEO.value.toLong())
            .video(info)
            .build()
        sendMessage(chat, uid, msg, observer)
    }

    /**
     * 发送超链接
     */
    fun sendLinkTextMessage(uid: Long, linkText: LinkText, observer: SocketObserver<UtilRet>?) {
        // This method always uses ChatType.CHAT, unlike the other senders, which take a chat
        // parameter.
        val msg = TalkMsg.Builder()
            .type(MessageType.LINK_TEXT.value.toLong())
            .linkText(linkText)
            .build()
        sendMessage(ChatType.CHAT, uid, msg, observer)
    }

    /**
     * 发送超链接图片
     */
    fun sendLinkImageMessage(uid: Long, linkText: HyperlinkInfo, observer: SocketObserver<UtilRet>?, chat: ChatType=ChatType.CHAT) {
        // The hyperlink payload is sent as given, with no upload step.
        val msg = TalkMsg.Builder()
            .type(MessageType.LINK_IMAGE.value.toLong())
            .hyperlink(linkText)
            .build()
        sendMessage(chat, uid, msg, observer)
    }

    /**
     * 发送提示消息
     */
    fun sendTipMessage(uid: Long, tip: TipInfo, observer: SocketObserver<UtilRet>?, chat: ChatType=ChatType.CHAT) {
        // A tip message is stored as sent and goes through the same send-state update as the
        // others.
        val msg = TalkMsg.Builder()
            .type(MessageType.TIP.value.toLong())
            .tip(tip)
            .build()
        sendMessage(chat, uid, msg, observer)
    }


    /**
     * Any UtilRet reply counts as success whatever its fields hold; anything else, such as an
     * ApiException from a failed upload, marks the message SEND_FAIL.
     */
    private fun sendMessage(
        chat: ChatType,
        uid: Long,
        msg: TalkMsg,
        observer: SocketObserver<UtilRet>?
    ) {
        //创建关联这条消息的实体并且入库
        createMessageAndNotify(
            isSend = true,
            chatType = chat,
            msg = msg,
            fromUid = loginUid,
            toUid = uid
        ) { message ->

            //向服务器发送这条消息
            sendToServer(chat, uid, msg, object : SocketObserver<UtilRet>() {
                override fun onResult(any: Any?) {

                    if(any is UtilRet) {
                        message.sendState = MessageState.SEND_SUCCEED.value
                    }else {
                        message.sendState = MessageState.SEND_FAIL.value
                    }

                    // The updated state is saved before listeners and then the caller's observer
                    // run, so both see the cached state.
                    CoroutinePool.launch({
                        messageCache.insertOrReplace(message)
                    }, {
                        callbacks.forEach { back -> back.onUpdateMessage(message) }
                        observer?.onResult(any)
                    })
                }
            })
        }

    }

    /**
     * Only one media kind is uploaded, checked in the order audio, photo, video. On upload failure
     * the ApiException goes to the observer and the message is never sent over the socket.
     */
    private fun sendToServer(
        chat: ChatType,
        uid: Long,
        msg: TalkMsg,
        observer: SocketObserver<UtilRet>?
    ) {
        if (msg.audio != null) {
            //上传音频
            UploadModel().uploadVoice(UploadFor.UF_STORE_CHAT, msg.audio.url, object :
                ApiObserver<UploadInfo>() {
                override fun onNext(t: UploadInfo) {
                    // The TalkMsg is changed in place so the encoded message carries the server
                    // URL instead of the local path.
                    msg.audio.url = t.fileUrl
                    sendTalkMsgToServer(chat, uid, msg, observer)
                }

                override fun onError(exception: ApiException) {
                    observer?.onResult(exception)
                }
            })
        } else if (msg.photo != null) {
            UploadModel().uploadImage(UploadFor.UF_STORE_CHAT, msg.photo.url, object :
                ApiObserver<UploadInfo>() {
                override fun onNext(t: UploadInfo) {
                    // Same in-place URL swap as for audio, after the image upload succeeds.
                    msg.photo.url = t.fileUrl
                    sendTalkMsgToServer(chat, uid, msg, observer)
                }

                override fun onError(exception: ApiException) {
                    observer?.onResult(exception)
                }
            })
        } else if (msg.video != null) {
            //上传视频
            UploadModel().uploadVideo(UploadFor.UF_STORE_CHAT, msg.video.url, object :
                ApiObserver<UploadInfo>() {
                override fun onNext(t: UploadInfo) {
                    // Same in-place URL swap, after the video upload succeeds.
                    msg.video.url = t.fileUrl
                    sendTalkMsgToServer(chat, uid, msg, observer)
                }

                override fun onError(exception: ApiException) {
                    observer?.onResult(exception)
                }
            })
        } else {
            // Text, link and tip messages have no media and go straight to the socket.
            sendTalkMsgToServer(chat, uid, msg, observer)
        }
    }

    private fun sendTalkMsgToServer(
        chat: ChatType,
        uid: Long,
        msg: TalkMsg,
        observer: SocketObserver<UtilRet>?
    ) {
        // The local msg shadows the parameter: it wraps the TalkMsg as the body, with the chat
        // type as msgType and the recipient as toUid.
        val msg = UserStdMsg.Builder()
            .msgType(chat.value)
            .toUid(uid)
            .msgPbBody(msg)
            .build()
        // Whatever the socket returns under NOTICE_TO_USER_MSG is passed through unchanged, and
        // sendMessage decides success from its type.
        SocketManager.get().send(
            msg.encode(),
            object : SocketObserver<UtilRet>(CatCmd.CMD_NOTICE, NoticeCmd.NOTICE_TO_USER_MSG) {
                override fun onResult(any: Any?) {

                    observer?.onResult(any)
                }
            })
    }

    /**
     * Deletes every cached message of the room off the caller's thread, then sends listeners the
     * room-level delete.
     */
    fun deleteMessage(roomId: String) {
        CoroutinePool.launch({
            messageCache.deleteMessage(roomId)
        }, {
            callbacks.forEach { it.onDeleteMessage(roomId) }
        })
    }

    /**
     * The single id is wrapped in a list so listeners handle it through the list overload.
     */
    fun deleteMessage(messageId: Long) {
        CoroutinePool.launch({
            messageCache.deleteMessage(messageId)
        }, {
            callbacks.forEach { it.onDeleteMessage(arrayListOf(messageId)) }
        })
    }


    /**
     * The room id is derived from chatType and the peer userId. fromIndex and size go to the cache
     * query unchanged, and the page reaches callback in the completion lambda.
     */
    fun loadHistoryMessage(
        chatType: Int,
        userId: Long,
        fromIndex: Int,
        size: Int,
        callback: (List<MessageEntity>) -> Unit
    ) {
        CoroutinePool.launch({
            messageCache.queryMessageList(ChatID.roomId(chatType, userId), fromIndex, size)
        }, {
            callback.invoke(it)
        })
    }

    /**
     * 按消息ID查询消息
     */
    fun queryMessage(messageId: Long): MessageEntity? {
        // Unlike the other cache operations, this query runs synchronously on the caller's thread.
        return messageCache.queryMessage(messageId)
    }


    override fun onStartChat(roomId: String) {

    }

    override fun onEndChat() {
    }

}
