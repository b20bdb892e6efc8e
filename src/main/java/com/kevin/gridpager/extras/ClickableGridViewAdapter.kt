package com.kevin.gridpager.extras

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kevin.gridpager.GridViewAdapter
import com.kevin.gridpager.R

/**
 * [T] is the item's data type
 * [VH] is the item ViewHolder
 * */
abstract class ClickableGridViewAdapter<T, VH : RecyclerView.ViewHolder> : GridViewAdapter<T, VH>(),
    View.OnClickListener, View.OnLongClickListener {
    override fun onBindViewHolder(holder: VH, position: Int, pagePosition: Int, item: T) {
        // Tags are written only when at least one kind of click is enabled for this position;
        // listeners are cleared for each kind of click that is disabled.
        if (clickable(position, pagePosition) || longClickable(position, pagePosition)) {
            // The adapter is the one shared listener for every item, so the holder, item and bound
            // position are stored on the view for onClick and onLongClick to read back.
            holder.itemView.setTag(R.id.tag_clickable_grid_view_adapter_holder, holder)
            holder.itemView.setTag(R.id.tag_clickable_grid_view_adapter_data, item)
            holder.itemView.setTag(R.id.tag_clickable_grid_view_adapter_position, position)
            holder.itemView.setOnClickListener(if (clickable(position, pagePosition)) this else null)
            holder.itemView.setOnLongClickListener(if (longClickable(position, pagePosition)) this else null)
        } else {
            holder.itemView.setOnClickListener(null)
            holder.itemView.setOnLongClickListener(null)
        }
    }

    /**
     * By default an Item is always clickable
     * */
    open fun clickable(position: Int, pagePosition: Int) = true
    /**
     * By default an Item is always long clickable
     * */
    open fun longClickable(position: Int, pagePosition: Int) = true

    final override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        val holder = view.getTag(R.id.tag_clickable_grid_view_adapter_holder) as VH
        @Suppress("UNCHECKED_CAST")
        val data = view.getTag(R.id.tag_clickable_grid_view_adapter_data) as T
        val ip = view.getTag(R.id.tag_clickable_grid_view_adapter_position) as Int
        // This may be RecyclerView.NO_POSITION (-1) while layout is pending, and it is passed on
        // unchecked.
        val position = getPosition(holder)

        // A stored position of -1 drops the click without calling onItemClick.
        if (ip == -1) return

        onItemClick(view, data, ip, position)
    }

    /**
     * The default implementation does nothing.
     *
     * @param view the view that receives the click.
     * @param item the data that was bound with the holder.
     * @param position the item position stored when the holder was bound.
     * @param pagePosition the holder's adapter position at the time of the click.
     * */
    open fun onItemClick(view: View, item: T, position: Int, pagePosition: Int) {}

    final override fun onLongClick(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val holder = view.getTag(R.id.tag_clickable_grid_view_adapter_holder) as VH
        @Suppress("UNCHECKED_CAST")
        val data = view.getTag(R.id.tag_clickable_grid_view_adapter_data) as T
        val ip = view.getTag(R.id.tag_clickable_grid_view_adapter_position) as Int
        val position = getPosition(holder)

        // A stored -1 reports the long click as not consumed.
        return if (ip == -1) false
        else onItemLongClick(view, data, ip, position)
    }

    /**
     * The default implementation does nothing.
     *
     * @param view the view that receives the long click.
     * @param item the data that was bound with the holder.
     * @param position the item position stored when the holder was bound.
     * @param pagePosition the holder's adapter position at the time of the long click.
     *
     * @return True if the callback consumed the long click, false otherwise.
     * */
    open fun onItemLongClick(view: View, item: T, position: Int, pagePosition: Int): Boolean = false

    private fun getPosition(holder: VH): Int {
        return holder.adapterPosition
    }
}
