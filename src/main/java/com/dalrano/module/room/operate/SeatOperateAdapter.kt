/*
 * Renders each OperationMenu as a full-width row whose text is the constant's title, with the row
 * height fixed in code rather than taken from the item layout.
 */
package com.dalrano.module.room.operate

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.room.R

class SeatOperateAdapter(layoutResId: Int) :
    BaseQuickAdapter<OperationMenu, BaseViewHolder>(layoutResId) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val textWidth = parent.measuredWidth / data.size
        // Converts 50dp to pixels for the current screen density, and the layout params set below
        // override any size the item layout declares.
        val px = UIUtils.dip2px(context, 50)
        // each menu row fills the width and is 50dp tall
        holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,px)
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: OperationMenu) {
        holder.getView<TextView>(R.id.text).apply {
            text = item.title
        }
    }
}
