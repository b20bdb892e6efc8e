/*
 * Replaces the process-wide default uncaught-exception handler so that any crash shows the
 * exception message as a short toast, finishes every activity tracked by ActivityWatcher and then
 * ends the process.
 */
package com.dalrano.module.base.crash

import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.manager.ActivityWatcher

/**
 * 捕获APP崩溃，提示异常信息后关闭所有Activity并结束进程
 */
class AppCrashHandler: Thread.UncaughtExceptionHandler {
    init {
        // Registering in init means that constructing one instance is enough for it to take
        // effect.
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * 当程序中有未被捕获的异常，系统将会自动调用#uncaughtException方法
     * t为出现未捕获异常的线程，e为未捕获的异常，有了这个e，我们就可以得到异常信息。
     */
    override fun uncaughtException(t: Thread, e: Throwable?) {
        // A null exception or a null message gives an empty toast.
        ToastUtils.showShort(if (null != e) e.message ?: "" else "")
        ActivityWatcher.finishAllActivity()
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(1)
    }

}
