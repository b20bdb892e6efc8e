/*
 * A moments video view that adds no behaviour of its own and passes each of its three constructors
 * straight to VideoItemView.
 */
package com.dalrano.module.main.moment.view

import android.content.Context
import android.util.AttributeSet
import com.dalrano.module.base.view.VideoItemView

class MomentVideoView : VideoItemView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)
}
