/*
 * Builds the About screen: the toolbar title joins 「关于」 with the app name, the back button
 * finishes the screen, and the version label gets fixed text. The user agreement and privacy
 * policy rows both route to /browser/BrowserActivity with two string extras, url from HtmlUrls and
 * title. One browser screen therefore serves both rows, which differ only in those extras.
 */
package com.dalrano.module.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.SettingItem
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.util.HtmlUrls
import com.dalrano.module.main.R

@Route(path = "/main/SettingAboutActivity")
class SettingAboutActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_about_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("关于" + getString(R.string.app_name))
        findViewById<BToolBar>(R.id.toolbar).setOnBackClickListener(
            object : BToolBar.OnBackClickListener {
                override fun onClick() {
                    finishView()
                }
            })
        // The version text is a literal and is not read from package info, so changing the release
        // number means editing this string.
        findViewById<TextView>(R.id.version).text = "版本：1.0.7.1007"
        findViewById<SettingItem>(R.id.user_agreement).setOnClickListener {
            ARouter.getInstance()
                .build("/browser/BrowserActivity")
                .withString("url", HtmlUrls.user_agreement)
                .withString("title", "用户协议")
                .navigation()
        }
        findViewById<SettingItem>(R.id.privacy_agreement).setOnClickListener {
            ARouter.getInstance()
                .build("/browser/BrowserActivity")
                .withString("url", HtmlUrls.privacy_agreement)
                .withString("title", "隐私协议")
                .navigation()
        }
    }
}
