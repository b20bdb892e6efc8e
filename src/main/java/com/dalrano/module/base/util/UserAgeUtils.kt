/*
 * Computes whole years from a birthday to now, subtracting one while this year's birthday month
 * and day are still ahead; a future birthday gives 0.
 */
package com.dalrano.module.base.util

import java.util.Calendar
import java.util.Date

/**
 * 用户年龄工具类。
 */
object UserAgeUtils {

    /**
     * 通过生日来返回年龄。
     *
     * @param birthDay 生日
     * @return 返回年龄
     */
    fun getAge(birthDay: Date): Int {
        val cal = Calendar.getInstance()

        // 生日晚于当前时间时无法确定年龄
        if (cal.time.before(birthDay)) {
            return 0
        }

        val yearNow = cal.get(Calendar.YEAR)
        val monthNow = cal.get(Calendar.MONTH)
        val dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH)

        cal.time = birthDay
        val yearBirth = cal.get(Calendar.YEAR)
        val monthBirth = cal.get(Calendar.MONTH)
        val dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH)

        var age = yearNow - yearBirth

        // Example: now month 5 day 19, birth month 5 day 20 of a year 30 earlier: the months match
        // and the day is earlier, so the age is 29.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--
                }
            } else {
                age--
            }
        }
        return age
    }
}
