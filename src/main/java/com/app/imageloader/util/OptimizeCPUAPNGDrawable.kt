/*
 * Builds APNGDrawable instances from a resource id, an asset path or a file path, each with a
 * DecodeOption whose bitmap cache flag comes from the caller. The deprecated variants build the
 * drawable on the calling thread and return it directly. The async variants build it inside a
 * Flowable that emits one drawable and then completes. That Flowable is passed through
 * RxSchedulers.ioToMain() before it is returned. For a null or empty path, the synchronous
 * variants return null and the async variants signal an error.
 */
package com.app.imageloader.util

import android.content.Context

import com.animation.apng.APNGDrawable
import com.animation.frameanimation.decode.DecodeOption
import com.animation.frameanimation.loader.AssetStreamLoader
import com.animation.frameanimation.loader.FileLoader
import com.animation.frameanimation.loader.Loader
import com.animation.frameanimation.loader.ResourceStreamLoader
import com.dalrano.base.rx.RxSchedulers

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

object OptimizeCPUAPNGDrawable {

    @Deprecated("同步方法，会卡当前线程，建议使用异步方法")
    fun fromResource(context: Context, resId: Int, enableBitmapCache: Boolean = true): APNGDrawable {
        val loader: Loader = ResourceStreamLoader(context, resId)
        return APNGDrawable(loader, checkOption(enableBitmapCache))
    }

    @Deprecated("同步方法，会卡当前线程，建议使用异步方法")
    fun fromAsset(context: Context, assetPath: String?, enableBitmapCache: Boolean = true): APNGDrawable? {
        // Null and empty paths both return null rather than throwing, so callers must handle a
        // null drawable.
        if (assetPath == null || assetPath.isEmpty()) return null
        val loader: Loader = AssetStreamLoader(context, assetPath)
        return APNGDrawable(loader, checkOption(enableBitmapCache))
    }

    @Deprecated("同步方法，会卡当前线程，建议使用异步方法")
    fun fromFile(filePath: String?, enableBitmapCache: Boolean = true): APNGDrawable? {
        if (filePath == null || filePath.isEmpty()) return null
        val loader: Loader = FileLoader(filePath)
        return APNGDrawable(loader, checkOption(enableBitmapCache))
    }

    fun fromResourceAsync(context: Context, resId: Int, enableBitmapCache: Boolean = true): Flowable<APNGDrawable> {
        // The block runs only when something subscribes, so calling this method alone loads
        // nothing, and each new subscription builds a new drawable.
        val flowable = Flowable.create({ emitter: FlowableEmitter<APNGDrawable> ->
            val loader: Loader = ResourceStreamLoader(context, resId)
            val apngDrawable = APNGDrawable(loader, checkOption(enableBitmapCache))
            // Accessed so the drawable loads its size before it is emitted
            apngDrawable.intrinsicHeight
            emitter.onNext(apngDrawable)
            emitter.onComplete()
        }, BackpressureStrategy.LATEST)
        // Which threads run the block and receive the result is decided by this transformer, not
        // by the code above.
        return flowable.compose(RxSchedulers.ioToMain())
    }

    fun fromAssetAsync(context: Context, assetPath: String?, enableBitmapCache: Boolean = true): Flowable<APNGDrawable> {
        val flowable = Flowable.create({ emitter: FlowableEmitter<APNGDrawable> ->
            if (assetPath == null || assetPath.isEmpty()) {
                // An invalid path ends the stream with an error, and the return keeps the block
                // from building a loader with that path.
                emitter.onError(Throwable("assetPath is null "))
                return@create
            }
            val loader: Loader = AssetStreamLoader(context, assetPath)
            val apngDrawable = APNGDrawable(loader, checkOption(enableBitmapCache))
            // Accessed so the drawable loads its size before it is emitted
            apngDrawable.intrinsicHeight
            emitter.onNext(apngDrawable)
            emitter.onComplete()
        }, BackpressureStrategy.LATEST)
        return flowable.compose(RxSchedulers.ioToMain())
    }

    fun fromFileAsync(filePath: String?, enableBitmapCache: Boolean = true): Flowable<APNGDrawable> {
        val flowable = Flowable.create({ emitter: FlowableEmitter<APNGDrawable> ->
            if (filePath == null || filePath.isEmpty()) {
                emitter.onError(Throwable("filePath is null "))
                return@create
            }
            val loader: Loader = FileLoader(filePath)
            val apngDrawable = APNGDrawable(loader, checkOption(enableBitmapCache))
            // Accessed so the drawable loads its size before it is emitted
            apngDrawable.intrinsicHeight
            emitter.onNext(apngDrawable)
            emitter.onComplete()
        }, BackpressureStrategy.LATEST)
        return flowable.compose(RxSchedulers.ioToMain())
    }

    /**
     * A new DecodeOption is made for every drawable, so no two drawables share one option object.
     * Only enableBitmapCache is set; every other field keeps its default.
     */
    private fun checkOption(enableBitmapCache: Boolean): DecodeOption {
        val decodeOption = DecodeOption()
        decodeOption.enableBitmapCache = enableBitmapCache
        return decodeOption
    }
}
