/*
 * Drives the login screen, which offers phone, QQ and WeChat login and a looping background
 * animation. Every login action first checks the privacy-agreement flag in InitManager, and
 * initPrivacyPolicy clears that flag on each create. The lazily built LoginModel does the login
 * work, and the screen reacts through two LiveData observers. A verify-code result opens the
 * code-entry screen. A login state opens either the profile-edit screen or the home screen. The
 * WeChat reply comes in through a handler that is registered with WXEntryManager in onCreate and
 * removed in onDestroy.
 */
package com.dalrano.module.login

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.NetWorkUtil
import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.view.AbsContentEditor
import com.dalrano.base.view.BCheckBox
import com.dalrano.base.view.PhoneEditor
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.ActivityWatcher
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.manager.WXEntryManager
import com.dalrano.module.base.route.RouterCallBack
import com.dalrano.module.base.ui.PrivacyPolicyDialog
import com.dalrano.module.base.util.HtmlUrls
import com.dalrano.module.base.view.AutoScrollView
import com.dalrano.module.login.third.OtherLoginModel
import com.github.florent37.viewanimator.ViewAnimator
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.lantalix.proto.AccState
import com.lantalix.proto.LoginState

/**
 * 登录页面
 */
@Route(path = "/login/LoginActivity")
class LoginActivity : BaseActivity() {
    /**
     * The setup block runs with the model as receiver and attaches both observers, so they are
     * tied to the given lifecycle owner.
     */
    private val loginModel: LoginModel by getViewModel(LoginModel::class.java) { lifecycleOwner: LifecycleOwner ->
                val model = this
                // The emitted Long is passed on as the "phoneNumber" extra to the verify-code
                // screen.
                model.sendVerifyCodeResult.observe(lifecycleOwner) { aLong: Long ->
                    ARouter.getInstance().build("/login/LoginVerifyCodeActivity")
                            .withLong("phoneNumber", aLong)
                            .navigation()
                }

                // Captured because `this` inside the block is the model, not the activity.
                val context = this@LoginActivity
                model.loginState.observe(lifecycleOwner) { loginState: LoginState ->
                    if (LoginManager.get().isLogin(loginState)) {
                        // A logged-in account in the AS_REGEISTED state still has to fill in its
                        // basic profile, so it goes to the edit screen instead of home.
                        if (loginState.State == AccState.AS_REGEISTED.value) {
                            //跳转设置页面修改用户基本信息
                            ARouter.getInstance().build("/login/LoginEditInfoActivity")
                                    .navigation(context, object : RouterCallBack() {
                                        // The login and verify-code screens are closed only once
                                        // the target screen has arrived.
                                        override fun onArrival(postcard: Postcard) {
                                            ActivityWatcher.finishActivity(
                                                LoginVerifyCodeActivity::class.java,
                                                LoginActivity::class.java
                                            )
                                        }
                                    })
                        } else {
                            context.gotoHomeActivity()
                        }
                    } else {
                        // This covers any state that LoginManager does not treat as logged in; the
                        // raw state is shown in the toast.
                        model.showToast("状态不对 $loginState")
                    }
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before initView, because every view lookup below depends on
        // it.
        superSetContentView(R.layout.login_activity)
        // The status bar is made transparent with light text, to suit the full-screen background
        // image.
        ImmersionBar.with(this).barColor(R.color.transparent).statusBarDarkFont(false).init()
        initView()
        // 微信回调
        WXEntryManager.getInstance().addListener(wxAPIEventHandler)
    }

    override fun onResume() {
        super.onResume()
        val pullView = findViewById<AutoScrollView>(R.id.pull_view)
        // The background animation runs only while the screen is in the foreground; onPause stops
        // it.
        pullView.startPlay()
    }

    override fun onPause() {
        super.onPause()
        val pullView = findViewById<AutoScrollView>(R.id.pull_view)
        pullView.stop()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the closing transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        WXEntryManager.getInstance().removeListener(wxAPIEventHandler)
    }

    private fun initView() {
        val pullView = findViewById<AutoScrollView>(R.id.pull_view)
        pullView.setImageRaw(R.raw.login_bg)
        // 2 * 60 * 1000 evaluates to 120000 and is passed as the total play time.
        pullView.setTotalTime((2 * 60 * 1000).toLong())

        val phoneEditor = findViewById<PhoneEditor>(R.id.login_phone_editor)
        // The editor calls back when its content is cleared, which re-checks the button's dimmed
        // state.
        phoneEditor!!.setCallBack(object : AbsContentEditor.CallBack {
            override fun onContextClear(empty: Boolean) {
                checkLoginButtonState()
            }
        })
        phoneEditor.get()?.setDelClear(".*\\*.*", true)
        phoneEditor.get()?.hint = "请输入手机号码"
        // #99FFFFFF is white with alpha 0x99 (153 of 255, about 60%), a faded hint on the dark
        // background.
        phoneEditor.get()?.setHintTextColor(Color.parseColor("#99FFFFFF"))
        phoneEditor.get()?.setTextColor(Color.WHITE)
        phoneEditor.get()?.textSize = 20f
        val font = Typeface.createFromAsset(resources.assets, "fonts/futura.ttf")
        phoneEditor.get()?.typeface = font
        phoneEditor.showCloseView(true)
        // The close view is cast so that the custom close icon can be set; if it is not an
        // ImageView, the null-safe cast skips this.
        val closeImage = phoneEditor.closeView as ImageView?
        closeImage?.setImageResource(R.mipmap.close)
        val loginButton = findViewById<TextView>(R.id.login_button)
        // The checks run in order: empty input shakes the field, then a missing privacy consent
        // opens the dialog, and only then is the number read and sent.
        loginButton?.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(view: View) {
                val phoneView = findViewById<PhoneEditor>(R.id.login_phone_editor)
                if (phoneView != null && phoneView.isEmpty) {
                    // The offsets 0, 25, -25, 6, -6, 0 give a horizontal shake that ends back at
                    // the original position.
                    ViewAnimator.animate(findViewById<PhoneEditor>(R.id.login_phone_editor))
                        .translationX(0f, 25f, -25f, 6f, -6f, 0f)
                        .duration(500)
                        .start()
                    return
                }
                if (!InitManager.get().privacyPolicy) {
                    showPrivacyPolicyDialog()
                    return
                }

                val phone = loginPhone
                // loginPhone has already shown its own toast when it returns 0, so this toast
                // appears as well in that case.
                if (phone > 0) {
                    loginModel.loginBySendVerify(phone)
                } else {
                    showToast("请检查电话号码是否正确")
                }
            }
        })

