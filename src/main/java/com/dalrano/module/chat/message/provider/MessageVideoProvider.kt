/*
 * Binds a video chat message to its list row, registered under the TT_Video view type. Each bind
 * runs the shared base binding, then shows only the sender or receiver side by isSend. It loads
 * the avatar and the chosen video source into that side's views and makes a tap on the image call
 * clickVideo. clickVideo opens a preview route through ARouter with that source and the serialized
 * VideoInfo.
 */
package com.dalrano.module.chat.message.provider

import android.view.View
import android.widget.ProgressBar

import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.chat.model.MessageVideoBody
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module_chat.R
import com.lantalix.proto.TalkType

class MessageVideoProvider : MessageBaseProvider() {

    override val itemViewType: Int get() {
        return TalkType.TT_Video.value
    }

    override val layoutId: Int get() {
        return R.layout.message_provider_video_item
    }

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        super.convert(helper, item)
        // A body of another type gets only the base binding, leaving the side views as the
        // recycled row had them.
        val body = (item.body as? MessageVideoBody) ?: return
        // setGone(id, true) hides the view, so a sent message keeps only the right layout and a
        // received one only the left.
        helper.setGone(R.id.left_layout, item.isSend)
        helper.setGone(R.id.right_layout, !item.isSend)
        // error marker only for a failed send (-1)
        helper.setGone(R.id.right_error, item.sendState != -1)
        // A non-empty local path wins over the remote URL, so a clip still on disk is shown from
        // there; with neither present, an empty string is loaded and passed on.
        val url = if (body.videoLocalPath.isNullOrEmpty()) body.video?.url ?: "" else body.videoLocalPath ?: ""
        if (item.isSend) {
            val icon = helper.getView<CompatImageView>(R.id.right_user_icon)
            val image = helper.getView<CompatImageView>(R.id.right_image)
            image.setOnClickListener {
                clickVideo(body, url)
            }
            val progress = helper.getView<ProgressBar>(R.id.right_progress)
            icon.load(item.sender?.avatar)
            image.load(url)
            // progress only while still sending (0)
            progress.visibility = if (item.sendState == 0) View.VISIBLE else View.GONE
        } else {
            val icon = helper.getView<CompatImageView>(R.id.left_user_icon)
            val image = helper.getView<CompatImageView>(R.id.left_image)
            image.setOnClickListener {
                clickVideo(body, url)
            }
            val progress = helper.getView<ProgressBar>(R.id.left_progress)
            icon.load(item.sender?.avatar)
            image.load(url)
            // Received messages never show progress.
            progress.visibility = View.GONE
        }
    }

    private fun clickVideo(body: MessageVideoBody, videoUrl: String) {
        ARouter
                .getInstance()
                .build("/video/VideoPreviewActivity")
                .withString("url", videoUrl)
                .withSerializable("info", body.video)
                .withTransition(0, 0)
                .navigation(context)
    }
}
