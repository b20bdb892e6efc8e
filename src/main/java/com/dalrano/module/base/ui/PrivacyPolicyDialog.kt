/*
 * A privacy-policy dialog that back press and outside taps cannot close. Three key phrases in its
 * body text are coloured blue and made clickable, and each opens the browser route with its own
 * HtmlUrls address and title. The type given at construction sets the buttons: the splash variant
 * shows an agree button and a decline button, and every other value shows a single acknowledge
 * button.
 */
package com.dalrano.module.base.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.module.base.R
import com.dalrano.module.base.util.HtmlUrls

/**
 * type is compared only with TYPE_SPLASH, so any value other than 0 gets the single-button layout.
 */
class PrivacyPolicyDialog(val type: Int = TYPE_SPLASH): CommonDialog() {

    companion object {
        const val TYPE_SPLASH = 0
        const val TYPE_LOGIN = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setDialogCancelable(false)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Also sets the DialogFragment flag directly, which stops back press and outside taps from
        // closing the dialog.
        isCancelable = false
        val privacyString = resources.getString(R.string.privacy_tips)
        val privacyKey1 = resources.getString(R.string.privacy_tips_key1)
        val privacyKey2 = resources.getString(R.string.privacy_tips_key2)
        val privacyKey3 = resources.getString(R.string.privacy_tips_key3)
        // indexOf finds only the first occurrence. If a key is absent it returns -1, and the
        // setSpan calls below throw for that negative start.
        val startIndex1 = privacyString.indexOf(privacyKey1)
        val startIndex2 = privacyString.indexOf(privacyKey2)
        val startIndex3 = privacyString.indexOf(privacyKey3)
        val spannableString = SpannableString(privacyString)
        val blue = resources.getColor(R.color.blue)
        // The colour spans and the click spans below cover the same three ranges, so each phrase
        // both looks like a link and responds to taps.
        spannableString.setSpan(
            ForegroundColorSpan(blue), startIndex1, startIndex1 + privacyKey1.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(blue), startIndex2, startIndex2 + privacyKey2.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(blue), startIndex3, startIndex3 + privacyKey3.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // 用户协议
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/browser/BrowserActivity")
                    .withString("url", HtmlUrls.user_agreement)
                    .withString("title","用户协议")
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Overriding without calling super skips ClickableSpan's default link colour and
                // underline. The blue ForegroundColorSpan then sets the colour, and no underline
                // is drawn.
                ds.isUnderlineText = false
            }
        }, startIndex1, startIndex1 + privacyKey1.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // 隐私协议
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/browser/BrowserActivity")
                .withString("url", HtmlUrls.privacy_agreement)
                .withString("title","隐私协议")
                .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, startIndex2, startIndex2 + privacyKey2.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            // The third phrase opens the permission-use rules page through the same browser route.
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/browser/BrowserActivity")
                    .withString("url", HtmlUrls.permission_agreement)
                    .withString("title","权限使用规则")
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, startIndex3, startIndex3 + privacyKey3.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        val title = view.findViewById<TextView>(R.id.dialogTitle)
        title.text = resources.getString(R.string.privacy_title)
        title.visibility = View.VISIBLE

        val content = view.findViewById<TextView>(R.id.dialogContent)
        content.text = spannableString

        //TextView设置点击事件需要设置设置 为 LinkMovementMethod
        content.movementMethod = LinkMovementMethod.getInstance()
        content.visibility = View.VISIBLE
        content.gravity = Gravity.LEFT
        content.textSize = 14F
        val confirm = view.findViewById<TextView>(R.id.confirm)
        val cancel = view.findViewById<TextView>(R.id.cancel)
        // TYPE_SPLASH 时多加一个取消
        if (type == TYPE_SPLASH){
            confirm.text = "同意"
            confirm.visibility = View.VISIBLE
            cancel.text = "暂不使用"
            cancel.visibility = View.VISIBLE
        }else{
            // Any non-splash type hides cancel with GONE, so it takes no space and only the
            // acknowledge button is left.
            confirm.text = "知道了"
            confirm.visibility = View.VISIBLE
            cancel.visibility = View.GONE
        }
    }
}
