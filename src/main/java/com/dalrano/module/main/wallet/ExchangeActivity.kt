/*
 * Lets the user pick one diamond package from a three-column grid and trade beans for it. The view
 * model supplies the package list, and the adapter renders each package, highlighting the one
 * whose goodId matches currentExchangeInfo. A tap stores the tapped package and rebinds the grid.
 * The confirm button sends the selected goodId to the view model, and the balance label is
 * refreshed whenever the app model signals an updated login user.
 */
package com.dalrano.module.main.wallet

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.divider.GridSpacingItemDecoration
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.main.R
import com.lantalix.proto.ExchsInfo

class ExchangeActivity : BaseActivity() {
    private val viewModel: ExchangeModel by getViewModel(ExchangeModel::class.java) {
        exchangeCoinList.observe(it) {list ->
            adapter.setList(list)
        }
        // The balance uses the same tenths scaling as on entry, so any login-user update, such as
        // a changed bCoinNum, shows without reopening the screen.
        InitManager.get().appModel.updateLoginUser.observe(this@ExchangeActivity) {
            findViewById<TextView>(R.id.wallet_item_withdrawal).text = String.format("%.2f", (LoginManager.get().loginUser.bCoinNum * 1f / 10).toDouble())
        }
    }

    /**
     * Holds the selected package; it is null until the user taps one, and it is compared by goodId
     * so it still matches items after the list is replaced.
     */
    private var currentExchangeInfo: ExchsInfo? = null
    private var adapter = object : BaseQuickAdapter<ExchsInfo, BaseViewHolder>(R.layout.wallet_exchange_list_item){
        override fun convert(holder: BaseViewHolder, item: ExchsInfo) {
            val rootLayout = holder.getView<View>(R.id.root_layout)
            val imageView = holder.getView<ImageView>(R.id.image_view)
            val diamondCountView = holder.getView<TextView>(R.id.diamond_count_view)
            val rewardView = holder.getView<TextView>(R.id.reward_view)
            val priceView = holder.getView<TextView>(R.id.price_view)
            diamondCountView.text = "${item.coin}" + "钻"
            priceView.text = "${item.price}" + "豆"
            val free = item.free
            // The bonus tag appears only for a positive free amount; zero hides it, so a recycled
            // row does not keep an old tag.
            if (free > 0) {
                rewardView.visibility = View.VISIBLE
                rewardView.text = "送${item.free}钻"
            } else {
                rewardView.visibility = View.GONE
            }
            // Matching by goodId rather than by position keeps the highlight on the right package
            // if the list order changes.
            if (currentExchangeInfo != null && currentExchangeInfo!!.goodId == item.goodId) {
                rootLayout.setBackgroundResource(R.drawable.wallet_pay_product_item_force_bg)
            } else {
                rootLayout.setBackgroundResource(R.drawable.wallet_pay_product_item_bg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_exchange_coin_activiey)
        findViewById<BToolBar>(R.id.toolbar).setTitle("豆豆兑换")
            .setBackClickListener(object : BToolBar.OnBackClickListener {
                override fun onClick() {
                    finishView()
                }
            })
        val assetsFuturaBigEnd = Typeface.createFromAsset(resources.assets, "fonts/futura.ttf")
        findViewById<TextView>(R.id.wallet_item_withdrawal).typeface = assetsFuturaBigEnd
        findViewById<TextView>(R.id.wallet_item_withdrawal).text = String.format("%.2f", (LoginManager.get().loginUser.bCoinNum * 1f / 10).toDouble())
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this@ExchangeActivity, 3)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(GridSpacingItemDecoration(3, UIUtils.dip2px(this@ExchangeActivity, 6.0), false))
        adapter.setOnItemClickListener { _, _, position ->
            currentExchangeInfo = adapter.data[position]
            // The whole list is rebound because both the previously selected row and the new one
            // must change background.
            adapter.notifyDataSetChanged()
            setConfirmButtonStatus()
        }
        findViewById<LinearLayout>(R.id.confirm_button).setOnClickListener(object : OnViewClickListener(){
            override fun onViewClick(v: View) {
                // Stops a confirm before any package has been tapped, since there is nothing to
                // exchange yet.
                if (currentExchangeInfo == null) {
                    showToast("请选择要兑换的钻石数")
                } else {
                    viewModel.exchangeCoin(currentExchangeInfo!!.goodId)
                }
            }
        })
        viewModel.queryExchangeGoodsList()
        setConfirmButtonStatus()
    }

    private fun setConfirmButtonStatus() {

    }
}
