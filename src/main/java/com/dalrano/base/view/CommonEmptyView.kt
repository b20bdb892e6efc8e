/*
 * A placeholder frame that inflates common_empty_view and shows an optional image and an optional
 * message. Every constructor inflates the layout. The four-argument one also fills the content,
 * and with its defaults it shows black text. setContent can be called again later to change what
 * is shown.
 */
package com.dalrano.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalrano.base.R

class CommonEmptyView : FrameLayout {

  constructor(context: Context) : super(context) {
    initView(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initView(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    initView(context)
  }

  constructor(
    context: Context,
    image: Int = 0,
    text: String = "",
    textColor: Int = Color.BLACK
  ) : super(context) {
    initView(context)
    setContent(image, text, textColor)
  }

  private var imageView: ImageView? = null

  private var textView: TextView? = null

  private fun initView(context: Context) {
    View.inflate(context, R.layout.common_empty_view, this)
    imageView = this.findViewById(R.id.image)
    textView = this.findViewById(R.id.text)
  }

  fun setContent(image: Int, text: String, textColor: Int) {
    // Only a positive resource id counts as an image; 0 or a negative value hides the image view.
    if (image > 0) {
      imageView?.setImageResource(image)
      imageView?.visibility = View.VISIBLE
    } else {
      imageView?.visibility = View.GONE
    }
    // With empty text the view is hidden but its previous text is kept.
    if (text.isEmpty()) {
      textView?.visibility = View.GONE
    } else {
      textView?.text = text
      // 0 selects the theme colour. So fully transparent (also 0) cannot be requested, and the
      // constructor's default of Color.BLACK never reaches this branch.
      if (textColor != 0) {
        textView?.setTextColor(textColor)
      } else {
        textView?.setTextColor(resources.getColor(R.color.theme_light_color_alpha_80))
      }
      textView?.visibility = View.VISIBLE
    }
  }


}
