/*
 * Binds hyperlink messages, each shown as an image with a caption, on the sent (right) or received
 * (left) side. The picture comes from linkInfo.imgUrl, while a tap routes to linkInfo.link through
 * ARouter. The two URLs are separate, so a row can show an image yet ignore taps when it has no
 * link.
 */
package com.dalrano.module.chat.message.provider

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.chat.model.MessageLinkImageBody
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module_chat.R
import com.lantalix.proto.TalkType

class MessageLinkImageProvider : MessageBaseProvider() {

    override val itemViewType: Int get() = TalkType.TT_Hyperlink.value

    override val layoutId: Int get() = R.layout.message_provider_link_image_item

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        super.convert(helper, item)

        item.body?.let { body ->
            when (body) {
                is MessageLinkImageBody -> {
                    helper.setGone(R.id.left_layout, item.isSend)
                    helper.setGone(R.id.right_layout, !item.isSend)
                    // The error mark is visible only when sendState is -1.
                    helper.setGone(R.id.right_error, item.sendState != -1)

                    // Only the displayed picture uses this URL. Navigation uses linkInfo.link.
                    val url = body.linkInfo?.imgUrl ?: ""

                    if (item.isSend) {
                        val iv = helper.getView<CompatImageView>(R.id.right_user_icon)
                        val im = helper.getView<CompatImageView>(R.id.right_image)
                        im.setOnClickListener {
                            clickImage(body.linkInfo?.link ?: "")
                        }
                        iv.load(item.sender?.avatar)
                        im.load(url)
                        helper.getView<ProgressBar>(R.id.right_progress).visibility =
                            if (item.sendState == 0) View.VISIBLE else View.GONE
                        // The caption comes from linkInfo.text, and the left branch mirrors this
                        // with left_text.
                        helper.setText(R.id.right_text, body.linkInfo?.text)
                    } else {
                        val ilv = helper.getView<CompatImageView>(R.id.left_user_icon)
                        val ilm = helper.getView<CompatImageView>(R.id.left_image)
                        ilm.setOnClickListener {
                            clickImage(body.linkInfo?.link ?: "")
                        }
                        ilv.load(item.sender?.avatar)
                        ilm.load(url)
                        helper.getView<ProgressBar>(R.id.left_progress).visibility = View.GONE
                        helper.setText(R.id.left_text, body.linkInfo?.text)
                    }
                }
            }

        }


    }


    /**
     * A null or empty link makes a tap do nothing. Otherwise the link string is parsed into a Uri
     * and handed to ARouter as a route.
     */
    private fun clickImage(link: String?) {
        if (link.isNullOrEmpty()) {
            return
        }
        // ARouter resolves the parsed Uri to its registered destination and navigates there.
        ARouter.getInstance().build(Uri.parse(link)).navigation()
    }
}
