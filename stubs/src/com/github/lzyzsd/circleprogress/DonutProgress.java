// Stand-in for DonutProgress (com.github.lzyzsd.circleprogress): a ring filled by progress/max, with an icon in its middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private int max = 100;
    private float progress;
    private int attributeResourceId;
    private int unfinishedStrokeColor = Color.rgb(204, 204, 204);
    private int finishedStrokeColor = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(float progress) {
        // Progress above max is capped here; the real DonutProgress wraps it to the remainder of
        // max.
        this.progress = Math.min(progress, max);
        invalidate();
    }

    public void setAttributeResourceId(int attributeResourceId) {
        this.attributeResourceId = attributeResourceId;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float stroke = Math.min(width, height) / 12f;
        float inset = stroke / 2f;
        rect.set(inset, inset, width - inset, height - inset);
        paint.setStrokeWidth(stroke);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(rect, -90, progress / max * 360f, false, paint);
        // The real DonutProgress also draws progress text in the middle by default; this stub
        // draws only the icon.
        if (attributeResourceId != 0) {
            Drawable icon = getContext().getResources().getDrawable(attributeResourceId);
            int size = Math.min(width, height) / 2;
            int left = (width - size) / 2;
            int top = (height - size) / 2;
            icon.setBounds(left, top, left + size, top + size);
            icon.draw(canvas);
        }
    }
}
