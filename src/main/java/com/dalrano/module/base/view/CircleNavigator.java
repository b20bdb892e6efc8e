/*
 * Page indicator that draws one background-colored dot per page in a centered row, with one
 * current-colored dot on top that slides between positions as the pager scrolls. The page
 * callbacks only update currentIndex and offset and then invalidate, and onDraw derives every
 * position from them. The count has to be set through setCircleCount before anything shows.
 */
package com.dalrano.module.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 圆点页码指示器：每页一个圆点，当前页的圆点用circleColor，其余用circleBgColor，居中排列
 */
public class CircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int circleCount;
    private int circleColor = Color.WHITE;
    private int circleBgColor = Color.GRAY;
    private int currentIndex;
    private float offset;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius 3dp and gap 8dp are converted to pixels with the screen density.
        radius = 3 * density;
        spacing = 8 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleBgColor(int circleBgColor) {
        this.circleBgColor = circleBgColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) {
            return;
        }
        float step = radius * 2 + spacing;
        // Centers the row. At density 2 the radius is 6 and the spacing 16, so three dots take 36
        // + 32 = 68 px; in a 200 px view the first center is (200 - 68) / 2 + 6 = 72, then 100 and
        // 128.
        float startX = (getWidth() - (circleCount * radius * 2 + (circleCount - 1) * spacing)) / 2f + radius;
        float centerY = getHeight() / 2f;
        paint.setColor(circleBgColor);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(startX + i * step, centerY, radius, paint);
        }
        paint.setColor(circleColor);
        // The current dot sits between dots by the scroll fraction, so index 0 with offset 0.5 is
        // drawn halfway to dot 1.
        canvas.drawCircle(startX + (currentIndex + offset) * step, centerY, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount <= 0) {
            return;
        }
        // Positions past the last dot are pinned to it and the offset is zeroed there, so the
        // current dot never slides beyond the row.
        currentIndex = Math.min(position, circleCount - 1);
        offset = currentIndex < circleCount - 1 ? positionOffset : 0f;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }
}
