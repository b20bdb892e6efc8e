/*
 * This is the screen where a user logs in with a verification code sent to their phone.
 * phoneNumber must be filled before onCreate checks it. Entering a complete code, or pressing the
 * login button afterwards, sends the number and code to LoginModel. A 60-second countdown on the
 * resend button starts when the screen opens and again after each send result, but never while one
 * is already running. LoginModel's loginState decides the next screen: profile editing or home.
 * After arrival, this screen and LoginActivity are finished.
 */
package com.dalrano.module.login

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.CountDownTimer
import com.dalrano.base.utils.KeyboardUtil
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.ActivityWatcher
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.route.RouterCallBack
import com.lwjfork.code.CodeEditText
import com.lantalix.proto.AccState

@Route(path = "/login/LoginVerifyCodeActivity")
class LoginVerifyCodeActivity : BaseActivity() {
    @JvmField
    var phoneNumber: Long = 0

    /**
     * Makes startCountDownTimer ignore repeat calls while counting. Only stopCountDownTimer clears
     * it.
     */
    private var isInCountDownTime: Boolean = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * The last completed code. While it is null, the login button click does nothing.
     */
    private var loginCode: String? = null

    private val loginModel: LoginModel by getViewModel(LoginModel::class.java) {
        // When the state counts as logged in, it goes to LoginEditInfoActivity if State equals
        // AS_REGEISTED, and to home otherwise. Any other state only shows a toast containing the
        // state.
        loginState.observe(it) { state ->
            if (LoginManager.get().isLogin(state)) {
                // Newly registered accounts complete their profile first
                if (state.State == AccState.AS_REGEISTED.value) {
                    ARouter.getInstance().build("/login/LoginEditInfoActivity").navigation(this@LoginVerifyCodeActivity, object : RouterCallBack() {
                        override fun onArrival(postcard: Postcard) {
                            // Both screens are finished only once the target screen has arrived.
                            ActivityWatcher.finishActivity(LoginVerifyCodeActivity::class.java, LoginActivity::class.java)
                        }
                    })
                } else {
                    gotoHomeActivity()
                }
            } else {
                showToast("状态不对 $state")
            }
        }
        // Each send result starts a new countdown, unless the current one is still running.
        sendVerifyCodeResult.observe(it) { startCountDownTimer() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_verify_code_activity)
        // Non-positive numbers close the screen right away, including the default 0 left when no
        // extra was passed.
        if (phoneNumber <= 0) {
            ToastUtils.showLong("请检测电话号码是否正确 $phoneNumber")
            finish()
            return
        }

        findViewById<TextView>(R.id.login_phone_text).text = phoneNumber.toString()
        // The keyboard is shown through a 200 ms delayed post on the editor, not at once.
        findViewById<CodeEditText>(R.id.login_code_editor).postDelayed({
            KeyboardUtil.showKeyboard(findViewById(R.id.login_code_editor))
        }, 200)
        findViewById<CodeEditText>(R.id.login_code_editor).setBlockShape(LoginVerifyBlockDrawer(UIUtils.dip2px(this@LoginVerifyCodeActivity, 7.0)))
        findViewById<CodeEditText>(R.id.login_code_editor).onTextChangedListener = object : CodeEditText.OnTextChangedListener {
            // Completing the code enables the button, stores the code, hides the keyboard and
            // submits straight away. A later button press resubmits the same stored code.
            override fun onInputCompleted(password: CharSequence?) {
                updateLoginButton(true)
                loginCode = password.toString()
                KeyboardUtil.hideKeyboard(findViewById(R.id.login_code_editor))
                loginCode?.let { loginModel.loginByVerifyCode(phoneNumber, it) }
            }

            // Any edit disables the button. loginCode still holds the previous completed code
            // until the next completion.
            override fun onCodeChanged(password: CharSequence?) {
                updateLoginButton(false)
            }
        }

        findViewById<BToolBar>(R.id.toolbar).setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                onBackPressed()
            }

        })

        // The click only asks for a code. The countdown restarts through the sendVerifyCodeResult
        // observer.
        findViewById<TextView>(R.id.send_verify_btn).setOnClickListener { loginModel.loginBySendVerify(phoneNumber) }

        findViewById<TextView>(R.id.login_button).setOnClickListener {
            loginCode?.let { loginModel.loginByVerifyCode(phoneNumber, it) }
        }

        // The countdown starts on entry, even though this screen has not sent a code itself.
        startCountDownTimer()
        updateLoginButton(false)
    }

    /**
     * A disabled button is dimmed to 0.4 alpha. An enabled one is shown at full opacity.
     */
    private fun updateLoginButton(isEnable: Boolean) {
        if (isEnable) {
            findViewById<TextView>(R.id.login_button).alpha = 1f
            findViewById<TextView>(R.id.login_button).isEnabled = true
        } else {
            findViewById<TextView>(R.id.login_button).isEnabled = false
            findViewById<TextView>(R.id.login_button).alpha = 0.4f
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the timer so its ticks stop writing to the send button.
        stopCountDownTimer()
    }

    private fun startCountDownTimer() {
        if (isInCountDownTime) {
            return
        }
        stopCountDownTimer()
        // Runs for 60000 ms with 1000 ms ticks. Integer division truncates, so 45999 ms left shows
        // "重新发送(45s)".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                findViewById<TextView>(R.id.send_verify_btn).text = String.format("重新发送")
                // Resets isInCountDownTime, so the next send result can start a fresh countdown.
                stopCountDownTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.send_verify_btn).text = String.format("重新发送(%ds)", millisUntilFinished / 1000)
            }
        }
        countDownTimer?.start()
        isInCountDownTime = true
    }

    private fun stopCountDownTimer() {
        // Cancelling the old timer first means two timers never update the button at once.
        countDownTimer?.cancel()
        countDownTimer = null
        isInCountDownTime = false
    }

    private fun gotoHomeActivity() {
        ARouter.getInstance().build("/home/HomePageActivity").navigation(this, object : RouterCallBack() {
            override fun onArrival(postcard: Postcard) {
                ActivityWatcher.finishActivity(LoginVerifyCodeActivity::class.java, LoginActivity::class.java)
            }
        })
    }
}
