/*
 * Runs account closure as three steps: a confirmation dialog, then the SMS verification screen
 * opened for a result, then requestAccountDisable on UserModel. The three text blocks come from
 * HTML string resources, and the first one carries the user's nickname. The request code 102 ties
 * checkVerify to onActivityResult, so the two must change together.
 */
package com.dalrano.module.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.module.main.R
import com.lantalix.proto.VerifyCodeType

@Route(path = "/main/SettingAccountDisableActivity")
class SettingAccountDisableActivity : BaseActivity() {
    private val viewModel by getViewModel(UserModel::class.java) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_account_disable_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("注销账号").showBack()
            .setOnClickListener { finishView() }
        // The escaped nickname fills the placeholder in the resource string. The result is then parsed as
        // HTML, so its tags render as styling.
        findViewById<TextView>(R.id.content_1).text = Html.fromHtml(
            resources.getString(
                R.string.account_disable_content_1,
                Html.escapeHtml(LoginManager.get().loginUser.nickName.toString())
            )
        )
        // These two strings have no placeholders and are parsed as HTML directly.
        findViewById<TextView>(R.id.content_2).text =
            Html.fromHtml(resources.getString(R.string.account_disable_content_2))
        findViewById<TextView>(R.id.content_3).text =
            Html.fromHtml(resources.getString(R.string.account_disable_content_3))
        // Confirming the dialog leads to SMS verification. The account is closed and logged out only
        // after that screen reports success.
        findViewById<TextView>(R.id.commit_button).setOnClickListener {
            //弹窗确认
            //跳转到短信验证界面
            val commonDialog = CommonDialog()
            commonDialog.setDialogContent("你即将注销账号，确定吗？")
            commonDialog.setCallBack(object : CommonDialog.CallBack {
                override fun onConfirm() {
                    checkVerify()
                }
            })
            commonDialog.show(supportFragmentManager)
        }
    }

    /**
     * Opens the verification route with verify_type set to the disable-account code, so the
     * verification screen knows which action it confirms; navigation(this, 102) starts it for a
     * result on this activity.
     */
    fun checkVerify() {
        ARouter.getInstance().build("/verify/VerifyCodeActivity")
            .withInt("verify_type", VerifyCodeType.VCT_Disable_Account.value)
            .navigation(this, 102)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as backing out of verification with RESULT_CANCELED, leaves the
        // account untouched, and the commit button can start the flow again.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            viewModel.requestAccountDisable()
        }
    }

}
