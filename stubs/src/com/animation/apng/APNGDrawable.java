// Stand-in for the (renamed) APNG4Android APNGDrawable: shows the APNG's first (default) frame, decoded with BitmapFactory.
package com.animation.apng;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.animation.frameanimation.decode.DecodeOption;
import com.animation.frameanimation.loader.Loader;

import java.io.IOException;
import java.io.InputStream;

public class APNGDrawable extends Drawable implements Animatable {

    private final Loader loader;
    private final DecodeOption option;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Bitmap frame;
    private boolean decoded = false;
    private boolean autoPlay = true;
    private boolean running = false;

    public APNGDrawable(Loader loader, DecodeOption option) {
        this.loader = loader;
        this.option = option;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private Bitmap getFrame() {
        if (!decoded) {
            decoded = true;
            try (InputStream input = loader.obtain()) {
                // Decodes on the calling thread, often the drawing one, unlike the library, which
                // decodes frames on a worker thread.
                frame = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                frame = null;
            }
        }
        return frame;
    }

    @Override
    public void start() {
        // Only marks the drawable running and redraws the same bitmap; nothing advances, whereas
        // the library's drawable steps through the animation's frames.
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        if (!option.enableBitmapCache && frame != null) {
            frame = null;
            decoded = false;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (autoPlay && visible && !running) {
            start();
        } else if (!visible && running) {
            stop();
        }
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = getFrame();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap bitmap = getFrame();
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap bitmap = getFrame();
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
