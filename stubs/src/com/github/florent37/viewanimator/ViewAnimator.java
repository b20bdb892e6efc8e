// Stand-in for ViewAnimator (com.github.florent37.viewanimator): fluent view animations on android.animation, chained with thenAnimate.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private static final long DEFAULT_DURATION = 3000;

    private final List<AnimationBuilder> animationList = new ArrayList<>();
    private long duration = DEFAULT_DURATION;
    private int repeatCount = 0;
    private AnimatorSet animatorSet;
    private AnimationListener.Stop stopListener;
    private ViewAnimator prev;
    private ViewAnimator next;
    private boolean cancelled;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    private AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        animationList.add(builder);
        return builder;
    }

    AnimationBuilder thenAnimate(View... views) {
        ViewAnimator nextAnimator = new ViewAnimator();
        nextAnimator.prev = this;
        next = nextAnimator;
        return nextAnimator.addAnimationBuilder(views);
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    /**
     * Called when this step ends by itself; a cancelled animation does not report a stop.
     */
    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    /**
     * Starts the chain from its first step and returns this step.
     */
    public ViewAnimator start() {
        ViewAnimator head = this;
        while (head.prev != null) {
            head = head.prev;
        }
        for (ViewAnimator a = head; a != null; a = a.next) {
            a.cancelled = false;
        }
        head.startStep();
        return this;
    }

    private void startStep() {
        if (cancelled) {
            return;
        }
        for (AnimationBuilder builder : animationList) {
            if (builder.isWaitForHeight()) {
                for (final View view : builder.getViews()) {
                    if (view.getHeight() == 0) {
                        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                view.getViewTreeObserver().removeOnPreDrawListener(this);
                                startStep();
                                return true;
                            }
                        });
                        return;
                    }
                }
            }
        }

        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : animationList) {
            for (Animator animator : builder.getAnimators()) {
                if (animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).setRepeatCount(repeatCount);
                }
                animators.add(animator);
            }
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (stopListener != null) {
                    stopListener.onStop();
                }
                if (next != null) {
                    next.startStep();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Cancels every step of the chain, running or still to come.
     */
    public void cancel() {
        // The real ViewAnimator's cancel stops only this step and the steps after it; this stub
        // walks back and cancels the whole chain.
        ViewAnimator head = this;
        while (head.prev != null) {
            head = head.prev;
        }
        for (ViewAnimator a = head; a != null; a = a.next) {
            if (!a.cancelled) {
                a.cancelled = true;
                if (a.animatorSet != null) {
                    a.animatorSet.cancel();
                }
            }
        }
    }
}
