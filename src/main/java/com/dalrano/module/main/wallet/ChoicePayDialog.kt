/*
 * Bottom sheet that reports a payment choice through OnChoiceListener: 0 for zhifubao_button, 1
 * for weixin_button. Each choice first dismisses the sheet, then calls the listener if one was
 * given. zhifubao_button also sets the Alipay SDK environment, online on a click and sandbox on a
 * long press, while weixin_button reports the same value either way. Cancel only dismisses, with
 * no callback.
 */
package com.dalrano.module.main.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.sdk.app.EnvUtils
import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.view.bottomsheet.BaseBottomSheetDialogFragment
import com.dalrano.module.main.R

class ChoicePayDialog(val choiceListener: OnChoiceListener? = null) : BaseBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wallet_choice_pay_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            dismiss()
        }

        // Long press chooses Alipay in its sandbox environment
        requireView().findViewById<LinearLayout>(R.id.zhifubao_button).setOnLongClickListener {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
            dismiss()
            choiceListener?.onChoice(0)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
        requireView().findViewById<LinearLayout>(R.id.zhifubao_button).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                // Setting ONLINE on every click means a sandbox choice made by an earlier long
                // press does not carry over to a normal click.
                EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE)
                dismiss()
                choiceListener?.onChoice(0)
            }
        })
        requireView().findViewById<LinearLayout>(R.id.weixin_button).setOnLongClickListener {
            dismiss()
            choiceListener?.onChoice(1)
            true
        }
        requireView().findViewById<LinearLayout>(R.id.weixin_button).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
                choiceListener?.onChoice(1)
            }
        })
    }

    interface OnChoiceListener {
        fun onChoice(type: Int)
    }
}
