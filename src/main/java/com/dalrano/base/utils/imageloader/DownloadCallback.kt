/*
 * Single-method callback that hands over a non-null Bitmap when a load completes.
 */
package com.dalrano.base.utils.imageloader

import android.graphics.Bitmap

interface DownloadCallback {
    fun onComplete(bitmap: Bitmap)
}
