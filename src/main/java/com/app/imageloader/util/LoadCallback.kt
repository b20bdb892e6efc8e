/*
 * Callbacks for a load's start, success and failure, each given the target ImageView and the
 * matching drawable.
 */
package com.app.imageloader.util

import android.graphics.drawable.Drawable
import android.widget.ImageView

interface LoadCallback {
    fun onLoadFailed(imageView: ImageView, errorDrawable: Drawable?)
    fun onResourceReady(imageView: ImageView, resource: Drawable?)
    fun onLoadStarted(imageView: ImageView, placeholder: Drawable?)
}
