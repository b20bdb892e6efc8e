/*
 * Carries out the UI actions a view model sends: a loading dialog held in the child fragment
 * manager, toasts, and finishing the host activity. The fragment is its own lifecycle owner, so
 * observers registered through it last until the fragment is destroyed, not just its view.
 */
package com.dalrano.module.base.base.compat

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.base.viewmodel.IUIEventObserver
import com.dalrano.module.base.view.dialog.CommonProgressDialog

open class BaseCompatFragment : Fragment(), IUIEventObserver {
    private var loadDialog: CommonProgressDialog? = null

    override fun getUiLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun showLoading(msg: String) {
        if (loadDialog == null) {
            loadDialog = CommonProgressDialog()
            loadDialog!!.setMessage(msg)
        }
        // 只在Fragment仍挂在Activity上时显示
        if (isAdded && activity?.isFinishing == false && !loadDialog!!.isAdded) {
            loadDialog!!.showNow(childFragmentManager, "loading")
        }
    }

    override fun dismissLoading() {
        // Allowing state loss lets the dismiss go through even after the state has been saved.
        if (loadDialog != null && loadDialog!!.isAdded) loadDialog!!.dismissAllowingStateLoss()
    }

    override fun showToast(msg: String) {
        // Blank or empty messages show nothing.
        if (msg.isNotBlank()) ToastUtils.showShort(msg)
    }

    override fun finishView() {
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any loading dialog still open when the view goes away.
        dismissLoading()
    }
}
