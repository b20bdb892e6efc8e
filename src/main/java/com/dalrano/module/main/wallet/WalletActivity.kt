/*
 * Shows the user's coin and withdrawable balances and a three-column grid of purchasable goods.
 * Tapping a good highlights it and opens a payment-choice dialog. Choosing a payment type routes
 * to the pay screen with that good and the type. Balances are read from LoginManager on create, on
 * resume and whenever the app model's updateLoginUser emits, and the screen closes if no user is
 * logged in. currentPayGoodsInfo is shared by the click handler and the adapter's convert to
 * decide which cell is highlighted.
 */
package com.dalrano.module.main.wallet

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.divider.GridSpacingItemDecoration
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.main.R
import com.lantalix.proto.GoodsInfo

@Route(path = "/main/WalletActivity")
class WalletActivity : BaseActivity() {
    // The adapter's data setter is internal to the adapter library.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private val viewModel by getViewModel(WalletModel::class.java) {
        // Each emission replaces all adapter data, redraws the whole grid and dismisses the
        // loading indicator.
        payProducts.observe(it) { list ->
            adapter.setList(list)
            adapter.notifyDataSetChanged()
            dismissLoading()
        }

        // Re-reads the balances each time the app model reports an updated login user.
        InitManager.get().appModel.updateLoginUser.observe(this@WalletActivity) {
            updateUserInfo()
        }
    }

    /**
     * The selected good. Null means no cell is highlighted, and cells are matched by goodId, not
     * by object identity.
     */
    internal var currentPayGoodsInfo: GoodsInfo? = null

    private var adapter = object : BaseQuickAdapter<GoodsInfo, BaseViewHolder>(R.layout.wallet_pay_product_item) {
        override fun convert(holder: BaseViewHolder, item: GoodsInfo) {
            val rootLayout = holder.getView<View>(R.id.root_layout)
            val imageView = holder.getView<ImageView>(R.id.image_view)
            val diamondCountView = holder.getView<TextView>(R.id.diamond_count_view)
            val rewardView = holder.getView<TextView>(R.id.reward_view)
            val moneyView = holder.getView<TextView>(R.id.money_view)

            // For example, coin 60 is shown as "60钻".
            diamondCountView.text = item.coin.toString() + "钻"
            // Multiplying by 1F turns price into a Float for the %.1f format, so price 6 becomes
            // "6.0元".
            moneyView.text = String.format("%.1f元", item.price * 1F)

            // Both branches set a background because view holders are recycled and might otherwise
            // keep an old highlight.
            if (currentPayGoodsInfo == null || currentPayGoodsInfo!!.goodId != item.goodId) {
                rootLayout.setBackgroundResource(R.drawable.wallet_pay_product_item_bg)
            } else {
                rootLayout.setBackgroundResource(R.drawable.wallet_pay_product_item_force_bg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_activity)

        findViewById<BToolBar>(R.id.toolbar).setTitle("我的钱包")
        findViewById<BToolBar>(R.id.toolbar).setOnBackClickListener(object : BToolBar.OnBackClickListener{
            override fun onClick() {
                finish()
            }
        })

        val typeFace = Typeface.createFromAsset(resources.getAssets(), "fonts/futura.ttf")
        findViewById<TextView>(R.id.wallet_item_diamond).typeface = typeFace
        findViewById<TextView>(R.id.wallet_item_withdrawal).typeface = typeFace

        // Each balance card opens its own detail screen.
        findViewById<ConstraintLayout>(R.id.wallet_item_diamond_layout).setOnClickListener { startActivity(Intent(this, WalletDetailedActivity::class.java)) }
        findViewById<ConstraintLayout>(R.id.wallet_item_withdrawal_layout).setOnClickListener { startActivity(Intent(this, DouDetailActivity::class.java)) }

        // The spacing decoration uses the same three-column count as the layout manager, with 6dp
        // gaps and no outer edge spacing.
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(GridSpacingItemDecoration(3, UIUtils.dip2px(this, 6.0), false))
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            currentPayGoodsInfo = viewModel.payProducts.value!![position]
            // The full refresh moves the highlight from the old cell to the new one.
            adapter.notifyDataSetChanged()
            ChoicePayDialog(object : ChoicePayDialog.OnChoiceListener {
                override fun onChoice(type: Int) {
                    // The good read here is the selection at the moment a type is chosen.
                    ARouter.getInstance()
                        .build("/pay/PayActivity")
                        .withSerializable("payGoodsInfo", currentPayGoodsInfo)
                        .withInt("type", type)
                        .navigation()
                }
            }).show(supportFragmentManager, "")
        }

        // The tips string holds HTML markup, so it is rendered through fromHtml.
        findViewById<TextView>(R.id.pay_tips).text = Html.fromHtml(getString(R.string.pay_tips))

        updateUserInfo()
        // Cached balances are shown at once, then a fresh user is requested and the observer
        // redraws them.
        LoginManager.get().updateLoginUser()

        viewModel.loadPayProducts()
    }

    override fun onResume() {
        super.onResume()

        // Refreshing here shows new balances after returning from other screens, and closes the
        // wallet if the user logged out.
        updateUserInfo()
    }

    private fun updateUserInfo() {
        // Returning right after finish avoids reading loginUser when nobody is logged in.
        if (!LoginManager.get().isLogin()) {
            finish()
            return
        }

        findViewById<TextView>(R.id.wallet_item_diamond)?.text = LoginManager.get().loginUser.coinNum.toString()
        // The withdrawable balance is bCoinNum divided by 10 with two decimals, so 125 is shown as
        // "12.50".
        findViewById<TextView>(R.id.wallet_item_withdrawal)?.text = String.format("%.2f", (LoginManager.get().loginUser.bCoinNum * 1.0f / 10).toDouble())
    }
}
