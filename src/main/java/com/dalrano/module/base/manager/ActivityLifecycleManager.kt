/*
 * Keeps weak references to activities in the order they were created or last resumed, so the
 * newest live entry is the top. One shared instance registers for lifecycle callbacks through
 * init. Each read and write of the list holds the list's lock.
 */
package com.dalrano.module.base.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * 记录应用的Activity栈，topActivity是最上面一个还没销毁的Activity
 */
class ActivityLifecycleManager private constructor() : Application.ActivityLifecycleCallbacks {

    companion object {
        private val manager by lazy { ActivityLifecycleManager() }

        fun getInstance(): ActivityLifecycleManager = manager
    }

    private val activityList = mutableListOf<WeakReference<Activity>>()
    private var initialized = false

    val topActivity: Activity?
        get() = synchronized(activityList) {
            // Skips entries whose activity has already been garbage-collected.
            activityList.lastOrNull { it.get() != null }?.get()
        }

    fun init(application: Application) {
        // Later calls return at once, so the callbacks are registered only once.
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(this)
    }

    private fun remove(activity: Activity) {
        synchronized(activityList) {
            // Each removal also prunes references that have been cleared.
            activityList.removeAll { it.get() == null || it.get() == activity }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(activityList) {
            activityList.add(WeakReference(activity))
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // 回到前台的Activity移到栈顶
        remove(activity)
        synchronized(activityList) {
            activityList.add(WeakReference(activity))
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
