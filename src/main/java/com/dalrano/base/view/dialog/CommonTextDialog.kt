/*
 * Shows a read-only dialog with an optional title and a text body, and it has no callbacks. Both
 * strings live in the fragment arguments, and getters read them again when onViewCreated fills the
 * inflated layout. Tapping the root view dismisses it.
 */
package com.dalrano.base.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalrano.base.R
import com.dalrano.base.view.BTextView
import com.gyf.immersionbar.ImmersionBar

class CommonTextDialog() : DialogFragment() {

    // Kept in the arguments, so the dialog the system rebuilds after a rotation shows the same.
    constructor(content: String?, title: String = "") : this() {
        // content may be null and is stored as is; the default title "" keeps the title view
        // hidden.
        arguments = Bundle().apply { putString("content", content); putString("title", title) }
    }

    /**
     * Getters rather than stored fields, so each read reflects whatever the arguments bundle
     * holds.
     */
    private val content get() = arguments?.getString("content")
    /**
     * A missing title key yields "", which onViewCreated turns into GONE.
     */
    private val title get() = arguments?.getString("title") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.ThemeOverlay_Material_Light)
        this.isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        val view = inflater.inflate(R.layout.common_text_dialog, container, false)
        ImmersionBar.with(this, true).init()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ImmersionBar.destroy(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The whole layout acts as a dismiss target.
        view.setOnClickListener {
            dismiss()
        }
        val titleText = view.findViewById<BTextView>(R.id.title)
        val contentText = view.findViewById<BTextView>(R.id.text)
        titleText.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        titleText.text = title
        contentText.text = content
    }
}
