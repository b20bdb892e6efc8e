/*
 * Binds a voice chat message to its list row under the TT_Audience view type. Each bind runs the
 * base binding, then shows only the sender or receiver side by isSend. It hands the chosen audio
 * source, a seconds label and a side-specific colour to a ChatVoiceItemView, whose width grows
 * with the clip length. A sent message shows a progress bar while pending, and a received one
 * never does.
 */
package com.dalrano.module.chat.message.provider

import android.graphics.Color
import android.view.View
import android.widget.ProgressBar

import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.play.VoicePlayManager
import com.dalrano.module.chat.model.MessageVoiceBody
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module.chat.view.ChatVoiceItemView
import com.dalrano.module_chat.R
import com.lantalix.proto.TalkType

class MessageVoiceProvider : MessageBaseProvider() {

    override val itemViewType: Int get() {
        return TalkType.TT_Audience.value
    }

    override val layoutId: Int get() {
        return R.layout.message_provider_voice_item
    }

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        super.convert(helper, item)
        val body = (item.body as? MessageVoiceBody) ?: return
        helper.setGone(R.id.left_layout, item.isSend)
        helper.setGone(R.id.right_layout, !item.isSend)
        // error marker only for a failed send (-1)
        helper.setGone(R.id.right_error, item.sendState != -1)
        // Width bounds in pixels, converted from dp by UIUtils.
        val max = UIUtils.dip2px(context, 220)
        val min = UIUtils.dip2px(context, 50)
        // Missing audio info counts as 0 seconds, which gives the minimum width.
        val duration = body.audio?.secs ?: 0
        // A non-empty local recording path is preferred over the remote URL.
        val url = if (body.voiceLocalPath.isNullOrEmpty()) body.audio?.url ?: "" else body.voiceLocalPath ?: ""
        if (item.isSend) {
            val icon = helper.getView<CompatImageView>(R.id.right_user_icon)
            val seconds = helper.getView<ChatVoiceItemView>(R.id.right_voice)
            seconds.updateUI(url, "${duration}s", Color.parseColor("#7efc87"))
            // The integer division runs first. With min 150 and max 660, the step is 510 / 60 = 8,
            // so a 10 s clip gets 150 + 80 = 230 px.
            seconds.layoutParams.width = min + (max - min) / 60 * duration
            icon.load(item.sender?.avatar)
            val progress = helper.getView<ProgressBar>(R.id.right_progress)
            // progress only while still sending (0)
            progress.visibility = if (item.sendState == 0) View.VISIBLE else View.GONE
        } else {
            val icon = helper.getView<CompatImageView>(R.id.left_user_icon)
            val seconds = helper.getView<ChatVoiceItemView>(R.id.left_voice)
            seconds.updateUI(url, "${duration}s", Color.parseColor("#FFFFFF"))
            seconds.layoutParams.width = min + (max - min) / 60 * duration
            icon.load(item.sender?.avatar)
            val progress = helper.getView<ProgressBar>(R.id.left_progress)
            progress.visibility = View.GONE
        }
    }

    private fun clickVoice(voiceUrl: String) {
        VoicePlayManager.get().playModel.playOrToggle(voiceUrl)
    }
}
