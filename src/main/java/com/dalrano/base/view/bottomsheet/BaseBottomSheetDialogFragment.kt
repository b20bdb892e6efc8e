/*
 * After the dialog starts, makes the parent of the fragment's view transparent, so only the
 * fragment layout's own background shows; nothing happens while the view is null.
 */
package com.dalrano.base.view.bottomsheet

import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部弹窗基类：去掉容器的白色背景，由子类布局自己的背景（如圆角）显示
 */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onStart() {
        super.onStart()
        (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }
}
