package com.dalrano.module.base.manager.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine
import com.orhanobut.logger.Logger

/**
 * PictureSelector的裁剪：circle为true时（头像）裁成居中的正方形，否则保留整张图；结果按裁剪请求回给选择器
 */
class CropImageEngine(private val circle: Boolean) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val resolver = fragment.requireContext().contentResolver
        val result = Intent()
        try {
            val source = resolver.openInputStream(srcUri).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("decode failed $srcUri")
            val bitmap = if (circle) {
                val size = minOf(source.width, source.height)
                Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
            } else source
            resolver.openOutputStream(destinationUri).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
            result.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, bitmap.width)
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, bitmap.height)
            result.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, bitmap.width.toFloat() / bitmap.height)
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, result)
        } catch (e: Exception) {
            Logger.e("crop failed $srcUri", e)
            result.putExtra(Crop.EXTRA_ERROR, e)
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, result)
        }
    }
}
