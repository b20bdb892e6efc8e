// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview): a bottom panel of NumberPicker wheels with cancel and submit.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Builds a white bottom panel with cancel and submit texts above a row of Android NumberPicker
 * wheels, where Android-PickerView draws its own wheel views. Subclasses add wheels through
 * addWheel and implement returnData, which submit calls before dismissing. The panel is shown
 * either in a Dialog or as a dimmed overlay on the Activity content.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final LinearLayout contentContainer;
    protected final LinearLayout wheelsLayout;
    private FrameLayout rootView;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        context = pickerOptions.context;

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        int padding = dp(12);
        TextView btnCancel = new TextView(context);
        btnCancel.setText(pickerOptions.textContentCancel);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnCancel.setTextColor(Color.parseColor("#999999"));
        btnCancel.setPadding(padding, padding, padding, padding);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final TextView btnSubmit = new TextView(context);
        btnSubmit.setText(pickerOptions.textContentConfirm);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnSubmit.setTextColor(Color.parseColor("#057DFF"));
        btnSubmit.setPadding(padding, padding, padding, padding);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        titleBar.addView(btnCancel);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(btnSubmit);
        contentContainer.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!pickerOptions.isDialog) {
            rootView = new FrameLayout(context);
            rootView.setBackgroundColor(Color.parseColor("#60000000"));
            rootView.setClickable(true);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /**
     * Hands the wheels' values to the listener; the submit button is passed as the view.
     */
    protected abstract void returnData(View submitView);

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Adds a wheel to the row; a centre label is shown beside it.
     */
    protected NumberPicker addWheel(String label) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.HORIZONTAL);
        column.setGravity(Gravity.CENTER);
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                context.getResources().getDisplayMetrics());
        // NumberPicker.setTextSize exists only from API 29, so on older devices this stub ignores
        // setContentTextSize, though the library applies that size to its wheels.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(textSize);
        }
        // Three rows are visible, each the text height times the line spacing.
        int height = (int) (textSize * mPickerOptions.lineSpacingMultiplier * 3);
        column.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        if (mPickerOptions.isCenterLabel && label != null && !label.isEmpty()) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.8f);
            labelView.setTextColor(Color.parseColor("#333333"));
            column.addView(labelView);
        }
        wheelsLayout.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * The label written after every value when it is not shown at the centre.
     */
    protected String itemSuffix(String label) {
        return !mPickerOptions.isCenterLabel && label != null ? label : "";
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (mPickerOptions.isDialog || !(context instanceof Activity)) {
            if (mDialog == null) {
                mDialog = new Dialog(context);
                mDialog.setContentView(contentContainer);
            }
            mDialog.show();
        } else {
            ViewGroup decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Animation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        inAnim.setDuration(300);
        contentContainer.startAnimation(inAnim);
    }

    public boolean isShowing() {
        if (mDialog != null && mDialog.isShowing()) {
            return true;
        }
        return rootView != null && rootView.getParent() != null;
    }

    /**
     * Removes the panel at once with no slide-out animation and no dismiss callback, unlike the
     * library, which animates the panel out before removing it.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
