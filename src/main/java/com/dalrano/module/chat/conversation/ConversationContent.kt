/*
 * Builds the one-line preview text for a chat message from its type code and body. Text-like types
 * return their own text, and media types return a fixed bracketed label. A body of the wrong
 * class, or a type not handled here, falls through to an empty string.
 */
package com.dalrano.module.chat.conversation

import com.dalrano.module.chat.model.MessageCardTipBody
import com.dalrano.module.chat.model.MessageLinkImageBody
import com.dalrano.module.chat.model.MessageLinkTextBody
import com.dalrano.module.chat.model.MessageTextBody
import com.dalrano.module.chat.model.MessageTipBody
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.lantalix.proto.TalkType

object ConversationContent {

    fun getConversationContent(message: MessageEntity): String {
        val body = message.body
        // TT_None is the only type that returns a placeholder label when its body does not match.
        // Every other type falls through to the empty string at the end.
        if (message.type == TalkType.TT_None.value) {
            if (body is MessageTipBody) {
                return body.tip ?: ""
            }
            return "未知消息"
        }
        if (message.type == TalkType.TT_Text.value) {
            if (body is MessageTextBody) {
                return body.text ?: ""
            }
        } else if (message.type == TalkType.TT_LinkText.value) {
            if (body is MessageLinkTextBody) {
                // Only the first segment of the link text is used for the preview. A null or empty
                // segment list gives an empty string.
                return body.linkText?.list?.firstOrNull()?.text ?: ""
            }
        }  else if (message.type == TalkType.TT_Photo.value) {
            return "[图片]"
        } else if (message.type == TalkType.TT_Audience.value) {
            return "[语音]"
        } else if (message.type == TalkType.TT_Video.value) {
            return "[视频]"
        } else if (message.type == TalkType.TT_File.value) {
            return "[文件]"
        } else if (message.type == TalkType.TT_Hyperlink.value || message.type == TalkType.TT_HyperlinkShare.value) {
            if (body is MessageLinkImageBody) {
                val linkInfo = body.linkInfo ?: return ""
                // Prefers the link's text. When that is null or empty the title is used, and a
                // missing title also gives an empty string.
                return if (linkInfo.text.isNullOrEmpty()) linkInfo.title ?: "" else linkInfo.text ?: ""
            }
        } else if (message.type == TalkType.TT_Tip.value) {
            if (body is MessageCardTipBody) {
                return body.tipInfo?.des ?: ""
            }
        }
        return ""
    }

}
