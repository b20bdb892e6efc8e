// Stand-in for CodeEditText's BaseBlockDrawer (com.lwjfork.code.block): draws the code blocks into a bitmap the CodeEditText shows.
package com.lwjfork.code.block;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBlockDrawer {
    protected Paint blockPaint;
    protected Canvas canvas;
    protected final List<RectF> blockRects = new ArrayList<>();
    /** The block the next character goes into, equal to the length of the code typed so far. */
    protected int currentBlockIndex;
    protected boolean isErrorState;
    protected float blockCorner;
    private Bitmap bitmap;
    private View view;

    protected void initPaint() {
        blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blockPaint.setStyle(Paint.Style.STROKE);
        blockPaint.setStrokeWidth(2f);
    }

    protected abstract void drawFocusedBlock(RectF currentBlock);

    protected abstract void drawNormalBlock(RectF normalBlock);

    protected abstract void drawErrorBlock(RectF currentBlock);

    /** Draws all blocks into {@link #canvas}. */
    public abstract void drawCanvas();

    protected void clearCanvas(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /** The block at position, or the last one for a position past the end. */
    protected RectF fixPosition(int position) {
        if (blockRects.isEmpty()) {
            return null;
        }
        return blockRects.get(Math.max(0, Math.min(position, blockRects.size() - 1)));
    }

    protected boolean isFocused() {
        return view != null && view.isFocused();
    }

    /** Called by the CodeEditText that draws with this drawer. */
    public void attach(View view, float blockCorner) {
        this.view = view;
        this.blockCorner = blockCorner;
        initPaint();
    }

    /**
     * Draws the blocks for a view of the given size and returns the bitmap holding them.
     */
    public Bitmap draw(List<RectF> rects, int currentBlockIndex, int width, int height) {
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
        blockRects.clear();
        blockRects.addAll(rects);
        this.currentBlockIndex = currentBlockIndex;
        drawCanvas();
        return bitmap;
    }
}
