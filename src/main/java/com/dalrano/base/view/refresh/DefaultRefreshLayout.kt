/*
 * Sets up a SmartRefreshLayout with a classic header and footer, but only in the two-argument
 * constructor used when inflating from XML.
 */
package com.dalrano.base.view.refresh

import android.content.Context
import android.util.AttributeSet
import com.dalrano.base.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class DefaultRefreshLayout : SmartRefreshLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val headerView = ClassicsHeader(context, attrs)
        headerView.setAccentColorId(R.color.theme_light_color)
        setRefreshHeader(headerView)
        setRefreshFooter(ClassicsFooter(context, attrs))
        // Load-more stays off while the content is shorter than the layout.
        setEnableLoadMoreWhenContentNotFull(false)
    }
}
