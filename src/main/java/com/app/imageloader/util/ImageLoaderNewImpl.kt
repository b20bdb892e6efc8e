/*
 * Wraps Glide loads in RxJava Flowables and view-binding helpers for bitmaps, drawables,
 * nine-patch backgrounds and animated APNG images. Each Flowable-based loader checks the context
 * first, lets the caller adjust the GlideRequest, then starts it with into() inside
 * Flowable.create, which subscribeOn(mainThread) runs on the main thread as Glide requires.
 * Results come back through onNext, errors reach the subscriber only when needError is true, and
 * no loader calls onComplete. displayPoint9Drawable and displayDynamic sit on top and apply the
 * results to a view after checking again that its activity is still alive.
 */
package com.app.imageloader.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.animation.apng.APNGDrawable
import com.app.imageloader.glide.GlideApp
import com.app.imageloader.glide.GlideRequest
import com.app.imageloader.ninepatch.NinePatchBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.utils.ActivityUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

object ImageLoaderNewImpl {

    /**
     * Source kinds for the from argument of displayDynamic; specialForAPNG pairs each one with the
     * runtime type of the any argument to pick a decoder.
     */
    const val APNG_FROM_URL = 0
    const val APNG_FROM_RES = 1
    const val APNG_FROM_ASSET = 2


