/*
 * Declares one callback that takes an ARouter Postcard and returns a Boolean.
 */
package com.dalrano.module.base.arouter

import com.alibaba.android.arouter.facade.Postcard

interface IPreInterceptor {
    fun intercept(postcard : Postcard) : Boolean
}
