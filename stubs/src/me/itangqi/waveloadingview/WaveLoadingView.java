// Stand-in for WaveLoadingView (me.itangqi.waveloadingview): a circle filled by a moving wave up to the water level, with a bottom title.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveLoadingView extends View {
    private float mWaterLevelRatio = 0.5f;
    private String mBottomTitle;
    private float mWaveShift;
    private ValueAnimator mWaveAnimator;
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mClipPath = new Path();

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    /**
     * This stub passes XML attributes only to View; WaveLoadingView itself reads its wave colour,
     * shape, titles and other settings from them.
     */
    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setColor(Color.parseColor("#99FA2B83"));
        mBackgroundPaint.setColor(Color.parseColor("#33FFFFFF"));
        mTitlePaint.setColor(Color.WHITE);
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mWaveAnimator = ValueAnimator.ofFloat(0f, 1f);
        mWaveAnimator.setDuration(1500);
        mWaveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mWaveAnimator.setInterpolator(new LinearInterpolator());
        mWaveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveShift = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mWaveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mWaveAnimator != null) {
            mWaveAnimator.cancel();
            mWaveAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        mClipPath.reset();
        mClipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        canvas.drawCircle(width / 2f, height / 2f, radius, mBackgroundPaint);

        // One sine period across the width, shifted by the animation.
        float waterY = height * (1f - mWaterLevelRatio);
        float amplitude = height * 0.05f;
        mWavePath.reset();
        mWavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            double angle = 2 * Math.PI * ((float) x / width + mWaveShift);
            mWavePath.lineTo(x, (float) (waterY + amplitude * Math.sin(angle)));
        }
        mWavePath.lineTo(width, height);
        mWavePath.close();
        canvas.drawPath(mWavePath, mWavePaint);
        canvas.restore();

        if (mBottomTitle != null) {
            canvas.drawText(mBottomTitle, width / 2f, height * 0.85f, mTitlePaint);
        }
    }

    /** The water level from 0 to 100. */
    public int getProgressValue() {
        return (int) (mWaterLevelRatio * 100);
    }

    public void setProgressValue(int progress) {
        setWaterLevelRatio(progress / 100f);
    }

    public float getWaterLevelRatio() {
        return mWaterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        mWaterLevelRatio = Math.max(0f, Math.min(waterLevelRatio, 1f));
        invalidate();
    }

    public String getBottomTitle() {
        return mBottomTitle;
    }

    public void setBottomTitle(String bottomTitle) {
        mBottomTitle = bottomTitle;
        invalidate();
    }
}
