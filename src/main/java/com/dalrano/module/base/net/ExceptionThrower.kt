/*
 * Turns a server error code carried by an ApiException into a client reaction: a toast, a routed
 * screen, or a logout followed by a routed screen. onThrow checks a code range first and then
 * specific codes, and its Boolean result tells the caller whether the error was consumed.
 */
package com.dalrano.module.base.net

import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.viewmodel.AppLogoutModel
import com.lantalix.proto.ErrCode

class ExceptionThrower {

    /**
     * 拦截错误统一处理
     * @param e ApiException
     * @return Boolean true标识拦截成功
     */
    fun onThrow(e: ApiException): Boolean {
        when (e.code) {
            in ErrCode.SvrUpdate.value until ErrCode.NotExistInDB.value -> {
                ToastUtils.showLong("系统错误 $e")
                return true
            }
        }
        when (e.code) {
            ErrCode.NotSvc.value -> {
                ToastUtils.showLong("开放在即，敬请期待")
                return true
            }
            ErrCode.VersionForce.value, ErrCode.VersionLow.value -> {
                ARouter.getInstance().build("/main/UpdateActivity").navigation()
                // Returns false even though the update screen was opened, so the caller still
                // treats the error as unhandled.
                return false
            }
            ErrCode.TokenFail.value, ErrCode.TokenOverdure.value -> {
                // The exception screen is opened inside the callback handed to logout, and the
                // extra true argument is passed only on this token path.
                AppLogoutModel().logout({
                    ARouter.getInstance().build("/exception/ExceptionActivity")
                        .withSerializable("exception", e).navigation()
                }, true)
                return true
            }
            // The freeze and not-real cases open a screen but fall through to the final return
            // false.
            ErrCode.AccFreeze.value -> {
                AppLogoutModel().logout({
                    ARouter.getInstance().build("/main/SettingAccountFreezeActivity")
                        .withSerializable("exception", e).navigation()
                })
            }
            ErrCode.AccNotReal.value -> {
                ARouter.getInstance().build("/exception/ExceptionActivity")
                    .withSerializable("exception", e).navigation()
            }
        }
        return false
    }
}
