/*
 * Immutable outcome of one SDK payment attempt, tied to its order id.
 */
package com.dalrano.module.base.pay

data class PaySdkState(
        val state: Int,
        val orderId: String
) {
    companion object {
        const val STATE_SUCCEED = 0
        const val STATE_FAILED = 1
    }
}
