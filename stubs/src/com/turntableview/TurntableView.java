// Stand-in for TurntableView (com.turntableview): a prize wheel of coloured sectors with names and images that spins to a given sector.
package com.turntableview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class TurntableView extends View {
    private static final int TURNS = 5;
    private static final long ROTATE_DURATION = 4000;

    private List<Integer> backColors = new ArrayList<>();
    private int count;
    private List<String> names = new ArrayList<>();
    private List<Bitmap> bitmaps = new ArrayList<>();
    /** Turn of the wheel in degrees; at 0 sector 0 sits under the pointer at the top. */
    private float rotate;
    private ValueAnimator rotateAnimator;
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelRect = new RectF();
    private final RectF imageRect = new RectF();

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backColors.add(Color.WHITE);
        backColors.add(Color.LTGRAY);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setBackColor(ArrayList<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            backColors = colors;
            invalidate();
        }
    }

    public void setDatas(int count, ArrayList<String> names, ArrayList<Bitmap> bitmaps) {
        this.count = count;
        this.names = names != null ? names : new ArrayList<String>();
        this.bitmaps = bitmaps != null ? bitmaps : new ArrayList<Bitmap>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        wheelRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / count;
        for (int i = 0; i < count; i++) {
            float startAngle = -90f - sweep / 2f + i * sweep + rotate;
            sectorPaint.setColor(backColors.get(i % backColors.size()));
            canvas.drawArc(wheelRect, startAngle, sweep, true, sectorPaint);

            // Name near the rim and image below it, turned with the sector's middle.
            canvas.save();
            canvas.rotate(i * sweep + rotate, cx, cy);
            String name = i < names.size() ? names.get(i) : null;
            if (name != null) {
                canvas.drawText(name, cx, cy - radius * 0.75f, textPaint);
            }
            Bitmap bitmap = i < bitmaps.size() ? bitmaps.get(i) : null;
            if (bitmap != null) {
                float half = radius * 0.15f;
                float imageCenterY = cy - radius * 0.5f;
                imageRect.set(cx - half, imageCenterY - half, cx + half, imageCenterY + half);
                canvas.drawBitmap(bitmap, null, imageRect, null);
            }
            canvas.restore();
        }
    }

    /**
     * Spins a few turns and stops with sector index under the pointer.
     */
    public void startRotate(final int index, final ITurntableListener listener) {
        if (count <= 0 || (rotateAnimator != null && rotateAnimator.isRunning())) {
            return;
        }
        float sweep = 360f / count;
        float current = ((rotate % 360f) + 360f) % 360f;
        float target = ((-index * sweep - current) % 360f + 360f) % 360f;
        rotateAnimator = ValueAnimator.ofFloat(current, current + TURNS * 360f + target);
        rotateAnimator.setDuration(ROTATE_DURATION);
        rotateAnimator.setInterpolator(new DecelerateInterpolator());
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotate = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onEnd(index, index >= 0 && index < names.size() ? names.get(index) : null);
                }
            }
        });
        if (listener != null) {
            listener.onStart();
        }
        rotateAnimator.start();
    }
}
