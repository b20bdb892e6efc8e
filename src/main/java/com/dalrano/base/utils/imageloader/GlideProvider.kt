/*
 * Loads images from URL strings through Glide into ImageViews, view backgrounds or a bitmap
 * callback, and clears Glide's memory and disk caches. Each public load first returns silently if
 * the context is null or a destroyed Activity, the URL is null or empty, or the target or callback
 * is null. A DisplayImageOptions value is turned into RequestOptions by requestOptions, which
 * calls the placeholder, error, priority, disk cache, scale and transformation helpers in that
 * order, while requestBuilder picks the decoded resource type and sizing. The class keeps no
 * fields, so every call builds its own independent request.
 */
package com.dalrano.base.utils.imageloader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType
import java.io.File

class GlideProvider constructor() {
    /**
     * 判断上下文所属的Activity是否销毁
     */
    private fun isActivityAndDestroyed(context: Context): Boolean {
        // Non-Activity contexts always give false; the version check guards isDestroyed, which
        // exists only from API 17, so older devices treat the Activity as alive.
        return (context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed)
    }

    /**
     * 显示网络图片作为背景
     * @param context
     * @param url
     * @param viewGroup
     */
    fun displayImage(context: Context, url: String, viewGroup: ViewGroup) {
        // Passing null options makes requestOptions return null, so the bitmap is loaded with
        // Glide's defaults.
        displayImage(context, url, viewGroup, null)
    }

