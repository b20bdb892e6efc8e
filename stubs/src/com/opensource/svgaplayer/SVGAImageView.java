// Stand-in for SVGAPlayer-Android's SVGAImageView: steps the SVGADrawable's frames with a ValueAnimator and reports to the SVGACallback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Nothing here ever calls the callback's onPause, because this view has no pauseAnimation.
 * SVGAPlayer's view has a pauseAnimation that reports onPause.
 */
public class SVGAImageView extends ImageView {

    private int loops = 0;
    private SVGACallback callback;
    private ValueAnimator animator;
    private boolean isAnimating = false;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    /**
     * 0 or less plays forever.
     */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void startAnimation() {
        stopAnimation();
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        final SVGADrawable svgaDrawable = (SVGADrawable) drawable;
        final SVGAVideoEntity videoItem = svgaDrawable.getVideoItem();
        final int frames = Math.max(videoItem.getFrames(), 1);
        final ValueAnimator animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(frames * 1000L / Math.max(videoItem.getFPS(), 1));
        animator.setRepeatCount(loops > 0 ? loops - 1 : ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            int frame = (int) animation.getAnimatedValue();
            svgaDrawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (SVGAImageView.this.animator != animator) {
                    return;
                }
                SVGAImageView.this.animator = null;
                isAnimating = false;
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        this.animator = animator;
        isAnimating = true;
        animator.start();
    }

    /**
     * Stops without reporting onFinished.
     */
    public void stopAnimation() {
        ValueAnimator animator = this.animator;
        this.animator = null;
        isAnimating = false;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
