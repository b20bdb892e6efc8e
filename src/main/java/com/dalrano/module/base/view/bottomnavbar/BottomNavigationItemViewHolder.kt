/*
 * Extension function that replaces a null or blank string with a fallback value.
 */
package com.dalrano.module.base.view.bottomnavbar

/**
 * 判断字符串是否为空或空白，为空返回default（默认为空字符串""）
 */
fun String?.emptyNull(default: String = ""): String {
    return if (this.isNullOrBlank()) default else this
}
