/*
 * Bottom sheet that lists report reasons under a header naming the user. Tapping a reason builds a
 * UserReport from the logged-in user and the target, sends it through Api.logic on an IO thread,
 * and closes the sheet at once. On success it shows a toast and passes the report to the CallBack,
 * and on failure it shows the server's message or a generic one.
 */
package com.dalrano.module.base.ui

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.ModelTransform
import com.dalrano.module.base.net.Api
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lantalix.proto.ReportType
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserReport
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 举报用户：选一个原因后提交，成功后回调
 */
class UserReportDialog(
    private val activity: Activity,
    private val user: UserHead,
    private val callBack: CallBack
) : BottomSheetDialog(activity) {

    interface CallBack {
        fun onReport(report: UserReport)
    }

    /**
     * A linked map keeps insertion order, so the reason rows appear in this order.
     */
    private val reasons = linkedMapOf(
        ReportType.nicksign to "昵称或签名违规",
        ReportType.gallery to "头像或相册违规",
        ReportType.audio to "语音违规",
        ReportType.cheat to "诈骗",
        ReportType.unfriendly to "辱骂或不友善",
        ReportType.other to "其他"
    )

    init {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.WHITE)
        // The header row is grey and gets no click listener.
        layout.addView(itemView("举报 ${user.nickName}", Color.GRAY, null))
        reasons.forEach { (type, reason) ->
            layout.addView(itemView(reason, Color.BLACK, View.OnClickListener {
                report(type, reason)
                // The sheet closes right after the request starts, so the toast and the callback
                // arrive later on the main thread.
                dismiss()
            }))
        }
        layout.addView(itemView("取消", Color.BLACK, View.OnClickListener { dismiss() }))
        setContentView(layout)
    }

    private fun itemView(text: String, color: Int, listener: View.OnClickListener?): TextView {
        val view = TextView(activity)
        view.text = text
        view.setTextColor(color)
        view.textSize = 16f
        view.gravity = Gravity.CENTER
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            UIUtils.dip2px(activity, 50)
        )
        view.setOnClickListener(listener)
        return view
    }

    private fun report(type: ReportType, reason: String) {
        // rpttime is in whole seconds: currentTimeMillis divided by 1000, so 5999 ms becomes 5.
        val report = UserReport.Builder()
            .userId(LoginManager.get().getUserId())
            .rpttype(type.value)
            .reason(reason)
            .fuser(ModelTransform.toUserHead(LoginManager.get().loginUser))
            .touser(user)
            .rpttime(System.currentTimeMillis() / 1000)
            .build()
        Api.logic.reportUser(report)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtils.showShort("举报成功")
                callBack.onReport(report)
            }, {
                // An ApiException shows its own message and falls back to the generic text if that
                // message is null, and any other error shows the generic text.
                ToastUtils.showShort(if (it is ApiException) it.message ?: "举报失败" else "举报失败")
            })
    }
}
