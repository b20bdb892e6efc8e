/*
 * ImageLoaderNew is a stateless singleton facade: each method except clearAPNG hands its call
 * straight to ImageLoaderNewImpl, filling in the arguments callers usually leave out. The first
 * displayPoint9 takes its context from the given view, the other displayPoint9, loadBitmap and
 * loadDrawable methods use the application from ApplicationProxy, and displayPoint9Drawable passes
 * the view itself. Overloads that take requireWidth and requireHeight turn them into a Glide
 * override with fitCenter. Nine-patch overloads without their own patch callback mark one centered
 * region of size 1 on each axis. Results come back as an RxJava Flowable or Disposable, and the
 * APNG methods return nothing.
 */
package com.app.imageloader.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.app.imageloader.glide.GlideRequest
import com.app.imageloader.ninepatch.NinePatchBuilder
import com.dalrano.base.app.ApplicationProxy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

object ImageLoaderNew {
    fun displayPoint9(
        url: Any?,
        view: View?,
        needError: Boolean = true
    ): Flowable<Drawable> {
        // The context comes from the view, so a null view gives a null context; no request
        // callback is passed, and the patch callback marks a centered region of size 1 on each
        // axis.
        return ImageLoaderNewImpl.displayPoint9(url, view?.context, null, { _, patchBuilder ->
            patchBuilder.addXCenteredRegion(1)
            patchBuilder.addYCenteredRegion(1)
        }, needError)
    }

    fun displayPoint9(
        url: Any?,
        patchBuildCallback: ((Bitmap, NinePatchBuilder) -> Unit)?,
        needError: Boolean = true
    ): Flowable<Drawable> {
        // Uses the application context, and passes the caller's patch callback as is, even when it
        // is null.
        return ImageLoaderNewImpl.displayPoint9(url, ApplicationProxy.get().getApplication(), null, patchBuildCallback, needError)
    }

    fun displayPoint9(
        url: Any?,
        requesterCallback: ((GlideRequest<Bitmap>) -> Unit)?,
        patchBuildCallback: ((Bitmap, NinePatchBuilder) -> Unit)?,
        needError: Boolean = true
    ): Flowable<Drawable> {
        // Like the overload above, but also forwards a callback that receives the
        // GlideRequest<Bitmap>.
        return ImageLoaderNewImpl.displayPoint9(url, ApplicationProxy.get().getApplication(), requesterCallback, patchBuildCallback, needError)
    }

    fun displayPoint9Drawable(
        url: Any?,
        view: View?,
        drawableRes: Int = 0
    ): Disposable {
        // needError is fixed to false here, and drawableRes is passed through unchanged.
        return ImageLoaderNewImpl.displayPoint9Drawable(url, view, null, { _, patchBuilder ->
            patchBuilder.addXCenteredRegion(1)
            patchBuilder.addYCenteredRegion(1)
        }, false, drawableRes)
    }

    fun displayPoint9Drawable(
        url: Any?,
        view: View?,
        requireWidth: Int = -1,
        requireHeight: Int = -1
    ): Disposable {
        return ImageLoaderNewImpl.displayPoint9Drawable(url, view, {
            // The override applies only when both sizes are positive: 200 by 100 gives
            // override(200, 100).fitCenter(), while the -1 defaults, or 200 by 0, leave the
            // request unchanged.
            if (requireWidth > 0 && requireHeight > 0) {
                it.override(requireWidth, requireHeight).fitCenter()
            }
        }, { _, patchBuilder ->
            patchBuilder.addXCenteredRegion(1)
            patchBuilder.addYCenteredRegion(1)
        }, false, 0)
    }

    fun displayPoint9Drawable(
        url: Any?,
        view: View?,
        requesterCallback: ((GlideRequest<Bitmap>) -> Unit)?,
        patchBuildCallback: ((Bitmap, NinePatchBuilder) -> Unit)?,
        needError: Boolean = false,
        drawableRes: Int = 0
    ): Disposable {
        // Every option is forwarded unchanged; needError defaults to false here, while
        // displayPoint9 and the load methods default it to true.
        return ImageLoaderNewImpl.displayPoint9Drawable(url, view, requesterCallback, patchBuildCallback, needError, drawableRes)
    }

