/*
 * Horizontal bottom bar built from BottomNavigationItems. After the items, colors and listeners
 * are added, initialise builds one equal-width TabView per item, and each tab loads its SVGA icon
 * from assets. A click asks the listeners through onTabSelectedBefore and, unless one vetoes,
 * selects the tab and moves the bound ViewPager. A page change coming from the ViewPager selects
 * the tab without that check, and only a newly selected tab plays its icon animation.
 */
package com.dalrano.module.base.view.bottomnavbar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 底部导航栏：每项是一个svga图标加标题，选中时图标播放一次动画，标题变成选中色
 */
class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
        fun onTabUnselected(position: Int)
        fun onTabReselected(position: Int)

        /**
         * 返回true时拦截这次切换
         */
        fun onTabSelectedBefore(positon: Int): Boolean
    }

    interface OnSvgaTabBindViewListener {
        fun onBindView(view: View, index: Int)
    }

    private val items = mutableListOf<BottomNavigationItem>()
    private val tabViews = mutableListOf<TabView>()
    private val tabSelectedListeners = mutableListOf<OnTabSelectedListener>()
    private var svgaTabBindViewListener: OnSvgaTabBindViewListener? = null
    private var viewPager: ViewPager? = null
    private var activeColor = 0xFF000000.toInt()
    private var inActiveColor = 0xFF999999.toInt()

    /**
     * Set this before initialise to choose the starting tab; initialise sets an index outside the
     * built tabs back to 0.
     */
    var selectedPosition = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun addItem(item: BottomNavigationItem): BottomNavigationBar {
        items.add(item)
        return this
    }

    /**
     * The resource is resolved to a color value at once, but tabs read it only in setActive, so a
     * change shows on a tab the next time its state is set.
     */
    fun setActiveColor(@ColorRes colorRes: Int): BottomNavigationBar {
        activeColor = ContextCompat.getColor(context, colorRes)
        return this
    }

    fun setInActiveColor(@ColorRes colorRes: Int): BottomNavigationBar {
        inActiveColor = ContextCompat.getColor(context, colorRes)
        return this
    }

    fun addTabSelectedListener(listener: OnTabSelectedListener) {
        tabSelectedListeners.add(listener)
    }

    fun setSvgaTabBindViewListener(listener: OnSvgaTabBindViewListener) {
        svgaTabBindViewListener = listener
    }

    /**
     * 选中项和ViewPager的当前页保持一致
     */
    fun setupWithViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Skipping the position that is already selected keeps the bar's own
                // setCurrentItem call from selecting the tab a second time, and the size check
                // ignores pages that have no tab.
                if (position != selectedPosition && position < tabViews.size) {
                    selectTab(position)
                }
            }
        })
    }

    /**
     * 按已加入的项生成导航栏
     */
    fun initialise() {
        // Rebuilds from scratch, so calling it again after more addItem calls replaces all tabs;
        // registered listeners are kept.
        removeAllViews()
        tabViews.clear()
        // The shared parser gets the context before any TabView asks it to decode.
        SVGAParser.shareParser().init(context)
        items.forEachIndexed { index, item ->
            val tab = TabView(context, item)
            tab.setOnClickListener { onTabClick(index) }
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            tabViews.add(tab)
            svgaTabBindViewListener?.onBindView(tab.iconView, index)
        }
        if (selectedPosition !in tabViews.indices) selectedPosition = 0
        // The initial state uses animate false, so no icon plays on first display.
        tabViews.forEachIndexed { index, tab -> tab.setActive(index == selectedPosition, false) }
        viewPager?.setCurrentItem(selectedPosition, false)
    }

    private fun onTabClick(position: Int) {
        if (position == selectedPosition) {
            tabSelectedListeners.forEach { it.onTabReselected(position) }
            return
        }
        // any stops at the first listener that returns true, so the listeners after it are not
        // asked.
        if (tabSelectedListeners.any { it.onTabSelectedBefore(position) }) {
            return
        }
        // selectTab runs first, so selectedPosition already equals position when setCurrentItem
        // triggers onPageSelected.
        selectTab(position)
        viewPager?.setCurrentItem(position, false)
    }

    private fun selectTab(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        // getOrNull skips indexes that have no tab.
        tabViews.getOrNull(old)?.setActive(false, false)
        tabViews.getOrNull(position)?.setActive(true, true)
        // Every listener hears onTabUnselected for the old tab before any listener hears
        // onTabSelected for the new one.
        tabSelectedListeners.forEach { it.onTabUnselected(old) }
        tabSelectedListeners.forEach { it.onTabSelected(position) }
    }

    private inner class TabView(context: Context, item: BottomNavigationItem) : LinearLayout(context) {
        val iconView = SVGAImageView(context)
        private val titleView = TextView(context)
        private var videoItem: SVGAVideoEntity? = null
        private var active = false
        private var animate = false

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            // 28dp in pixels, for example 84 px at density 3.
            val iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, resources.displayMetrics).toInt()
            // One loop, so startAnimation plays the icon once and stops.
            iconView.loops = 1
            addView(iconView, LayoutParams(iconSize, iconSize))
            titleView.text = item.title
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            SVGAParser.shareParser().decodeFromAssets(item.svgaAsset, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    this@TabView.videoItem = videoItem
                    iconView.setImageDrawable(SVGADrawable(videoItem))
                    // Decoding finishes asynchronously, so a tab made active with animation before
                    // this point starts playing here once the drawable is ready.
                    if (active && animate) iconView.startAnimation()
                }

                // On failure the icon stays empty.
                override fun onError() {
                }
            })
        }

        fun setActive(active: Boolean, animate: Boolean) {
            this.active = active
            this.animate = animate
            titleView.setTextColor(if (active) activeColor else inActiveColor)
            // Without a decoded video the animation cannot start yet, and the saved flags let
            // onComplete start it later.
            if (active && animate && videoItem != null) {
                iconView.startAnimation()
            } else {
                iconView.stopAnimation()
            }
        }
    }
}
