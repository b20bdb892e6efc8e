/*
 * Keeps the logged-in session (user, token, gate and upload addresses, voice SDK info) in
 * persisted preferences. When the instance is first created, it gives ApiRetrofit hooks for device
 * info, user id, session token and server time. login stores a LoginInfo, pushes the user into
 * InitManager's AppModel and opens the socket; logout clears the user and token and closes the
 * socket after a short delay. isLogin requires both a non-empty token and a user with a positive
 * id, and the id, real-name and admin checks depend on it.
 */
package com.dalrano.module.base.manager

import android.os.Build
import android.text.TextUtils
import com.dalrano.base.utils.NetWorkUtil
import com.dalrano.base.utils.Preference
import com.dalrano.module.base.model.VerifyStatus
import com.dalrano.module.base.net.ApiInitListener
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.net.ApiRetrofit
import com.dalrano.module.base.socket.SocketManager
import com.dalrano.module.base.util.DeviceUtil
import com.dalrano.module.base.util.DouYinID
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import com.lantalix.proto.AccState
import com.lantalix.proto.DeviceInfo
import com.lantalix.proto.LoginInfo
import com.lantalix.proto.LoginState
import com.lantalix.proto.SDKInfo
import com.lantalix.proto.UserInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Description: 用户登陆管理类.
 */
class LoginManager private constructor() {

    //登陆的用户数据
    var loginUser by Preference("login_user", UserInfo.Builder().build())

    //登陆的用户token
    var token by Preference("login_token", "")

    //登陆的手机号
    var loginPhone by Preference("login_phone", "")

    //网关地址
    var gateAddress by Preference("gate_address", "")

    //上传地址
    var uploadAddress by Preference("upload_address", "")

    //语音sdk
    var sdkInfo by Preference("voice_sdk_info", SDKInfo.Builder().build())

    init {

        // The listener is registered in init, so ApiRetrofit gets these callbacks only once get()
        // has run for the first time.
        ApiRetrofit.setApiInitListener(object : ApiInitListener {
            override fun onGetDevice(): DeviceInfo {
                return DeviceInfo.Builder().run {

                    userId = getUserId()
                    acctId = loginUser.acctId

                    appVersion = "1.0.7"
                    protoVer = 0

                    net = NetWorkUtil.getConnectionType().toString()

                    deviceId = DeviceUtil.getDeviceId()
                    devType = 2

                    devName = Build.MANUFACTURER.toString().lowercase()

                    channelId = InitManager.get().getChannelId()

                    // osVersion is filled in only after the user has agreed to start the app;
                    // otherwise it keeps the builder's default.
                    if (InitManager.get().agreeStartApp) {
                        osVersion = Build.VERSION.SDK_INT.toString()
                    }

                    build()
                }
            }

            override fun onGetUserId(): Long {
                return getUserId()
            }

            override fun onGetSession(): String {
                return token
            }

            override fun onServerTime(unix: Long) {
                // The server reports seconds, while the offset uses milliseconds; for example,
                // 1_000 becomes 1_000_000 before it is compared with System.currentTimeMillis.
                InitManager.get().syncServerTime(unix * 1000)
            }

        })

    }

    /**
     * Returns 0 when there is no valid session, so guests send user id 0 in device info and API
     * calls.
     */
    fun getUserId(): Long {
        return if (isLogin()) {
            loginUser.userId
        } else {
            0L
        }
    }

    // Property form of getUserId(), as most Kotlin callers read it.
    val userId: Long @JvmName("userId") get() = getUserId()

    @JvmName("loginUserOf")
    fun getLoginUser() = loginUser

    fun isRealNameVerify(): Boolean {
        if (isLogin()) {
            // The result comes from VerifyStatus, which reads the stored user's verify field.
            return VerifyStatus(get().loginUser.verify).isRealName()
        }
        return false
    }

    /**
     * The token is stored before updateLoginUser runs, so the log line there already shows the new
     * session. A null sdkinfo is replaced by an empty SDKInfo, and the socket is connected to the
     * gate address carried in this result.
     */
    fun login(loginResult: LoginInfo) {
        token = loginResult.tokenId
        loginUser = loginResult.user
        uploadAddress = loginResult.uploadAddr

        sdkInfo = loginResult.sdkinfo ?: SDKInfo.Builder().build()
        updateLoginUser(loginResult.user)

        SocketManager.get().connect(loginResult.user.userId, loginResult.gateAddr)

        MobclickAgent.onProfileSignIn(loginResult.user.userId.toString())
    }

    fun logout() {
        if (isLogin()) {
            // Replacing the user with an empty one notifies AppModel, which leads InitManager to
            // tear down push. The socket is destroyed 200 ms later on the main thread. The token
            // is cleared even when no one was logged in.
            updateLoginUser(UserInfo.Builder().build()!!)
            Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    SocketManager.get().destroy()
                })
        }
        token = ""

        MobclickAgent.onProfileSignOff()
    }

    fun updateLoginUser(user: UserInfo) {
        loginUser = user

        InitManager.get().appModel.updateLoginUser(user)

        Logger.i("LoginManager  token : " + get().token + "   user : " + user.toString())
    }

    /**
     * Refreshes the user through AppModel; the fetched user is written straight to loginUser in
     * onNext, and nothing is requested when there is no session.
     */
    fun updateLoginUser() {
        if (isLogin()) {
            InitManager.get().appModel.updateLoginUser(object : ApiObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    loginUser = t
                }
            })
        }
    }

    fun isLogin(): Boolean {
        if (TextUtils.isEmpty(token)) {
            return false
        }
        return isExists(loginUser)
    }

    fun isExists(user: UserInfo?): Boolean {
        return user != null && user.userId > 0
    }

    /**
     * A missing login field counts as logged out; otherwise any State value at or above the
     * registered value counts as logged in.
     */
    fun isLogin(t: LoginState): Boolean {
        if (t.login == null) {
            return false
        }
        return t.State >= AccState.AS_REGEISTED.value
    }

    /**
     * Admin status is decided by DouYinID from the user id, and only for a logged-in user.
     */
    fun isSystemManager(): Boolean {
        if (isLogin()) {
            return DouYinID.isAdmin(loginUser.userId)
        }
        return false
    }

    companion object {
        private var manager: LoginManager? = null

        private fun getManager(): LoginManager? {
            if (manager == null) {
                manager = LoginManager()
            }
            return manager
        }

        /**
         * Same lazy singleton as InitManager: only get is synchronized, and the instance is built
         * on the first call.
         */
        @Synchronized
        fun get(): LoginManager {
            return getManager()!!
        }
    }

}
