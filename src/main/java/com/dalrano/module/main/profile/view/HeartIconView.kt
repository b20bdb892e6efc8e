/*
 * Image view that clips whatever it shows to the outline of the heart_icon raw SVG. It does this
 * by handing its shader-based parent an SvgShader built from that resource.
 */
package com.dalrano.module.main.profile.view

import android.content.Context
import android.util.AttributeSet

import com.app.imageloader.ui.imageview.CompatShaderImageView
import com.dalrano.module.main.R
import com.github.siyamed.shapeimageview.shader.ShaderHelper
import com.github.siyamed.shapeimageview.shader.SvgShader

class HeartIconView : CompatShaderImageView {
    constructor(context: Context) : super(context) {}
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
    }

    /**
     * The parent asks for this helper and uses the returned shader for all masking, so changing
     * the raw resource changes the shape.
     */
    override fun createImageViewHelper(): ShaderHelper {
        return SvgShader(R.raw.heart_icon)
    }
}
