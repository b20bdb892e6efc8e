/*
 * Turns each image URL into a zoomable PhotoView page. instantiateItem creates a new view for each
 * position, starts loading the image into it, adds it to the pager and returns it as the page key.
 * destroyItem removes that same view again.
 */
package com.dalrano.module.main.moment.gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.dalrano.base.utils.imageloader.ImageLoader
import com.github.chrisbanes.photoview.PhotoView

/**
 * ImageGalleryAdapter: 就是PagerAdapter
 */
open class ImageGalleryAdapter(context: Context, list: List<String>) : AbstractPagerAdapter<String>(context, list) {

    override fun setData(list: List<String>) {
        super.setData(list)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // 创建自己的控件
        var imageView: ImageView? = PhotoView(mContext) // 作用图片双击放大
        imageView!!.scaleType = ImageView.ScaleType.FIT_CENTER
        val url = mList[position]
        ImageLoader.displayImage(mContext, url, imageView)
        container.addView(imageView)

        return imageView
    }
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val imageView = `object` as View
        container.removeView(imageView)
    }
    protected fun getImageUrl(position: Int): String? {
        // Returns null instead of throwing when the position is past the end of the list.
        return if (mList.size > position) mList[position] else null
    }
}
