/*
 * Shows the signed-in user's bean balance and an exchange-ratio line taken from the user mission,
 * and offers two exchange paths. Both buttons open the same verification screen with the
 * coin-exchange verify type and differ only in request code. onActivityResult sends a successful
 * 101 to ExchangeActivity and a successful 102 to ExchangeCashActivity. The mission is requested
 * once in onCreate and its LiveData drives the ratio line, while the balance is reread from
 * LoginManager on every resume.
 */
package com.dalrano.module.main.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.main.R
import com.lantalix.proto.VerifyCodeType

class DouDetailActivity : BaseActivity() {
    private val viewModel: DouDetailModel by getViewModel(DouDetailModel::class.java) {
        // A null mission, which the model posts when the request fails, hides the ratio line
        // rather than leaving old text; a mission value of 30 is shown as "30%".
        userMission.observe(it) { mission ->
            if (mission != null) {
                findViewById<TextView>(R.id.exchange_ratio)?.text = Html.fromHtml(getString(R.string.exchange_ratio, "${mission.missionId}", "${mission.mission}%"))
                findViewById<TextView>(R.id.exchange_ratio)?.visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.exchange_ratio)?.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_dou_detail_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("我的豆豆").setBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })
        findViewById<LinearLayout>(R.id.duihuan_button).setOnClickListener {
            ARouter.getInstance().build("/verify/VerifyCodeActivity").withInt("verify_type", VerifyCodeType.VCT_Coin_Exchange.value).navigation(this@DouDetailActivity, 101)
        }
        findViewById<LinearLayout>(R.id.yinhangka_button).setOnClickListener {
            ARouter.getInstance().build("/verify/VerifyCodeActivity").withInt("verify_type", VerifyCodeType.VCT_Coin_Exchange.value).navigation(this@DouDetailActivity, 102)
        }
        viewModel.queryUserMission()
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        // Rereading the balance here lets it reflect changes made on the exchange screens once the
        // user comes back.
        updateUI()
    }

    private fun updateUI() {
        findViewById<TextView>(R.id.withdrawal_title_view).text = "剩余豆豆"
        val assetsFuturaBigEnd = Typeface.createFromAsset(resources.assets, "fonts/futura.ttf")
        findViewById<TextView>(R.id.wallet_item_withdrawal).typeface = assetsFuturaBigEnd
        // The stored count is in tenths, so a bCoinNum of 1234 is shown as 123.40.
        findViewById<TextView>(R.id.wallet_item_withdrawal).text = String.format("%.2f", (LoginManager.get().loginUser.bCoinNum * 1f / 10).toDouble())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful verification moves on; a cancelled or failed result opens nothing.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            startActivity(Intent(this@DouDetailActivity, ExchangeActivity::class.java))
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            startActivity(Intent(this@DouDetailActivity, ExchangeCashActivity::class.java))
        }
    }
}
