package com.dalrano.base.utils.bralanex

interface IToast {

    fun showToastShort(message: CharSequence)

    fun showToastLong(message: CharSequence)
}
