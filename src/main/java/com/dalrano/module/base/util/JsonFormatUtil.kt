/*
 * Pretty-prints JSON text one character at a time, breaking lines after opening brackets and
 * commas and before closing brackets, with one tab per nesting level; it does not track quotes, so
 * these characters inside string values are split too.
 */
package com.dalrano.module.base.util

object JsonFormatUtil {

    fun formatJson(jsonStr: String): String {

        if ("" == jsonStr) return ""

        val sb = StringBuilder()
        var last = '\u0000'
        var current = '\u0000'
        var indent = 0
        // Example: {"a":1,"b":[2]} becomes {, then tab "a":1, then tab "b":[, then two tabs 2,
        // then tab ], then }, each on its own line.
        for (i in 0 until jsonStr.length) {
            last = current
            current = jsonStr[i]
            when (current) {
                '{', '[' -> {
                    sb.append(current)
                    sb.append('\n')
                    indent++
                    addIndentBlank(sb, indent)
                }
                '}', ']' -> {
                    sb.append('\n')
                    indent--
                    addIndentBlank(sb, indent)
                    sb.append(current)
                }
                ',' -> {
                    sb.append(current)
                    if (last != '\\') {
                        sb.append('\n')
                        addIndentBlank(sb, indent)
                    }
                }
                else -> sb.append(current)
            }
        }

        return sb.toString()
    }

    /**
     * 添加缩进（制表符）
     */
    private fun addIndentBlank(sb: StringBuilder, indent: Int) {
        for (i in 0 until indent) {
            sb.append('\t')
        }
    }

}
