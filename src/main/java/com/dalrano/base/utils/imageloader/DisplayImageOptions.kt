/*
 * Collects per-request image display settings in a mutable Builder and turns them into read-only
 * values when build() is called. Each Builder setter assigns one field and returns the same
 * Builder, so calls chain. The init block copies every Builder field once, so changing the Builder
 * afterwards does not alter options already built. Builder defaults are normal priority, center
 * crop, automatic disk cache and drawable resource type, with no blur, no rounded corners and no
 * size override.
 */
package com.dalrano.base.utils.imageloader

import android.graphics.drawable.Drawable

class DisplayImageOptions(builder: Builder) {
    /**
     * Stays 0 unless placeholder(Int) was called on the Builder.
     */
    val placeholderResourceId: Int //默认显示资源ID
    val placeholderDrawable: Drawable? //默认显示Drawable
    val errorResourceId: Int //出错时显示
    val errorDrawable: Drawable? //出错时显示Drawable

    val priorityType: PriorityType //优先级顺序
    val scaleType: ScaleType //图片拉伸
    val diskCacheType: DiskCacheType //磁盘缓存策略
    val resourceType: ResourceType

    /**
     * Carries the Builder value, which is 0f unless sizeMultiplier() was called.
     */
    val sizeMultiplier: Float //指定图片大小比例

    val blurModel: BlurModel?
    val roundedCornersModel: RoundedCornersModel?

    val overrideWidth: Int?
    val overrideHeight: Int?

    class Builder {
        var placeholderResourceId = 0 //默认显示资源ID
        var placeholderDrawable: Drawable? = null //默认显示Drawable
        var errorResourceId = 0 //出错时显示
        var errorDrawable: Drawable? = null //出错时显示Drawable

        var priorityType: PriorityType = PriorityType.PRIORITY_NORMAL //优先级顺序
        var scaleType: ScaleType = ScaleType.CENTER_CROP //图片拉伸
        var diskCacheType: DiskCacheType = DiskCacheType.DISKCACHE_AUTOMATIC //磁盘缓存策略
        var resourceType: ResourceType = ResourceType.DRAWABLE

        // Default 0f. Callers set a real ratio through sizeMultiplier().
        var sizeMultiplier: Float = 0f //指定图片大小比例

        var blurModel: BlurModel? = null
        var roundedCornersModel: RoundedCornersModel? = null

        var overrideWidth: Int = 0
        var overrideHeight: Int = 0

        fun placeholder(resourceId: Int): Builder {
            this.placeholderResourceId = resourceId
            return this
        }

        // Stored apart from the resource ID, so setting the Drawable does not clear a placeholder
        // ID set earlier, and both can be present.
        fun placeholder(drawable: Drawable): Builder {
            this.placeholderDrawable = drawable
            return this
        }

        fun error(resourceId: Int): Builder {
            this.errorResourceId = resourceId
            return this
        }

        fun sizeMultiplier(sizeMultiplier: Float): Builder {
            this.sizeMultiplier = sizeMultiplier
            return this
        }

        // Like placeholder, the error Drawable and error resource ID are separate fields, and
        // neither setter resets the other.
        fun error(drawable: Drawable): Builder {
            this.errorDrawable = drawable
            return this
        }

        fun priorityMode(priorityType: PriorityType): Builder {
            this.priorityType = priorityType
            return this
        }

        fun scaleMode(scaleType: ScaleType): Builder {
            this.scaleType = scaleType
            return this
        }

        fun diskCacheType(diskCacheType: DiskCacheType): Builder {
            this.diskCacheType = diskCacheType
            return this
        }

        fun resourceType(resourceType: ResourceType): Builder {
            this.resourceType = resourceType
            return this
        }

        //设置模糊效果
        fun blur(blurModel: BlurModel): Builder {
            this.blurModel = blurModel
            return this
        }

        // Convenience overload that wraps the ints and delegates. For example, blur(25, 3) stores
        // BlurModel(radius = 25, sampling = 3).
        fun blur(radius: Int, sampling: Int): Builder {
            return blur(BlurModel(radius, sampling))
        }


        //设置圆角
        fun roundedCorner(roundedCornersModel: RoundedCornersModel): Builder {
            this.roundedCornersModel = roundedCornersModel
            return this
        }

        // Builds a RoundedCornersModel from the two values with its two-argument constructor, then
        // delegates to the single-model setter.
        fun roundedCorner(radius: Int, margin: Int): Builder {
            return roundedCorner(RoundedCornersModel(radius, margin))
        }

        fun roundedCorner(radius: Int, margin: Int, cornersType: CornersType): Builder {
            return roundedCorner(RoundedCornersModel(radius, margin, cornersType))
        }

        //设置宽高
        fun override(width: Int, height: Int): Builder {
            // Width and height are only set as a pair. Before this call both stay 0.
            overrideWidth = width
            overrideHeight = height
            return this
        }

        //构建
        fun build(): DisplayImageOptions {
            // Passes this Builder itself. The constructor reads its fields once, so one Builder
            // can produce several independent options, though any Drawable or model objects are
            // shared by reference.
            return DisplayImageOptions(this)
        }
    }

    init {
        placeholderResourceId = builder.placeholderResourceId
        placeholderDrawable = builder.placeholderDrawable
        errorResourceId = builder.errorResourceId
        errorDrawable = builder.errorDrawable

        priorityType = builder.priorityType
        scaleType = builder.scaleType
        diskCacheType = builder.diskCacheType
        resourceType = builder.resourceType

        sizeMultiplier = builder.sizeMultiplier

        blurModel = builder.blurModel
        roundedCornersModel = builder.roundedCornersModel

        // These fields are declared Int? but receive the Builder's non-null Int, so they hold 0,
        // not null, when override() was never called.
        overrideWidth = builder.overrideWidth
        overrideHeight = builder.overrideHeight
    }


}
