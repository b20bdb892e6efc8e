/*
 * Starts the app: after the base class's own setup, it runs the consent-free init modules first
 * and then the delayed modules that wait for the user's consent.
 */
package com.dalrano.voice.app

import com.dalrano.module.base.app.DouYinApplication
import com.dalrano.voice.init.DelayInitManager
import com.dalrano.voice.init.FirstInitManager

class Application : DouYinApplication() {

    override fun onCreate() {
        super.onCreate()
        FirstInitManager.get().appInit(this)
        DelayInitManager.get().appInit(this)
    }

}
