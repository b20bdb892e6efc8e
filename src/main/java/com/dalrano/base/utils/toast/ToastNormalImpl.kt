/*
 * Shows toasts with a custom layout by posting each message to a main-looper handler. The handler
 * cancels the previous toast held in a soft reference, then builds and shows a new one. Empty
 * messages are dropped before anything is posted.
 */
package com.dalrano.base.utils.toast

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.dalrano.base.R
import com.dalrano.base.app.ApplicationProxy
import java.lang.ref.SoftReference

internal class ToastNormalImpl : IToast {

    /**
     * Holds only the latest toast so the next one can cancel it; if the reference was already
     * cleared, cancelling is simply skipped.
     */
    private var sToast: SoftReference<Toast?>? = null

    /**
     * A message with what 0 carries the text in obj and the duration in arg1, so callers on any
     * thread end up showing on the main thread.
     */
    private val sHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 0 && msg.obj != null) {
            doToast(msg.obj.toString(), msg.arg1)
        }
        false
    }

    override fun showToastLong(message: CharSequence) {
        showToast(message, Toast.LENGTH_LONG)
    }

    override fun showToastShort(message: CharSequence) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    private fun makeToast(message: CharSequence, duration: Int): Toast {
        val context = ApplicationProxy.get().applicationContext
        val toast = Toast.makeText(context, message, duration)
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.toast_layout, null)
        inflate.findViewById<TextView>(R.id.message).text = message
        toast.view = inflate
        // The offset from the bottom is a quarter of screen height, e.g. 2400 px gives 600 px.
        toast.setGravity(android.view.Gravity.BOTTOM, 0, context.resources.displayMetrics.heightPixels / 4)
        return toast
    }

    private fun showToast(message: CharSequence, duration: Int) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        val msg = sHandler.obtainMessage(0)
        msg.arg1 = duration
        msg.obj = message
        msg.sendToTarget()
    }

    private fun doToast(message: CharSequence, duration: Int) {
        sToast?.let { toastReference ->
            toastReference.get()?.cancel()
            toastReference.clear()
        }
        val toast = makeToast(message, duration)
        sToast = SoftReference(toast)
        toast.show()
    }
}
