/*
 * Runs the startup chain in order: an upgrade check, then a config download limited to 60 seconds,
 * then a login check whose result is posted to initAppState for SplashActivity. An upgrade status
 * of 4 opens UpdateActivity and ends the chain with no value posted. An error in the upgrade step
 * logs the user out and shows a toast, while a config error shows a toast and calls finishView.
 * The token check itself comes from the inherited LoginModel.
 */
package com.dalrano.voice.ui.splash

import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.ConfigDownloadModel
import com.dalrano.module.login.LoginModel
import com.dalrano.module.main.update.UpdateModel
import com.lantalix.proto.UpgradeInfo
import java.util.concurrent.TimeUnit

class SplashModel : LoginModel() {
    /**
     * Set to true only when a stored login passes checkTokenLogin. It is false when there is no
     * login, when the check returns false, or when it errors.
     */
    val initAppState = MutableLiveData<Boolean>()
    private val configDownloadModel = ConfigDownloadModel()
    private val updateModel = UpdateModel()

    // 检测更新
    fun initApp() {
        updateModel.checkUpgradeInfo(object : ApiObserver<UpgradeInfo>() {
            override fun onError(exception: ApiException) {
                finishView()
                // Clears the stored login before the error toast, so a later checkLogin treats the
                // user as logged out.
                LoginManager.get().logout()
                showToast(exception.toString())
            }

            override fun onNext(t: UpgradeInfo) {
                // 状态 4 时跳转到更新页面
                if (t.status == 4) {
                    ARouter.getInstance().build("/main/UpdateActivity")
                        .withSerializable("update_info", t).navigation()
                } else {
                    loadConfig()
                }
            }
        })
    }

    // 加载配置
    private fun loadConfig() {
        showLoading("资源加载")
        configDownloadModel.createDownloadConfig().timeout(60000, TimeUnit.MILLISECONDS).compose(subscribe(object : ApiObserver<Int>() {
            override fun onNext(t: Int) {
                // Only zero or a negative value moves on to checkLogin. A value of 3, for example,
                // does nothing.
                if (t <= 0) {
                    checkLogin()
                }
            }

            override fun onError(exception: ApiException) {
                showToast(exception.toString())
                finishView()
            }
        }))
    }

    private fun checkLogin() {
        if (LoginManager.get().isLogin()) {
            checkTokenLogin(object : ApiObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    initAppState.setValue(t);
                }

                override fun onError(exception: ApiException) {
                    initAppState.setValue(false);
                }
            })
        } else {
            finishView()
            initAppState.setValue(false);
        }
    }
}
