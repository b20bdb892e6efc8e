/*
 * A full-screen overlay that explains a permission request. Its layout is inflated into itself on
 * construction, and setTitleContent fills the two text views from the float fields of the mapped
 * text model. attach2Decor places the overlay over the activity's decor view below the status bar,
 * and tapping it removes it through removeSelfFromParent.
 */
package com.dalrano.permission.common

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.dalrano.base.utils.UIUtils
import com.dalrano.permission.R

class CommonPermissionFloatView(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(
    context, attrs
) {
    init {
        LayoutInflater.from(context).inflate(
            R.layout.permission_common_float_view,
            this
        )
    }

    /**
     * 设置浮层内容
     */
    fun setTitleContent(permission: String, textCallback: CommonTextCallback) {
        val textModel = textCallback.mapping(permission)
        findViewById<TextView>(R.id.commonFloatTitle).text = textModel.floatTitle
        findViewById<TextView>(R.id.commonFloatContent).text = textModel.floatContent
    }

    companion object {
        /**
         * 将浮层添加到 decorView，点击浮层时移除。
         */
        fun attach2Decor(activity: Activity?): CommonPermissionFloatView? {
            val decorView = activity?.window?.decorView
            // Returns null when the activity is null or its decor view is not a ViewGroup, so
            // callers must handle a missing overlay.
            if (decorView is ViewGroup && activity != null) {
                val result = CommonPermissionFloatView(activity, null)
                // -1 by -1 is MATCH_PARENT in both directions; the top margin equal to the status
                // bar height leaves the status bar uncovered.
                val params = ViewGroup.MarginLayoutParams(-1, -1)
                params.topMargin = UIUtils.getStatusBarHeight(activity)
                decorView.addView(result, params)
                result.setOnClickListener { removeSelfFromParent(result) }
                return result
            }
            return null
        }

        /**
         * 从父容器中移除自己
         */
        fun removeSelfFromParent(child: View?): Boolean {
            if (child == null) {
                return false
            }
            // A view with no parent counts as already removed and returns true; false comes only
            // from a null view or a parent that no longer lists the child.
            return if (child.parent == null) {
                true
            } else {
                // Clearing the animation and ending any pending view transition first lets the
                // removal take effect now rather than after a disappearing animation.
                child.clearAnimation()
                (child.parent as ViewGroup?)?.endViewTransition(child)
                val index = (child.parent as ViewGroup?)?.indexOfChild(child) ?: -1
                if (index >= 0) {
                    (child.parent as ViewGroup?)?.removeView(child)
                    return true
                }
                false
            }
        }
    }
}
