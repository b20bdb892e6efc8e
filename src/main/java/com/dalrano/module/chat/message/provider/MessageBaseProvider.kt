/*
 * Base row binder for chat messages that shows or hides the row's timestamp view before a subclass
 * fills in the message body. Each subclass here calls super.convert first, so the timestamp is
 * settled before its own binding runs. The decision compares two createTime values through
 * showTimestamp.
 */
package com.dalrano.module.chat.message.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module_chat.R
import kotlin.math.abs

abstract class MessageBaseProvider : BaseItemProvider<MessageEntity>() {

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        var showTimestamp = true

        val position = helper.layoutPosition
        val dataList = getAdapter()?.data
        val dataSize = dataList?.size ?: 0
        // 列表中该位置的数据, 用于比较时间
        val preItem = if (position in 0..dataSize - 1) dataList?.get(position) else null
        preItem?.let {
            showTimestamp = showTimestamp(item.createTime, it.createTime)
        }

        if (showTimestamp) {
            helper.setText(R.id.timestamp, DateUtil.timeStamp2Date(item.createTime))
        }
        helper.setGone(R.id.timestamp, !showTimestamp)

    }

    /**
     * 是否显示时间戳
     * 规则, 两条消息时间相差超过两分钟, 显示
     */
    private fun showTimestamp(time1: Long, time2: Long): Boolean {
        if (time1 == time2) {
            return false
        }
        // Times are cut to whole seconds before subtracting, e.g. 1,000,000 and 1,121,500 become
        // 1000 and 1121, a gap of 121 that is over 120, so the timestamp shows.
        return (abs((time1 / 1000) - time2 / 1000) > 120)
    }

}
