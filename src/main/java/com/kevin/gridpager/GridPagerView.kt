/*
 * Extends ViewPager so that each page is a RecyclerView grid created on demand. setGridViewAdapter
 * stores the caller's GridViewAdapter and installs the pager adapter, and setDataItems copies the
 * items and notifies it. Each page's PageAdapter maps its positions to a slice of the shared item
 * list. It passes the global index, page number and item to the GridViewAdapter, so
 * setGridViewAdapter has to be called before any page is created.
 */
package com.kevin.gridpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 分页的网格：每页是一个rows行columns列的网格，数据按顺序分页，条目由GridViewAdapter创建和绑定
 */
class GridPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Nothing in this class changes rows or columns, so a page holds 8 items.
     */
    private var rows = 2
    private var columns = 4
    private val dataItems = mutableListOf<Any?>()
    private var gridViewAdapter: GridViewAdapter<Any?, RecyclerView.ViewHolder>? = null

    @Suppress("UNCHECKED_CAST")
    fun setGridViewAdapter(adapter: GridViewAdapter<*, *>) {
        gridViewAdapter = adapter as GridViewAdapter<Any?, RecyclerView.ViewHolder>
        setAdapter(GridPagerAdapter())
    }

    fun setDataItems(items: List<Any?>) {
        dataItems.clear()
        dataItems.addAll(items)
        // adapter stays null until setGridViewAdapter runs; items set before that are kept and
        // shown once the pager adapter is installed.
        adapter?.notifyDataSetChanged()
    }

    private val pageSize: Int
        get() = rows * columns

    private inner class GridPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            // Rounds up: 17 items with 8 per page give 3 pages, 16 items give 2, and none give 0.
            return (dataItems.size + pageSize - 1) / pageSize
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recyclerView = RecyclerView(container.context)
            recyclerView.layoutManager = GridLayoutManager(container.context, columns)
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            recyclerView.adapter = PageAdapter(position)
            // Uses ViewPager's own LayoutParams, whose no-argument form fills the page.
            container.addView(recyclerView, LayoutParams())
            return recyclerView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * 数据变化时重建所有页
         */
        override fun getItemPosition(`object`: Any): Int {
            // Each PageAdapter is tied to its page number and the shared list, so destroying and
            // rebuilding every page makes each grid bind the current slice.
            return POSITION_NONE
        }
    }

    private inner class PageAdapter(private val page: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return gridViewAdapter!!.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Page 2, position 3 maps to index 2 * 8 + 3 = 19.
            val index = page * pageSize + position
            gridViewAdapter!!.onBindViewHolder(holder, index, page, dataItems[index])
        }

        override fun getItemCount(): Int {
            // With 19 items, pages 0 and 1 hold 8 each and page 2 holds 19 - 16 = 3; a page past
            // the end gets 0 rather than a negative count.
            return minOf(pageSize, dataItems.size - page * pageSize).coerceAtLeast(0)
        }
    }
}
