/*
 * Classifies user ids by numeric range: below 100 is system; system or 1000 to 1999 is admin; and
 * 2 or 100 to 999 is customer.
 */
package com.dalrano.module.base.util

object DouYinID {

    const val HELPER_ID = 1L
    const val CUSTOMER_ID = 2L

    fun isSystem(uid: Long): Boolean {
        return when {
            uid < 100 -> {
                // 保留\总部
                true
            }
            else -> {
                false
            }
        }
    }

    fun isAdmin(uid: Long): Boolean {
        return when {
            isSystem(uid) -> {
                true
            }
            uid.toInt() in 1000..1999 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    fun isCustomer(uid: Long): Boolean {
        return when {
            // Id 2 is below 100, so it counts as system, admin and customer at once.
            uid == CUSTOMER_ID -> {
                true
            }
            uid.toInt() in 100..999 -> {
                true
            }
            else -> {
                false
            }
        }
    }

}
