/*
 * Opens the picture selector's gallery with preset configurations for icon, single-image,
 * multi-image and video picking, each passing results to the given OnResultCallbackListener. Every
 * preset loads thumbnails with GlideEngine and compresses with CompressImageEngine. The presets
 * differ in media type, selection count, camera entry, cropping and GIF/WebP handling. The builder
 * calls only configure the selector, and nothing opens until forResult, so any option must be set
 * before that call.
 */
package com.dalrano.module.base.manager.picture

import android.app.Activity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object PicturePicker {
    /**
     * Single image with a camera entry, cropping through CropImageEngine(true) and
     * isOnlyObtainSandboxDir(true); it keeps the library's default UI style.
     */
    fun iconCamera(activity: Activity, callbackListener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isSelectZoomAnim(true)
            .setMaxSelectNum(1)
            .isDisplayCamera(true)
            .setCropEngine(CropImageEngine(true))
            .setCompressEngine(CompressImageEngine())
            .isOnlyObtainSandboxDir(true)
            .forResult(callbackListener)
    }

    /**
     * Single-mode image pick with no camera entry; GIF and WebP can be chosen but bypass cropping
     * through setSkipCropMimeType.
     */
    fun icon(activity: Activity, callbackListener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isSelectZoomAnim(true)
            .setMaxSelectNum(1)
            .isGif(true)
            .isWebp(true)
            .isDisplayCamera(false)
            .isPreviewImage(false)
            .isPreviewVideo(false)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCropEngine(CropImageEngine(true))
            .setCompressEngine(CompressImageEngine())
            .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
            .setSelectorUIStyle(PictureUiStyle())
            .forResult(callbackListener)
    }

    /**
     * Single-mode image pick with a camera entry and the same GIF/WebP crop skip; cropping is
     * optional here.
     */
    fun imageOne(activity: Activity, crop: Boolean, callbackListener: OnResultCallbackListener<LocalMedia>) {
        val model = PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isSelectZoomAnim(true)
            .setMaxSelectNum(1)
            .isGif(true)
            .isWebp(true)
            .isDisplayCamera(true)
            .isPreviewImage(false)
            .isPreviewVideo(false)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(CompressImageEngine())
            .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
            .setSelectorUIStyle(PictureUiStyle())
        // The crop engine is attached only on request, and it must come before forResult, which
        // opens the selector with whatever settings exist at that moment.
        if (crop) {
            model.setCropEngine(CropImageEngine(false))
        }
        model.forResult(callbackListener)
    }

    /**
     * Same as imageOne but in multiple mode with up to 9 images.
     */
    fun image(activity: Activity, crop: Boolean, callbackListener: OnResultCallbackListener<LocalMedia>) {
        val model = PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isSelectZoomAnim(true)
            .setMaxSelectNum(9)
            .isGif(true)
            .isWebp(true)
            .isPreviewImage(false)
            .isPreviewVideo(false)
            .isDisplayCamera(true)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setCompressEngine(CompressImageEngine())
            .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
            .setSelectorUIStyle(PictureUiStyle())
        if (crop) {
            model.setCropEngine(CropImageEngine(false))
        }
        model.forResult(callbackListener)
    }

    /**
     * Video pick limited to one clip of 3 to 30 seconds, for both gallery filtering and recording;
     * setFilterMaxFileSize receives 9 * 1024 = 9216.
     */
    fun video(activity: Activity, callbackListener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxVideoSelectNum(1)
            .setFilterVideoMinSecond(3)
            .setSelectMaxDurationSecond(30)
            .setRecordVideoMinSecond(3)
            .setRecordVideoMaxSecond(30)
            .isPreviewImage(false)
            .isPreviewVideo(false)
            .isSelectZoomAnim(true)
            .isDisplayCamera(true)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(CompressImageEngine())
            .setFilterMaxFileSize(9 * 1024.toLong())
            .setSelectorUIStyle(PictureUiStyle())
            .forResult(callbackListener)
    }
}
