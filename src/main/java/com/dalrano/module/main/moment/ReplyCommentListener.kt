/*
 * Sends text from the reply dialog as a reply to one comment, passing the activity's current
 * moment id, the comment id and the message to its model.
 */
package com.dalrano.module.main.moment

import com.dalrano.module.base.view.dialog.MessageInputDialog2
import com.lantalix.proto.CommentInfo

class ReplyCommentListener(private val activity: MomentDetailActivity, private val commentInfo: CommentInfo) : MessageInputDialog2.MessageInputListener {
    override fun onSendMessage(msg: String) {
        msg?.let {
            activity.momentDetailModel.replyMomentComment(activity.momentInfo!!.MomentId, commentInfo.CommentId, it)
        }
    }
}
