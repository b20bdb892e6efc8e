/*
 * Shows a two-button confirm dialog whose title, content, button labels, content gravity and
 * cancelability come from public properties or their setter forms. These are read only once, in
 * initView during onCreateView, so they must be set before show and later changes do not reach a
 * visible dialog. A text that is empty hides its view. A button click calls the matching CallBack
 * method and then dismiss, and every dismissal reaches onDismiss, which notifies the callback
 * last.
 */
package com.dalrano.base.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalrano.base.R
import com.gyf.immersionbar.ImmersionBar

open class CommonDialog : DialogFragment() {

    /**
     * Nullable, so the buttons still dismiss when no callback is set.
     */
    var callBack: CallBack? = null

    //上面的标题
    var dialogTitle = ""

    //中间的内容
    var dialogContent = ""

    // 右边的文字
    var confirmStr = "确定"

    //左边的文字
    var cancelStr = "取消"

    //文字的位置
    var contentGravity = Gravity.CENTER

    //外部是否可以点击消失
    var dialogCancelable = true

    // Setter forms of the fields above, as the Kotlin callers write them.
    @JvmName("callBackOf") fun setCallBack(callBack: CallBack?) { this.callBack = callBack }
    @JvmName("dialogTitleOf") fun setDialogTitle(title: String) { dialogTitle = title }
    @JvmName("dialogContentOf") fun setDialogContent(content: String) { dialogContent = content }
    @JvmName("confirmStrOf") fun setConfirmStr(str: String) { confirmStr = str }
    @JvmName("cancelStrOf") fun setCancelStr(str: String) { cancelStr = str }
    /**
     * The value is applied in initView, where it overrides the true that onCreate sets.
     */
    @JvmName("dialogCancelableOf") fun setDialogCancelable(cancelable: Boolean) { dialogCancelable = cancelable }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the dialog's title bar and draws the content with a light Material overlay theme.
        setStyle(STYLE_NO_TITLE, android.R.style.ThemeOverlay_Material_Light)
        this.isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The colour is ARGB hex with alpha 0x80 (128 of 255), so the window behind the layout is
        // about half-opaque black.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        val view = inflater.inflate(R.layout.common_dialog, container, false)
        initView(view)
        // Paired with ImmersionBar.destroy in onDestroyView for the same fragment.
        ImmersionBar.with(this, true).init()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ImmersionBar.destroy(this)
    }


    private fun initView(view: View?) {
        val dialogTitle = view?.findViewById<TextView>(R.id.dialogTitle)
        // TextUtils.isEmpty is true for the default "", so the title stays hidden unless one is
        // set.
        if (!TextUtils.isEmpty(this.dialogTitle)) {
            dialogTitle?.text = this.dialogTitle
            dialogTitle?.visibility = View.VISIBLE
        } else {
            dialogTitle?.visibility = View.GONE
        }

        val dialogContent = view?.findViewById<TextView>(R.id.dialogContent)
        if (!TextUtils.isEmpty(this.dialogContent)) {
            dialogContent?.text = this.dialogContent
            dialogContent?.visibility = View.VISIBLE
            // Gravity is applied only when the content is shown.
            dialogContent?.gravity = this.contentGravity
        } else {
            dialogContent?.visibility = View.GONE
        }

        val confirm = view?.findViewById<TextView>(R.id.confirm)
        if (!TextUtils.isEmpty(this.confirmStr)) {
            confirm?.text = this.confirmStr
            confirm?.visibility = View.VISIBLE
        } else {
            confirm?.visibility = View.GONE
        }
        // The listener is attached even when the button is hidden.
        confirm?.setOnClickListener {
            // onConfirm runs before dismiss, so it always comes before the callback's onDismiss.
            callBack?.onConfirm()
            dismiss()
        }

        val cancel = view?.findViewById<TextView>(R.id.cancel)
        if (!TextUtils.isEmpty(this.cancelStr)) {
            cancel?.text = this.cancelStr
            cancel?.visibility = View.VISIBLE
        } else {
            cancel?.visibility = View.GONE
        }
        cancel?.setOnClickListener {
            callBack?.onCancel()
            dismiss()
        }
        this.isCancelable = dialogCancelable
        // Tapping the layout root dismisses without calling onCancel; the callback then gets only
        // onDismiss.
        if (isCancelable) view?.setOnClickListener(View.OnClickListener {
            dismiss()
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callBack?.onDismiss()
    }

    fun show(manager: FragmentManager) {
        // The tag is the runtime class name, so a subclass shows under its own tag.
        super.show(manager, javaClass.name)
    }

    override fun dismiss() {
        // Using the state-loss variant avoids the IllegalStateException that a dismiss after
        // onSaveInstanceState would otherwise throw.
        super.dismissAllowingStateLoss()
    }

    /**
     * Only onConfirm must be implemented; onCancel and onDismiss default to doing nothing.
     */
    interface CallBack {
        fun onConfirm()
        fun onCancel() {}
        fun onDismiss() {}
    }
}
