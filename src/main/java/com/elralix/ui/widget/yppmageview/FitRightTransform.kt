/*
 * Glide transformation that scales a bitmap to cover the requested size, keeps its right edge on
 * the target's right edge and centers it vertically. Any overflow is cropped from the left, or
 * from the top and bottom. Equality, hash and disk-cache key all come from one constant ID, so any
 * two instances count as the same transformation.
 */
package com.elralix.ui.widget.yppmageview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

class FitRightTransform : BitmapTransformation() {

    private val ID = "com.bx.glide.bitmap.FitRightTransform"
    private val ID_BYTES: ByteArray = ID.toByteArray(Key.CHARSET)
    val PAINT_FLAGS = Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG
    private val DEFAULT_PAINT = Paint(PAINT_FLAGS)

    override fun equals(other: Any?): Boolean {
        return other is FitRightTransform
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, inBitmap: Bitmap, width: Int, height: Int): Bitmap? {
        // When the input already has the requested size, it is returned as is and no pooled bitmap
        // is taken.
        if (inBitmap.width == width && inBitmap.height == height) {
            return inBitmap
        }
        // Scale to cover the target, align to the right edge and center vertically.
        val scaleX = width.toFloat() / inBitmap.width
        val scaleY = height.toFloat() / inBitmap.height
        val maxScale = Math.max(scaleY, scaleX)
        // dx moves the scaled right edge onto the target's right edge: a 400x100 input for 200x200
        // gives scale 2, width 800, dx -600 and dy 0.
        val dx = width - inBitmap.width * maxScale;
        val dy = (height - inBitmap.height * maxScale) / 2f;
        val matrix = Matrix();
        matrix.setScale(maxScale, maxScale);
        matrix.postTranslate(dx, dy);
        // The output comes from Glide's pool in ARGB_8888 and takes the input's alpha setting
        // before drawing.
        val result: Bitmap = pool[width, height, Bitmap.Config.ARGB_8888]
        TransformationUtils.setAlpha(inBitmap, result)
        applyMatrix(inBitmap, result, matrix)
        return result
    }

    private fun applyMatrix(
        inBitmap: Bitmap,
        targetBitmap: Bitmap,
        matrix: Matrix
    ) {
        val canvas = Canvas(targetBitmap)
        canvas.drawBitmap(inBitmap, matrix, DEFAULT_PAINT)
        // Detaches the output bitmap from the canvas once drawing is done.
        canvas.setBitmap(null)
    }
}
