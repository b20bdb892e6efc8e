/*
 * Shows a payment's outcome for the order id in sdkState, in a dialog that cannot be cancelled.
 * onViewCreated switches to the loading state and asks PayModel to query the result. The payResult
 * observer routes a received order to doSucceed and anything else to doFailed. The failed state
 * offers a retry that reloads and queries again, counting attempts in mFailedCount. Every state
 * method reaches widgets through view!!, so it must run while the fragment's view exists.
 */
package com.priviren.abc.pay

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.dalrano.module.base.R
import com.dalrano.module.base.base.compat.BaseCompatDialogFragment
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.pay.PayModel
import com.dalrano.module.base.pay.PaySdkState
import com.umeng.analytics.MobclickAgent
import com.lantalix.proto.OrderInfo
import com.lantalix.proto.OrderStatus
import kotlinx.android.synthetic.main.pay_result_dialog_layout.view.*

class PayResultDialog(private val sdkState: PaySdkState) : BaseCompatDialogFragment() {

    // Number of retries the user has started from the failed state; only the retry click
    // increments it, never the first query.
    private var mFailedCount = 0

    // The pay result is observed with the lifecycle owner handed over when the view model is bound
    private val viewModel: PayModel by getViewModel(PayModel::class.java) { owner ->
        payResult.observe(owner, Observer<OrderInfo> {
            // A null result or any status other than OS_RECEIVED counts as failure, so an order
            // that is not yet received also lands in the failed state.
            if (it != null && it.status == OrderStatus.OS_RECEIVED.value) {
                val eventValue = HashMap<String, Any>()
                eventValue["price"] = it.price
                eventValue["coin"] = it.coin
                // The analytics event carries the order's price and coin and is sent before the
                // success views are set.
                MobclickAgent.onEventObject(activity, "pay_succeed", eventValue)
                doSucceed(it)
            } else {
                doFailed()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pay_result_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // the buttons' handlers.
        isCancelable = false
        // Loading is shown before the query starts so the spinner is up while the result is
        // awaited.
        doLoading()
        viewModel.queryPayResult(sdkState.orderId)
    }

    private fun doLoading() {
        view!!.content_layout.visibility = View.INVISIBLE
        view!!.progressbar.visibility = View.VISIBLE
    }

    private fun doSucceed(result: OrderInfo) {
        view!!.content_layout.visibility = View.VISIBLE
        view!!.progressbar.visibility = View.GONE
        view!!.failed_layout.visibility = View.INVISIBLE
        view!!.succe_layout.visibility = View.VISIBLE

        view!!.pay_des.visibility = View.VISIBLE
        view!!.success.isEnabled = true

        view!!.pay_state.visibility = View.VISIBLE
        view!!.pay_state.text = "充值成功"
        view!!.pay_state.setCompoundDrawablesWithIntrinsicBounds(
            R.mipmap.pay_result_succeed,
            0,
            0,
            0
        )
        view!!.pay_des.text = Html.fromHtml(getString(R.string.pay_result_succeed, result.coin))
        view!!.success.setOnClickListener {
            finishView()
        }
        LoginManager.get().updateLoginUser()
    }

    private fun doFailed() {
        view!!.content_layout.visibility = View.VISIBLE
        view!!.progressbar.visibility = View.GONE
        view!!.failed_layout.visibility = View.VISIBLE
        view!!.succe_layout.visibility = View.INVISIBLE

        view!!.confirm.visibility = View.VISIBLE
        view!!.cancel.visibility = View.VISIBLE
        view!!.pay_des.visibility = View.VISIBLE
        view!!.pay_state.visibility = View.VISIBLE
        view!!.pay_state.text = "未获取到支付结果"
        view!!.pay_state.setCompoundDrawablesWithIntrinsicBounds(
            R.mipmap.pay_result_failed,
            0,
            0,
            0
        )

        // Example: the first query fails with the count at 0 and offers a retry; after the third
        // retry the count is 3, so a further failure shows this final message and confirm just
        // closes the dialog.
        if (mFailedCount >= 3) {
            view!!.confirm.text = "联系客服"
            view!!.pay_des.text = Html.fromHtml(getString(R.string.pay_result_failed_2))
            view!!.confirm.setOnClickListener {
                finishView()
            }
        } else {
            view!!.confirm.text = "重新获取"
            view!!.pay_des.text = Html.fromHtml(getString(R.string.pay_result_failed))
            view!!.confirm.setOnClickListener {
                // The count rises before the new query, so the failure that query may produce
                // already sees the updated number.
                doLoading()
                mFailedCount++
                viewModel.queryPayResult(sdkState.orderId)
            }
        }
        view!!.cancel.setOnClickListener {
            finishView()
        }
    }


}
