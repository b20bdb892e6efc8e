/*
 * Full-screen image gallery that reads an image list and a start position from the launching
 * intent, hands them to a paging adapter, and keeps the toolbar title showing the current page as
 * index over total. The toolbar back button goes through the normal back handling.
 */
package com.dalrano.module.main.moment.gallery

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.main.R

class ImageGalleryActivity : BaseActivity() {
    private lateinit var images: List<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.moment_image_gallery_activity)
        initData()
    }
    private fun initData() {

        images = intent.getStringArrayListExtra("images") ?: arrayListOf()

        var currPosition = intent.getIntExtra("position", 0)

        // With no images the pager never gets an adapter and the toolbar title is never set.
        if (images.size == 0) {
            return
        }

        //有时候currPosition的值会大于images的size，所以这里要判断一下
        if (currPosition > images.size - 1) {
            // Clamps to the last page, e.g. position 7 with 5 images becomes 4, so the modulo
            // below leaves it unchanged.
            currPosition = images.size - 1
        }
        //设置适配器
        val adapter = ImageGalleryAdapter(this, images)
        findViewById<ImageGalleryViewPager>(R.id.viewPager).adapter = adapter
        //这里要取余一下，否则currPosition要是大于size就会出现空白页面
        findViewById<ImageGalleryViewPager>(R.id.viewPager).currentItem = currPosition % images.size
        findViewById<ImageGalleryViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so page 0 of 5 shows as 1/5.
                findViewById<BToolBar>(R.id.toolbar).setTitle((position + 1).toString() + "/" + images.size)
            }
        })
        findViewById<BToolBar>(R.id.toolbar).setTitle((currPosition + 1).toString() + "/" + images.size)
        findViewById<BToolBar>(R.id.toolbar).setOnBackClickListener(object : BToolBar.OnBackClickListener{
            override fun onClick() {
                onBackPressed()
            }
        })
    }
}
