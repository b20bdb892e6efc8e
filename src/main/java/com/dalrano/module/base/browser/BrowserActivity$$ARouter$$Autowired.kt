/*
 * Copies the url and title extras of the activity's launching intent into its fields. Current
 * values stay when the intent has no extras or lacks a key.
 */
package com.dalrano.module.base.browser

import com.alibaba.android.arouter.facade.template.ISyringe

class `BrowserActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any?) {
        val substitute: BrowserActivity = `object` as BrowserActivity
        val extras = substitute.intent.extras ?: return
        substitute.url = extras.getString("url", substitute.url)
        substitute.pageTitle = extras.getString("title", substitute.pageTitle)
    }
}
