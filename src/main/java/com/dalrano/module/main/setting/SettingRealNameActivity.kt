/*
 * Shows the real-name verification screen, opened through its router path, with an optional
 * summary text taken from the launching intent. updateUI reads the logged-in user from
 * LoginManager and switches between a read-only verified view and an editable form. Submitting the
 * form sends the name and ID number to the view model. When its realNameVerify LiveData emits
 * true, updateUI runs again, so the screen flips to the verified view once LoginManager holds the
 * refreshed user.
 */
package com.dalrano.module.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.util.DigitUtil
import com.dalrano.module.main.R
import kotlinx.android.synthetic.main.setting_real_name_activity.*

@Route(path = "/main/SettingRealNameActivity")
class SettingRealNameActivity : BaseActivity() {

    // Filled from the "summary" extra by the generated injector; when empty, the unverified view
    // shows the default prompt instead.
    @Autowired
    @JvmField
    var summary: String = ""

    private val viewModel by getViewModel(SettingRealNameModel::class.java) {
        // Only true triggers a redraw; on false the form stays as it is, because the model has
        // already shown the failure toast.
        realNameVerify.observe(it, Observer { verified ->
            if (verified) {
                updateUI()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_real_name_activity)
        toolbar.setTitle("实名认证")
            .setOnBackClickListener { onBackPressed() }
        // The first render; the observer calls updateUI again after a successful verification.
        updateUI()
    }

    private fun updateUI() {
        val loginUser = LoginManager.get().loginUser
        ImageLoader.displayImage(this, loginUser?.avatar, user_icon)
        // The !! dereferences below assume that a verified state implies a non-null loginUser.
        if (LoginManager.get().isRealNameVerify()) {
            message.text = "您已实名认证，认证成功后将无法更改"
            message.setTextColor(Color.parseColor("#42D09B"))
            // Name and ID are shown masked and their fields are disabled, so verified data cannot
            // be edited.
            name.setText(DigitUtil.nameHide(loginUser!!.realName))
            name.isEnabled = false
            id.setText(DigitUtil.idCardHide(loginUser!!.idCard))
            id.isEnabled = false
            next.text = "完成"
            // Each updateUI call replaces the button's listener, so its action always matches the
            // state just drawn.
            next.setOnClickListener {
                finishView()
            }
        } else {
            if (!TextUtils.isEmpty(summary)) {
                message.text = summary
            } else {
                message.text = "请填写已认证的实名信息，帮助我们确认你的身份"
            }
            message.setTextColor(Color.parseColor("#393a3e"))
            // The fields are cleared so a redraw never leaves stale input behind.
            name.setText("")
            id.setText("")
            next.text = "下一步"
            next.setOnClickListener {
                val realName = name.text.toString()
                val idCard = id.text.toString()
                // Only emptiness is checked here; whether the name and ID are valid is decided by
                // the server call.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showLong("请输入姓名")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.showLong("请输入身份证号")
                    return@setOnClickListener
                }
                // The result comes back asynchronously through the realNameVerify observer
                // registered on the view model.
                viewModel.userRealNameVerify(realName, idCard)
            }
        }
    }
}
