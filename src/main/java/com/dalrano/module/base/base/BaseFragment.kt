/*
 * Base fragment that injects ARouter fields on creation and offers createView, which inflates a
 * layout and stacks it over a full-size background image inside a black FrameLayout.
 */
package com.dalrano.module.base.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.base.R
import com.dalrano.module.base.base.compat.BaseCompatFragment

open class BaseFragment : BaseCompatFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    /**
     * Returns the wrapper, not the inflated layout. context!! throws if the fragment is not
     * attached.
     */
    fun createView(
        @LayoutRes layoutResID: Int,
        alpha: Float = 1f,
        @DrawableRes bgResId: Int = R.mipmap.app_bg
    ): View {
        var view = View.inflate(context!!, layoutResID, null)
        var appBg = AppCompatImageView(context!!)
        appBg.scaleType = ImageView.ScaleType.CENTER_CROP
        appBg.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        appBg.setBackgroundResource(bgResId)
        // An alpha below 1 lets the black container show through; for example, 0.5 shows the image
        // at half strength over black.
        appBg.alpha = alpha

        var container = FrameLayout(context!!)
        container.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        container.setBackgroundColor(Color.BLACK)
        // Child order sets drawing order: the image is added first, so the layout draws on top of
        // it.
        container.addView(appBg)
        container.addView(view)
        return container
    }
}