    /**
     * 加载点9图资源
     *
     * @param url Bitmap资源url or resourceId
     * @param needError 是否需要接收error
     *
     */
    fun displayPoint9(url: Any?, context: Context?, requesterCallback: ((GlideRequest<Bitmap>) -> Unit)?, patchBuildCallback: ((Bitmap, NinePatchBuilder) -> Unit)?, needError: Boolean = false): Flowable<Drawable> {
        // BUFFER keeps every emitted drawable if the subscriber lags, and subscribeOn(mainThread)
        // makes the create block, and so Glide's into(), run on the main thread.
        return Flowable.create<Drawable>({ emitter ->
            if (context == null || ActivityUtils.activityIsDestroyed(context)) {
                if (needError) {
                    emitter.onError(Throwable("displayPoint9Drawable failed, $url, $context"))
                }
                return@create
            }
            val request: GlideRequest<Bitmap> = GlideApp.with(context)
                    .asBitmap()
                    .load(url)
            // The caller's hook runs before into(), the last point where options on the request
            // can still change the load.
            requesterCallback?.invoke(request)
            request.into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The builder uses the application's resources rather than the passed context;
                    // patchBuildCallback may configure it with the raw bitmap before build() turns
                    // it into the emitted Drawable.
                    val builder = NinePatchBuilder(
                            ApplicationProxy.get().application.resources, resource)
                    patchBuildCallback?.invoke(resource, builder)
                    emitter.onNext(builder.build())
                }

                // super keeps SimpleTarget's default handling; the error is forwarded only when
                // needError is set, so otherwise a failed load leaves the subscriber waiting.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (needError) {
                        emitter.onError(Throwable("displayPoint9Bitmap failed, $url"))
                    }
                }
            })
        }, BackpressureStrategy.BUFFER).subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Applies the nine-patch result as the view's background. On failure with a nonzero
     * drawableRes that resource is set instead, while drawableRes 0 leaves the background
     * untouched. The returned Disposable lets the caller cancel the subscription.
     */
    fun displayPoint9Drawable(url: Any?, view: View?, requesterCallback: ((GlideRequest<Bitmap>) -> Unit)?, patchBuildCallback: ((Bitmap, NinePatchBuilder) -> Unit)?, needError: Boolean = false, drawableRes: Int = 0): Disposable {
        return displayPoint9(url, view?.context, requesterCallback, patchBuildCallback, needError)
                .subscribeWith(object : SimpleSubscriber<Drawable>() {
                    override fun onResult(success: Boolean, drawable: Drawable?) {
                        // The activity may have died while the bitmap loaded, so the view's
                        // context is checked again before the view is touched.
                        if (ActivityUtils.activityIsDestroyed(view?.context)) {
                            return
                        }
                        if (success && drawable != null) {
                            view?.background = drawable
                        } else {
                            if (drawableRes != 0) {
                                view?.background = ContextCompat.getDrawable(ApplicationProxy.get().application, drawableRes)
                            }
                        }
                    }
                })
    }

    /**
     * 加载Bitmap
     *
     * @param url Bitmap资源url or resourceId
     * @param context 当前的context
     * @param needError 是否需要接收error
     */
    fun loadBitmap(url: Any?, context: Context?, requestCallback: ((GlideRequest<Bitmap>) -> Unit)?, needError: Boolean): Flowable<Bitmap> {
        // Same flow as displayPoint9, but it emits the decoded Bitmap itself with no nine-patch
        // step.
        return Flowable.create<Bitmap>({ emitter ->
            if (context == null || ActivityUtils.activityIsDestroyed(context)) {
                if (needError) {
                    emitter.onError(Throwable("loadBitmap failed, $url, $context"))
                }
                return@create
            }

            val request: GlideRequest<Bitmap> = GlideApp.with(context)
                    .asBitmap()
                    .load(url)
            requestCallback?.invoke(request)
            request.into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    emitter.onNext(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (needError) {
                        emitter.onError(Throwable("loadBitmap failed, $url"))
                    }
                }
            })
        }, BackpressureStrategy.BUFFER).subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 加载Drawable
     *
     * @param url Bitmap资源url or resourceId
     * @param context 当前的context
     * @param needError 是否需要接收error
     */
    fun loadDrawable(url: Any?, context: Context?, requestCallback: ((GlideRequest<Drawable>) -> Unit)?, needError: Boolean): Flowable<Drawable> {
        // Drawable variant of loadBitmap; the request is built with asDrawable(), so the caller's
        // hook receives a GlideRequest<Drawable>.
        return Flowable.create<Drawable>({ emitter ->
            if (context == null || ActivityUtils.activityIsDestroyed(context)) {
                if (needError) {
                    emitter.onError(Throwable("loadBitmap failed, $url, $context"))
                }
                return@create
            }

            val request: GlideRequest<Drawable> = GlideApp.with(context)
                    .asDrawable()
                    .load(url)
            requestCallback?.invoke(request)
            request.into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    emitter.onNext(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (needError) {
                        emitter.onError(Throwable("loadDrawable failed, $url"))
                    }
                }
            })
        }, BackpressureStrategy.BUFFER).subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 加载Drawable列表,如果有一个资源不存在则返回false
     *
     * @param urlArray 资源列表
     */
    fun loadDrawableList(urlArray: List<Any>): Flowable<Boolean> {
        // Starts a preload for every entry and emits a single Boolean once all have finished. For
        // three entries where the second fails, counter reaches 3 on the last callback and false
        // is emitted; true needs every load to deliver a non-null resource.
        return Flowable.create<Boolean>({ emitter ->
            if (urlArray.isEmpty()) {
                emitter.onNext(false)
                return@create
            }
            var result = true
            // Counts finished requests, successful or failed, so the emission fires exactly when
            // counter equals the list size.
            val counter = AtomicInteger(0)
            for (url in urlArray) {
                GlideApp.with(ApplicationProxy.get().application)
                        .load(url)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                result = false
                                counter.incrementAndGet()
                                if (counter.get() == urlArray.size) {
                                    emitter.onNext(result)
                                }
                                // Returning true marks the event as handled, so Glide does not
                                // pass it on to the preload target.
                                return true
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                if (resource == null) {
                                    result = false
                                }
                                counter.incrementAndGet()
                                if (counter.get() == urlArray.size) {
                                    emitter.onNext(result)
                                }
                                return true
                            }
                        })
                        .preload()
            }
        }, BackpressureStrategy.DROP).subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 动效Drawable显示
     * @param any 资源
     * @param imageView 显示的目标ImageView
     * @param enableBitmapCache 如果是帧动画，播放完成后是否允许跟随Bitmap缓存
     * @param from APNG_FROM_URL 或 APNG_FROM_RES 或 APNG_FROM_ASSET
     */
    fun displayDynamic(any: Any?, imageView: ImageView?, enableBitmapCache: Boolean, from: Int) {
        if (any == null || imageView == null) {
            return
        }
        if (ActivityUtils.activityIsDestroyed(imageView.context)) {
            return
        }
        Glide.with(imageView.context).asDrawable().load(any).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Checked again because the activity can be destroyed while the load is in flight.
                if (ActivityUtils.activityIsDestroyed(imageView.context)) {
                    return
                }
                if (resource is APNGDrawable) {
                    specialForAPNG(any, imageView, enableBitmapCache, from)
                } else {
                    imageView.setImageDrawable(resource)
                }
            }
        })
    }

    /**
     * Chooses a decoder from the runtime type of any together with from: an Int with
     * APNG_FROM_RES, a String with APNG_FROM_ASSET, or a String with APNG_FROM_URL. Any other
     * pairing, such as a String with APNG_FROM_RES, matches no branch and leaves the ImageView
     * unchanged.
     */
    private fun specialForAPNG(any: Any?, imageView: ImageView, enableBitmapCache: Boolean, from: Int) {
        if (any is Int && from == APNG_FROM_RES) {
            OptimizeCPUAPNGDrawable.fromResourceAsync(imageView.context, any, enableBitmapCache).subscribe(object : SimpleSubscriber<APNGDrawable>() {
                override fun onResult(success: Boolean, drawable: APNGDrawable?) {
                    // Failed decodes are ignored, so the view keeps whatever it showed before.
                    if (!success) return
                    if (ActivityUtils.activityIsDestroyed(imageView.context)) {
                        return
                    }
                    startOptimizeCPUAPNGDrawable(drawable, imageView)
                }
            })
        } else if (any is String && from == APNG_FROM_ASSET) {
            OptimizeCPUAPNGDrawable.fromAssetAsync(imageView.context, any, enableBitmapCache).subscribe(object : SimpleSubscriber<APNGDrawable>() {
                override fun onResult(success: Boolean, drawable: APNGDrawable?) {
                    if (!success) return
                    if (ActivityUtils.activityIsDestroyed(imageView.context)) {
                        return
                    }
                    startOptimizeCPUAPNGDrawable(drawable, imageView)
                }
            })
        } else if (any is String && from == APNG_FROM_URL) {
            // For URLs Glide first fetches the data as a File, and its absolute path goes to the
            // file decoder; resource is nullable, so that path may be null.
            Glide.with(imageView.context).asFile().load(any).into(object : ImageViewTarget<File>(imageView) {
                override fun setResource(resource: File?) {
                    OptimizeCPUAPNGDrawable.fromFileAsync(resource?.absolutePath, enableBitmapCache).subscribe(object : SimpleSubscriber<APNGDrawable>() {
                        override fun onResult(success: Boolean, drawable: APNGDrawable?) {
                            if (!success) return
                            if (ActivityUtils.activityIsDestroyed(imageView.context)) {
                                return
                            }
                            startOptimizeCPUAPNGDrawable(drawable, imageView)
                        }
                    })
                }
            })
        }
    }

    /**
     * Auto-play is turned off and the animation is started explicitly before the drawable is
     * attached; a null drawable is ignored.
     */
    private fun startOptimizeCPUAPNGDrawable(drawable: APNGDrawable?, imageView: ImageView) {
        if (drawable != null) {
            drawable.setAutoPlay(false)
            drawable.start()
            imageView.setImageDrawable(drawable)
        }
    }

}
