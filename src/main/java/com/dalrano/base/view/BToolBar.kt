/*
 * A toolbar row built from base_toolbar with a back button, a title, a centre container, a menu
 * icon or text, a sub menu icon and a sub title. Child views are looked up once in onFinishInflate
 * and kept in lateinit fields. The setters switch the visibility of these views and mostly return
 * them so callers can attach listeners. The background colour is applied to the bg_layout child
 * rather than to the toolbar itself.
 */
package com.dalrano.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dalrano.base.R

class BToolBar : LinearLayout {
  constructor(context: Context) : super(context) {
    LayoutInflater.from(getContext()).inflate(R.layout.base_toolbar, this)
    // The framework calls onFinishInflate only on a view that was itself inflated from XML.
    // Inflating base_toolbar into this does not call it, so this constructor calls it by hand to
    // fill the lateinit fields.
    onFinishInflate()
  }

  constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
    LayoutInflater.from(getContext()).inflate(R.layout.base_toolbar, this)
  }

  fun interface OnBackClickListener {
    fun onClick()
  }

  lateinit var back: ImageView
  private lateinit var menuIcon: ImageView
  private lateinit var subMenuIcon: ImageView
  private lateinit var menuText: TextView
  private lateinit var subTitle: TextView

  /**
   * The lateinit fields are assigned only here, which runs when the toolbar itself is inflated
   * from a layout, or from the context-only constructor. Every setter that touches them needs
   * this to have happened first.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    back = findViewById(R.id.back)
    // The listener is read when the click happens, so a listener set after inflation is still
    // used.
    back.setOnClickListener { backClickListener?.onClick() }
    bgView = findViewById(R.id.bg_layout)
    menuIcon = findViewById(R.id.menuIcon)
    subMenuIcon = findViewById(R.id.subMenuIcon)
    menuText = findViewById(R.id.menuText)
    subTitle = findViewById(R.id.subTitle)
  }

  private var backClickListener: OnBackClickListener? = null

  fun setOnBackClickListener(backClickListener: OnBackClickListener) {
    this.backClickListener = backClickListener
  }

  fun getBackClickListener() = backClickListener

  /**
   * Unlike setOnBackClickListener, this accepts null, which clears the listener so back clicks do
   * nothing.
   */
  fun setBackClickListener(backClickListener: OnBackClickListener?) {
    this@BToolBar.backClickListener = backClickListener
  }

  fun addCenterView(view: View) {
    val params = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.WRAP_CONTENT,
      FrameLayout.LayoutParams.WRAP_CONTENT
    )
    params.gravity = Gravity.CENTER
    // If the layout has no container, the view is silently not added.
    findViewById<FrameLayout>(R.id.container)?.addView(view, params)
  }

  fun setTitle(title: String): BToolBar {
    findViewById<TextView>(R.id.title).text = title
    return this
  }

  /**
   * Showing a sub title hides both menu forms, while the sub menu icon keeps its current
   * visibility.
   */
  fun setSubTitle(subTitle: String) {
    menuIcon.visibility = View.GONE
    menuText.visibility = View.GONE
    this@BToolBar.subTitle.visibility = View.VISIBLE
    this@BToolBar.subTitle.text = subTitle
  }

  /**
   * The menu icon and menu text are exclusive: each setter shows its own view and hides the other.
   */
  fun setMenuIcon(@DrawableRes iconId: Int): ImageView {
    menuIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))
    menuIcon.visibility = View.VISIBLE
    menuText.visibility = View.GONE
    return menuIcon
  }

  fun setMenuText(text: String): TextView {
    menuText.text = text
    menuText.visibility = View.VISIBLE
    menuIcon.visibility = View.GONE
    return menuText
  }

  fun setSubMenuIcon(@DrawableRes iconId: Int): ImageView {
    subMenuIcon.setImageDrawable(ContextCompat.getDrawable(context, iconId))
    subMenuIcon.visibility = View.VISIBLE
    return subMenuIcon
  }

  private lateinit var bgView: View

  /**
   * Calling this before onFinishInflate has run throws UninitializedPropertyAccessException,
   * because bgView is lateinit.
   */
  override fun setBackgroundColor(color: Int) {
    bgView.setBackgroundColor(color)
  }

  fun showBack(): ImageView {
    back.visibility = View.VISIBLE
    return back
  }

  fun hideBack() {
    back.visibility = View.GONE
  }
}
