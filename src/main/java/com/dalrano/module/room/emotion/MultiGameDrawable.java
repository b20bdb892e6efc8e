/*
 * Builds one drawable out of a background and a fixed number of item drawables, placed by
 * fractions of its own bounds. Layout runs and the callback fires only once the background and
 * every item slot are set. Drawing shows the items one after another, 200 ms apart, counted from
 * the first time the background was drawn. It keeps invalidating itself until every item has
 * appeared.
 */
package com.dalrano.module.room.emotion;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MultiGameDrawable extends Drawable {
    private Drawable bg;
    private Item[] items;
    private CallBack mCallBack;
    /**
     * Stays 0 until the background is first drawn, and is then set once and never reset, so the
     * staggered reveal happens only once per instance.
     */
    private long drawableBgTime ;

    /**
     * size fixes the number of item slots, and every slot must be filled before layout runs.
     */
    public MultiGameDrawable(int size, CallBack callback) {
        items = new Item[size];
        mCallBack = callback;
    }

    public void setBg(Drawable drawable) {
        bg = drawable;
        checkCallback();
        resetBound();
    }

    /**
     * index must be between 0 and size - 1. Replacing an item once all slots are full fires
     * onFinish again.
     */
    public void setItem(Item item, int index) {
        items[index] = item;
        checkCallback();
        resetBound();
    }

    private void checkCallback() {
        if (isFull()) {
            if (mCallBack != null) {
                mCallBack.onFinish(this);
            }
        }
    }

    /**
     * Item 3 is drawn only once more than 600 ms have passed since the background was first drawn.
     */
    @Override
    public void draw(Canvas canvas) {
        if(bg!=null) {
            bg.draw(canvas);
            if(drawableBgTime==0){
                drawableBgTime = System.currentTimeMillis();
            }
        }
        boolean invalidate = false;
        long drawTime = System.currentTimeMillis();
        // items appear one after another, each delayed by OLDER_TIME_OFFSET after the background
        for(int i =0;i<items.length;i++) {
            if(items[i]!=null) {
                // With no background, drawableBgTime stays 0, so this threshold is already past
                // and every item is drawn at once.
                if(drawTime > (drawableBgTime + (i*OLDER_TIME_OFFSET))) {
                    items[i].getResult().draw(canvas);
                }else{
                    invalidate = true;
                }
            }
        }
        // Asks for another frame while any item is still waiting to appear.
        if(invalidate) {
            invalidateSelf();
        }

    }

    /**
     * True with a zero-size array as soon as a background is set.
     */
    private boolean isFull() {
        if (bg == null) {
            return false;
        }
        for (Item i : items) {
            if(i==null) {
                return false;
            }
        }
        return true;
    }

    private void resetBound() {
        if(isFull()) {
            doReset();
        }
    }

    private static final long OLDER_TIME_OFFSET = 200;

    /**
     * Bounds of 200x100 with x 0.25, w 0.5, y 0.1 and h 0.4 give the item the rect (50, 10, 150,
     * 50).
     */
    private void doReset() {
        Rect rect = getBounds();
        bg.setBounds(rect);
        for(Item i: items) {
            int left = (int)(i.getX() * rect.width());
            int right = (int)(left + (i.getW()*rect.width()));
            int top = (int)(i.getY() * rect.height());
            int bottom = (int)(top + i.getH()*rect.height());
            i.getResult().setBounds(new Rect(left, top, right, bottom));
        }
    }

    /**
     * Layout is put off until every piece is set, so bounds set earlier are applied by the last
     * setBg or setItem call.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        resetBound();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    public interface CallBack {
        void onFinish(MultiGameDrawable drawable);
    }


    /**
     * x, y, w and h are fractions of the container's width and height, not pixels.
     */
    public static class Item {
        private float x;
        private float y;
        private float w;
        private float h;
        private Drawable result;

        public Item(float x, float y, float w, float h, Drawable result) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.result = result;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getW() {
            return w;
        }

        public float getH() {
            return h;
        }

        public Drawable getResult() {
            return result;
        }
    }
}
