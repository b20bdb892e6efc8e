/*
 * Loading dialog that cannot be cancelled: a spinner with an optional white message inside a
 * rounded, translucent black box on a transparent window.
 */
package com.dalrano.module.base.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * 加载中对话框：转圈加一行提示文字，不能点外面取消
 */
class CommonProgressDialog : DialogFragment() {

    /**
     * Read only in onCreateView, so setMessage has to be called before the view is built for the
     * text to show.
     */
    private var message: String = ""

    fun setMessage(message: String) {
        this.message = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back button and outside touches do not dismiss it; it closes only when dismissed in
        // code.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = dp(20f)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.minimumWidth = dp(100f)
        layout.setPadding(padding, padding, padding, padding)
        layout.background = GradientDrawable().apply {
            // Alpha 0xCC out of 0xFF on black, about 80% opaque.
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = dp(8f).toFloat()
        }
        layout.addView(ProgressBar(context))
        // An empty message leaves just the spinner.
        if (message.isNotEmpty()) {
            val textView = TextView(context)
            textView.text = message
            textView.setTextColor(Color.WHITE)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setPadding(0, dp(10f), 0, 0)
            layout.addView(textView)
        }
        return layout
    }

    override fun onStart() {
        super.onStart()
        // Clearing the window background in onStart, once the dialog window exists, leaves only
        // the rounded box visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun dp(value: Float): Int {
        // Converts dp to whole pixels by truncating, so 10dp at density 2.625 is 26.25 and becomes
        // 26.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
    }
}
