/*
 * Shows a message as a toast, for a short or a long time.
 */
package com.dalrano.base.utils.toast

interface IToast {

    fun showToastShort(message: CharSequence)

    fun showToastLong(message: CharSequence)
}
