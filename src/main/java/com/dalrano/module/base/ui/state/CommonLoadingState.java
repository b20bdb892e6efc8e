/*
 * Default loading-state view: a spinner centered in a FrameLayout, created anew on each
 * onCreateView call.
 */
package com.dalrano.module.base.ui.state;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalrano.module.base.ui.state.base.BaseLoadingState;

/**
 * "加载中"状态的默认界面
 */
public class CommonLoadingState extends BaseLoadingState<BaseLoadingState.BaseLoadingMo> {

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        FrameLayout layout = new FrameLayout(context);
        // The ProgressBar wraps its content and sits in a FrameLayout with center gravity, so the
        // spinner keeps its own size in the middle of whatever size the frame gets.
        layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }
}
