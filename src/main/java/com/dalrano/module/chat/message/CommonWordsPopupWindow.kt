/*
 * Shows preset reply phrases as a list in a popup anchored below a given view. The popup spans the
 * screen width and is 200dp tall. Tapping a phrase passes it to the caller's onSelect and then
 * closes the popup. Every dismissal reaches the caller through onDismiss. Each show call builds a
 * new popup, and the field keeps only the latest one, which dismiss() acts on.
 */
package com.dalrano.module.chat.message

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.module_chat.R

class CommonWordsPopupWindow {

    private var popupWindow: PopupWindow? = null

    /**
     * Public and mutable, so a caller can change the phrases before calling showCommonWordsView,
     * which reads this list when building its adapter.
     */
    val commonWords = arrayListOf<String>(
        "谢谢你的反馈哦",
        "已将您的问题向技术小哥反馈，稍等待下哈",
        "不好意思，刚反馈的人有点多，没来得及回复您",
        "新版本上已经修复了，麻烦升级下哦",
        "首页->我的->设置->检查更新，更新至最新版本哦"
    )

    interface OnSelectCallBack {
        fun onDismiss()
        fun onSelect(item: String)
    }

    fun showCommonWordsView(showView: View, callBack: OnSelectCallBack) {
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.chat_common_words_list_item_layout, commonWords) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val content = helper.getView<TextView>(R.id.content)
                content.text = item
                // onSelect runs before dismiss, so a tap produces onSelect followed by onDismiss
                // from the dismiss listener.
                content.setOnClickListener {
                    callBack.onSelect(item)
                    dismiss()
                }
            }

        }
        val context = showView.context
        val contentView = View.inflate(context, R.layout.chat_common_words_layout, null)
        val commonWordsListView = contentView.findViewById<RecyclerView>(R.id.common_words_list)
        commonWordsListView.layoutManager = LinearLayoutManager(context)
        commonWordsListView.adapter = adapter
        popupWindow = PopupWindow(context)
        val popupWindow = popupWindow!!
        popupWindow.width = UIUtils.getScreenWidth(context)
        popupWindow.height = UIUtils.dip2px(context, 200)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With focus and outside touch both enabled, a touch outside the popup or a back press
        // closes it, and that also fires onDismiss.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.contentView = contentView
        popupWindow.showAsDropDown(showView, 0, 0)
        popupWindow.setOnDismissListener {
            callBack.onDismiss()
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }
}
