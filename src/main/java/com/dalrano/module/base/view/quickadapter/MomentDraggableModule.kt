/*
 * Drag-to-reorder handling for a BaseQuickAdapter that moves an item only when both the dragged
 * item and the one under it are MomentDraggableEntity, so items of other types stay in place. A
 * move rotates the adapter's data list with neighbouring swaps, tells the adapter the item moved,
 * and then forwards the move to any drag listener.
 */
package com.dalrano.module.base.view.quickadapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule

import java.util.Collections

class MomentDraggableModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) :
    BaseDraggableModule(baseQuickAdapter) {

    override fun onItemDragMoving(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        val from = getViewHolderPosition(source)
        val to = getViewHolderPosition(target)
        // If either position falls outside the data list, the drag step is ignored.
        if (!inRange(from) || !inRange(to)) return
        val temp = baseQuickAdapter.data[from]
        if((baseQuickAdapter.data[to] is MomentDraggableEntity) && (temp is MomentDraggableEntity)){
            if (inRange(from) && inRange(to)) {
                // Neighbouring swaps rotate the range rather than exchanging its ends: with from 1
                // and to 3, swapping (1,2) then (2,3) places the dragged item at 3 and shifts the
                // items that were at 2 and 3 down to 1 and 2.
                if (from < to) {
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
            mOnItemDragListener?.onItemDragMoving(source, from, target, to)
        }
    }

    private fun inRange(position: Int): Boolean = position in baseQuickAdapter.data.indices
}
