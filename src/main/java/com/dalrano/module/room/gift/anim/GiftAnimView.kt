/*
 * A plain image view that GiftAnimPlayer creates in code, one per flight, as the target for
 * ImageLoader and ViewAnimator; it adds nothing to AppCompatImageView.
 */
package com.dalrano.module.room.gift.anim

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class GiftAnimView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)
}
