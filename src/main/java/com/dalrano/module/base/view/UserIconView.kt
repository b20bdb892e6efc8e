/*
 * Square avatar made of a WaveIconView with an SvgaImageView layered on top for the head
 * decoration, both taken from an inflated layout. Every display overload loads the avatar URL into
 * the wave view's icon. It then asks DecorateManager for head decoration info, by decoration list
 * or by id, and passes its showUrl to the decoration view.
 */
package com.dalrano.module.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalrano.module.base.R
import com.dalrano.module.base.manager.DecorateManager
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserInfo

class UserIconView : FrameLayout {
    private var waveIconView: WaveIconView? = null
    private var userHeadWidget: SvgaImageView? = null
    /**
     * Copied once from the wave view during construction and not updated afterwards.
     */
    var ratio = 0f
        private set

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.user_icon_view, this)
        waveIconView = findViewById(R.id.user_icon)
        userHeadWidget = findViewById(R.id.head_widget)
        ratio = waveIconView!!.ratio
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The frame and both children are measured as width by width, so the parent's height is
        // replaced. Example: a 120px-wide spec with any height gives 120 by 120.
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
        //强制icon图标是正方形
        val finalMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        super.onMeasure(finalMeasureSpec, finalMeasureSpec)
        userHeadWidget?.measure(finalMeasureSpec, finalMeasureSpec)
        waveIconView?.measure(finalMeasureSpec, finalMeasureSpec)
    }

    override fun setVisibility(visibility: Int) {
        val preVisibility = getVisibility()
        super.setVisibility(visibility)
        // release runs only when the visibility actually changes, not on repeated calls with the
        // same value.
        if (preVisibility != visibility) {
            waveIconView?.release()
        }
    }

    /**
     * Non-null once a constructor has finished, since every constructor calls initView.
     */
    val userIconView: WaveIconView
        get() = waveIconView!!
    val headWidgetView: ImageView
        get() = userHeadWidget!!

    fun display(user: UserInfo?) {
        display(user?.avatar, user?.decos)
    }

    fun display(user: UserHead?) {
        display(user?.avatar, user?.decos)
    }

    fun display(iconUrl: String?, decorateId: Int) {
        waveIconView?.iconView?.load(iconUrl)
        val headDecoInfo = DecorateManager.get().getHeadDecoInfo(decorateId)
        // A null or empty showUrl, including when no decoration info is found, makes the
        // decoration view reset to empty.
        userHeadWidget?.display(headDecoInfo?.showUrl)
    }

    private fun display(iconUrl: String?, decos: MutableList<Int>?) {
        waveIconView?.iconView?.load(iconUrl)
        val headDecoInfo = DecorateManager.get().getHeadDecoInfo(decos)
        userHeadWidget?.display(headDecoInfo?.showUrl)
    }
}
