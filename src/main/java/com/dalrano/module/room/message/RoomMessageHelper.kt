/*
 * Converts server protobuf payloads into RoomMessage items whose type constants match the item
 * providers' view types. initHelper must run first: it caches the logged-in user id, and while
 * that is 0 every converter except the two enableScreenMessage overloads returns null. Notices
 * carry ready-made text and no sender.
 */
package com.dalrano.module.room.message

import com.dalrano.module.base.manager.LoginManager
import com.lantalix.proto.MicroGame
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.SendGift
import com.lantalix.proto.TalkType
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserStdMsg
import com.lantalix.proto.UserStdMsgS

object RoomMessageHelper {
    /**
     * Cached by initHelper and stays 0 until then.
     */
    private var loginUserId = 0L

    fun initHelper() {
        this.loginUserId = LoginManager.get().userId
    }

    /**
     * A null msgs gives an empty list, and entries the single-message converter rejects are
     * skipped instead of being added as nulls.
     */
    fun toMessage(userStdMsgs: UserStdMsgS): List<RoomMessage> = mutableListOf<RoomMessage>().also { msgs ->
        userStdMsgs.msgs?.forEach { userStdMsg ->
            val message = toMessage(userStdMsg)
            if (message == null) return@forEach
            msgs.add(message)
        }
    }

    fun toMessage(userStdMsg: UserStdMsg): RoomMessage? {
        if (loginUserId == 0L) return null
        val msgPbBody = userStdMsg.msgPbBody
        return when {
            msgPbBody.type == TalkType.TT_Text.value.toLong() -> {
                // A text message without sender info is dropped; the last argument is true only
                // when the sender is the logged-in user.
                val fromUInfo = userStdMsg.fromUInfo ?: return null
                RoomMessage(
                    RoomMessage.TEXT,
                    fromUInfo,
                    msgPbBody.text,
                    userStdMsg.toUid,
                    fromUInfo.userId == loginUserId
                )
            }
            msgPbBody.type == TalkType.TT_LinkText.value.toLong() -> {
                // Link text has no sender and is never marked as the user's own.
                RoomMessage(RoomMessage.LINK_TEXT, null, msgPbBody.linkText, userStdMsg.toUid, false)
            }
            else -> null
        }
    }

    fun toMessage(sendGift: SendGift): RoomMessage? {
        if (loginUserId == 0L) return null
        // Gifts missing a sender or a receiver list are dropped, so GIFT messages built here
        // always have both.
        if (sendGift.sender == null || sendGift.recvs == null) return null
        return RoomMessage(RoomMessage.GIFT, sendGift.sender, sendGift, 0L, false)
    }

    fun toMessage(game: MicroGame): RoomMessage? {
        if (loginUserId == 0L) return null
        // Results below 99 go to GAME1 (one result image) and 99 and above go to GAME2 (three
        // digit images); for example, 7 gives GAME1 and 315 gives GAME2.
        if (game.result < 99) {
            return RoomMessage(RoomMessage.GAME1, game.user, game, 0L, false)
        }
        return RoomMessage(RoomMessage.GAME2, game.user, game, 0L, false)
    }

    /**
     * 加入房间消息
     */
    fun joinRoomMessage(user: UserHead?): RoomMessage? {
        if (user == null) return null
        if (loginUserId == 0L) return null
        return RoomMessage(
            RoomMessage.NOTICE,
            user,
            "欢迎${user.nickName}进入房间",
            user.userId,
            false
        )
    }

    fun toKickMessage(roomMicro: RoomMicro): RoomMessage? {
        if (loginUserId == 0L) return null
        // Kick notices carry no sender and a toUid of 0.
        return RoomMessage(
            RoomMessage.NOTICE,
            null,
            "${roomMicro.user?.nickName} 被管理员踢出",
            0L,
            false
        )
    }

    /**
     * 管理员开启或关闭公屏聊天后的消息
     */
    fun enableScreenMessage(enable: Boolean): RoomMessage {
        return RoomMessage(
            RoomMessage.NOTICE,
            null,
            if (enable) {
                "管理员开启公屏聊天"
            } else {
                "管理员关闭公屏聊天"
            },
            0L,
            false
        )
    }


    /**
     * 管理员禁言或解除禁言后的消息
     */
    fun enableScreenMessage(enable: Boolean, roomMicro: RoomMicro): RoomMessage {
        // This compares against LoginManager directly, so it works even before initHelper. The
        // affected user gets a second-person notice, and everyone else sees the nickname.
        return if (roomMicro.userId == LoginManager.get().userId) {
            RoomMessage(
                RoomMessage.NOTICE,
                null,
                if (enable) {
                    "你可以开始公屏聊天了"
                } else {
                    "你被管理员禁言啦"
                },
                0L,
                false
            )
        } else {
            RoomMessage(
                RoomMessage.NOTICE,
                null,
                if (enable) {
                    "${roomMicro.user?.nickName}可以开始公屏聊天了"
                } else {
                    "${roomMicro.user?.nickName}被管理员禁言啦"
                },
                0L,
                false
            )
        }

    }
}
