/*
 * Shows text limited to three lines and shows a "more" control only when the text runs past three
 * lines. Tapping the control hides it and raises the limit to 100 lines. setContent sets the text
 * and the three-line limit, then a one-shot pre-draw listener reads the laid-out line count before
 * the next frame and sets more_view's visibility. The click listener is attached in
 * onFinishInflate, which the single-argument constructor calls itself.
 */
package com.dalrano.module.main.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrano.module.main.R

class ExpandTextView : LinearLayout {
    constructor(context: Context) : super(context) {
        // Inflating with this view as the root makes text_view and more_view its children, so
        // findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.moment_expand_view, this)
        onFinishInflate()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.moment_expand_view, this)
    }

    /**
     * Android calls this when the view is inflated from XML; the code constructor calls it
     * directly, so the click listener is attached on both paths.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<TextView>(R.id.more_view)?.apply {
            setOnClickListener {
                // 100 lines is the expanded limit; text longer than that stays cut off after
                // expanding.
                this@ExpandTextView.findViewById<TextView>(R.id.more_view).visibility = View.GONE
                this@ExpandTextView.findViewById<TextView>(R.id.text_view).maxLines = 100
            }
        }
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.text_view).text = content
        findViewById<TextView>(R.id.text_view).maxLines = 3
        findViewById<TextView>(R.id.text_view).viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (findViewById<TextView>(R.id.text_view).lineCount > 3) {
                        findViewById<TextView>(R.id.more_view).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.more_view).visibility = View.GONE
                    }
                    // Removing the listener makes the check run once per setContent call, and each
                    // call adds a fresh listener.
                    findViewById<TextView>(R.id.text_view).viewTreeObserver.removeOnPreDrawListener(
                        this
                    )
                    // Returning false cancels this draw pass, so the next frame is drawn with
                    // more_view's new visibility.
                    return false
                }

            }
        )
    }
}
