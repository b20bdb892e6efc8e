/*
 * Text view that announces a user entering the room with a slide-in, hold and slide-out animation,
 * then hides itself. Calls made while an animation runs are ignored; isAnimIng tracks this and the
 * stop handler clears it.
 */
package com.dalrano.module.room.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dalrano.base.utils.UIUtils
import com.github.florent37.viewanimator.ViewAnimator
import com.lantalix.proto.UserHead

class UserJoinTipView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {

    }

    private var userHead: UserHead? = null
    private var isAnimIng = false
    private var viewAnimator: ViewAnimator? = null

    fun showJoinTip(user: UserHead) {
        if (isAnimIng) {
            return
        }
        userHead = user
        text = user.nickName + " 进入房间"
        visibility = View.VISIBLE
        // The offset is 100 dp in pixels. At density 2 that is 200 px, so the view enters from 200
        // px to the right and leaves back to it.
        var distance = UIUtils.dip2px(context, 100) * 1.0f
        viewAnimator = ViewAnimator.animate(this)
                .translationX(distance, 0f)
                .duration(200)
                .thenAnimate(this)
                .translationX(1f)
                .duration(2000)
                .thenAnimate(this)
                .translationX(0f, distance)
                .duration(200)
                .onStop {
                    visibility = View.GONE
                    isAnimIng = false
                }
                .start()
        isAnimIng = true
    }

    fun getUserHead(): UserHead? {
        return userHead
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts hidden on each attach until showJoinTip makes it visible.
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the running animation so it does not keep driving a detached view.
        viewAnimator?.cancel()
    }
}
