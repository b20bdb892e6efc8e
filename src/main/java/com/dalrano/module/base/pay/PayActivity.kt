/*
 * Screen at route /pay/PayActivity that reads goods and pay type from its autowired fields,
 * rejects bad input and starts one of two PayModel payment flows. The result dialog comes from the
 * sdkState observer registered when the view model is created.
 */
package com.dalrano.module.base.pay

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.base.viewmodel.IUIEventObserver
import com.priviren.abc.pay.PayResultDialog
import com.lantalix.proto.GoodsInfo

@Route(path = "/pay/PayActivity")
class PayActivity : BaseActivity() {
    @JvmField
    @Autowired(name = "payGoodsInfo")
    var payGoodsInfo: GoodsInfo? = null

    /**
     * -1 marks a missing type, and only 0 and 1 start a payment.
     */
    @JvmField
    @Autowired(name = "type")
    var payType: Int = -1

    // Shows the payment result whenever the SDK reports a new state
    private val viewModel: PayModel by getViewModel(PayModel::class.java) {
        sdkState.observe(it) { state ->
            PayResultDialog(state).show(supportFragmentManager, "")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throwing here crashes the screen, so callers must pass both extras. A type of 2 or more
        // passes this check but starts nothing.
        if (payGoodsInfo == null || payType < 0) {
            throw RuntimeException("参数错误")
        }
        if (payType == 0) {
            viewModel.startZhiFuBaoPay(this, payGoodsInfo!!)
        } else if (payType == 1) {
            viewModel.startWeiXinPay(this, payGoodsInfo!!)
        }
    }

    override fun finish() {
        super.finish()
        // Zero resource ids remove the closing animation.
        overridePendingTransition(0, 0)
    }
}
