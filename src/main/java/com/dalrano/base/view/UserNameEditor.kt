/*
 * An AbsContentEditor that reports the user_name_editor layout and adds a setter forwarding a text
 * size to the inherited bEditText.
 */
package com.dalrano.base.view

import android.content.Context
import android.util.AttributeSet
import com.dalrano.base.R

class UserNameEditor(
  context: Context, attrs: AttributeSet?) :
  AbsContentEditor(context, attrs) {
  override fun getLayoutId(): Int {
    return R.layout.user_name_editor
  }

  fun setTextSize(size:Float){
    bEditText!!.textSize=size
  }

}
