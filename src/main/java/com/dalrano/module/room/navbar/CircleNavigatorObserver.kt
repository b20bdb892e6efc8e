/*
 * Builds the page-dot indicator for the dialog's action grid when the grid adapter reports a
 * change. The shared Ref holder keeps the built navigator across onChanged calls.
 */
package com.dalrano.module.room.navbar

import android.database.DataSetObserver
import android.graphics.Color

import com.dalrano.module.base.view.CircleNavigator
import com.kevin.gridpager.GridPagerView

import kotlin.jvm.internal.Ref

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class CircleNavigatorObserver(
    private var circleNavigator: Ref.ObjectRef<CircleNavigator?>,
    private val dialog: NavBarMoreDialog,
    private val gridPagerView: GridPagerView,
    private val gridIndicator: MagicIndicator
) : DataSetObserver() {
    override fun onChanged() {
        // A navigator is built only while none exists or it has zero circles. A first change with
        // 3 pages builds 3 dots, and later changes keep them whatever the count.
        if (circleNavigator.element == null || circleNavigator.element!!.circleCount <= 0) {
            val navigator = CircleNavigator(dialog.context)
            navigator.setCircleCount(gridPagerView.adapter?.count!!)
            navigator.setCircleColor(Color.parseColor("#ACACAC"))
            navigator.setCircleBgColor(Color.parseColor("#99ACACAC"))
            gridIndicator.navigator = navigator
            circleNavigator.element = navigator
            // The binding makes the dots follow page scrolls.
            ViewPagerHelper.bind(gridIndicator, gridPagerView)
        }
    }
}
