package com.dalrano.base.utils.imageloader

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

/**
 * Facade over a single GlideProvider; every call is forwarded unchanged, except that display calls
 * drop null urls.
 */
object ImageLoader {

    private val currentProvider: GlideProvider = GlideProvider()

    /**
     * 普通的显示图片方式
     *
     * @param context           context
     * @param url               url
     * @param imageView         imageView
     */
    fun displayImage(
        context: Context,
        url: String?,
        imageView: ImageView
    ) {
        // A null url makes this a no-op: the provider is not called and the view keeps its current
        // image.
        url?.let {
            currentProvider.displayImage(context, url, imageView)
        }
    }

    /**
     * 普通的显示图片方式
     *
     * @param context           context
     * @param url               url
     * @param imageView         imageView
     * @param options           options
     */
    fun displayImage(
        context: Context,
        url: String?,
        imageView: ImageView,
        options: DisplayImageOptions
    ) {
        url?.let {
            currentProvider.displayImage(context, url, imageView, options)
        }
    }

    /**
     * 使用 provider 的 displayImageViaTarget 方式显示图片
     */
    fun displayImageViaTarget(
        context: Context,
        url: String?,
        imageView: ImageView,
        options: DisplayImageOptions
    ) {
        // Same null guard as displayImage, but routed to the provider's displayImageViaTarget.
        url?.let {
            currentProvider.displayImageViaTarget(context, url, imageView, options)
        }
    }

    /**
     * Layout overloads pass the url to the provider's layout variants; a null url is likewise
     * ignored.
     */
    fun displayImage(
        context: Context,
        url: String?,
        relativeLayout: RelativeLayout
    ) {
        url?.let { currentProvider.displayImage(context, url, relativeLayout) }
    }

    fun displayImage(
        context: Context,
        url: String?,
        relativeLayout: RelativeLayout,
        options: DisplayImageOptions
    ) {
        url?.let { currentProvider.displayImage(context, url, relativeLayout, options) }
    }

    fun displayImage(
        context: Context,
        url: String?,
        linearLayout: LinearLayout
    ) {
        url?.let { currentProvider.displayImage(context, url, linearLayout) }
    }

    fun displayImage(
        context: Context,
        url: String?,
        linearLayout: LinearLayout,
        options: DisplayImageOptions
    ) {
        url?.let { currentProvider.displayImage(context, url, linearLayout, options) }
    }

    /**
     * 普通下载
     *
     * @param context           context
     * @param url               url
     * @param callback          callback
     */
    fun downloadBitmap(
        context: Context,
        url: String,
        callback: DownloadCallback
    ) {
        // The url is non-null here, so downloads have no null guard, unlike the display calls.
        currentProvider.downloadBitmap(context, url, callback)
    }

    /**
     * 下载
     *
     * @param context           context
     * @param url               url
     * @param displayImageOptions   options
     * @param callback          callback
     */
    fun downloadBitmap(
        context: Context,
        url: String,
        displayImageOptions: DisplayImageOptions,
        callback: DownloadCallback
    ) {
        currentProvider.downloadBitmap(
            context,
            url,
            displayImageOptions,
            callback
        )
    }
}
