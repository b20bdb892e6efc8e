/*
 * Shows a popup list of six preset gift counts above an anchor view and reports the tapped entry
 * to a callback. Each call builds a fresh adapter and PopupWindow and keeps the latest window in a
 * field, so dismiss() can close it. The chosen count lives in a local captured by both the row
 * binder and the click handler. Because of that, the checkmark moves to the tapped row before the
 * popup closes itself after a short delay.
 */
package com.dalrano.module.room.gift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.room.R

class GiftPickCountPopupWindow {

    data class GiftCountItem(
        val text: String,
        val count: Int
    )

    interface OnPickCountCallBack {
        fun onPick(item: GiftCountItem)
    }

    private var popupWindow: PopupWindow? = null;

    /**
     * defaultCount marks the initially checked row. A value matching no preset leaves every row
     * unchecked.
     */
    fun showPickGiftCountView(showView: View, defaultCount: Int = 1, callBack: OnPickCountCallBack) {
        val giftCountList = arrayListOf(
            GiftCountItem("一心一意 1个", 1),
            GiftCountItem("十全十美 10个", 10),
            GiftCountItem("好运连连 66个", 66),
            GiftCountItem("要抱抱 188个", 188),
            GiftCountItem("我爱你 520个", 520),
            GiftCountItem("一生一世 1314个", 1314),
        );
        var count = defaultCount
        val widthMin = UIUtils.dip2px(showView.context, 156)
        val heightItem = UIUtils.dip2px(showView.context, 40)
        val gap = UIUtils.dip2px(showView.context, 10)
        // Six rows of 40dp plus the 10dp gap give a height of 250dp. Lists longer than six rows
        // are capped at six rows without the gap.
        var height = giftCountList.size * heightItem + gap
        if (giftCountList.size > 6) {
            height = 6 * heightItem
        }

        val contentView = View.inflate(showView.context, R.layout.room_picker_layout, null)
        contentView.layoutParams = ViewGroup.LayoutParams(widthMin, height)
        val recyclerView: RecyclerView = contentView.findViewById(R.id.recycler_view)
        val adapter: BaseQuickAdapter<GiftCountItem, BaseViewHolder> =
            object : BaseQuickAdapter<GiftCountItem, BaseViewHolder>(R.layout.gift_pick_count_item, giftCountList) {
                override fun convert(holder: BaseViewHolder, item: GiftCountItem) {
                    val selectView: ImageView = holder.getView(R.id.select_view)
                    val iconView: ImageView = holder.getView(R.id.icon_view)
                    val textView: TextView = holder.getView(R.id.text_view)
                    textView.text = item.text
                    iconView.visibility = View.GONE
                    // Compares against the captured count, so rebinding after notifyDataSetChanged
                    // moves the mark to the new choice.
                    selectView.visibility = if (count == item.count) View.VISIBLE else View.INVISIBLE
                }
            }

        adapter.setOnItemClickListener { _, _, position: Int ->
            val item = giftCountList[position]
            // The callback runs before count changes and the list refreshes.
            callBack.onPick(item)
            count = item.count
            adapter.notifyDataSetChanged()
            // Closing 300 ms later lets the moved mark show first. It closes whichever window the
            // field holds at that moment.
            showView.postDelayed({ popupWindow?.dismiss() }, 300)
        }
        recyclerView.layoutManager = LinearLayoutManager(showView.context)
        recyclerView.adapter = adapter
        // center the popup horizontally and place it above showView
        val x_off = -(widthMin - showView.measuredWidth) / 2
        // showAsDropDown offsets from the anchor's bottom edge. Subtracting the popup height, the
        // anchor height and the gap puts the popup's bottom one gap above the anchor's top.
        val y_off = -height - showView.measuredHeight - gap
        val popupWindow = PopupWindow(showView.context)
        // Replaces any earlier window reference without dismissing that window.
        this.popupWindow = popupWindow;
        popupWindow.width = widthMin
        popupWindow.height = height
        // With a background set, the focusable, outside-touchable popup closes on outside taps or
        // back.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        popupWindow.contentView = contentView;
        popupWindow.showAsDropDown(showView, x_off, y_off)
    }

    /**
     * Does nothing if no popup has been shown yet.
     */
    fun dismiss() {
        this.popupWindow?.dismiss();
    }

}
