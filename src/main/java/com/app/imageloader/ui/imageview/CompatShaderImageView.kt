/*
 * Base for shape-masked image views that adds a Glide loader tied to the view's lifecycle.
 */
package com.app.imageloader.ui.imageview

import android.content.Context
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.github.siyamed.shapeimageview.ShaderImageView

/**
 * 按形状遮罩显示的ImageView（形状由子类的createImageViewHelper给出），图片用Glide加载
 */
abstract class CompatShaderImageView : ShaderImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Unlike CompatImageView.load, this applies no transformation, error image or destroyed-host
     * check.
     */
    fun load(url: Any?) {
        Glide.with(this).load(url).into(this)
    }
}
