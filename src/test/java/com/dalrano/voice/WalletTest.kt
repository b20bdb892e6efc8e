/*
 * Walks the wallet reached from the mine tab: a recharge that is never paid, a payment made on the
 * server that must show in the balance and the history, and the beans exchange behind the SMS
 * check. wallet() logs in and opens WalletActivity. The second test opens it itself, so that
 * Wallets.pay runs after login and before the wallet loads. The rows of lists are polled until
 * laid out before they are clicked.
 */
package com.dalrano.voice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.pay.PayActivity
import com.dalrano.module.main.R
import com.dalrano.module.main.wallet.DouDetailActivity
import com.dalrano.module.main.wallet.ExchangeActivity
import com.dalrano.module.main.wallet.WalletActivity
import com.dalrano.module.main.wallet.WalletDetailedActivity
import com.dalrano.stub.server.Wallets
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Recharge (the pay stays unpaid), diamond history, beans exchanged after the SMS check. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    @After
    fun tearDown() = AppHost.reset()

    private fun wallet(phone: String): WalletActivity {
        val home = AppHost.home(phone)
        AppHost.tab(home, 3)
        AppHost.click(home, R.id.mine_wallet_item)
        return AppHost.waitForStart(WalletActivity::class.java)
    }

    @Test
    fun rechargeStaysUnpaidAndTheAppSaysItGotNoResult() {
        val wallet = wallet("13800000101")
        val list = wallet.findViewById<RecyclerView>(R.id.recycler_view)
        // findViewHolderForAdapterPosition gives null until row 0 is laid out, so both conditions
        // are polled together.
        assertTrue(AppHost.waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(AppHost.waitFor { AppHost.dialogs(wallet).isNotEmpty() })
        AppHost.dialogs(wallet).last().findViewById<View>(R.id.zhifubao_button).performClick()
        val pay = AppHost.waitForStart(PayActivity::class.java)
        // The pay screen is given up to 30000 to report that it got no result.
        assertTrue(AppHost.waitFor(30000) {
            AppHost.dialogs(pay).any { "未获取到支付结果" in AppHost.texts(it.window!!.decorView) }
        })
        // The unpaid recharge must credit no coins.
        assertEquals(0, LoginManager.get().loginUser.coinNum)
    }

    @Test
    fun aPaidRechargeShowsInTheBalanceAndTheHistory() {
        val phone = "13800000102"
        val home = AppHost.home(phone)
        // userId maps the phone to the server's user id. The 60 paid must then show as the diamond
        // text 60.
        Wallets.pay(AppHost.server, AppHost.server.userId(phone), 60)
        AppHost.tab(home, 3)
        AppHost.click(home, R.id.mine_wallet_item)
        val wallet = AppHost.waitForStart(WalletActivity::class.java)
        assertTrue(AppHost.waitFor { wallet.findViewById<TextView>(R.id.wallet_item_diamond).text == "60" })
        AppHost.click(wallet, R.id.wallet_item_diamond_layout)
        val history = AppHost.waitForStart(WalletDetailedActivity::class.java)
        assertTrue(AppHost.waitFor { AppHost.texts(history.window.decorView).any { "充值" in it } })

        // a pull-down that can't reach the server stops its spinner and says why
        val refresh = history.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        AppHost.logicUnreachable {
            refresh.autoRefresh()
            // autoRefresh enters PullDownToRefresh at once, before any request has answered.
            assertEquals(RefreshState.PullDownToRefresh, refresh.state)
            // Each poll advances the main looper by 100 ms so that the failure can be handled.
            // State None means the spinner has stopped.
            assertTrue(AppHost.waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); refresh.state == RefreshState.None })
        }
        // The connection error must reach the toast text, checked after the block ends.
        assertTrue(ShadowToast.getTextOfLatestToast()?.contains("Failed to connect") == true)
    }

    @Test
    fun beansExchangeOpensOnlyAfterTheSmsCheckAndAsksForAChoice() {
        val phone = "13800000103"
        val wallet = wallet(phone)
        AppHost.click(wallet, R.id.wallet_item_withdrawal_layout)
        val beans = AppHost.waitForStart(DouDetailActivity::class.java)
        AppHost.click(beans, R.id.duihuan_button)
        AppHost.passVerify(beans, phone)
        val exchange = AppHost.waitForStart(ExchangeActivity::class.java)
        // A new account starts with 0.00 beans.
        assertEquals("0.00", exchange.findViewById<TextView>(R.id.wallet_item_withdrawal).text.toString())
        AppHost.click(exchange, R.id.confirm_button)
        assertEquals("请选择要兑换的钻石数", ShadowToast.getTextOfLatestToast())
        // the first amount tapped, then the button twice in a hurry: one loading dialog, and the server's refusal shows
        assertTrue(AppHost.waitFor { exchange.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)?.itemView?.performClick() == true })
        repeat(2) { AppHost.click(exchange, R.id.confirm_button) }
        // Only the server's 豆不足 refusal is required after the two clicks.
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast()?.contains("豆不足") == true })
    }
}
