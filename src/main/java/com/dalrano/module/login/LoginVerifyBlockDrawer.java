/*
 * Draws the boxes of a code input as dots on top of BaseBlockDrawer. drawCanvas clears the shared
 * canvas and walks blockRects. Each block it draws gets a filled circle of radius r at the block's
 * centre, or a red rounded rectangle while isErrorState is set. currentBlockIndex decides which
 * blocks are drawn, and the focused dot is drawn last, only while isFocused() is true.
 */
package com.dalrano.module.login;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lwjfork.code.block.BaseBlockDrawer;

/**
 * 描述：验证码输入框的圆点绘制
 */
public class LoginVerifyBlockDrawer extends BaseBlockDrawer {
    /**
     * 此绘制方法传入一个半径
     *
     * @param r 小球半径
     */
    public LoginVerifyBlockDrawer(float r) {
        this.r = r;
    }

    private float r;//小球半径
    /**
     * ARGB with alpha 0x80, so unfocused dots are the focused colour at about half opacity.
     */
    private int normalColor = Color.parseColor("#80080808");
    private int focusedColor = Color.parseColor("#080808"); // 默认色彩和圆色

    @Override
    protected void initPaint() {
        super.initPaint();
        // Fill plus stroke, so the paint's stroke width adds to the radius r of each dot.
        blockPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void drawFocusedBlock(RectF currentBlock) {
        if (currentBlock == null) return;

        // 点
        float x = currentBlock.centerX();
        float y = currentBlock.centerY();
        blockPaint.setColor(focusedColor);
        canvas.drawCircle(x, y, r, blockPaint);
    }

    @Override
    protected void drawNormalBlock(RectF normalBlock) {
        if (normalBlock == null) return;
        // 点
        float x = normalBlock.centerX();
        float y = normalBlock.centerY();
        blockPaint.setColor(normalColor);
        canvas.drawCircle(x, y, r, blockPaint);
    }

    @Override
    protected void drawErrorBlock(RectF currentBlock) {
        // Errors ignore r and outline nothing: the whole block is filled as a rounded red
        // rectangle with blockCorner radii.
        drawRect(Color.RED, currentBlock);//红矩形提醒用户画错了
    }

    /**
     * 绘制矩形
     */
    private void drawRect(int color, RectF rect) {
        if (rect == null) return;
        blockPaint.setColor(color);
        canvas.drawRoundRect(rect, blockCorner, blockCorner, blockPaint);
    }

    @Override
    public final void drawCanvas() {
        if (canvas == null) return;
        //清除画布
        clearCanvas(canvas);

        int w = blockRects.size();

        for (int i = 0; i < w; i++) {
            // Only blocks after currentBlockIndex get normal or error drawing; blocks before it
            // get nothing. For example, with 4 blocks and currentBlockIndex 2, block 3 is drawn
            // normal, blocks 0 and 1 stay blank, and block 2 appears only through the focus step
            // below.
            if (i == 0 && i == currentBlockIndex) {
                drawFocusedBlock(fixPosition(currentBlockIndex));
            } else if (i > currentBlockIndex) {
                RectF tRect = fixPosition(i);
                if (isErrorState) {
                    drawErrorBlock(tRect);
                } else {
                    drawNormalBlock(tRect);
                }
            }
        }

        if (isFocused()) {
            drawFocusedBlock(fixPosition(currentBlockIndex));
        }
    }
}