    fun loadBitmap(
        url: Any?,
        needError: Boolean = true
    ): Flowable<Bitmap> {
        // No request callback is passed, so this layer leaves the bitmap request unchanged.
        return ImageLoaderNewImpl.loadBitmap(url, ApplicationProxy.get().getApplication(), null, needError)
    }

    fun loadBitmap(
        url: Any?,
        requireWidth: Int = -1,
        requireHeight: Int = -1,
        needError: Boolean = true
    ): Flowable<Bitmap> {
        // Same size rule as above: both sizes must be positive before override and fitCenter are
        // applied.
        return ImageLoaderNewImpl.loadBitmap(url, ApplicationProxy.get().getApplication(), {
            if (requireWidth > 0 && requireHeight > 0) {
                it.override(requireWidth, requireHeight).fitCenter()
            }
        }, needError)
    }

    fun loadBitmap(
        url: Any?,
        requestCallback: ((GlideRequest<Bitmap>) -> Unit)?,
        needError: Boolean = true
    ): Flowable<Bitmap> {
        return ImageLoaderNewImpl.loadBitmap(url, ApplicationProxy.get().getApplication(), requestCallback, needError)
    }

    fun loadDrawable(
        url: Any?,
        needError: Boolean = true
    ): Flowable<Drawable> {
        return ImageLoaderNewImpl.loadDrawable(url, ApplicationProxy.get().getApplication(), null, needError)
    }

    fun loadDrawable(
        url: Any?,
        requireWidth: Int = -1,
        requireHeight: Int = -1,
        needError: Boolean = true
    ): Flowable<Drawable> {
        return ImageLoaderNewImpl.loadDrawable(url, ApplicationProxy.get().getApplication(), {
            if (requireWidth > 0 && requireHeight > 0) {
                it.override(requireWidth, requireHeight).fitCenter()
            }
        }, needError)
    }

    /**
     * This callback receives a GlideRequest<Drawable>, not the bitmap request the other callbacks
     * take.
     */
    fun loadDrawable(
        url: Any?,
        requestCallback: ((GlideRequest<Drawable>) -> Unit)?,
        needError: Boolean = true
    ): Flowable<Drawable> {
        return ImageLoaderNewImpl.loadDrawable(url, ApplicationProxy.get().getApplication(), requestCallback, needError)
    }

    /**
     * The whole list goes in one call, and the Flowable emits a Boolean rather than the drawables.
     */
    fun loadDrawableList(
        urlArray: List<Any>
    ): Flowable<Boolean> = ImageLoaderNewImpl.loadDrawableList(urlArray)

    /**
     * apng网络加载
     */
    fun displayAPNGImage(url: String?, imageView: ImageView?, enableBitmapCache: Boolean = false) {
        // The last argument selects the source kind: 0 for this URL string, 1 for a resource id, 2
        // for an asset path.
        ImageLoaderNewImpl.displayDynamic(url, imageView, enableBitmapCache, 0)
    }

    /**
     * apng 本地加载
     */
    fun displayAPNGImage(resId: Int, imageView: ImageView?, enableBitmapCache: Boolean = false) {
        // The resource id goes in the same parameter that holds a URL or asset path, with source
        // kind 1.
        ImageLoaderNewImpl.displayDynamic(resId, imageView, enableBitmapCache, 1)
    }

    /**
     * apng asset加载
     */
    fun displayAPNGImageAsset(assetPath: String?, imageView: ImageView?, enableBitmapCache: Boolean = false) {
        // The asset path is passed with source kind 2, so it is told apart from a URL string of
        // the same type.
        ImageLoaderNewImpl.displayDynamic(assetPath, imageView, enableBitmapCache, 2)
    }

    fun clearAPNG() {
    }
}
