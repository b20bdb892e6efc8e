/*
 * Shows ApiExceptions one at a time as dialogs over a blank activity reached at the route
 * /exception/ExceptionActivity. The first throwable comes in through the exception field and later
 * ones through onNewIntent. Each ApiException is stored in exceptionMap under its code, and
 * showNextException takes one out whenever no dialog is showing. Dialog callbacks call
 * showNextException again, so the map drains one dialog at a time, and an empty map closes the
 * activity without a transition. The error code decides the dialog's buttons and what confirming
 * does.
 */
package com.dalrano.module.base.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.module.base.base.BaseActivity
import com.lantalix.proto.ErrCode
import kotlin.system.exitProcess

@Route(path = "/exception/ExceptionActivity")
class ExceptionActivity : BaseActivity() {

    /**
     * Pending exceptions keyed by code. A second exception with a code already waiting replaces
     * the first, and HashMap iteration order, not arrival order, decides which one is shown next.
     */
    private val exceptionMap = HashMap<Int, ApiException>()

    // 由 ExceptionActivity$$ARouter$$Autowired 从 intent 注入
    @JvmField
    var exception: Throwable? = null
    /**
     * The dialog most recently built by showExceptionDialog. showNextException checks whether it
     * is showing and dismisses it once the map is empty.
     */
    private var dialog: CommonDialog ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A blank full-screen view is the only content, and the dialogs draw above it.
        val view = View(this)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        setContentView(view)
        // With no exception there is nothing to show, so the blank activity closes at once. A
        // throwable that is not an ApiException gets a toast and the activity closes.
        if (exception !=null){
            when (exception) {
                is ApiException -> {
                    handleException(exception as ApiException)
                }
                else -> {
                    ToastUtils.showLong(exception.toString())
                    finish()
                }
            }
        }else{
            finish()
        }
    }

    /**
     * Later exceptions reach a running instance here. Only a non-null ApiException is queued;
     * anything else in the extra is ignored and the activity stays as it is.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            val e = getSerializableExtra("exception")
            if (e!=null && e is ApiException){
                handleException(e)
            }
        }
    }

    /**
     * Passing 0 and 0 removes the closing animation, so the blank activity disappears with no
     * visible transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    private fun handleException(e: ApiException) {
        // Storing before showing means an exception that arrives while a dialog is up waits in the
        // map until that dialog closes.
        exceptionMap[e.code] = e
        showNextException()
    }

    private fun showNextException(){
        // An empty map means nothing is left: any remaining dialog is dismissed without a
        // saved-state check, and the activity finishes.
        if (exceptionMap.isEmpty()){
            dialog?.dismissAllowingStateLoss()
            finish()
            return
        }

        // Only a dialog still on screen holds the queue: the one being dismissed stays added until
        // its removal commits, after its onDismiss has run. A finishing screen shows no more.
        if (isFinishing || dialog?.dialog?.isShowing == true) {
            return
        }

        // Removes whichever code the HashMap yields first, so each stored exception is shown once.
        // A code queued later can come out before one queued earlier.
        val key = exceptionMap.keys.first()
        val e = exceptionMap.remove(key)
        if (e!=null) {
            showExceptionDialog(e)
        }
    }

    private fun showExceptionDialog(e: ApiException){

        val exceptionMessage = e.toString()
        when (e.code) {
            // Token errors get a single confirm button. Confirming finishes the activity, so any
            // exceptions still in the map are never shown because isFinishing stops
            // showNextException. Dismissal advances the queue.
            ErrCode.TokenFail.value, ErrCode.TokenOverdure.value -> {
                var summary = exceptionMessage
                // Only an empty, non-null message is replaced with the fixed re-login text. A null
                // message keeps the toString text.
                if (e.message?.isEmpty() == true) {
                    summary = "登陆信息过期，请重新登陆"
                }
                dialog = CommonDialog()
                dialog?.setDialogContent(summary)
                dialog?.setConfirmStr("知道了")
                dialog?.setCancelStr("")
                dialog?.setCallBack(object : CommonDialog.CallBack {
                    override fun onCancel() {
                        super.onCancel()

                    }

                    override fun onConfirm() {
                        finish()
                    }

                    override fun onDismiss() {
                        showNextException()
                    }
                })
                dialog?.show(supportFragmentManager)
            }
            // Not enough coins: confirming moves the queue on, then opens the wallet screen by
            // route.
            ErrCode.CoinNotEnough.value -> {
                dialog = CommonDialog()
                dialog?.setDialogContent(exceptionMessage)
                dialog?.setConfirmStr("充值")
                dialog?.setCallBack(object : CommonDialog.CallBack {
                    override fun onCancel() {
                        super.onCancel()
                    }

                    override fun onConfirm() {
                        showNextException()
                        ARouter.getInstance().build("/main/WalletActivity").navigation()
                    }

                    override fun onDismiss() {
                        showNextException()
                    }
                })
                dialog?.show(supportFragmentManager)
            }
            // Account limit: the dialog cannot be cancelled and its onDismiss does not advance the
            // queue. Confirming ends the whole process with status 1.
            ErrCode.AccAuthLimit.value -> {
                dialog = CommonDialog()
                dialog?.setDialogContent(exceptionMessage)
                dialog?.setConfirmStr("退出")
                dialog?.setCancelStr("")
                dialog?.setDialogCancelable(false)
                dialog?.setCallBack(object : CommonDialog.CallBack {
                    override fun onCancel() {
                        super.onCancel()
                    }

                    override fun onDismiss() {
                        super.onDismiss()
                    }

                    override fun onConfirm() {
                        exitProcess(1)
                    }
                })
                dialog?.show(supportFragmentManager)
            }
            ErrCode.AccNotReal.value -> {
                // The dialog is built in a local and also stored in the dialog field. Every way of
                // closing it advances the queue.
                val d = CommonDialog()
                dialog = d
                d.setDialogContent(exceptionMessage)
                d.setConfirmStr("去实名")
                d.setCancelStr("取消")
                d.setCallBack(object : CommonDialog.CallBack {
                    override fun onCancel() {
                        showNextException()
                    }

                    override fun onDismiss() {
                        showNextException()
                    }

                    override fun onConfirm() {
                        showNextException()
                        ARouter
                            .getInstance()
                            .build("/main/SettingRealNameActivity")
                            .withString("summary", exceptionMessage)
                            .navigation()
                    }
                })
                d.show(supportFragmentManager)
            }
            else -> {
                dialog = CommonDialog()
                dialog?.setDialogContent(exceptionMessage)
                dialog?.setCallBack(object : CommonDialog.CallBack {
                    override fun onCancel() {
                        super.onCancel()
                    }

                    override fun onConfirm() {
                        showNextException()
                    }
                    override fun onDismiss() {
                        showNextException()
                    }
                })
                dialog?.show(supportFragmentManager)
            }
        }
    }
}
