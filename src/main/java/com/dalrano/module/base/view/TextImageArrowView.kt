/*
 * Horizontal, centered row that is rebuilt from code. updateUI clears the row and adds, in order,
 * a label, a remote image, a value text and an arrow icon, each only when its input is present.
 * setEmpty instead shows the given text as a hint, plus an optional arrow. The size and color
 * fields are read only when child views are created, so initUI must be called before updateUI to
 * affect the row it builds. Sizes passed to initUI and setEmpty are in dp and are stored in
 * pixels.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.module.base.R

class TextImageArrowView : LinearLayout {
    /**
     * Kotlin runs the property initializers below before this body, so these values replace them:
     * 14sp white text, and a 20dp image and arrow.
     */
    constructor(context: Context?) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        textSize = 14f
        textColor = Color.WHITE
        imageSize = UIUtils.dip2px(context, 20)
        this.arrowSize = this.imageSize
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        textSize = 14f
        textColor = Color.WHITE
        imageSize = UIUtils.dip2px(context, 20)
        this.arrowSize = imageSize
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        textSize = 14f
        textColor = Color.WHITE
        imageSize = UIUtils.dip2px(context, 20)
        this.arrowSize = imageSize
    }

    private var textSize = 14f
    private var textColor = -1
    private var imageSize = 40
    private var arrowSize = 40

    /**
     * Only stores settings. Existing children keep their old look until the next updateUI or
     * setEmpty call.
     */
    fun initUI(
        textSize: Float, textColor: Int, imageSize: Int,
        arrowSize: Int = 0
    ) {
        this.textSize = textSize
        this.textColor = textColor
        this.imageSize = UIUtils.dip2px(context, imageSize)
        this.arrowSize = UIUtils.dip2px(context, arrowSize)
    }

    fun setEmpty(
        text: String, textSize: Float, textColor: Int,
        arrowSize: Int = 0
    ) {
        this.textSize = textSize
        this.textColor = textColor
        this.arrowSize = UIUtils.dip2px(context, arrowSize)
        // clear
        removeAllViews()
        // text
        val hint: String = text
        if (hint.isNotEmpty()) {
            // The text is set as the hint, and its hint color equals textColor, so it shows in the
            // same color as normal text.
            val view = newTextView(null, hint)
            addView(view)
        }
        // arrow view
        if (arrowSize > 0) {
            // This checks the dp argument, not the stored field, so the default of 0 leaves out
            // the arrow.
            addView(newArrowView())
        }
    }

    fun updateUI(
        text: String? = null, imageUrl: String? = null, textValue: String? = null
    ) {
        // clear
        removeAllViews()
        // text
        if (!text.isNullOrEmpty()) {
            val view = newTextView(text)
            addView(view)
        }
        // image
        if (!imageUrl.isNullOrEmpty()) {
            val view = newImageView(imageUrl)
            addView(view)
        }
        // text value
        if (!textValue.isNullOrEmpty()) {
            val view = newTextView(textValue)
            addView(view)
        }
        // arrow view
        if (arrowSize > 0) {
            // This uses the stored pixel field, so the arrow appears with the constructor default
            // of 20dp unless initUI or setEmpty changed it.
            addView(newArrowView())
        }
    }

    private fun newTextView(
        text: String?,
        hint: String? = null
    ): TextView {
        val view = TextView(context)
        view.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        view.text = text
        view.hint = hint
        view.setTextColor(textColor)
        view.setHintTextColor(textColor)
        view.textSize = textSize
        return view
    }

    private fun newImageView(url: String?): ImageView {
        val view = ImageView(context)
        // Images are square at imageSize pixels, and loading is handed to ImageLoader.
        view.layoutParams = LayoutParams(imageSize, imageSize)
        ImageLoader.displayImage(context, url, view)
        return view
    }

    private fun newArrowView(): ImageView {
        val view = ImageView(context)
        // The arrow uses the fixed setting_item_arrow resource, square at arrowSize pixels.
        view.layoutParams = LayoutParams(arrowSize, arrowSize)
        view.setImageResource(R.mipmap.setting_item_arrow)
        return view
    }
}
