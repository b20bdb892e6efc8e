/*
 * Linear layout that inflates profile_voice_item_layout into itself at construction, so its child
 * views exist as soon as the view is created.
 */
package com.dalrano.module.main.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dalrano.module.main.R

open class ProfileVoiceItemView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    init {
        View.inflate(context, R.layout.profile_voice_item_layout, this)
    }
}
