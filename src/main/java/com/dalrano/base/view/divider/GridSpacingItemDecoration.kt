/*
 * Spaces grid items evenly, taking column = position % spanCount. The math therefore treats each
 * item as one span, with rows filled in order. Offsets are truncated to whole pixels.
 */
package com.dalrano.base.view.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格等间距：每列分到相同的左右间距；includeEdge 为 true 时四周也留 spacing
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Float,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val column = position % spanCount
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20 and
            // 10/30. Each column uses 40, and each gap between items is 10 + 20 = 30.
            outRect.left = (spacing - column * spacing / spanCount).toInt()
            outRect.right = ((column + 1) * spacing / spanCount).toInt()
            if (position < spanCount) {
                outRect.top = spacing.toInt()
            }
            outRect.bottom = spacing.toInt()
        } else {
            // The same case without edges gives 0/20, 10/10 and 20/0, and only rows after the
            // first get a top gap.
            outRect.left = (column * spacing / spanCount).toInt()
            outRect.right = (spacing - (column + 1) * spacing / spanCount).toInt()
            if (position >= spanCount) {
                outRect.top = spacing.toInt()
            }
        }
    }
}
