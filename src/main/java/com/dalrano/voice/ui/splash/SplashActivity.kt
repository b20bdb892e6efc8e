/*
 * Launch screen that gates app startup: on the first run it shows a privacy dialog, and agreeing
 * leads to a storage permission request and then initApp, while later runs go straight to initApp.
 * initApp runs the delayed initialisation and, once the network is up, hands off to
 * SplashModel.initApp; with no network a retry dialog repeats checkNetWork until the network is
 * back or the user cancels. SplashModel reports the outcome through initAppState, which is
 * observed when the view model is created, and startApp then routes to the login or home screen.
 * onNewIntent runs the whole initApp sequence again.
 */
package com.dalrano.voice.ui.splash

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.utils.NetWorkUtil
import com.dalrano.base.utils.Preference
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.ui.PrivacyPolicyDialog
import com.dalrano.permission.CompatPermission
import com.dalrano.voice.init.DelayInitManager

class SplashActivity : BaseActivity() {
    /**
     * The observer is attached in the view model creation block, so startApp runs each time
     * SplashModel posts initAppState. The outer `it` is the observer owner, and the inner `it` is
     * the posted login result.
     */
    private val splashModel: SplashModel by getViewModel(SplashModel::class.java) {
        initAppState.observe(it) { startApp(it) }
    }


    /**
     * Persisted flag stored under the key "requestPhoneState", false until the first phone-state
     * request.
     */
    private var requestPhoneState: Boolean by Preference(
        "requestPhoneState", false
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UIUtils.setStatusBarColor(this)
        if (!InitManager.get().agreeStartApp) {
            //显示用户隐私提示协议
            val dialog = PrivacyPolicyDialog()
            dialog.show(supportFragmentManager)
            dialog.setCallBack(object : CommonDialog.CallBack {
                override fun onConfirm() {
                    // Stored before initApp so later launches skip the dialog. The storage request
                    // ends in initApp whatever the answer.
                    InitManager.get().agreeStartApp = true
                    requestPermissions()
                }

                override fun onCancel() {
                    finishView()
                }
            })
        } else {
            initApp()
        }
    }

    private fun requestPermissions() {
        CompatPermission.requestStorage(this,"normal",true) {
            initApp()
        }
    }

    /**
     * Asks for phone-state permission at most once across launches, because the flag is saved
     * before the request is made. Any later call skips the prompt and passes false to the
     * callback.
     */
    private fun requestPhoneState(callback: ((Boolean) -> Unit)?) {
        if (!requestPhoneState) {
            requestPhoneState = true
            CompatPermission.requestPhoneState(this,"normal") {
                callback?.invoke(it)
            }
        } else {
            callback?.invoke(false)
        }
    }

    /**
     * setIntent makes later getIntent calls see the newest intent. The startup sequence then runs
     * again from delayed init onward.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        initApp()
    }

    override fun onDestroy() {
        super.onDestroy()
        window?.setBackgroundDrawable(null)
    }

    private fun initApp() {
        // Runs on every initApp call, before the network check, so it also runs when the network
        // is down.
        DelayInitManager.get().appInit(ApplicationProxy.get().application)
        if (NetWorkUtil.isNetConnected()) {
            splashModel.initApp()
        } else {
            checkNetWork()
        }
    }

    /**
     * Each press of the retry button checks the network again and, if it is still down, builds and
     * shows a fresh dialog. Cancel is the only way out without a connection.
     */
    private fun checkNetWork() {
        if (NetWorkUtil.isNetConnected()) {
            splashModel.initApp()
        } else {
            //显示确认对话框
            val dialog = CommonDialog()
            dialog.dialogTitle = "提示"
            dialog.dialogContent = "检查网络是否连接异常"
            dialog.confirmStr = "重试"
            dialog.dialogCancelable = false
            dialog.setCallBack(object : CommonDialog.CallBack {
                override fun onConfirm() {
                    checkNetWork()
                }

                override fun onCancel() {
                    finishView()
                }
            })
            dialog.show(supportFragmentManager)
        }
    }

    /**
     * false (not logged in, or the token check failed) opens the login screen, and true opens the
     * home page.
     */
    private fun startApp(isLogin: Boolean) {
        if (!isLogin) {
            gotoLoginActivity()
        } else {
            gotoHomeActivity()
        }
    }

    private fun gotoLoginActivity() {
        ARouter.getInstance().build("/login/LoginActivity")
            .navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    finishView()
                }
            })
    }

    private fun gotoHomeActivity() {
        ARouter.getInstance().build("/home/HomePageActivity")
            .navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    finishView()
                }
            })
    }
}
