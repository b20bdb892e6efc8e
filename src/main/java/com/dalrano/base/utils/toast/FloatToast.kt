/*
 * Shows one inflated message view as an overlay window. show adds the view once, tracked by
 * showing, and can schedule hideRunnable on the main Handler; cancel removes both the timer and
 * the view. The overlay window types need the draw-over-apps permission that FloatWindowManager
 * checks and requests.
 */
package com.dalrano.base.utils.toast

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.dalrano.base.R

/**
 * 用悬浮窗显示的 toast（需要悬浮窗权限），绕开 Android 7.1 系统 toast 的 BadTokenException
 */
class FloatToast(private val context: Context) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Inflated without a parent, so the window layout params, not the layout root, set its size.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.toast_layout, null)
    private var showing = false

    private val hideRunnable = Runnable { cancel() }

    fun setText(message: CharSequence) {
        view.findViewById<TextView>(R.id.message).text = message
    }

    /**
     * 显示；autoHide 为 true 时 duration 毫秒后自动消失，再次 show 会重新计时
     */
    fun show(autoHide: Boolean, duration: Long) {
        // Drops any pending hide first. For example, show(true, 2000) at 0 ms and again at 1500 ms
        // hides the view at 3500 ms.
        handler.removeCallbacks(hideRunnable)
        // showing guards against adding the same view twice, which WindowManager rejects.
        if (!showing) {
            windowManager.addView(view, layoutParams())
            showing = true
        }
        if (autoHide) {
            handler.postDelayed(hideRunnable, duration)
        }
    }

    fun cancel() {
        handler.removeCallbacks(hideRunnable)
        if (showing) {
            windowManager.removeViewImmediate(view)
            showing = false
        }
    }

    @Suppress("DEPRECATION")
    private fun layoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_PHONE
        params.format = PixelFormat.TRANSLUCENT
        // The window is neither focusable nor touchable, so keys and touches go to the windows
        // beneath it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.windowAnimations = android.R.style.Animation_Toast
        // 与 ToastNormalImpl 相同：底部，距底四分之一屏高
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // With BOTTOM gravity, y is measured up from the bottom; for example, a screen height of
        // 2400 px gives 600 px.
        params.y = context.resources.displayMetrics.heightPixels / 4
        return params
    }
}
