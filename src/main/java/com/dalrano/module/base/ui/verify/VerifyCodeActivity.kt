/*
 * Verifies the logged-in user's phone number with an SMS-style code. verifyType is filled from the
 * "verify_type" intent extra by the ARouter injector, and it selects the kind of code both to send
 * and to check. Tapping the timer view disables it and asks VerifyCodeModel to send a code. A
 * successful send starts a 60-second countdown; a failed send enables the view again. Entering a
 * code enables the next button, which submits the code for checking; a successful check closes the
 * screen with RESULT_OK.
 */
package com.dalrano.module.base.ui.verify

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrano.base.utils.PhoneNumberUtil
import com.dalrano.base.view.BEditText
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.R
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.view.DownCountTimerView
import com.lantalix.proto.VerifyCodeType

@Route(path = "/verify/VerifyCodeActivity")
class VerifyCodeActivity : BaseActivity() {

    @JvmField var verifyType = VerifyCodeType.VCT_None.value


    /**
     * The block passed to getViewModel runs with the model as receiver and registers both result
     * observers.
     */
    private val viewModel: VerifyCodeModel by getViewModel(VerifyCodeModel::class.java) {
        sendVerifyCodeResult.observe(it) {
            if (it) {
                startDownCount()
            } else {
                // Enabling the view again after a failed send lets the user retry straight away;
                // the model has already shown the error.
                this@VerifyCodeActivity.findViewById<DownCountTimerView>(R.id.time_view).isEnabled = true
            }
        }
        checkVerifyCodeResult.observe(it) {
            // A false result leaves the screen open so another code can be entered; the error text
            // was already shown as a toast.
            if (it) {
                this@getViewModel.finishView()
                this@VerifyCodeActivity.setResult(Activity.RESULT_OK)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.verify_code_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("验证手机号")
        findViewById<BToolBar>(R.id.toolbar).setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                this@VerifyCodeActivity.finishView()
            }
        })
        // The stored phoneId is turned into a string and formatted for display by PhoneNumberUtil.
        findViewById<TextView>(R.id.phone_view).text = PhoneNumberUtil.getDisplayPhoneNo(LoginManager.get().loginUser.phoneId.toString())
        findViewById<DownCountTimerView>(R.id.time_view).text = "获取验证码"
        // Disabled on tap so a second request cannot be sent while one is pending; onFinish or a
        // failed send enables it again.
        findViewById<DownCountTimerView>(R.id.time_view).setOnClickListener {
            findViewById<DownCountTimerView>(R.id.time_view).isEnabled = false
            viewModel.sendVerifyCode(verifyType)
        }

        findViewById<BEditText>(R.id.code_view).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Every edit re-evaluates the next button, so its state always follows whether the
                // field is empty.
                setNextButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        findViewById<LinearLayout>(R.id.next_button).setOnClickListener {
            val nsNo = findViewById<BEditText>(R.id.code_view).text.toString()
            // This check repeats the rule in setNextButtonStatus in case the click arrives while
            // the field is empty.
            if (nsNo.isEmpty()) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            viewModel.checkVerifyCode(verifyType,nsNo)
        }
        // Called once at start-up so the button begins disabled and at half opacity while the
        // field is empty.
        setNextButtonStatus()
    }

    @SuppressLint("SetTextI18n")
    private fun startDownCount() {
        // Counts down 60000 ms; after onFinish the view reads "重新获取验证码" and can be tapped again.
        findViewById<DownCountTimerView>(R.id.time_view).startDownCount(60000, object : DownCountTimerView.CallBack {

            override fun onFinish() {
                findViewById<DownCountTimerView>(R.id.time_view).text = "重新获取验证码"
                findViewById<DownCountTimerView>(R.id.time_view).isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59400 ms left shows "59s" and 999 ms shows "0s".
                findViewById<DownCountTimerView>(R.id.time_view).text = "${(millisUntilFinished / 1000).toInt()}s"
            }
        })
    }

    private fun setNextButtonStatus() {
        val text = findViewById<BEditText>(R.id.code_view).text.toString()
        // Only a truly empty field disables the button; a field holding just spaces counts as
        // filled.
        if (text.isEmpty()) {
            findViewById<LinearLayout>(R.id.next_button).alpha = 0.5f
            findViewById<LinearLayout>(R.id.next_button).isEnabled = false
        } else {
            findViewById<LinearLayout>(R.id.next_button).alpha = 1.0f
            findViewById<LinearLayout>(R.id.next_button).isEnabled = true
        }
    }
}
