/*
 * Gives empty bodies for all four navigation callbacks, so a subclass overrides only the events it
 * cares about, such as a route that was not found.
 */
package com.dalrano.module.base.route

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback

open class RouterCallBack : NavigationCallback {

    override fun onFound(postcard: Postcard) {

    }

    override fun onLost(postcard: Postcard) {

    }

    override fun onArrival(postcard: Postcard) {

    }

    override fun onInterrupt(postcard: Postcard) {

    }
}
