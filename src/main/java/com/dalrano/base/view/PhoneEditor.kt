/*
 * An AbsContentEditor whose only change is reporting the phone_editor layout id.
 */
package com.dalrano.base.view

import android.content.Context
import android.util.AttributeSet
import com.dalrano.base.R

class PhoneEditor(context: Context, attrs: AttributeSet?) :
  AbsContentEditor(context, attrs) {
  override fun getLayoutId(): Int {
    return R.layout.phone_editor
  }

}
