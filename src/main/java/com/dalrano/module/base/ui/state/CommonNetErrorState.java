/*
 * Default network-error view: a grey 14sp centered text asking the user to try again later, built
 * in code on each onCreateView call.
 */
package com.dalrano.module.base.ui.state;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrano.module.base.ui.state.base.BaseNetErrorState;

/**
 * "网络错误"状态的默认界面
 */
public class CommonNetErrorState extends BaseNetErrorState<BaseNetErrorState.BaseNetErrorMo> {

    /**
     * Built the same way as the empty-state view with different text, and the container is not
     * used.
     */
    @Override
    public View onCreateView(Context context, ViewGroup container) {
        TextView textView = new TextView(context);
        textView.setText("网络不给力，请稍后再试");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
