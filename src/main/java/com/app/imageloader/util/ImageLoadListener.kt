/*
 * Declares a contract for loading an image as a file or into an image view.
 */
package com.app.imageloader.util

import android.widget.ImageView

interface ImageLoadListener {
    fun loadAsFile(imageView: ImageView?, thumbnailUrl: String?, iLoadFileListener: ILoadFileListener?)
    fun loadUrl(imageView: ImageView?, url: String?, lc: LoadCallback?)
}
