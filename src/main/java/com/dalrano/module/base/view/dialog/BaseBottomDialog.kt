/*
 * Base class for a dialog anchored to the bottom of the screen. A subclass supplies layoutRes and
 * bindView: onCreateView inflates that layout and hands the root view to bindView, and onStart
 * then sizes the window and pins it to the bottom. The theme from getTheme is applied in onCreate,
 * before onCreateDialog builds the dialog. show stores the given FragmentManager in
 * fatherFragmentManager and adds the fragment under fragmentTag. It skips the add when the host
 * activity is already finishing or destroyed.
 */
package com.dalrano.module.base.view.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.R
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.base.BaseDialogFragment
import com.orhanobut.logger.Logger

abstract class BaseBottomDialog : BaseDialogFragment() {
    var fatherFragmentManager: FragmentManager? = null
        private set

    val cancelable: Boolean
        get() =// 是否可取消
            true
    val cancelOutside: Boolean
        get() =// 点击屏幕外是否销毁
            true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, getTheme())// 设置底部弹出的主题
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The fragment is marked as not showing a dialog before super runs, so the superclass
        // handles this step as a plain fragment that is already being dismissed.
        if (dialog == null) {// dialog 为空时不以弹窗方式显示并关闭
            showsDialog = false
            dismiss()
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature is requested here, before the dialog gets its content, because
        // requestFeature must come before the content is set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // 设置点击屏幕外是否销毁界面
        dialog.setCanceledOnTouchOutside(cancelOutside)
        // 设置点击物理按钮返回键是否销毁界面
        setCancelable(cancelOutside)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(layoutRes, container, false)
        bindView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window!!
            val params = window.attributes
            params.dimAmount = 0.2f//背景灰色度
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height getter as written returns MATCH_PARENT (-1), so this test fails and the
            // window wraps its content.
            if (height > 0) {
                params.height = height
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (widthMargin > 0) {
                // The width becomes the screen width minus one margin on each side. For example, a
                // 1080 px screen with widthMargin 40 gives 1000 px. With a margin of 0, the
                // MATCH_PARENT width set above stays.
                params.width = UIUtils.getScreenWidth(context) - widthMargin * 2
            }
            if (heightMargin > 0) {
                // With bottom gravity, y raises the window that many pixels above the bottom edge.
                params.y = heightMargin
            }
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

            // 修改弹窗底部坐标和宽度
            window.attributes = params
        }
    }

    override fun getTheme(): Int {// 设置底部弹出的主题
        return R.style.BottomDialog
    }

    fun show(fragmentManager: FragmentManager) {
        // Any exception from the checks or the transaction is logged and swallowed, so a failed
        // show leaves nothing added.
        try {
            //判断Activity是否被销毁了
            if (activity != null) {
                // activity is this fragment's own host. It is null until the fragment is attached,
                // so these checks only apply to an instance that was already attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity!!.isDestroyed) {
                        return
                    }
                }
                if (activity!!.isFinishing) {
                    return
                }
            }
            if (activity is BaseActivity) {
                if ((activity as BaseActivity).isDestroyed) {
                    return
                }
            }
            fatherFragmentManager = fragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(this, fragmentTag)
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, at the cost that the add may be missing when that state is restored.
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            Logger.i("tester2  e:$e")
        }
    }

    /**
     * This layout is inflated in onCreateView, and bindView receives its root before the view is
     * returned.
     */
    @get:LayoutRes
    abstract val layoutRes: Int
    abstract fun bindView(v: View)

    // 宽度，默认全屏
    protected val widthMargin: Int
        get() = 0

    // 高度，默认自适应
    val height: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT

    // 高度，默认靠底部
    protected val heightMargin: Int
        get() = 0

    companion object {
        const val fragmentTag = "BaseBottomDialog"
        const val dimAmount = 0.2f
    }
}
