/*
 * Pager of photo URLs with a dot indicator. setPhotos copies the URLs, sizes a CircleNavigator to
 * their count and sets a new adapter that loads each URL into an image. It also links pager
 * scrolling to the MagicIndicator through one registered page callback. Calling setPhotos again
 * replaces all three.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.R
import net.lucode.hackware.magicindicator.MagicIndicator

class PhotoGridView : FrameLayout {
    /**
     * Backs the adapter directly, so it holds exactly the URLs the pager shows.
     */
    private val photoList: ArrayList<String> = ArrayList()
    /**
     * The callback from the last setPhotos, kept so the next call can unregister it.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    constructor (context: Context): this(context, null)
    constructor (context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.photo_grid_view_layout, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The stored URLs are kept so the pager still shows them when the view is attached again.
    }

    fun setPhotos(photos: List<String>) {
        // Copied rather than stored, so later changes to the caller's list don't reach the pager.
        photoList.clear()
        photoList.addAll(photos)

        val circleNavigator = CircleNavigator(context)
        circleNavigator.setCircleCount(photoList.size)
        circleNavigator.setCircleColor(Color.WHITE)
        circleNavigator.setCircleBgColor(Color.parseColor("#60FFFFFF"))
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = circleNavigator

        findViewById<ViewPager2>(R.id.view_pager).run {
            // Each call installs a new adapter over the same photoList.
            adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.photo_grid_view_item, photoList) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.getView<CompatImageView>(R.id.image).load(item)
                }
            }
        }

        // 将翻页状态同步给指示器
        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        // Without this, each setPhotos call would add another callback and the indicator would
        // receive every event several times.
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Each event looks up the indicator by id again rather than keeping a reference to
                // it.
                findViewById<MagicIndicator>(R.id.magic_indicator).onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                findViewById<MagicIndicator>(R.id.magic_indicator).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                findViewById<MagicIndicator>(R.id.magic_indicator).onPageSelected(position)
            }
        }
        pageChangeCallback = callback
        viewPager.registerOnPageChangeCallback(callback)
    }
}
