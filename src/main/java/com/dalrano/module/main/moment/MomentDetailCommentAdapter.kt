/*
 * Binds each CommentInfo to one row of the comment list: the publisher's avatar and nickname, the
 * time, the text, and, when the comment answers another user, a reply label with that user's name.
 */
package com.dalrano.module.main.moment

import android.view.View
import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.module.main.R
import com.lantalix.proto.CommentInfo

class MomentDetailCommentAdapter(layoutResId:Int) : BaseQuickAdapter<CommentInfo, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: CommentInfo) {
        val userIcon = holder.getView<CompatImageView>(R.id.user_icon)
        val userNameView = holder.getView<TextView>(R.id.user_name_view)
        val replayView = holder.getView<TextView>(R.id.replay_view)
        val replayNameView = holder.getView<TextView>(R.id.replay_name_view)
        val contentView = holder.getView<TextView>(R.id.content_view)
        holder.getView<TextView>(R.id.publish_time).text = DateUtil.getStandardDate(item.CtTime)
        contentView.text = item.Content
        // A missing publisher shows an empty name instead of failing.
        userNameView.text = item?.Publisher?.nickName ?: ""
        userIcon.load(item?.Publisher?.avatar)
        // Rows are reused, so the reply views are set to visible or gone on every bind and never
        // keep the state of an earlier comment.
        if (item?.RpyUser == null) {
            replayView.visibility = View.GONE
            replayNameView.visibility = View.GONE
        } else {
            replayView.visibility = View.VISIBLE
            replayNameView.visibility = View.VISIBLE
            replayNameView.text = item?.RpyUser?.nickName
        }
    }
}
