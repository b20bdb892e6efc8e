/*
 * Shows an emoticon briefly on an image view. The id is looked up in DefaultEmoticonManager's map,
 * and the drawable is set with a 200 ms fade-and-grow animation. The image is cleared after
 * playDuration. The isPlaying flag is set on start and reset by that clear, so requests during the
 * 2000 ms window are dropped, not queued.
 */
package com.dalrano.module.room.guest

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.github.florent37.viewanimator.ViewAnimator
import sj.qqkeyboard.DefaultEmoticon
import sj.qqkeyboard.DefaultEmoticonManager

open class EmotionImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val playDuration = 2000L
    private var isPlaying = false
    private var viewAnimator: ViewAnimator? = null

    fun playStaticEmotion(id: Int) {
        if (isPlaying) return
        // An unknown id gives null from the map, so nothing is shown and isPlaying stays false.
        DefaultEmoticonManager.sQqEmoticonIdHashMap[id]?.apply {
            playStaticEmotion(this)
        }
    }

    private fun playStaticEmotion(emotion: DefaultEmoticon) {
        isPlaying = true
        setImageDrawable(DefaultEmoticonManager.getDrawable(context, emotion.id))
        openAnim()
        // Clear the emoticon once the play duration has elapsed
        postDelayed({
            // Resource 0 clears the drawable, and resetting the flag here is what lets the next
            // emoticon play.
            setImageResource(0)
            isPlaying = false
        }, playDuration)
    }

    private fun openAnim() {
        viewAnimator?.cancel()
        viewAnimator = ViewAnimator.animate(this)
            .apply {
                alpha(0f, 1f)
                scale(0f, 1f)
            }
            .duration(200)
            .start()
    }
}
