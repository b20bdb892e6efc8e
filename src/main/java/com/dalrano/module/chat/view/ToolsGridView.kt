/*
 * Keyboard tools panel that inflates a paged grid and fills it with two fixed entries, a picture
 * tool and a video tool. Every constructor runs the same setup, so the entries exist as soon as
 * the view is created. The grid adapter binds each cell's icon and name from a ToolsBean and turns
 * a cell click into onFuncClick on the listener set through setFuncClickListener. Clicks made
 * before a listener is set, or after it is cleared with null, do nothing.
 */
package com.dalrano.module.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.chat.model.ToolsBean
import com.dalrano.module_chat.R
import com.kevin.gridpager.GridPagerView
import com.kevin.gridpager.extras.ClickableGridViewAdapter

class ToolsGridView : FrameLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.chat_keyboard_tools_grid_view, this)
        // The order of entries here is the order handed to the grid; add entries here to offer
        // more tools.
        val dataItems = ArrayList<ToolsBean>()
        dataItems.add(
            ToolsBean(
                R.mipmap.chat_keyboard_tools_photo,
                "图片"
            )
        )
        dataItems.add(
            ToolsBean(
                R.mipmap.chat_keyboard_tools_video,
                "视频"
            )
        )

        // The safe call skips the adapter setup without error if the inflated layout has no
        // grid_page.
        findViewById<GridPagerView>(R.id.grid_page)?.setGridViewAdapter(
            object : ClickableGridViewAdapter<ToolsBean, BaseViewHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.chat_keyboard_tools_item, parent,
                        false
                    )
                    return BaseViewHolder(view)
                }

                override fun onBindViewHolder(
                    holder: BaseViewHolder,
                    position: Int,
                    pagePosition: Int,
                    item: ToolsBean
                ) {
                    super.onBindViewHolder(holder, position, pagePosition, item)
                    holder.setImageResource(R.id.icon, item.icon)
                    holder.setText(R.id.name, item.name)
                }

                override fun onItemClick(
                    view: View,
                    item: ToolsBean,
                    position: Int,
                    pagePosition: Int
                ) {
                    // The listener is read at click time, so one set after construction still
                    // receives clicks.
                    funcClickListener?.onFuncClick(item)
                }
            })

        findViewById<GridPagerView>(R.id.grid_page)?.setDataItems(dataItems)

    }

    interface OnFuncClickListener {
        fun onFuncClick(bean: ToolsBean)
    }

    private var funcClickListener: OnFuncClickListener? = null
    /**
     * Passing null detaches the listener; only one listener is kept at a time.
     */
    fun setFuncClickListener(l: OnFuncClickListener?) {
        funcClickListener = l
    }
}