    /**
     * @param context
     * @param url
     * @param viewGroup
     * @param displayImageOptions
     */
    fun displayImage(context: Context?, url: String?, viewGroup: ViewGroup?, displayImageOptions: DisplayImageOptions?) {
        if (context == null) {
            return
        }
        if (isActivityAndDestroyed(context)) {
            return
        }
        if (url.isNullOrEmpty()) {
            return
        }
        if (viewGroup == null) {
            return
        }
        // The bitmap is decoded rather than sent to a view target because a ViewGroup can only
        // take it as a background drawable.
        displayBitmap(context, url, requestOptions(displayImageOptions), object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                // Wrapping with the context's resources gives the drawable that context's display
                // density.
                viewGroup.background = BitmapDrawable(context.resources, resource)
            }
        })
    }

    fun downloadBitmap(context: Context?, url: String?, callback: DownloadCallback?) {
        if (context == null) {
            return
        }

        if (isActivityAndDestroyed(context)) {
            return
        }

        if (url.isNullOrEmpty()) {
            return
        }

        if (callback == null) {
            return
        }

        // No options are applied here, so caching and sizing follow Glide's defaults.
        Glide.with(context).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                callback.onComplete(resource)
            }

            // Only the default failure handling runs; a failed load never calls the callback, so
            // callers get no result rather than an error.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }
        })
    }

    fun downloadBitmap(context: Context?, url: String?, displayImageOptions: DisplayImageOptions, callback: DownloadCallback?) {
        if (context == null) {
            return
        }
        if (isActivityAndDestroyed(context)) {
            return
        }
        if (url.isNullOrEmpty()) {
            return
        }
        if (callback == null) {
            return
        }
        // requestOptions returns null only for null options, which the non-null parameter
        // excludes, so this early return is not reached in practice.
        val requestOptions = requestOptions(displayImageOptions)  ?: return
        Glide.with(context).asBitmap().apply(requestOptions).load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                callback.onComplete(resource)
            }
        })
    }

    /**
     * 显示图片
     * @param context Context
     * @param url String?
     * @param imageView ImageView?
     */
    fun displayImage(context: Context?, url: String?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (isActivityAndDestroyed(context)) {
            return
        }
        if (url.isNullOrEmpty()) {
            return
        }
        if (imageView == null) {
            return
        }
        // Fallback path with no options: caches both the source data and the decoded result on
        // disk and shows the image without a transition.
        Glide.with(context).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }

    /**
     * 显示图片
     * @param context Context?
     * @param url String?
     * @param imageView ImageView?
     * @param displayImageOptions DisplayImageOptions
     */
    fun displayImage(context: Context?, url: String?, imageView: ImageView?, displayImageOptions: DisplayImageOptions) {
        if (context == null) {
            return
        }
        if (isActivityAndDestroyed(context)) {
            return
        }
        if (url.isNullOrEmpty()) {
            return
        }
        if (imageView == null) {
            return
        }
        // A null result can come only from null options, so this branch serves as a guard before
        // the options are used.
        val requestOptions: RequestOptions? = requestOptions(displayImageOptions)
        if (requestOptions == null) {
            displayImage(context, url, imageView)
            return
        }
        // requestBuilder returns null only for a null argument; both are non-null here, so the
        // non-null assertion holds.
        val requestBuilder: RequestBuilder<*> = requestBuilder(displayImageOptions, Glide.with(context))!!
        // The type-specific builder from requestBuilder carries sizing, and the RequestOptions
        // carry placeholder, error, priority, cache and transformation settings.
        requestBuilder.load(url).dontAnimate().apply(requestOptions).into(imageView)
    }

    fun displayImageViaTarget(context: Context?, url: String?, imageView: ImageView?, displayImageOptions: DisplayImageOptions) {
        if (context == null) {
            return
        }
        if (isActivityAndDestroyed(context)) {
            return
        }
        if (url.isNullOrEmpty()) {
            return
        }
        if (imageView == null) {
            return
        }
        val requestOptions = requestOptions(displayImageOptions)
        if (requestOptions == null) {
            displayImage(context, url, imageView)
            return
        }
        // The builder's element type depends on resourceType (GIF, file, bitmap or drawable), so
        // it is cast to Any to accept whichever one was chosen.
        @Suppress("UNCHECKED_CAST")
        val requestBuilder = requestBuilder(displayImageOptions, Glide.with(context)) as RequestBuilder<Any>
        // A custom target is used instead of into(imageView) so each resource type can be set on
        // the view through the matching setter.
        requestBuilder.load(url).dontAnimate().apply(requestOptions).into(object : SimpleTarget<Any>() {
            override fun onResourceReady(resource: Any, transition: Transition<in Any?>?) {
                // A resource of any other type is ignored, leaving the view unchanged; a GIF
                // arrives as a Drawable and takes the first branch.
                when (resource) {
                    is Drawable -> imageView.setImageDrawable(resource)
                    is Bitmap -> imageView.setImageBitmap(resource)
                    is File -> imageView.setImageURI(Uri.fromFile(resource))
                }
            }
        })
    }

    /**
     * @param displayImageOptions
     * @return
     */
    private fun requestOptions(displayImageOptions: DisplayImageOptions?): RequestOptions? {
        // Null options mean no custom request; callers take this null as a signal to use their
        // default load.
        if (displayImageOptions == null) {
            return null
        }
        val requestOptions = RequestOptions()
        // 占位图设置
        placeholderLogic(displayImageOptions, requestOptions)
        // 错误图设置
        errorLogic(displayImageOptions, requestOptions)
        // 优先级设置
        priorityLogic(displayImageOptions, requestOptions)
        // 硬盘缓存设置
        diskCacheTypeLogic(displayImageOptions, requestOptions)
        // 视图缩放设置
        scaleTypeLogic(displayImageOptions, requestOptions)
        // 图片变换设置(模糊/圆角)
        transformLogic(displayImageOptions, requestOptions)
        return requestOptions
    }

    /**
     * @param displayImageOptions
     * @param requestOptions
     */
    private fun transformLogic(displayImageOptions: DisplayImageOptions?, requestOptions: RequestOptions?) {
        if (displayImageOptions == null) {
            return
        }
        if (requestOptions == null) {
            return
        }
        // Either model may be null; with both null no transforms call is made, leaving only the
        // scale transformation from scaleTypeLogic.
        val blurModel = displayImageOptions.blurModel
        val roundedCornersModel = displayImageOptions.roundedCornersModel
        val blurTransformation = transformationLogic(blurModel)
        val roundedCornersTransformation = transformationLogic(roundedCornersModel)
        // 如果都不是null,匹配transforms
        if (blurTransformation != null && roundedCornersTransformation != null) {
            // Transformations apply in order: scale, then blur, then rounded corners, so corners
            // are cut from the already blurred image.
            requestOptions.transforms(scaleTransformation(displayImageOptions), blurTransformation, roundedCornersTransformation)
        }
        // 如果只是blurTransformation不是null,匹配transform
        if (blurTransformation != null && roundedCornersTransformation == null) {
            requestOptions.transforms(scaleTransformation(displayImageOptions), blurTransformation)
        }
        // 如果只是roundedCornersTransformation不是null,匹配transform
        if (blurTransformation == null && roundedCornersTransformation != null) {
            requestOptions.transforms(scaleTransformation(displayImageOptions), roundedCornersTransformation)
        }
    }

    /**
     * FIT_CENTER and any other or null scale type map to FitCenter, matching the fallback in
     * scaleTypeLogic.
     */
    private fun scaleTransformation(displayImageOptions: DisplayImageOptions): Transformation<Bitmap> {
        return when (displayImageOptions.scaleType) {
            ScaleType.CENTER_CROP -> CenterCrop()
            ScaleType.CIRCLE_CROP -> CircleCrop()
            else -> FitCenter()
        }
    }

    /**
     * @param blurModel
     * @return
     */
    private fun transformationLogic(blurModel: BlurModel?): Transformation<Bitmap>? {
        if (blurModel == null) {
            return null
        }
        val radius = blurModel.radius
        val sampling = blurModel.sampling

        // 如果设置了超出范围的模糊半径则使用默认值25
        var transRadius = 25
        // The range is inclusive: a radius of 10 stays 10, while 30 or -1 both become 25.
        if (radius in 0..25) {
            transRadius = radius
        }

        // 如果设置的采样率小于等于0则使用默认值1
        var transSampling = 1
        // A sampling of 0 or -2 becomes 1 and a sampling of 4 stays 4; the value is passed to
        // BlurTransformation as given.
        if (sampling > 0) {
            transSampling = sampling
        }

        return BlurTransformation(transRadius, transSampling)
    }

    /**
     * 圆角变换
     * @param roundedCornersModel
     * @return
     */
    private fun transformationLogic(roundedCornersModel: RoundedCornersModel?): Transformation<Bitmap>? {
        if (roundedCornersModel == null) {
            return null
        }
        // Radius and margin are passed on unchecked, unlike the blur values, which are clamped.
        val radius = roundedCornersModel.radius
        val margin = roundedCornersModel.margin
        val cornerType = roundedCornersModel.cornerType

        // Starts at ALL so a null or unmatched corner type still rounds every corner.
        var transCornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
        when (cornerType) {
            CornersType.ALL      ->  transCornerType = CornerType.ALL
            CornersType.TOP      ->  transCornerType = CornerType.TOP
            CornersType.LEFT     ->  transCornerType = CornerType.LEFT
            CornersType.RIGHT    ->  transCornerType = CornerType.RIGHT
            CornersType.BOTTOM   ->  transCornerType = CornerType.BOTTOM
            CornersType.TOP_LEFT ->  transCornerType = CornerType.TOP_LEFT
            CornersType.TOP_RIGHT ->  transCornerType = CornerType.TOP_RIGHT
            CornersType.BOTTOM_LEFT ->  transCornerType = CornerType.BOTTOM_LEFT
            CornersType.BOTTOM_RIGHT ->  transCornerType = CornerType.BOTTOM_RIGHT
            CornersType.OTHER_TOP_LEFT     ->  transCornerType = CornerType.OTHER_TOP_LEFT
            CornersType.OTHER_TOP_RIGHT    ->  transCornerType = CornerType.OTHER_TOP_RIGHT
            CornersType.OTHER_BOTTOM_LEFT     ->  transCornerType = CornerType.OTHER_BOTTOM_LEFT
            CornersType.OTHER_BOTTOM_RIGHT     ->  transCornerType = CornerType.OTHER_BOTTOM_RIGHT
            CornersType.DIAGONAL_FROM_TOP_LEFT ->  transCornerType = CornerType.DIAGONAL_FROM_TOP_LEFT
            CornersType.DIAGONAL_FROM_TOP_RIGHT ->  transCornerType = CornerType.DIAGONAL_FROM_TOP_RIGHT
            else ->  transCornerType = CornerType.ALL
        }

        return RoundedCornersTransformation(radius, margin, transCornerType)
    }

    /**
     * 占位图配置
     * @param displayImageOptions DisplayImageOptions
     * @param requestOptions RequestOptions
     */
    private fun placeholderLogic(displayImageOptions: DisplayImageOptions?, requestOptions: RequestOptions?) {
        if (displayImageOptions == null) {
            return
        }
        if (requestOptions == null) {
            return
        }
        val placeholderResourceId = displayImageOptions.placeholderResourceId
        val placeholderDrawable = displayImageOptions.placeholderDrawable
        // An explicit drawable takes precedence over a resource id; an id of 0 counts as no
        // placeholder, so nothing is set.
        if (placeholderDrawable != null) {
            requestOptions.placeholder(placeholderDrawable)
        } else {
            if (placeholderResourceId != 0) {
                requestOptions.placeholder(placeholderResourceId)
            }
        }
    }

    /**
     * 错误图配置
     * @param displayImageOptions DisplayImageOptions?
     * @param requestOptions RequestOptions?
     */
    private fun errorLogic(displayImageOptions: DisplayImageOptions?, requestOptions: RequestOptions?) {
        if (displayImageOptions == null) {
            return
        }
        if (requestOptions == null) {
            return
        }
        val errorResourceId = displayImageOptions.errorResourceId
        val errorDrawable = displayImageOptions.errorDrawable
        // Same rule as the placeholder: a drawable wins, and an id of 0 leaves no error image set.
        if (errorDrawable != null) {
            requestOptions.error(errorDrawable)
        } else {
            if (errorResourceId != 0) {
                requestOptions.error(errorResourceId)
            }
        }
    }

    /**
     * @param displayImageOptions DisplayImageOptions
     * @param requestManager RequestManager
     * @return
     */
    private fun requestBuilder(displayImageOptions: DisplayImageOptions?, requestManager: RequestManager?): RequestBuilder<*>? {
        if (displayImageOptions == null) {
            return null
        }
        if (requestManager == null) {
            return null
        }
        // Any resource type other than GIF, FILE or BITMAP, including null, decodes to a Drawable.
        val requestBuilder: RequestBuilder<*> = when(displayImageOptions.resourceType) {
            ResourceType.GIF        -> requestManager.asGif()
            ResourceType.FILE       -> requestManager.asFile()
            ResourceType.BITMAP     -> requestManager.asBitmap()
            else                       -> requestManager.asDrawable()
        }
        val sizeMultiplier = displayImageOptions.sizeMultiplier
        // 请求器的Size和图片的宽高设置
        if (sizeMultiplier > 0 && sizeMultiplier < 1) {
            requestBuilder.sizeMultiplier(sizeMultiplier)
        }

        // A null override counts as 0, so width 200 with a null height skips the override and the
        // view size decides the load size.
        val overrideWidthValue = displayImageOptions.overrideWidth ?: 0
        val overrideHeightValue = displayImageOptions.overrideHeight ?: 0
        if (overrideWidthValue > 0 && overrideHeightValue > 0) {
            requestBuilder.override(overrideWidthValue, overrideHeightValue)
        }
        return requestBuilder
    }

    /**
     * 清理内存
     * @param context
     */
    fun clearMemory(context: Context) {
        // Glide requires this call to run on the main thread.
        Glide.get(context).clearMemory()
    }

    /**
     * 清理硬盘缓存
     * @param context
     */
    fun clearDiskCache(context: Context) {
        // Glide requires this call to run on a background thread, since it deletes files.
        Glide.get(context).clearDiskCache()
    }

    /**
     * 显示Bitmap
     * @param context
     * @param url
     * @param requestOptions
     * @param target
     */
    fun displayBitmap(context: Context, url: String, requestOptions: RequestOptions?, target: SimpleTarget<Bitmap>) {
        // Unlike the other loads, this method does not check the context or URL, so callers must
        // pass a live context and a usable URL.
        val asBitmap = Glide.with(context).asBitmap()
        if (requestOptions != null) {
            asBitmap.apply(requestOptions)
        }
        asBitmap.load(url).into(target)
    }

    /**
     * 缓存机制
     * @param displayImageOptions
     * @param requestOptions
     */
    private fun diskCacheTypeLogic(displayImageOptions: DisplayImageOptions?, requestOptions: RequestOptions?) {
        if (displayImageOptions == null) {
            return
        }
        if (requestOptions == null) {
            return
        }
        val diskCacheType: DiskCacheType?= displayImageOptions.diskCacheType
            // A null or unmatched type falls back to AUTOMATIC, letting Glide choose what to store
            // by the data source.
            when (diskCacheType) {
                DiskCacheType.DISKCACHE_NONE ->
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
                DiskCacheType.DISKCACHE_DATA ->
                requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA)
                DiskCacheType.DISKCACHE_RESOURCE ->
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                DiskCacheType.DISKCACHE_ALL ->
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
                else -> requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            }
    }

    /**
     * @param displayImageOptions DisplayImageOptions?
     * @param requestOptions RequestOptions?
     */
    private fun scaleTypeLogic(displayImageOptions: DisplayImageOptions?, requestOptions: RequestOptions?) {
        if (displayImageOptions == null) {
            return
        }
        if (requestOptions == null) {
            return
        }
        val scaleType = displayImageOptions.scaleType
        // Sets a single scale transformation; when transformLogic later calls transforms, that
        // call supplies the scale step again with blur or rounded corners.
        when (scaleType) {
            ScaleType.CENTER_CROP -> requestOptions.centerCrop()
            ScaleType.FIT_CENTER -> requestOptions.fitCenter()
            ScaleType.CIRCLE_CROP -> requestOptions.circleCrop()
            else -> requestOptions.fitCenter()
        }
    }

    /**
     * @param displayImageOptions DisplayImageOptions
     * @param requestOptions RequestOptions
     */
    private fun priorityLogic(displayImageOptions: DisplayImageOptions?, requestOptions: RequestOptions?) {
        if (displayImageOptions == null) {
            return
        }
        if (requestOptions == null) {
            return
        }
        val priorityType: PriorityType? = displayImageOptions.priorityType
        // A null or unmatched priority type gives IMMEDIATE, the highest priority, not NORMAL.
        when (priorityType) {
            PriorityType.PRIORITY_LOW -> requestOptions.priority(Priority.LOW)
            PriorityType.PRIORITY_NORMAL -> requestOptions.priority(Priority.NORMAL)
            PriorityType.PRIORITY_HIGH -> requestOptions.priority(Priority.HIGH)
            else -> requestOptions.priority(Priority.IMMEDIATE)
        }
    }
}
