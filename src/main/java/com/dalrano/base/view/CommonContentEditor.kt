/*
 * An AbsContentEditor that reports the common_editor layout id; the class is open so other editors
 * can extend it.
 */
package com.dalrano.base.view

import android.content.Context
import android.util.AttributeSet
import com.dalrano.base.R

open class CommonContentEditor(context: Context, attrs: AttributeSet?) :
  AbsContentEditor(context, attrs) {

  override fun getLayoutId(): Int {
    return R.layout.common_editor
  }
}
