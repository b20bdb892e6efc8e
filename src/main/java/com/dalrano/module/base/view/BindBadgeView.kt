/*
 * Attaches a red badge to a target view and keeps its number in step with the shared app badge
 * LiveData for a set of badge types. The constructor styles the badge and shows the current count
 * for the first type. After the view is attached, each emitted Badge whose type is in typeList
 * updates the number.
 */
package com.dalrano.module.base.view

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.dalrano.module.base.manager.BadgeManager
import com.dalrano.module.base.view.lifecycle.LifecycleBadgeView

class BindBadgeView (val view: View, type: IntArray, val bGravity:Int = Gravity.END or Gravity.TOP, val offsetX: Float = 0f, val offsetY: Float = 0f): LifecycleBadgeView(view.context){
    var typeList = mutableListOf<Int>()
    private var observer: Observer<BadgeManager.Badge>? = null

    init {
        typeList.addAll(type.asList())
        bindTarget(view)
        setBadgeGravity(bGravity)
        mColorBackground = Color.RED
        setBadgePadding(4f, true)
        setGravityOffset(offsetX, offsetY, true)
        // Only the first type is looked up for the starting count.
        val badge = BadgeManager.get().getBadge(type.firstOrNull())
        if (badge != null) {
            updateBadgeNumber(badge)
        }
    }

    private fun updateBadgeNumber(badge: BadgeManager.Badge) {
        for (i in typeList) {
            if (i == badge.type) {
                updateBadgeNumber(badge.count)
            }
        }
    }

    private fun updateBadgeNumber(badgeCount: Int) {
        // Padding changes only for positive counts and -1; other values keep the current padding.
        when {
            badgeCount > 0 -> {
                setBadgePadding(4f, true)
            }
            badgeCount == -1 -> {
                setBadgePadding(3f, true)
            }
        }

        setBadgeNumber(badgeCount)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Built once and reused, so repeated attaches observe with the same Observer instance.
        if (observer == null) {
            observer = Observer {
                if (it != null) {
                    updateBadgeNumber(it)
                }
            }
        }

        observer?.let {
            // Passing this as owner relies on LifecycleBadgeView being a LifecycleOwner.
            BadgeManager.get().appBadge.observe(this, it)
        }
    }
}
