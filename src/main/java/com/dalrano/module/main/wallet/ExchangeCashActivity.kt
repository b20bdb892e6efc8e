/*
 * Shows the user's withdrawable balance and a three-column grid of cash-out options, and sends the
 * chosen option to ExchangeModel to be exchanged. The view model's LiveData drives the screen:
 * exchangeCashList fills the grid, the app-wide updateLoginUser refreshes the balance text, and
 * exchangeException either shows a message dialog or opens BankCardActivity. The selection lives
 * in currentExchangeInfo: the item click sets it, the adapter reads it to highlight the chosen
 * cell, and the confirm button reads it before calling exchangeCash.
 */
package com.dalrano.module.main.wallet

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.base.view.divider.GridSpacingItemDecoration
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.main.R
import com.lantalix.proto.DrawInfo
import com.lantalix.proto.ErrCode

class ExchangeCashActivity : BaseActivity() {

    /**
     * The list observer replaces all adapter data on each update, but currentExchangeInfo is not
     * cleared, so a selection can outlive the list it came from.
     */
    private val viewModel: ExchangeModel by getViewModel(ExchangeModel::class.java) { owner ->
        exchangeCashList.observe(owner, Observer { it ->
            adapter.setList(it)
        })
        InitManager.get().appModel.updateLoginUser.observe(this@ExchangeCashActivity, Observer {
            // Balance is bCoinNum divided by 10 and shown with two decimals, so 125 becomes
            // "12.50". onCreate uses the same formula, so the text is correct before the first
            // update arrives.
            findViewById<TextView>(R.id.wallet_item_withdrawal).text = String.format("%.2f", LoginManager.get().loginUser.bCoinNum * 1f / 10)
        })
        exchangeException.observe(owner, Observer {
            // Code 0 carries a message, shown in a one-button dialog. The AliNotBind code sends
            // the user to BankCardActivity instead, and any other code is ignored here.
            if (it.code == 0) {
                CommonDialog().apply {
                    setDialogContent(it.message ?: "")
                    setConfirmStr("知道了")
                    setCancelStr("")
                }.show(supportFragmentManager)
            } else if (it.code == ErrCode.AliNotBind.value) {
                startActivity(Intent(this@ExchangeCashActivity, BankCardActivity::class.java))
            }
        })
    }
    private lateinit var adapter: BaseQuickAdapter<DrawInfo, BaseViewHolder>
    private var currentExchangeInfo: DrawInfo? = null

    /**
     * The adapter is built in the initializer, so it exists before onCreate attaches it to the
     * RecyclerView.
     */
    init {
        adapter = object : BaseQuickAdapter<DrawInfo, BaseViewHolder>(R.layout.wallet_exchange_list_item) {
            override fun convert(holder: BaseViewHolder, item: DrawInfo) {
                 val rootView = holder.getView<View>(R.id.root_layout)
                 val imageView = holder.getView<ImageView>(R.id.image_view)
                 val coinCountView = holder.getView<TextView>(R.id.diamond_count_view)
                 val rewardView = holder.getView<TextView>(R.id.reward_view)
                 val priceView = holder.getView<TextView>(R.id.price_view)
                 coinCountView.text = "${item.price}豆"
                 priceView.text = "${item.price}元"
                 rewardView.visibility = View.GONE
                 // Matching by goodId keeps the highlight on the same good after setList supplies
                 // new objects. The else branch resets recycled cells that last showed a selected
                 // item.
                 if (null != currentExchangeInfo && currentExchangeInfo!!.goodId == item.goodId){
                     rootView.setBackgroundResource(R.drawable.wallet_pay_product_item_force_bg)
                 }else {
                     rootView.setBackgroundResource(R.drawable.wallet_pay_product_item_bg)
                 }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_exchange_cash_activiey)
        findViewById<BToolBar>(R.id.toolbar).setTitle("支付宝提现").setBackClickListener(object : BToolBar.OnBackClickListener{
            override fun onClick() {
                finishView()
            }
        })
        val typeface = Typeface.createFromAsset(resources.assets, "fonts/futura.ttf")
        findViewById<TextView>(R.id.wallet_item_withdrawal).typeface = typeface
        findViewById<TextView>(R.id.wallet_item_withdrawal).text = String.format("%.2f", LoginManager.get().loginUser.bCoinNum * 1f / 10)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(GridSpacingItemDecoration(3, UIUtils.dip2px(this, 6.0), false))
        adapter.setOnItemClickListener { _, view, position ->
            currentExchangeInfo = adapter.data[position]
            // This refreshes every cell, not just the clicked one, so the previously selected cell
            // loses its highlight.
            adapter.notifyDataSetChanged()
            setConfirmButtonStatus()
        }
        findViewById<LinearLayout>(R.id.confirm_button).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(view: View) {
                // This guards the non-null assertion below. With nothing picked, the user only
                // gets a toast.
                if (null == currentExchangeInfo){
                    showToast("请选择要提现的豆豆数")
                }else {
                    viewModel.exchangeCash(currentExchangeInfo!!)
                }
            }
        })
        findViewById<TextView>(R.id.exchange_coin_records).setOnClickListener {
            startActivity(Intent(this, ExchangeCashRecordsActivity::class.java))
        }
        // Goods arrive later through the exchangeCashList observer, so the grid starts empty.
        viewModel.queryExchangeCashGoodsList()
        setConfirmButtonStatus()
    }

    private fun setConfirmButtonStatus() {

    }
}
