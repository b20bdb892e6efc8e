/*
 * Turns a gender code into a label: male gives 男, and any other code gives 女.
 */
package com.dalrano.module.base.util

import com.lantalix.proto.GenderType

object UserGenderUtils {

    fun genderToString(gender: Int): String {
        if (gender == GenderType.GT_MALE.value) {
            return "男"
        } else if (gender == GenderType.GT_FEMALE.value) {
            return "女"
        }

        return "女"
    }
}
