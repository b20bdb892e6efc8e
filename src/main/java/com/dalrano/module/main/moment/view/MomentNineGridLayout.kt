/*
 * Fills in the image loading and tap handling that NineGridLayout leaves abstract. A single image
 * is half the parent width wide, and its height comes from a ratio read from the custom_tag view
 * tag. Grid cells load at a fixed 140×140 size. Tapping an image opens a full-screen preview of
 * the whole list, starting at the tapped index.
 */
package com.dalrano.module.main.moment.view

import android.content.Context
import android.util.AttributeSet
import cc.shinichi.library.ImagePreview
import com.dalrano.module.base.view.RatioImageView
import com.dalrano.module.main.R

open class MomentNineGridLayout : NineGridLayout {
    protected val MAX_W_H_RATIO = 3

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun displayOneImage(imageView: RatioImageView?, url: String?, parentWidth: Int): Boolean {
        val tag: Any? = getTag(R.id.custom_tag)
        val w: Float
        // The tag must be a Float and the url non-null; otherwise the ratio is 1 and the image is
        // square. Example: parentWidth 600 and tag 1.5f give newW 300 and newH 200.
        if (url != null && tag != null && tag is Float) {
            w = (tag).toFloat()
        } else {
            w = 1f
        }

        val newW = (parentWidth * 1.0f / 2).toInt()
        val newH = (newW / w).toInt()

        var screenSize = intArrayOf(newW, newH)

        setOneImageLayoutParams(imageView!!, screenSize[0], screenSize[1])
        imageView.setSize(screenSize[0], screenSize[1])?.load(url)

        // Returning false makes refresh add this view as already sized instead of placing it in
        // grid cell 0.
        return false
    }

    override fun displayImage(imageView: RatioImageView?, url: String?) {
        if (url.isNullOrEmpty()) {
            // A null or empty url shows the default placeholder and loads nothing.
            imageView!!.setImageResource(R.mipmap.default_image)
            return
        }
        imageView?.setSize(140, 140)?.load(url)
    }

    override fun onClickImage(position: Int, url: String?, urlList: List<String>?) {
        urlList?.let {
            ImagePreview
                .getInstance()
                .setContext(context)
                .setIndex(position)
                .setImageList(it)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .start();
        }
    }
}
