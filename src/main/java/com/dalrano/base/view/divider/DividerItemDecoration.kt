/*
 * Asks a DividerLookup, per adapter position, for two optional dividers: a horizontal one under
 * the item and a vertical one to its right. getItemOffsets reserves their sizes as bottom and
 * right insets, and onDraw paints them. The lookup is queried on both calls, so it must give the
 * same answer for a position each time. Without setDividerLookup, the default returns no dividers,
 * so nothing is reserved or drawn.
 */
package com.dalrano.base.view.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 按位置取分割线：横向分割线画在 item 下方，纵向分割线画在 item 右侧
 */
class DividerItemDecoration : RecyclerView.ItemDecoration() {

    private var dividerLookup: DividerLookup = SimpleDividerLookup()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setDividerLookup(dividerLookup: DividerLookup): DividerItemDecoration {
        this.dividerLookup = dividerLookup
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items without an adapter position, such as ones being removed, leave outRect as passed
        // in.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // Example: a vertical divider of size 2 and a horizontal one of size 4 give insets (0, 0,
        // 2, 4).
        outRect.set(
            0, 0,
            dividerLookup.getVerticalDivider(position)?.size ?: 0,
            dividerLookup.getHorizontalDivider(position)?.size ?: 0
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // onDraw runs before the children are drawn, so the dividers lie under the item views.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Bounds widen by the child's margins, so dividers start past the margin edge.
            val left = child.left - params.leftMargin
            val right = child.right + params.rightMargin
            val top = child.top - params.topMargin
            val bottom = child.bottom + params.bottomMargin
            dividerLookup.getHorizontalDivider(position)?.let { divider ->
                if (divider.size > 0) {
                    // The single Paint is shared, so its color is set again before each rectangle.
                    paint.color = divider.color
                    // Horizontal band: from the bottom edge down by size, shortened by marginStart
                    // on the left and marginEnd on the right.
                    c.drawRect(
                        (left + divider.marginStart).toFloat(), bottom.toFloat(),
                        (right - divider.marginEnd).toFloat(), (bottom + divider.size).toFloat(), paint
                    )
                }
            }
            dividerLookup.getVerticalDivider(position)?.let { divider ->
                if (divider.size > 0) {
                    paint.color = divider.color
                    // Vertical band: from the right edge across by size, shortened by marginStart
                    // at the top and marginEnd at the bottom.
                    c.drawRect(
                        right.toFloat(), (top + divider.marginStart).toFloat(),
                        (right + divider.size).toFloat(), (bottom - divider.marginEnd).toFloat(), paint
                    )
                }
            }
        }
    }

    interface DividerLookup {
        fun getHorizontalDivider(position: Int): Divider?

        fun getVerticalDivider(position: Int): Divider?
    }

    /**
     * 默认都没有分割线，按需覆写
     */
    open class SimpleDividerLookup : DividerLookup {
        override fun getHorizontalDivider(position: Int): Divider? {
            return null
        }

        override fun getVerticalDivider(position: Int): Divider? {
            return null
        }
    }
}
