/*
 * Shows toasts through the application context. When the class loads, it picks one toast
 * implementation for API level 25 (N_MR1) and another for every other level. Short toasts call the
 * framework Toast directly. Long toasts go through the chosen implementation; if the call throws
 * off the main thread, the message is posted to a main-looper handler that runs showLong again
 * there.
 */
package com.dalrano.base.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.dalrano.base.app.ApplicationProxy;
import com.dalrano.base.utils.toast.IToast;
import com.dalrano.base.utils.toast.ToastNMR1Impl;
import com.dalrano.base.utils.toast.ToastNormalImpl;

public class ToastUtils {

    private static IToast sToast;

    static {
        // The check is exact equality, so only API level 25 gets ToastNMR1Impl.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            sToast = new ToastNMR1Impl();
        } else {
            sToast = new ToastNormalImpl();
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread, where showLong takes its
     * direct path.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.obj instanceof String) {
                    // The sender sets what to 1; 0 is also accepted, and only String payloads are
                    // shown.
                    if (msg.what == 0 || msg.what == 1) {
                        ToastUtils.showLong(msg.obj.toString());
                    }
                }
            }
        }
    };

    /**
     * 显示Toast
     */
    public static void showShort(CharSequence message) {
        // There is no thread check or fallback here, unlike showLong.
        Toast.makeText(ApplicationProxy.get().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示Toast
     */
    public static void showShort(int message) {
        // The resource id is resolved to text through the application context before showing.
        showShort(ApplicationProxy.get().getApplicationContext().getString(message));
    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(CharSequence message) {
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        // On the main thread the implementation is called with no fallback, so any exception
        // propagates to the caller.
        if (looper == mainLooper) {
            sToast.showToastLong(message);
            return;
        }
        try {
            sToast.showToastLong(message);
        } catch (Throwable t) {
            try {
                // obtainMessage(0) sets what to 0, and the next line overwrites it with 1; both
                // values pass the handler's check.
                Message msg = handler.obtainMessage(0);
                msg.what = 1;
                // obj holds the CharSequence as given; the handler shows it only when it is a
                // String.
                msg.obj = message;
                msg.sendToTarget();
            } catch (Throwable e) {

            }
        }

    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(int message) {
        // Resolves the string resource id, then follows the same main-thread and fallback path as
        // the text version.
        showLong(ApplicationProxy.get().getApplicationContext().getString(message));
    }


}
