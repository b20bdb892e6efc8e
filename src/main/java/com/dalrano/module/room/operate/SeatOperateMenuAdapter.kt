/*
 * Shows seat operation entries side by side in one row: each item gets an equal share of the
 * parent's measured width and a fixed 60dp height, and shows the entry's title.
 */
package com.dalrano.module.room.operate

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.room.R

class SeatOperateMenuAdapter(layoutResId: Int) :
    BaseQuickAdapter<OperationMenu, BaseViewHolder>(layoutResId) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The parent's width is split evenly across the entries, so four entries in a 360px parent
        // get 90px each and fill the row.
        holder.itemView.layoutParams =
            RecyclerView.LayoutParams(
                parent.measuredWidth / data.size, UIUtils.dip2px(
                    context,
                    60
                )
            )

        return holder
    }

    override fun convert(holder: BaseViewHolder, item: OperationMenu) {
        val textView = holder.getView<TextView>(R.id.text)
        textView.text = item.title
    }
}
