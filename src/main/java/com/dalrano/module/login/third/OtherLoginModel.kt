/*
 * Signs the user in through QQ or WeChat. Each path turns the platform's authorization into a
 * ThirdLogin request and passes it to thirdLogin, which calls the server's third-party login and
 * publishes an accepted LoginState to loginState. The QQ path runs through the Tencent SDK and
 * qqListener, and it needs the hosting page to forward onActivityResult. The WeChat path has two
 * steps: otherLogin sends the authorization request, and the page later calls loginByWeChat with
 * the returned code, which is exchanged over HTTP for a token and a profile.
 */
package com.dalrano.module.login.third

import android.app.Activity
import android.content.Intent
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ApkUtils
import com.dalrano.module.base.BuildConfig
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.login.BaseLoginModel
import com.lantalix.proto.LoginState
import com.lantalix.proto.LoginType
import com.lantalix.proto.ThirdLogin
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.reactivex.Observable
import org.json.JSONObject

/**
 * 第三方登录：QQ、微信。拿到第三方的凭证后走 User.thirdPlatformLogin，结果和验证码登录一样放进 loginState
 */
open class OtherLoginModel : BaseLoginModel() {

    companion object {
        const val TYPE_QQ = 1
        const val TYPE_WECHAT = 2
    }

    /**
     * Set only once a QQ login starts; until then onActivityResult ignores every result.
     */
    private var tencent: Tencent? = null

    /**
     * type：1 QQ，2 微信。微信的结果经 WXEntryManager 回到页面，再调用 loginByWeChat
     */
    fun otherLogin(type: Int, activity: Activity, flag: Int) {
        // Any type other than the two constants does nothing.
        if (type == TYPE_QQ) {
            loginByQQ(activity)
        } else if (type == TYPE_WECHAT) {
            if (!ApkUtils.isWeixinAvailable(activity)) {
                showToast("未检测到微信")
                return
            }
            val api = WXAPIFactory.createWXAPI(activity, BuildConfig.WECHAT_KEY, true)
            api.registerApp(BuildConfig.WECHAT_KEY)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // WeChat sends the state back with its response, so for example flag 3 returns as
            // login_3.
            req.state = "login_$flag"
            api.sendReq(req)
        }
    }

    private fun loginByQQ(activity: Activity) {
        val qq = Tencent.createInstance(BuildConfig.TENCENT_ID, activity.applicationContext)
        tencent = qq
        // Requests the "all" scope; the outcome reaches qqListener through onActivityResult.
        qq.login(activity, "all", qqListener)
    }

    /**
     * QQ的授权结果经页面的onActivityResult交给SDK，SDK再回调qqListener
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (tencent != null) {
            // A static SDK call that hands the result straight to qqListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
        }
    }

    private val qqListener = object : IUiListener {
        override fun onComplete(p0: Any?) {
            // A result that is not JSON, or one missing openid or access_token, counts as a
            // failure, because optString returns an empty string for absent keys.
            val json = p0 as? JSONObject
            val openId = json?.optString("openid") ?: ""
            val token = json?.optString("access_token") ?: ""
            if (openId.isEmpty() || token.isEmpty()) {
                showToast("QQ登录失败")
                return
            }
            thirdLogin(
                Observable.just(
                    ThirdLogin.Builder()
                        .accType(LoginType.AT_QQ.value)
                        .openId(openId)
                        .tokenId(token)
                        .build()
                )
            )
        }

        override fun onError(p0: UiError?) {
            showToast(p0?.errorMessage ?: "QQ登录失败")
        }

        override fun onCancel() {
            // Only logged. No loading indicator is showing yet, because thirdLogin starts it
            // later.
            Logger.i("qq login onCancel")
        }
    }

    /**
     * 用微信返回的code换取access_token和openid，再取微信的用户资料
     */
    fun loginByWeChat(code: String) {
        // fromCallable delays both HTTP calls until thirdLogin subscribes; execute() runs them
        // blocking on the thread the chain subscribes on.
        thirdLogin(Observable.fromCallable {
            val tokenBody = Api.user.getWeChatIdAndToken(
                "https://api.weixin.qq.com/sns/oauth2/access_token",
                BuildConfig.WECHAT_KEY, BuildConfig.WECHAT_SECRET, "authorization_code", code
            ).execute().body()?.string() ?: throw ApiException(-3, "微信登录失败")
            val tokenJson = JSONObject(tokenBody)
            // optInt returns 0 when errcode is absent, so only a nonzero code present in the
            // response is treated as an error; the thrown ApiException reaches onError in
            // thirdLogin.
            if (tokenJson.optInt("errcode") != 0) {
                throw ApiException(tokenJson.optInt("errcode"), tokenJson.optString("errmsg"))
            }
            val accessToken = tokenJson.optString("access_token")
            val openId = tokenJson.optString("openid")

            // The profile request reuses the access token and openid from the first response.
            val userBody = Api.user.getWeChatUserInfo(
                "https://api.weixin.qq.com/sns/userinfo", accessToken, openId, "zh_CN"
            ).execute().body()?.string() ?: throw ApiException(-3, "微信登录失败")
            val userJson = JSONObject(userBody)
            if (userJson.optInt("errcode") != 0) {
                throw ApiException(userJson.optInt("errcode"), userJson.optString("errmsg"))
            }
            ThirdLogin.Builder()
                .accType(LoginType.AT_WeChat.value)
                .openId(openId)
                .tokenId(accessToken)
                .userName(userJson.optString("nickname"))
                .avatar(userJson.optString("headimgurl"))
                .Province(userJson.optString("province"))
                .City(userJson.optString("city"))
                .gender(userJson.optInt("sex"))
                .build()
        })
    }

    private fun thirdLogin(request: Observable<ThirdLogin>) {
        showLoading("")
        // flatMap runs the server login after the credential step, so a failure in either step
        // ends in onError.
        request.flatMap { Api.user.thirdPlatformLogin(it) }
            .compose(subscribe(object : ApiObserver<LoginState>() {
                override fun onError(exception: ApiException) {
                    dismissLoading()
                    showToast(exception.toString())
                }

                override fun onNext(t: LoginState) {
                    dismissLoading()
                    // Only a state that LoginManager accepts is saved and published to loginState;
                    // any other state is shown as a toast.
                    if (LoginManager.get().isLogin(t)) {
                        LoginManager.get().login(t.login)
                        loginState.value = t
                    } else {
                        showToast("状态不对 $t")
                    }
                }
            }))
    }
}
