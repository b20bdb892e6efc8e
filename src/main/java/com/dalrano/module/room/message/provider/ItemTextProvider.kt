/*
 * Binds TEXT room messages to a chat row showing the sender icon and name, the text, a per-sender
 * decoration background, a whisper marker and long-press copy. The background is cached on the
 * TextView under R.id.custom_tag. That tag holds a (showUrl, drawable) Pair once loaded, or just
 * the url while a download is pending. Every branch rewrites the tag, so a recycled row does not
 * keep another sender's background.
 */
package com.dalrano.module.room.message.provider

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.utils.VibratorUtils
import com.dalrano.base.utils.imageloader.DownloadCallback
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.module.base.manager.DecorateManager
import com.dalrano.module.base.util.NinePatchHelper
import com.dalrano.module.base.view.UserIconView
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.room.R
import com.dalrano.module.room.message.RoomMessage

class ItemTextProvider : BaseMessageProvider() {

    override val layoutId: Int get() {
        return R.layout.screen_message_item_text_layout
    }

    override val itemViewType: Int get() {
        return RoomMessage.TEXT
    }

    override fun convert(helper: BaseViewHolder, item: RoomMessage) {
        val data = item.data
        if (data is String) {
            val userIconView = helper.getView<UserIconView>(R.id.user_icon_icon)
            val userNameView = helper.getView<UserNameView>(R.id.user_name_view)
            val textView = helper.getView<TextView>(R.id.text)
            val privateMessageView = helper.getView<TextView>(R.id.private_message)
            userIconView.display(item.sendUser)
            // sendUser is asserted non-null here and below, so a text message without a sender
            // throws.
            userNameView.display(item.sendUser!!, false)
            textView.text = data

            // 设置公聊背景图片
            val screenDecoInfo = DecorateManager.get().getScreenDecoInfo(item.sendUser!!.decos)
            if (screenDecoInfo == null) {
                // Clearing the tag makes any pending download for this row drop its result, since
                // its url no longer matches.
                textView.setTag(R.id.custom_tag, null)
                textView.setBackgroundResource(R.drawable.message_item_bg)
            } else {
                var oldPair = textView.getTag(R.id.custom_tag)
                // A cached Pair with the same url reuses the converted drawable without
                // downloading. A bare url tag never matches and starts a new download.
                if (oldPair is Pair<*, *> && oldPair.first == screenDecoInfo.showUrl) {
                    textView.background = oldPair.second as NinePatchDrawable
                } else {
                    val context: Context = textView.context
                    val url: String = screenDecoInfo.showUrl!!
                    // While the download is pending the tag holds the url alone, so a result for
                    // a row that has since been rebound is ignored.
                    textView.setTag(R.id.custom_tag, url)
                    ImageLoader.downloadBitmap(context, url, object : DownloadCallback {
                        override fun onComplete(resource: Bitmap) {
                            if (textView.getTag(R.id.custom_tag) != url) return
                            // The bitmap becomes a nine-patch drawable and is cached with its url,
                            // so the next bind for this sender takes the branch above.
                            var drawable = NinePatchHelper.convertDefaultAcross(textView.context, resource)
                            textView.background = drawable
                            textView.setTag(R.id.custom_tag, Pair(screenDecoInfo.showUrl, drawable))
                        }
                    })
                }
            }

            // 悄悄话处理
            if (item.toUid > 0L) {
                privateMessageView.visibility = View.VISIBLE
                privateMessageView.text = "(悄悄话)"
            } else {
                privateMessageView.visibility = View.GONE
            }

            // Long press copies the message text to the clipboard, vibrates and toasts; returning
            // true consumes the event.
            textView.setOnLongClickListener { v: View? ->
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText("message", data)
                cm.setPrimaryClip(mClipData)
                VibratorUtils.vibrator()
                ToastUtils.showLong("已复制到黏贴版")
                true
            }
        }
    }
}
