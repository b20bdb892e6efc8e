/*
 * Shows toasts either through a reusable floating-window toast, when the overlay permission check
 * passes, or through the system Toast with throttling. A system toast posts message 0 one second
 * later. While that message is pending, new texts wait in toastList. Each time the message fires,
 * the handler shows the oldest queued text as a short toast, which posts the delay again, so the
 * queue drains one text per second.
 */
package com.dalrano.base.utils.toast

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.utils.FloatWindowManager

class ToastNMR1Impl : IToast {
    private var mFloatToast: FloatToast? = null
    /**
     * Runs on the main looper; queued texts are always replayed with the short duration, whatever
     * duration was first asked for.
     */
    private val sHandler: Handler = Handler(Looper.getMainLooper()
    ) { msg ->
        if (msg.what == 0) {
            if (!toastList.isEmpty()) {
                val msg1: CharSequence = toastList.get(0)
                toastList.removeAt(0)
                showToastShort(msg1)
            }
        }
        false
    }

    private val toastList: MutableList<CharSequence> = ArrayList()

    override fun showToastLong(message: CharSequence) {
        showToast(message, Toast.LENGTH_LONG)
    }

    override fun showToastShort(message: CharSequence) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * 实例化出来一个 toast，这里传递了参数 duration
     */
    private fun makeToast(message: CharSequence, duration: Int): Toast {
        return Toast.makeText(
            ApplicationProxy.get().applicationContext,
            message,
            duration
        )
    }

    /**
     * 显示一个 toast
     *
     * @param message  toast 弹出的内容
     * @param duration toast 的时长
     */
    private fun showToast(message: CharSequence, duration: Int) {
        if (FloatWindowManager.getInstance().checkPermission(ApplicationProxy.get().applicationContext)) {
            if (mFloatToast == null) {
                mFloatToast =
                    FloatToast(ApplicationProxy.get().applicationContext)
            }
            val floatToast = mFloatToast!!
            floatToast.setText(message)
            // Long toasts stay five seconds on the floating window, and every other duration stays
            // two seconds.
            if (duration == Toast.LENGTH_LONG) {
                floatToast.show(true, 5 * 1000L)
            } else {
                floatToast.show(true, 2 * 1000L)
            }
        } else {
            if (sHandler.hasMessages(0)) {
                // 最多能发出3个未显示的Toast消息，多的消息会丢弃
                val size = toastList.size
                // Caps the queue at three by dropping the newest waiting text: with A, B, C
                // queued, D removes C, leaving A, B, D.
                if (size > 2) {
                    toastList.removeAt(size - 1)
                }
                toastList.add(message)
            } else {
                // 显示系统的 toast
                val toast = makeToast(message, duration)
                // The offset from the bottom is a quarter of the screen height, for example 500 px
                // on a display 2000 px tall.
                toast.setGravity(
                    Gravity.BOTTOM, 0,
                    ApplicationProxy.get().applicationContext.getResources().getDisplayMetrics().heightPixels
                            / 4
                )
                toast.show()
                sHandler.sendEmptyMessageDelayed(0, 1000L)
            }
        }
    }

}
