/*
 * Swipeable photo pager with a dot indicator, built from an inflated layout that holds a
 * ViewPager2 and a MagicIndicator. setPhotos copies the URLs into photoList and builds a
 * CircleNavigator with one circle per photo. It then sets a fresh adapter over that list and wires
 * a page callback that passes ViewPager2 scroll events on to the indicator. The selected page is
 * kept in pageIndex, so a later setPhotos call reopens the same position.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.base.view.SquareFrameLayout
import com.dalrano.module.base.R
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

class SquarePhotoGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr : Int = 0,
)
    : SquareFrameLayout(context, attrs, defStyleAttr) {
    private val photoList = arrayListOf<String>()
    private var pageIndex = 0
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.photo_grid_view_layout, this)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter. An empty
     * list gives zero circles and zero pages.
     */
    fun setPhotos(photos: List<String>) {
        photoList.clear()
        photoList.addAll(photos)
        val commonNavigator = CircleNavigator(context)
        commonNavigator.circleCount = photoList.size
        commonNavigator.circleColor = Color.WHITE
        commonNavigator.setCircleBgColor(Color.parseColor("#60FFFFFF"))
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Each item is loaded into the item layout's CompatImageView with its load call, one page
        // per URL.
        findViewById<ViewPager2>(R.id.view_pager).adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.photo_grid_view_item, photoList){

            override fun convert(helper: BaseViewHolder, item: String) {
                val imageView = helper.getView<CompatImageView>(R.id.image)
                imageView.load(item)
            }
        }
        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        // The previous callback is removed first. Without this, each setPhotos call would add
        // another forwarder, and the indicator would receive every event once per call.
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                findViewById<MagicIndicator>(R.id.magic_indicator).onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                findViewById<MagicIndicator>(R.id.magic_indicator).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                findViewById<MagicIndicator>(R.id.magic_indicator).onPageSelected(position)
                // The position is remembered so that the next setPhotos call can restore it.
                pageIndex = position
            }
        }
        pageChangeCallback = callback
        viewPager.registerOnPageChangeCallback(callback)
        // Jumps without animation to the page that was selected before this call, which is page 0
        // on the first call.
        findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(pageIndex, false)
    }
}
