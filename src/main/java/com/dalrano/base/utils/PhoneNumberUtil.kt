/*
 * Masks characters 4 to 7 of strings with 11 or more characters; shorter strings come back
 * unchanged.
 */
package com.dalrano.base.utils

object PhoneNumberUtil {

    /**
     * 隐藏手机号中间四位，如 13812345678 显示为 138****5678
     */
    fun getDisplayPhoneNo(phone: String): String {
        if (phone.length < 11) {
            return phone
        }
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }
}
