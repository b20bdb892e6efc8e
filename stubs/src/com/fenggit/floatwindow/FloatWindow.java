// Stand-in for FloatWindow (com.fenggit.floatwindow): shows a view in its own window through WindowManager, draggable and snapping to a side.
package com.fenggit.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Shows one view in its own overlay window, set up by the With builder. The constructor fixes the
 * window type by SDK level, the touch mode, the size (the view's layout params, else wrap content)
 * and the start position. show and remove act only when the showing flag allows, so repeated calls
 * do nothing. When the window is movable, a touch listener moves it by the finger's offset from
 * the down point once the touch slop is passed. On release it can snap the window to the screen
 * side nearer the view's centre.
 */
public class FloatWindow {
    private final WindowManager mWindowManager;
    private final View mView;
    private final WindowManager.LayoutParams mParams;
    private final int mScreenWidth;
    private boolean mShowing;

    private FloatWindow(With builder) {
        mView = builder.view;
        mWindowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = builder.context.getResources().getDisplayMetrics().widthPixels;
        mParams = new WindowManager.LayoutParams();
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (!builder.modality) {
            // Touches outside the view go to the windows below.
            mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        ViewGroup.LayoutParams viewParams = mView.getLayoutParams();
        mParams.width = viewParams != null ? viewParams.width : WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = viewParams != null ? viewParams.height : WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.x = builder.startX;
        mParams.y = builder.startY;
        if (builder.moveAble) {
            mView.setOnTouchListener(new DragListener(builder.autoAlign));
        }
    }

    public void show() {
        if (!mShowing) {
            mWindowManager.addView(mView, mParams);
            mShowing = true;
        }
    }

    public void remove() {
        if (mShowing) {
            mWindowManager.removeView(mView);
            mShowing = false;
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Moves the window with the finger once it has gone past the touch slop; a shorter touch is
     * left to the view as a click.
     */
    private class DragListener implements View.OnTouchListener {
        private final boolean autoAlign;
        private float downRawX;
        private float downRawY;
        private int downX;
        private int downY;
        private boolean dragging;

        DragListener(boolean autoAlign) {
            this.autoAlign = autoAlign;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = mParams.x;
                    downY = mParams.y;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (!dragging && Math.hypot(dx, dy) > slop) {
                        dragging = true;
                        v.setPressed(false);
                        v.cancelLongPress();
                    }
                    if (dragging) {
                        mParams.x = (int) (downX + dx);
                        mParams.y = (int) (downY + dy);
                        mWindowManager.updateViewLayout(mView, mParams);
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && autoAlign) {
                        boolean toLeft = mParams.x + v.getWidth() / 2 < mScreenWidth / 2;
                        mParams.x = toLeft ? 0 : mScreenWidth - v.getWidth();
                        mWindowManager.updateViewLayout(mView, mParams);
                    }
                    return dragging;
                default:
                    return false;
            }
        }
    }

    /** Builds a FloatWindow for a view. */
    public static class With {
        private final Context context;
        private final View view;
        private boolean autoAlign;
        private boolean modality = true;
        private boolean moveAble;
        private int startX;
        private int startY;

        public With(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        /** After a drag the window snaps to the nearer side of the screen. */
        public With setAutoAlign(boolean autoAlign) {
            this.autoAlign = autoAlign;
            return this;
        }

        /** A modal window takes every touch; otherwise touches outside it pass through. */
        public With setModality(boolean modality) {
            this.modality = modality;
            return this;
        }

        public With setMoveAble(boolean moveAble) {
            this.moveAble = moveAble;
            return this;
        }

        public With setStartLocation(int x, int y) {
            this.startX = x;
            this.startY = y;
            return this;
        }

        public FloatWindow create() {
            return new FloatWindow(this);
        }
    }
}
