/*
 * Declares a callback that receives a file with its image view and URL.
 */
package com.app.imageloader.util

import android.widget.ImageView
import java.io.File

interface ILoadFileListener {
    fun onCallback(file: File?, imageView: ImageView?, url: String?)
}
