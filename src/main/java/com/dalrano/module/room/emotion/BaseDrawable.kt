/*
 * Loads images with Glide, skipping the disk cache, and either hands them to a listener or appends
 * them as frames of this one-shot frame animation. The single-image methods report as soon as
 * their image is ready. The list methods collect results from separate Glide callbacks into a
 * local list, tagging each with its list index. They report only once that list holds as many
 * entries as there are inputs, after sorting it back into input order. The view that plays the
 * animation reads the duration fields to schedule its timers, and addFrames uses repeatCount.
 */
package com.dalrano.module.room.emotion

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The playback view passes totalDuration, playDuration and resultDuration to postDelayed as
 * milliseconds, and repeatCount is how many times addFrames appends the frame sequence.
 */
open class BaseDrawable(val totalDuration: Int, val playDuration: Int, val resultDuration: Int, val repeatCount: Int) : AnimationDrawable() {

    init {
        // Playback stops on the last frame instead of looping, so any repeats come only from
        // frames appended repeatCount times.
        isOneShot = true
    }

    fun loadDrawable(context: Context?, res: String, loadListener: OnLoadListener1?) {

        Glide.with(context!!).load(res)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        loadListener?.onSucceed(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
    }

    //@param res：资源的顺序：和索引对应
    fun loadDrawables(context: Context?, res: List<String>, loadListener: OnLoadListener2?) {
        // Glide callbacks need not arrive in list order, so each result is stored with its index
        // and sorted once the count matches res.size. An empty list starts no loads, and a load
        // that never succeeds leaves the count short, so in both cases the listener is not called.
        val drawables = ArrayList<DrawableOrder>()
        res.forEachIndexed{index, r->
            Glide.with(context!!).load(r)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            drawables.add(DrawableOrder(index, resource))
                            if (drawables.size == res.size) {
                                drawables.sort()
                                val result = drawables.map {
                                    it.drawable
                                }
                                loadListener?.onSucceed(result)
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
        }

    }

    fun addFrame(context: Context?, res: String, frameInterval: Int, loadListener: OnLoadBaseDrawableListener?) {

        Glide.with(context!!).load(res)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        addFrame(resource, frameInterval)
                        loadListener?.onSucceed(this@BaseDrawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
    }

    fun addFrames(context: Context?, res: List<String>, frameInterval: Int, loadListener: OnLoadBaseDrawableListener?) {
        val drawables = ArrayList<DrawableOrder>()
        res.forEachIndexed{i,r->
            Glide.with(context!!).load(r)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            drawables.add(DrawableOrder(i, resource))
                            if (drawables.size == res.size) {
                                drawables.sort()
                                // Appends the whole sorted sequence repeatCount times: 3 frames
                                // with repeatCount 2 gives f0 f1 f2 f0 f1 f2, and repeatCount 0
                                // adds no frames before the listener fires.
                                for (j in 0 until repeatCount) {
                                    drawables.forEach{
                                        addFrame(it.drawable, frameInterval)
                                    }
                                }
                                loadListener?.onSucceed(this@BaseDrawable)
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
        }
    }

    inner class DrawableOrder(private val order: Int, val drawable: Drawable) : Comparable<DrawableOrder> {
        override fun compareTo(other: DrawableOrder): Int {
            // Sorts in ascending index order: an entry at index 0 compared with one at index 2
            // gives -2, so it sorts first.
            return order - other.order
        }
    }

    interface OnLoadBaseDrawableListener {
        fun onSucceed(drawable: BaseDrawable)
    }

    interface OnLoadListener1 {
        fun onSucceed(drawable: Drawable)
    }

    interface OnLoadListener2 {
        fun onSucceed(drawables: List<Drawable>)
    }
}
