/*
 * Turns a count into short display text, keeping plain digits below 100000 and switching to 万
 * (units of 10000) or 亿 (units of 100000000) above that.
 */
package com.dalrano.module.base.util

import java.util.Locale

/**
 * 计数相关工具类
 */
object CountUtils {

    fun getReadableCount(count: Int): String {
        return getReadableCount(count.toLong())
    }

    /**
     * 获得可读的数字，两位小数点
     * 十万以下不处理， 3000, 27000, 67000
     * 十万以上加万  18.10万， 653.34万， 1324.5万
     */
    fun getReadableCount(count: Long): String {
        if (count < 100000) {
            return count.toString()
        } else if (count < 1000000) {
            // Float division, then two decimals: 181000 gives 18.10万.
            return String.format(Locale.ENGLISH, "%.2f万", count / 10000f)
        } else if (count < 10000000) {
            return String.format(Locale.ENGLISH, "%.1f万", count / 10000f)
        } else if (count < 100000000) {
            // Long division drops the remainder: 13245000 gives 1324万.
            return "${count / 10000}万"
        } else if (count < 10000000000) {
            return String.format(Locale.ENGLISH, "%.2f亿", count / 100000000f)
        } else if (count < 100000000000) {
            return "${count / 100000000}亿"
        } else {
            return "..."
        }
    }
}
