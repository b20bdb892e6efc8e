/*
 * Phone-number login steps built on OtherLoginModel. loginBySendVerify checks the account state
 * and posts the phone number to sendVerifyCodeResult. loginByVerifyCode submits the entered code,
 * and on a logged-in state stores the session in LoginManager and publishes it to loginState.
 * checkTokenLogin checks the saved token and reports true or false to the caller's observer. The
 * loginByVerifyCode flag blocks repeated code submissions until loginBySendVerify clears it.
 */
package com.dalrano.module.login

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.login.third.OtherLoginModel
import com.lantalix.proto.CheckAccount
import com.lantalix.proto.CheckVerifyCode
import com.lantalix.proto.LoginState
import com.lantalix.proto.LoginType
import com.lantalix.proto.PasswdType
import com.lantalix.proto.VerifyCodeType

open class LoginModel:OtherLoginModel(){
    /**
     * Set when a code submission starts. While it is true, further loginByVerifyCode calls return
     * at once, and only loginBySendVerify resets it.
     */
    private var loginByVerifyCode = false

    val sendVerifyCodeResult = MutableLiveData<Long>()
    fun loginBySendVerify(phone:Long)
    {
        showLoading("")
        Api.user.checkAccountState(CheckAccount.Builder().account(phone.toString()).accType(LoginType.AT_Phone.value).build()).compose(subscribe(object:ApiObserver<LoginState>(){
            override fun onError(exception: ApiException) {
                dismissLoading()
                showToast(exception.toString())
            }

            override fun onNext(t: LoginState) {
                dismissLoading()
                // postValue allows delivery from a background thread. Observers receive the phone
                // number that was checked.
                sendVerifyCodeResult.postValue(phone)
            }
        }))
        // This reset runs right after subscribing, not inside the callbacks, so a new code can be
        // submitted even before the check returns.
        loginByVerifyCode = false
    }

    fun loginByVerifyCode(phone:Long,code:String)
    {
        if (loginByVerifyCode)return
        loginByVerifyCode = true
        Api.user.checkVerifyCodeLogin(CheckVerifyCode.Builder().account(phone.toString()).vcType(VerifyCodeType.VCT_Register.value).vcCode(code).build()).compose(subscribe(object:ApiObserver<LoginState>(){
            override fun onError(exception: ApiException) {
                dismissLoading()
                showToast(exception.toString())
            }

            override fun onNext(t: LoginState) {
                dismissLoading()
                // Only a state that LoginManager accepts as logged in updates the session and the
                // saved phone number. Any other state is shown in a toast.
                if (LoginManager.get().isLogin(t)) {
                    LoginManager.get().login(t.login)
                    LoginManager.get().loginPhone = phone.toString()
                    this@LoginModel.loginState.value=t
                }
                else{
                    showToast("状态不对 $t")
                }

            }
        }))
    }

    fun checkTokenLogin(apiObserver: ApiObserver<Boolean>)
    {
        Api.user.checkTokenLogin(CheckAccount.Builder().accPwd(LoginManager.get().token).accType(PasswdType.PT_Token.value).build()).compose(subscribe(object:ApiObserver<LoginState>(){
            override fun onError(exception: ApiException) {
                dismissLoading()
                // Any error is reported as false, so the caller sees a failed check the same as
                // not logged in.
                apiObserver?.onNext(false)
            }

            override fun onNext(t: LoginState) {
                if (LoginManager.get().isLogin(t)) {
                    apiObserver?.onNext(true)
                    LoginManager.get().login(t.login)
                }
               else apiObserver?.onNext(false)
            }
        }))
    }
}
