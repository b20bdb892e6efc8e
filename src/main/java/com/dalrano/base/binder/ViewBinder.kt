/*
 * Initialises a binder from an activity's decor view or a fragment's root view by forwarding it to
 * initial(ViewGroup). Roots that are not a ViewGroup are silently skipped.
 */
package com.dalrano.base.binder

import android.app.Activity
import android.view.ViewGroup

import androidx.fragment.app.Fragment

interface ViewBinder {
    fun initial(activity: Activity) {
        if (activity.window?.decorView is ViewGroup) {
            initial(activity.window.decorView as ViewGroup)
        }
    }

    fun initial(parent: ViewGroup)

    fun initial(fragment: Fragment) {
        if (fragment.view is ViewGroup) {
            initial(fragment.view as ViewGroup)
        }
    }
}
