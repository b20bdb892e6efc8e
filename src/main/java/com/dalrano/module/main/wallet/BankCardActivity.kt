/*
 * Despite its class name, this screen binds an Alipay account. It prefills the real name from the
 * logged-in user, checks on confirm that the name and the account are both non-empty, and sends
 * them through BankCardModel.updateAliInfo. The reply comes back on bindAliInfo, whose observer
 * shows a success toast and closes the screen.
 */
package com.dalrano.module.main.wallet

import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.view.BEditText
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.main.R

class BankCardActivity : BaseActivity() {

    /**
     * The returned UtilRet is ignored; any emission counts as success and closes the screen.
     */
    private val viewModel: BankCardModel by getViewModel(BankCardModel::class.java) { owner -> bindAliInfo.observe(owner, { ret ->
        ToastUtils.showLong("支付宝绑定成功")
        this.finishView()
    }) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_exchange_bank_card_activiey)
        findViewById<BToolBar>(R.id.toolbar).setTitle("我的支付宝").setBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })

        val userName = LoginManager.get().loginUser.realName
        if (!TextUtils.isEmpty(userName)) {
            findViewById<BEditText>(R.id.bank_card_user_name).setText(userName)
        }

        findViewById<LinearLayout>(R.id.confirm_button).setOnClickListener {
            // Both fields are read when the button is pressed, so edits to the prefilled name are
            // used.
            val realName = findViewById<BEditText>(R.id.bank_card_user_name).text.toString()
            val bankNumber = findViewById<BEditText>(R.id.bank_card_number_view).text.toString()
            // TextUtils.isEmpty only rejects empty text, so a name made of spaces passes.
            if (TextUtils.isEmpty(realName)) {
                ToastUtils.showLong("请输入真实姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(bankNumber)) {
                ToastUtils.showLong("请输入支付宝账号")
                return@setOnClickListener
            }
            viewModel.updateAliInfo(realName, bankNumber)
        }
    }
}
