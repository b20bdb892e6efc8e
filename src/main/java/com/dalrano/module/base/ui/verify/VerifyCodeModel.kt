/*
 * Sends and checks verification codes through Api.logic and publishes each outcome as a Boolean in
 * its LiveData: true on success, false on error. VerifyCodeActivity observes both values. Each
 * error is also shown as a toast with the exception text.
 */
package com.dalrano.module.base.ui.verify

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.CheckVerifyCode
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UtilRet

class VerifyCodeModel : BaseViewModel() {

    val sendVerifyCodeResult = MutableLiveData<Boolean>()
    val checkVerifyCodeResult = MutableLiveData<Boolean>()

    fun sendVerifyCode(type :Int) {
        // The loading indicator opened here is dismissed in both callbacks, whether the request
        // succeeds or fails.
        showLoading("")
        // The Int code type is widened to Long because IdQuery carries it as its id.
        Api.logic.sendVerifyCode(IdQuery.Builder().id(type.toLong()).build()).compose(subscribe(object : ApiObserver<UtilRet>() {
            override fun onNext(t: UtilRet) {
                dismissLoading()
                sendVerifyCodeResult.value = true
            }

            override fun onError(exception: ApiException) {
                dismissLoading()
                showToast(exception.toString())
                sendVerifyCodeResult.value = false
            }
        }))
    }

    fun checkVerifyCode(type :Int,code :String) {
        // The type goes into vcType and the entered code into vcCode; the outcome drives whether
        // the activity closes.
        Api.logic.checkVerifyCode(CheckVerifyCode.Builder().vcType(type).vcCode(code).build()).compose(subscribe(object : ApiObserver<UtilRet>() {
            override fun onNext(t: UtilRet) {
                dismissLoading()
                checkVerifyCodeResult.value = true
            }

            override fun onError(exception: ApiException) {
                dismissLoading()
                showToast(exception.toString())
                checkVerifyCodeResult.value = false
            }
        }))
    }
}
