/*
 * Single-layout list adapter for the nearby page; it binds each room summary row by loading an
 * image into the row's user icon.
 */
package com.dalrano.module.main.home.near

import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.main.R
import com.lantalix.proto.RoomSummary

/**
 * 附近页面列表对应的Adapter
 */
class NearAdapter : BaseQuickAdapter<RoomSummary, BaseViewHolder>(
    R.layout.home_near_list_item
) {

    override fun convert(holder: BaseViewHolder, item: RoomSummary) {
        val userIcon = holder.getView<CompatImageView>(R.id.user_icon)
        val titleView = holder.getView<TextView>(R.id.title_view)
        val summaryView = holder.getView<TextView>(R.id.summary_view)

        // The address is a fixed constant, so every row loads the same picture whatever item is
        // passed in.
        val url = "https://gss0.baidu.com/70cFfyinKgQFm2e88IuM_a/forum/" +
                "w=580/sign=580e773405f431adbcd243317b37ac0f/50f2f9dde711" +
                "90ef9c7f0079c71b9d16fffa60dc.jpg"
        userIcon.load(url)
    }
}
