/*
 * Turns a bitmap into a Drawable that stretches only inside chosen bands. The add methods record
 * centred start and end offsets. build either returns a plain BitmapDrawable or packs those
 * offsets into a nine-patch chunk for NinePatchDrawable.
 */
package com.app.imageloader.ninepatch

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 把下载的普通图片做成点9图：加入的区域是可拉伸区域，没有加入任何区域时按普通图片显示
 */
class NinePatchBuilder(private val resources: Resources, private val bitmap: Bitmap) {

    /**
     * Flat lists of start, end pairs in pixels, appended in call order with no sorting.
     */
    private val xRegions = mutableListOf<Int>()
    private val yRegions = mutableListOf<Int>()

    /**
     * 水平方向居中的可拉伸区域，宽width像素
     */
    fun addXCenteredRegion(width: Int): NinePatchBuilder {
        // Example: a 100-pixel-wide bitmap with width 20 gives start 40 and end 60; integer
        // division drops any leftover pixel.
        val start = (bitmap.width - width) / 2
        xRegions.add(start)
        xRegions.add(start + width)
        return this
    }

    /**
     * 垂直方向居中的可拉伸区域，高height像素
     */
    fun addYCenteredRegion(height: Int): NinePatchBuilder {
        val start = (bitmap.height - height) / 2
        yRegions.add(start)
        yRegions.add(start + height)
        return this
    }

    fun build(): Drawable {
        if (xRegions.isEmpty() && yRegions.isEmpty()) {
            return BitmapDrawable(resources, bitmap)
        }
        return NinePatchDrawable(resources, bitmap, buildChunk(), Rect(), null)
    }

    /**
     * 点9的chunk：头部、xDivs、yDivs、每个格子的颜色（1表示不着色，从图片取）
     */
    private fun buildChunk(): ByteArray {
        // With no x region, one band spanning the whole width is used, so the full width is
        // stretchable.
        val xDivs = if (xRegions.isEmpty()) listOf(0, bitmap.width) else xRegions
        val yDivs = if (yRegions.isEmpty()) listOf(0, bitmap.height) else yRegions
        val colorCount = (xDivs.size + 1) * (yDivs.size + 1)
        // The first 32 bytes hold four single-byte counts plus seven ints, and each div and colour
        // then takes four bytes. Example: two x divs and two y divs give nine colours and 32 + 13
        // × 4 = 84 bytes.
        val buffer = ByteBuffer.allocate(32 + (xDivs.size + yDivs.size + colorCount) * 4)
            .order(ByteOrder.nativeOrder())
        buffer.put(1.toByte())
        buffer.put(xDivs.size.toByte())
        buffer.put(yDivs.size.toByte())
        buffer.put(colorCount.toByte())
        repeat(7) { buffer.putInt(0) }
        xDivs.forEach { buffer.putInt(it) }
        yDivs.forEach { buffer.putInt(it) }
        repeat(colorCount) { buffer.putInt(1) }
        return buffer.array()
    }
}
