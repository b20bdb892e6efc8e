/*
 * Activity base implementing IUIEventObserver. It serves as its own lifecycle owner, shows and
 * hides a single lazily created progress dialog, shows toasts only for non-blank text, finishes on
 * request, and dismisses the dialog when destroyed.
 */
package com.dalrano.module.base.base.compat

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.base.viewmodel.IUIEventObserver
import com.dalrano.module.base.view.dialog.CommonProgressDialog

abstract class BaseCompatActivity : AppCompatActivity(), IUIEventObserver {
    private var loadDialog: CommonProgressDialog? = null

    override fun getUiLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun showLoading(msg: String) {
        // The message is set only when the dialog is first created, so later calls with other text
        // reuse the first message.
        if (loadDialog == null) {
            loadDialog = CommonProgressDialog()
            loadDialog!!.setMessage(msg)
        }
        if (loadDialog != null && !loadDialog!!.isAdded) loadDialog!!.showNow(
            supportFragmentManager,
            "loading"
        )
    }

    override fun dismissLoading() {
        if (loadDialog != null && loadDialog!!.isAdded) loadDialog!!.dismissAllowingStateLoss()
    }

    override fun showToast(msg: String) {
        if (msg.isNotBlank()) ToastUtils.showShort(msg)
    }

    override fun finishView() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }
}
