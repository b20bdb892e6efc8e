// Stand-in for SVGAPlayer-Android's SVGADrawable: holds the movie and its frame; it draws only the dynamic texts, centred.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.Map;

public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private int currentFrame = 0;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    void setCurrentFrame(int currentFrame) {
        if (this.currentFrame != currentFrame) {
            this.currentFrame = currentFrame;
            invalidateSelf();
        }
    }

    /**
     * SVGAPlayer's drawable also draws each frame's images and shapes. It puts a dynamic text
     * inside the image area of its key, not at the centre of the bounds.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        for (Map.Entry<String, String> entry : dynamicItem.getDynamicText().entrySet()) {
            TextPaint paint = dynamicItem.getDynamicTextPaint().get(entry.getKey());
            if (paint == null || entry.getValue() == null) {
                continue;
            }
            float width = paint.measureText(entry.getValue());
            float baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(entry.getValue(), bounds.exactCenterX() - width / 2, baseline, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
