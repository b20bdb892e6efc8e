/*
 * Sends text from the comment dialog as a new comment on the activity's current moment through its
 * model.
 */
package com.dalrano.module.main.moment

import com.dalrano.module.base.view.dialog.MessageInputDialog2

class ReplyMomentListener(private val activity: MomentDetailActivity) : MessageInputDialog2.MessageInputListener {
    override fun onSendMessage(msg: String) {
        msg?.let {
            activity.momentDetailModel.replyMoment(activity.momentInfo!!.MomentId, it)
        }
    }
}
