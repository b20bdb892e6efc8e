/*
 * Text view that shows a duration rounded up to whole seconds, in a font loaded from the app's
 * assets. It also fades itself in and out with ViewAnimator. Only one fade is held at a time: each
 * show or hide cancels the previous one, and detaching from the window cancels any that is
 * running.
 */
package com.dalrano.module.room.record;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalrano.base.utils.TimeUtils;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

public class TimeTextView extends AppCompatTextView {
    private ViewAnimator mViewAnimator;

    public TimeTextView(Context context) {
        super(context);
        initView(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The font is loaded from the assets folder for every instance.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/futura.ttf");
        setTypeface(typeface);
    }

    public void setTime(long timeMs) {
        // Partial seconds round up before TimeUtils formats them: 1001 ms becomes 2 and 0 stays 0.
        setText(TimeUtils.getMusicTime((int) Math.ceil(timeMs / 1000.0)));
    }

    private void resetAnim() {
        if (mViewAnimator != null) {
            mViewAnimator.cancel();
        }
    }

    public void show() {
        // Cancelling a running hide stops it, and its stop hides the view, so visibility is set after.
        resetAnim();
        setVisibility(VISIBLE);
        // Starting from alpha 0 avoids a flash at full opacity before the first frame of the 800
        // ms fade.
        setAlpha(0f);
        mViewAnimator = ViewAnimator.animate(this).alpha(0f, 1f).duration(800)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // Pins alpha at 1 when the fade stops.
                        setAlpha(1f);
                    }
                }).start();
    }

    public void hide() {
        resetAnim();
        // Fades out over 300 ms, then INVISIBLE keeps the view's layout space.
        mViewAnimator = ViewAnimator.animate(this).alpha(1f, 0f).duration(300)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        setVisibility(INVISIBLE);
                    }
                }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any running fade when the view leaves the window.
        resetAnim();
    }
}
