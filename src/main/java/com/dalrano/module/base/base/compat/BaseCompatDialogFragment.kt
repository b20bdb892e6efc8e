/*
 * DialogFragment base with the same IUIEventObserver role as BaseCompatActivity, but its progress
 * dialog goes through the child fragment manager. Both showing and dismissing are gated on the
 * host activity not finishing and this dialog being visible. finishView closes the host activity,
 * and onDestroyView tries to dismiss the progress dialog.
 */
package com.dalrano.module.base.base.compat

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.base.viewmodel.IUIEventObserver
import com.dalrano.module.base.view.dialog.CommonProgressDialog

open class BaseCompatDialogFragment : DialogFragment(), IUIEventObserver {
    private var loadDialog: CommonProgressDialog? = null

    /**
     * Reified shortcut that passes the class of T, together with the observer callback, to
     * getViewModel.
     */
    inline fun <reified T : BaseViewModel> getViewModel(noinline observeCallback: T.(LifecycleOwner) -> Unit): Lazy<T> =
        getViewModel(T::class.java, observeCallback)

    override fun getUiLifecycleOwner(): LifecycleOwner {
        return this
    }

    /**
     * 仅在宿主Activity未结束且当前Dialog正在显示时显示加载框
     */
    override fun showLoading(msg: String) {
        if (loadDialog == null) {
            loadDialog = CommonProgressDialog()
            loadDialog!!.setMessage(msg)
        }
        if (loadDialog != null && activity != null && activity?.isFinishing == false && dialog != null && dialog?.isShowing!!) {
            // Beyond the gate, the progress dialog must be neither showing nor added, so repeated
            // calls do not show it twice.
            if ((loadDialog!!.dialog == null || !loadDialog!!.dialog!!.isShowing) && !loadDialog!!.isAdded) {
                loadDialog!!.showNow(
                    childFragmentManager,
                    "loading"
                )
            }
        }
    }

    override fun dismissLoading() {
        if (loadDialog != null && activity != null && activity?.isFinishing == false && dialog != null && dialog?.isShowing!!) {
            if (loadDialog!!.dialog != null && loadDialog!!.dialog!!.isShowing && loadDialog!!.isAdded) loadDialog!!.dismissAllowingStateLoss()
        }
    }

    override fun showToast(msg: String) {
        if (msg.isNotBlank()) ToastUtils.showShort(msg)
    }

    override fun finishView() {
        if (activity != null) activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoading()
    }
}
