/*
 * Handles drag moves for a BaseQuickAdapter. Only moves where both source and target hold a
 * PhotoDraggableEntity change the data. It shifts the dragged item with adjacent swaps, tells the
 * adapter about the move and then passes the event to any drag listener. Moves to or from other
 * item types do nothing.
 */
package com.dalrano.module.main.profile.photo

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule

import java.util.Collections

open class MyPhotoDraggableModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) : BaseDraggableModule(baseQuickAdapter) {
    override fun onItemDragMoving(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        val from = getViewHolderPosition(source)
        val to = getViewHolderPosition(target)
        // Positions outside the data list, such as -1 for a detached holder, end the move early.
        if (!inRange(from) || !inRange(to)) return
        val sourceItem = baseQuickAdapter.data[from]
        val targetItem = baseQuickAdapter.data[to]
        if (targetItem is PhotoDraggableEntity && sourceItem is PhotoDraggableEntity) {
            if (inRange(from) && inRange(to)) {
                if (from < to) {
                    // Moving from 1 to 4 swaps (1,2), (2,3) and (3,4). The item lands at 4 and the
                    // old items 2 to 4 shift down one place, so the other items keep their order.
                    for (i in from until to) {
                        Collections.swap(baseQuickAdapter.data, i, i + 1)
                    }
                } else {
                    for (i in from downTo to + 1) {
                        Collections.swap(baseQuickAdapter.data, i, i - 1)
                    }
                }
                baseQuickAdapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
            }
            // Runs only inside the type check, so a listener never hears about moves that involve
            // other item types.
            mOnItemDragListener?.onItemDragMoving(source, from, target, to)
        }
    }

    private fun inRange(position: Int): Boolean {
        return position >= 0 && position < baseQuickAdapter.data.size
    }
}
