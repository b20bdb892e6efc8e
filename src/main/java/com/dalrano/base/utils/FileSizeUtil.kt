/*
 * Converts a byte count to a one-decimal size in units of 1024, capped at TB. For example, 500
 * gives "500B" and 1048576 gives "1.0MB".
 */
package com.dalrano.base.utils

import java.util.Locale

object FileSizeUtil {

    /**
     * 字节数转为可读大小，如 1536 得到 "1.5KB"
     */
    fun getReadableSize(size: Number): String {
        val bytes = size.toDouble()
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = bytes
        var index = 0
        while (value >= 1024 && index < units.size - 1) {
            value /= 1024
            index++
        }
        return if (index == 0) "${bytes.toLong()}B" else String.format(Locale.US, "%.1f%s", value, units[index])
    }
}
