/*
 * Shows one line of grey 16sp text centered over the whole page, with the text taken from the
 * fragment's arguments.
 */
package com.dalrano.module.base.ui

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrano.module.base.base.BaseFragment

/**
 * 只显示一行居中文字的占位页（青少年模式下代替不能进入的页面）
 */
class EmptyFragment() : BaseFragment() {

    // Kept in the arguments, so the page the system rebuilds after a rotation shows the same text.
    constructor(text: String) : this() {
        arguments = Bundle().apply { putString("text", text) }
    }

    /**
     * Read from the arguments on each access, so a fragment built with the no-argument constructor
     * has no text and shows an empty line.
     */
    private val text get() = arguments?.getString("text") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The TextView is the whole content view and is built in code without a layout file.
        val textView = TextView(requireContext())
        textView.text = text
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.parseColor("#999999"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return textView
    }
}
