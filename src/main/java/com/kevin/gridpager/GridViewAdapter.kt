/*
 * Declares how subclasses create view holders and bind one item, given its position and page
 * position.
 */
package com.kevin.gridpager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class GridViewAdapter<T, VH : RecyclerView.ViewHolder> {

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : VH

    abstract fun onBindViewHolder(holder: VH, position: Int, pagePosition: Int, item: T)

}
