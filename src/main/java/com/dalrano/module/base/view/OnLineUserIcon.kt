/*
 * Compound view that inflates an avatar layout into itself and keeps references to its wave icon
 * and its online-state image so callers can set them.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalrano.module.base.R

class OnLineUserIcon : FrameLayout{
    var waveIconView: WaveIconView? = null
    var onlineView: ImageView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }



    private fun initView(){
        // Inflating into this lets the findViewById calls below find the inflated children.
        inflate(context,R.layout.online_user_icon_layout,this)

        waveIconView = findViewById<WaveIconView>(R.id.wave_user_icon)
        onlineView = findViewById<ImageView>(R.id.online_state)
    }

}
