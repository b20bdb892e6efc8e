/*
 * Builds nine-patch drawables at runtime from plain bitmaps by writing the chunk by hand, and can
 * mirror a bitmap horizontally beforehand. convertAcross places one narrow stretch band around the
 * centre of each axis. convertDefaultAcross supplies a fixed dp padding.
 */
package com.dalrano.module.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import q.rorbin.badgeview.DisplayUtil;

public class NinePatchHelper {

    /**
     * The scale of (-1, 1) flips the image left to right; createBitmap with filtering returns the
     * mirrored result as a new bitmap.
     */
    public static Bitmap revertBitmap(Bitmap srcBitmap) {
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
    }

    public static NinePatchDrawable convertDefaultAcross(Context context, Bitmap bitmap) {
        return convertAcross(context, bitmap, getDefaultPaddingRect(context));
    }

    public static NinePatchDrawable convertAcross(Context context, Bitmap bitmap, Rect padding) {
        int xDivsCount = 2;
        int yDivsCount = 2;

        int[] xDivs = new int[xDivsCount]; // 水平方向[left, right]
        // The divs bracket the centre on each axis; for example, a bitmap 100 pixels wide gives 49
        // and 51.
        xDivs[0] = bitmap.getWidth() / 2 - 1;
        xDivs[1] = bitmap.getWidth() / 2 + 1;
        int[] yDivs = new int[yDivsCount]; // 垂直方向[top, bottom]
        yDivs[0] = bitmap.getHeight() / 2 - 1;
        yDivs[1] = bitmap.getHeight() / 2 + 1;
        int[] colors = new int[(xDivsCount + 1) * (yDivsCount + 1)]; // 格子数目，3列3行，计算方式（3*3）

        // 共 84 字节: 4 字节计数 + 7 个 int 占位 + 4 个切割点 + 9 个颜色
        ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivsCount);
        buffer.put((byte) yDivsCount);
        buffer.put((byte) colors.length);
        buffer.putInt(0);
        buffer.putInt(0); // xDivs/yDivs 偏移
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0); // 页边距
        buffer.putInt(0); // 颜色偏移

        buffer.putInt(xDivs[0]); // 水平方向[left, right]
        buffer.putInt(xDivs[1]);
        buffer.putInt(yDivs[0]); // 垂直方向[top, bottom]
        buffer.putInt(yDivs[1]);
        for (int i = 0; i < (xDivsCount + 1) * (yDivsCount + 1); i++) {
            buffer.putInt(1);
        }

        byte[] chunkData = buffer.array();
        return new NinePatchDrawable(context.getResources(), bitmap, chunkData, padding, null);
    }

    /**
     * Converts 16 dp left and right and 10 dp top and bottom into pixels for the content padding.
     */
    public static Rect getDefaultPaddingRect(Context context) {
        Rect rect = new Rect();
        rect.left = DisplayUtil.dp2px(context, 16);
        rect.right = DisplayUtil.dp2px(context, 16);
        rect.top = DisplayUtil.dp2px(context, 10);
        rect.bottom = DisplayUtil.dp2px(context, 10);
        return rect;
    }
}
