/*
 * Keeps an in-memory registry of BaseActivity instances held through SoftReference, so the list
 * does not keep an activity strongly reachable. Activities are added and removed by equality with
 * the instance, while lookups, resumed-state checks and finishing compare fully qualified class
 * names. Every scan calls get() on each reference and skips entries whose activity has been
 * reclaimed. Most methods lock on the ActivityWatcher class object around their scan, so they run
 * one at a time.
 */
package com.dalrano.module.base.manager

import com.dalrano.module.base.base.BaseActivity
import com.orhanobut.logger.Logger
import java.lang.ref.SoftReference

/**
 * Activity管理者
 */
object ActivityWatcher {

    /**
     * Only removeActivity takes entries out of this list, and it removes only entries whose
     * activity is still reachable, so cleared references stay listed.
     */
    private val activityList = mutableListOf<SoftReference<BaseActivity>>()

    /**
     * 添加Activity
     */
    fun addActivity(callback: BaseActivity) {
        synchronized(ActivityWatcher::class.java) {
            // The private contains takes the same lock while it is already held; Java monitors are
            // reentrant, so this does not block. Adding the same instance twice stores it once.
            if (!contains(callback)) {
                activityList.add(SoftReference(callback))
            }
        }
    }

    /**
     * 是否包含指定类的Activity
     */
    fun contains(clazz: Class<*>): Boolean {
        for (i in activityList.indices) {
            val reference = activityList[i]
            val activity: BaseActivity? = reference?.get()
            // Names must match exactly, so a subclass instance does not count for its parent's
            // Class; unlike most scans here, this one runs without the lock.
            if (activity != null && activity.javaClass.name == clazz.name) {
                return true
            }
        }
        return false
    }

    /**
     * 是否存在Activity
     */
    fun hasActivity(): Boolean {
        // True whenever any entry is listed, including entries whose activity has already been
        // reclaimed.
        return activityList.isNotEmpty()
    }

    /**
     * 获取Activity列表
     */
    fun getActivityList() = activityList

    /**
     * 判断有没有resume的activity
     */
    fun hasResumeActivity(): Boolean {
        synchronized(ActivityWatcher::class.java) {
            for (i in activityList.indices) {
                val reference = activityList[i]
                val activity: BaseActivity? = reference?.get()
                if (activity != null) {
                    Logger.i("homepage-, isResumeActivity ${activity.isResumeActivity()}")
                    if (activity.isResumeActivity()) {
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * 判断指定的activity是否处于resume状态
     */
    fun hasResumeActivity(clazz: Class<*>): Boolean {
        synchronized(ActivityWatcher::class.java) {
            for (i in activityList.indices) {
                val reference = activityList[i]
                val activity: BaseActivity? = reference?.get()
                // All three conditions must hold for the same activity; e.g. two instances of one
                // class, one paused and one resumed, still give true.
                if ((activity != null
                                && (activity.javaClass.name == clazz.name)
                                && activity.isResumeActivity()
                    )
                ) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * 是否已包含该Activity
     */
    private fun contains(callBack: BaseActivity): Boolean {
        synchronized(ActivityWatcher::class.java) {
            for (i in activityList.indices) {
                val reference = activityList[i]
                val activity: BaseActivity? = reference?.get()
                // Compares with equals on the instance rather than by class name, so two instances
                // of the same activity class are separate entries.
                if (activity != null && activity == callBack) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * 移除Activity
     */
    fun removeActivity(callback: BaseActivity) {
        synchronized(ActivityWatcher::class.java) {
            // Walks from the end so that removing an element does not shift indices still to be
            // visited; any entry referring to callback is removed.
            var i = activityList.size - 1
            while (i >= 0) {
                val reference = activityList[i]
                val activity: BaseActivity? = reference?.get()
                if (activity != null && activity == callback) {
                    activityList.remove(reference)
                }
                i--
            }
        }
    }

    /**
     * 查找指定的Activity
     */
    fun findActivity(vararg finishActivityClass: Class<*>): BaseActivity? {
        synchronized(ActivityWatcher::class.java) {
            for (i in activityList.indices) {
                val reference = activityList[i]
                val activity: BaseActivity? = reference?.get()
                if (activity != null) {
                    // Returns the earliest-registered live activity whose class matches any given
                    // class; with no classes given the result is null.
                    for (tempClass in finishActivityClass) {
                        if (activity.javaClass.name == tempClass.name) {
                            return activity
                        }
                    }
                }
            }
            return null
        }
    }

    /**
     * 完成所有Activity
     */
    fun finishAllActivity(vararg ignoreActivityClass: Class<*>?) {
        synchronized(ActivityWatcher::class.java) {
            // finish() only asks the activity to close; the entry stays listed until
            // removeActivity is called for it.
            for (i in activityList.indices) {
                val reference = activityList[i]
                val activity: BaseActivity? = reference?.get()
                if (activity != null) {
                    var isFinish = true
                    for (tempClass in ignoreActivityClass) {
                        // Null entries in the ignore list are skipped; an activity matching any
                        // ignored class is spared. With no arguments, as in the crash handler,
                        // every live activity is finished.
                        if (tempClass != null && activity.javaClass.name == tempClass.name) {
                            isFinish = false
                        }
                    }
                    if (isFinish) activity.finish()
                }
            }
        }
    }

    /**
     * 完成指定Activity
     */
    fun finishActivity(vararg finishActivityClass: Class<*>) {
        synchronized(ActivityWatcher::class.java) {
            for (i in activityList.indices) {
                val reference = activityList[i]
                val activity: BaseActivity? = reference?.get()
                if (activity != null) {
                    // With no classes given, every live activity is finished; otherwise only those
                    // whose class name matches one of them.
                    if (finishActivityClass.isEmpty()) {
                        activity.finish()
                        // Passing 0 for both animations suppresses the exit transition.
                        activity.overridePendingTransition(
                            0,
                            0
                        )

                    } else {
                        for (tempClass in finishActivityClass) {
                            if (activity.javaClass.name == tempClass.name) {
                                activity.finish()
                                activity.overridePendingTransition(
                                    0,
                                    0
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
