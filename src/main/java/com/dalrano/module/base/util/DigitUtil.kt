/*
 * Masks real-name data for display by replacing characters with asterisks.
 */
package com.dalrano.module.base.util

/**
 * 实名信息脱敏显示
 */
object DigitUtil {

    /**
     * 只显示姓，例如"张三丰"显示为"张**"
     */
    fun nameHide(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        return name.first() + "*".repeat(name.length - 1)
    }

    /**
     * 只显示前三位和后四位，例如"110101199001011234"显示为"110***********1234"
     */
    fun idCardHide(idCard: String?): String {
        if (idCard.isNullOrEmpty()) return ""
        // Seven or fewer characters come back unchanged, because the first three and the last four
        // would cover them all.
        if (idCard.length <= 7) return idCard
        return idCard.substring(0, 3) + "*".repeat(idCard.length - 7) + idCard.substring(idCard.length - 4)
    }
}