        // QQ登录
        val qqLoginButton = findViewById<TextView>(R.id.qq_login)
        qqLoginButton.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(view: View) {
                if (!InitManager.get().privacyPolicy) {
                    showPrivacyPolicyDialog()
                    return
                }
                // The activity and the 0 are passed through to the model along with the provider
                // type.
                loginModel.otherLogin(OtherLoginModel.TYPE_QQ, this@LoginActivity, 0)
            }
        })

        // 微信登录
        val wechatLoginButton = findViewById<TextView>(R.id.wechat_login)
        wechatLoginButton.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(view: View) {
                if (!InitManager.get().privacyPolicy) {
                    showPrivacyPolicyDialog()
                    return
                }
                loginModel.otherLogin(OtherLoginModel.TYPE_WECHAT, this@LoginActivity, 0)
            }
        })

        // This runs after the listeners are set, so consent starts out cleared on every create,
        // and a later tap of the checkbox sets it.
        initPrivacyPolicy()
        checkLoginButtonState()
    }

    private fun initPrivacyPolicy() {
        //协议
        InitManager.get().privacyPolicy = false
        val checkBox = findViewById<BCheckBox>(R.id.checkbox)
        checkBox.isChecked = InitManager.get().privacyPolicy
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Every check/uncheck is written straight to the shared flag that the login
                // buttons read.
                InitManager.get().privacyPolicy = isChecked
            }
        })

        // The two links open the same browser route and differ only in the URL and the title.
        findViewById<TextView>(R.id.policy).setOnClickListener {
            ARouter.getInstance()
                    .build("/browser/BrowserActivity")
                    .withString("url", HtmlUrls.user_agreement)
                    .withString("title", "用户协议")
                    .navigation()
        }

        findViewById<TextView>(R.id.privaty).setOnClickListener{
            ARouter.getInstance()
                    .build("/browser/BrowserActivity")
                    .withString("url", HtmlUrls.privacy_agreement)
                    .withString("title", "隐私协议")
                    .navigation()
        }
    }

    private fun showPrivacyPolicyDialog() {
        val dialog = PrivacyPolicyDialog(PrivacyPolicyDialog.TYPE_LOGIN);
        val ft = supportFragmentManager
        dialog.show(ft)
        // The callback is assigned after show(); confirming shakes the agreement row to point the
        // user at the checkbox.
        dialog.callBack = object : CommonDialog.CallBack {
            override fun onConfirm() {
                ViewAnimator.animate(findViewById<LinearLayout>(R.id.policy_privaty_layout))
                    .translationX(0f, 25f, -25f, 6f, -6f, 0f)
                    .duration(500)
                    .start()
            }
        }
    }

    private fun checkLoginButtonState() {
        val editor = findViewById<PhoneEditor>(R.id.login_phone_editor)
        if (editor != null) {
            // The login button is dimmed to 60% white while the phone field is empty; otherwise it
            // is full white.
            if (editor.isEmpty) {
                val view = findViewById<TextView>(R.id.login_button)
                view?.setTextColor(Color.parseColor("#99FFFFFF"))
                return
            }
        }

        val view = findViewById<TextView>(R.id.login_button)
        view?.setTextColor(Color.parseColor("#FFFFFF"))
    }

    private val loginPhone: Long
        get() {
            // This returns 0 for every failure: no network, unparsable text, or a value ≤ 0. For
            // example, "138abc" gives null from toLongOrNull, then 0, and the toast is shown.
            if (!NetWorkUtil.isNetConnected()) {
                ToastUtils.showShort(R.string.bad_net_info)
                return 0
            }

            var phone: Long = 0
            val phoneEditor = findViewById<PhoneEditor>(R.id.login_phone_editor)
            // When the editor is hidden, the number stored in LoginManager is used; a conversion
            // error is swallowed and leaves phone at 0.
            if (phoneEditor!!.isShown()) {
                phone = phoneEditor.get()!!.text.toString().toLongOrNull() ?: 0L
            } else {
                try {
                    phone = LoginManager.get().loginPhone.toLong()
                } catch (e: Exception) {
                }
            }

            if (phone <= 0) {
                showToast(getString(R.string.login_check_phone_no_failed))
                return 0
            }

            return phone
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is handed to the model before super, so the third-party login flow started
        // via otherLogin can receive it.
        loginModel.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun gotoHomeActivity() {
        ARouter.getInstance().build("/home/HomePageActivity")
                .navigation(this, object : RouterCallBack() {
                    override fun onArrival(postcard: Postcard) {
                        // The verify, login and edit-info screens are all finished once home has
                        // arrived, so none of them stays on the back stack.
                        ActivityWatcher.finishActivity(
                            LoginVerifyCodeActivity::class.java,
                            LoginActivity::class.java,
                            LoginEditInfoActivity::class.java
                        )
                    }
                })
    }

    private val wxAPIEventHandler = object : IWXAPIEventHandler {
        override fun onReq(req: BaseReq?) {
        }

        // Only an auth response with errCode 0 leads to loginByWeChat with the returned code;
        // every other response is only logged.
        override fun onResp(resp: BaseResp) {
            Logger.i("wexin login resp " + resp.openId + "  " + resp.errStr + "  " + resp.errCode)
            if (resp is SendAuth.Resp) {
                if (resp.errCode == 0) {
                    Logger.i("wexin login code " + resp.code)
                    loginModel.loginByWeChat(resp.code)
                }
            }
        }
    }
}
