/*
 * Shows why an account was frozen, using the ApiException placed in the exception field from the
 * launching intent; with no exception, the screen closes at once. The toolbar back action resolves
 * the login route to its activity class and hands that class to ActivityWatcher.finishAllActivity.
 * The commit button shows a toast and calls finishAllActivity with no argument.
 */
package com.dalrano.module.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.env.ApiException
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.ActivityWatcher
import com.dalrano.module.main.R

@Route(path = "/main/SettingAccountFreezeActivity")
class SettingAccountFreezeActivity : BaseActivity() {
    @JvmField
    var exception: ApiException? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_account_freeze_activity)
        if (exception == null) {
            finishView()
            return
        }
        findViewById<BToolBar>(R.id.toolbar).setTitle("账号被封").setBackClickListener(
            object : BToolBar.OnBackClickListener {
                override fun onClick() {
                    val lastPath = ARouter.getInstance().build("/login/LoginActivity")
                    // completion fills lastPath.destination with the class registered for the
                    // route; a freshly built Postcard has no destination until then.
                    LogisticsCenter.completion(lastPath);
                    ActivityWatcher.finishAllActivity(lastPath.destination)
                }
            })
        findViewById<TextView>(R.id.freeze_reason).text = exception!!.message
        findViewById<TextView>(R.id.commit_button).setOnClickListener {
            showToast("已提交")
            ActivityWatcher.finishAllActivity()
        }
    }
}
