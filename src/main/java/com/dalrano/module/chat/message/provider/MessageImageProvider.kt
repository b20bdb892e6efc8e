/*
 * Binds photo messages into one of two mirrored layouts: the right side for messages this user
 * sent, the left side for received ones. The source is chosen once per row, and the same value
 * feeds both the thumbnail and the full-screen preview opened on tap. Send progress and the error
 * mark appear only on the right side.
 */
package com.dalrano.module.chat.message.provider

import android.view.View
import android.widget.ProgressBar
import cc.shinichi.library.ImagePreview
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.chat.model.MessageImageBody
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module_chat.R
import com.lantalix.proto.TalkType

class MessageImageProvider : MessageBaseProvider() {
    override val itemViewType: Int get() = TalkType.TT_Photo.value

    override val layoutId: Int get() = R.layout.message_provider_image_item

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        super.convert(helper, item)

        item.body?.let { body ->
            when (body) {
                is MessageImageBody -> {
                    // Exactly one side stays visible: isSend hides the left layout, and otherwise
                    // the right one is hidden.
                    helper.setGone(R.id.left_layout, item.isSend)
                    helper.setGone(R.id.right_layout, !item.isSend)
                    // The error mark stays hidden unless sendState is -1.
                    helper.setGone(R.id.right_error, item.sendState != -1)

                    // A non-empty local path wins over the remote photo URL, so an image still
                    // being sent shows from the device. When both are missing, the url is an empty
                    // string.
                    val isSendFromLocal = !body.imgLocalPath.isNullOrEmpty()
                    val url =
                        if (isSendFromLocal) body.imgLocalPath ?: "" else body.photo?.url ?: ""

                    if (item.isSend) {
                        val iv = helper.getView<CompatImageView>(R.id.right_user_icon)
                        val im = helper.getView<CompatImageView>(R.id.right_image)
                        // The tap handler captures the same url that is loaded into the thumbnail.
                        im.setOnClickListener {
                            clickImage(url)
                        }
                        iv.load(item.sender?.avatar)
                        im.load(url)
                        // The spinner shows only while sendState is 0; any other state hides it.
                        helper.getView<ProgressBar>(R.id.right_progress).visibility =
                            if (item.sendState == 0) View.VISIBLE else View.GONE
                    } else {
                        val ilv = helper.getView<CompatImageView>(R.id.left_user_icon)
                        val ilm = helper.getView<CompatImageView>(R.id.left_image)
                        ilm.setOnClickListener {
                            clickImage(url)
                        }
                        ilv.load(item.sender?.avatar)
                        ilm.load(url)
                        // Received images never show progress.
                        helper.getView<ProgressBar>(R.id.left_progress).visibility = View.GONE
                    }

                }
            }
        }
    }

    /**
     * Opens the full-screen viewer for one image, which can be closed by dragging it up or down.
     */
    private fun clickImage(imageUrl: String) {
        ImagePreview.getInstance()
            .setContext(context)
            .setImage(imageUrl)
            .setEnableDragClose(true)
            .setEnableUpDragClose(true)
            .start()
    }

}
