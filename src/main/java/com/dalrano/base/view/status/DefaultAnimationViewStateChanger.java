/*
 * Shrinks a pressed target to 90% and, on release, animates its press-attention value back through
 * a small overshoot to normal size. onDrawableStateChange builds the animator on press and starts
 * it on release. onPreViewDraw applies the current value as a scale on every draw. The animator
 * and the last pressed target are shared by all targets using this instance, so a new press first
 * resets the previous target to 1.0.
 */
package com.dalrano.base.view.status;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;

public class DefaultAnimationViewStateChanger implements IAnimationViewStateChanger {

    private static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final int DURATION_PRESS_ATTENTION = 200;

    private ValueAnimator mAnimatorZoomOut;

    private static final float ANIMATOR_VALUES_LOWER = 0.9f;
    private static final float ANIMATOR_VALUES_NORMAL = 1.0f;

    private static final float ANIMATOR_VALUE_UPPER = 1.1f;
    private final int duration;

    /**
     * Held weakly so the previous target can still be reset to 1.0 when a new press cancels its
     * animation, without keeping that target alive.
     */
    private WeakReference<IAnimationViewState> lastTargetRef;

    public DefaultAnimationViewStateChanger() {
        this(DURATION_PRESS_ATTENTION);
    }

    public DefaultAnimationViewStateChanger(int duration) {
        this.duration = duration;
    }

    private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Dropping the finished animator means a later release with no new press starts
            // nothing.
            mAnimatorZoomOut = null;
        }
    };

    @Override
    public void onDrawableStateChange(IAnimationViewState target) {
        if (target.isPressed()) {
            cancelAnimator();
            target.setPressAttention(ANIMATOR_VALUES_LOWER);
            lastTargetRef = new WeakReference<>(target);


            // Built here but started only on release: with the decelerate interpolator it runs 0.9
            // up to 1.1 and back to 1.0 over the given duration, 200 ms by default.
            mAnimatorZoomOut = ObjectAnimator.ofFloat(
                    target,
                    IAnimationViewState.PROPERTY_PRESS_ATTENTION,
                    ANIMATOR_VALUES_LOWER, ANIMATOR_VALUE_UPPER,ANIMATOR_VALUES_NORMAL);

            mAnimatorZoomOut.setDuration(duration);
            mAnimatorZoomOut.setInterpolator(DECELERATE_INTERPOLATOR);
            mAnimatorZoomOut.addListener(animatorListener);

        } else {
            // A target already back at 1.0 needs no release animation.
            if (!(target.getPressAttention() == 1 && target.getPressAttention() == 1)) {
                if (mAnimatorZoomOut != null && !mAnimatorZoomOut.isRunning()) {
                    mAnimatorZoomOut.start();
                }
            }

        }
    }

    private void cancelAnimator() {
        //如果动画正在进行，停止掉该动画
        if (mAnimatorZoomOut != null) {
            mAnimatorZoomOut.cancel();
            mAnimatorZoomOut.removeAllUpdateListeners();
            mAnimatorZoomOut.removeAllListeners();
        }

        //动画取消时，把上一个目标的状态也同步设为正常
        IAnimationViewState lastTarget = lastTargetRef == null ? null : lastTargetRef.get();
        if (lastTarget != null) {
            lastTarget.setPressAttention(1.0f);
        }

        mAnimatorZoomOut = null;
    }

    @Override
    public void cancelCurrentStateAnimation(IAnimationViewState target) {
        cancelAnimator();
        target.setPressAttention(1.0f);
    }


    @Override
    public int onPreViewDraw(IAnimationViewState target, Canvas canvas) {
        int rescoreFlag = -1;
        float pressAttention = target.getPressAttention();
        // A value of zero or less leaves the canvas unsaved and unscaled, and -1 is returned.
        if (pressAttention > 0) {
            rescoreFlag = canvas.save();

            // A View is scaled through its own pivot and scale properties, so the canvas is saved
            // but not transformed. Other targets get the canvas scaled around the press pivot; for
            // example, 0.9 shrinks the drawing by 10% toward that point.
            if (target instanceof View) {
                View targetView = (View) target;
                targetView.setPivotX(target.getPressPivotX());
                targetView.setPivotY(target.getPressPivotY());

                targetView.setScaleX(pressAttention);
                targetView.setScaleY(pressAttention);
            } else {
                canvas.scale(pressAttention, pressAttention, target.getPressPivotX(), target.getPressPivotY());
            }
        }
        return rescoreFlag;
    }


    @Override
    public int onAfterViewDraw(IAnimationViewState target, Canvas canvas) {
        return -1;
    }


}
