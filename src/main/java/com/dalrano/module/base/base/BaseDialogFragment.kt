/*
 * Dialog fragment base that picks a titleless style with the NormalDialog theme at creation. Once
 * started, it stretches its window to full screen, centered, with a light dim behind it.
 */
package com.dalrano.module.base.base

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dalrano.module.base.R
import com.dalrano.module.base.base.compat.BaseCompatDialogFragment

open class BaseDialogFragment : BaseCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NormalDialog)

    }

    override fun onStart() {
        super.onStart()
        var version = Build.VERSION.SDK_INT
        // 设置dialog宽度充满全屏
        val window = dialog?.window
        if (window != null) {
            // The dialog window exists by onStart, and the params are written back through the
            // window so the changes are applied.
            val params = window.attributes
            if (params != null) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                // 设置dialog高度充满全屏
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.CENTER
                // 0.3 darkens what lies behind the dialog to 30 percent of the full dim.
                params.dimAmount = 0.3f
                dialog?.window?.attributes = params

            }
        }

    }

}
