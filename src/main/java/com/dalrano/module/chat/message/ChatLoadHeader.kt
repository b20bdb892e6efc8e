/*
 * Pull-to-load header for the chat list: a 20 dp spinner centred between 10 dp paddings above and
 * below, so its content is 40 dp tall.
 */
package com.dalrano.module.chat.message

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.dalrano.base.utils.UIUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 聊天页下拉加载更早消息时的头部，只有一个转圈
 */
class ChatLoadHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    init {
        gravity = Gravity.CENTER
        val size = UIUtils.dip2px(context, 20)
        val padding = UIUtils.dip2px(context, 10)
        setPadding(0, padding, 0, padding)
        val progressBar = ProgressBar(context)
        val lp = RelativeLayout.LayoutParams(size, size)
        lp.addRule(RelativeLayout.CENTER_IN_PARENT)
        addView(progressBar, lp)
    }

    /**
     * 加载完立即收起
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // SmartRefreshLayout reads the returned value as the delay in milliseconds before the
        // header collapses.
        return 0
    }
}
