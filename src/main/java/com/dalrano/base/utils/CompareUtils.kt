/*
 * Compares two values with Kotlin ==, so null equals only null and otherwise equals() decides.
 */
package com.dalrano.base.utils

object CompareUtils {

    fun isSameContent(a: Any?, b: Any?): Boolean {
        return a == b
    }
}
