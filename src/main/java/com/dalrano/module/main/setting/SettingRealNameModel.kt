/*
 * Submits a name and ID-card number for verification and reports the outcome through
 * realNameVerify. On server success it reloads the user so that LoginManager stores the verified
 * data, then emits true. It still emits true if that reload fails, because the verification itself
 * passed. On verification failure it shows an error toast and emits false, and the loading
 * indicator is dismissed on each of the three outcomes.
 */
package com.dalrano.module.main.setting

import androidx.lifecycle.MutableLiveData

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.lantalix.proto.IdNameVerify
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UtilRet

class SettingRealNameModel : UserModel() {

    /**
     * true means verification passed; false means the verify request failed.
     */
    val realNameVerify = MutableLiveData<Boolean>()

    fun userRealNameVerify(realName: String, idCard: String) {
        showLoading()
        // The same uid is used for both the verify request and the follow-up user reload.
        val uid = LoginManager.get().userId
        Api.logic.userIdNameVerify(IdNameVerify(uid, realName, idCard)).compose(subscribe(object : ApiObserver<UtilRet>() {

            override fun onNext(t: UtilRet) {
                // Reload the user so the stored login user carries the verified data
                getUserInfo(uid, object : ApiObserver<UserInfo>() {
                    override fun onNext(t: UserInfo) {
                        dismissLoading()
                        ToastUtils.showLong("实名认证成功")
                        // This must come before the emission, because the observer's updateUI
                        // reads LoginManager to decide which view to draw.
                        LoginManager.get().updateLoginUser(t)
                        realNameVerify.value = true
                    }

                    override fun onError(exception: ApiException) {
                        dismissLoading()
                        // If LoginManager still holds the old user here, updateUI may keep showing
                        // the form even though the server accepted the data.
                        realNameVerify.value = true
                    }
                })
            }

            override fun onError(exception: ApiException) {
                dismissLoading()
                ToastUtils.showLong("实名认证失败，请检查姓名或身份证号码是否正确")
                realNameVerify.value = false
            }
        }))
    }
}
