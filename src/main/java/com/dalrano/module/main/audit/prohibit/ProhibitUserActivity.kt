/*
 * A moderation screen that sends a ban or unban for one user. onCreate decides who the target is:
 * a userInfo with a positive id takes precedence over userHead and is converted into it. Two
 * picker dialogs write the shared fields prohibitReason and prohibitTime. The toolbar's confirm
 * button reads those fields, plus the reason editor when needed, and passes userId, reason and
 * time to ProhibitUserModel.prohibit. The fields keep their values across picks until they are
 * overwritten, so the last choice made before confirming is the one that is sent.
 */
package com.dalrano.module.main.audit.prohibit

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.app.imageloader.ui.imageview.CompatImageView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.CommonContentEditor
import com.dalrano.base.view.SettingItem
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.model.ModelTransform
import com.dalrano.module.main.R
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserInfo

@Route(path = "/main/ProhibitUserActivity")
class ProhibitUserActivity : BaseActivity() {
    /**
     * Set only in onCreate, from a userHead whose id is positive; otherwise it stays 0.
     */
    var userId = 0L//当前操作用户id

    @JvmField
    @Autowired
    var userInfo: UserInfo? = UserInfo.Builder().build()

    @JvmField
    @Autowired
    var userHead: UserHead? = UserHead.Builder().build()

    private val viewModel by getViewModel(ProhibitUserModel::class.java) { }
    /**
     * Ban end in epoch seconds, where 0 means unban; it stays 0 if no time is picked.
     */
    private var prohibitTime = 0L
    /**
     * Empty means no preset reason is chosen, so confirm falls back to the editor's text.
     */
    private var prohibitReason = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.system_audit_prohibit_activity)

        // A userInfo with a positive id replaces whatever userHead was injected.
        userInfo?.let {
            if (it.userId > 0) {
                userHead = ModelTransform.toUserHead(it)
            }
        }

        // user_layout is shown only for a head with a positive id; a null head or an id of 0 or
        // less hides it.
        userHead?.let {
            if (it.userId > 0) {
                userId = it.userId
                findViewById<LinearLayout>(R.id.user_layout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.user_layout).visibility = View.GONE
            }
        } ?: run {
            findViewById<LinearLayout>(R.id.user_layout).visibility = View.GONE
        }

        // The avatar and name are still set while the layout is hidden, and they receive null when
        // there is no head.
        findViewById<CompatImageView>(R.id.user_icon).load(userHead?.avatar)
        findViewById<TextView>(R.id.user_name).text = userHead?.nickName

        findViewById<BToolBar>(R.id.toolbar).setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })
        findViewById<BToolBar>(R.id.toolbar).setTitle("封/解")
        findViewById<BToolBar>(R.id.toolbar).setMenuText("确定").setOnClickListener {
            // The editor is read only while no reason is stored. Once typed text is saved here,
            // later edits are ignored unless the custom entry is picked again, which clears the
            // stored reason.
            if (TextUtils.isEmpty(prohibitReason)) {
                val text = findViewById<CommonContentEditor>(R.id.reason_editor)?.get()?.text.toString()
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入原因")
                } else {
                    prohibitReason = text
                }
            }

            // Nothing is sent while the reason is still empty; the toast above has already
            // prompted for one.
            if (!TextUtils.isEmpty(prohibitReason)) {
                viewModel.prohibit(userId, prohibitReason, prohibitTime)
            }
        }

        findViewById<SettingItem>(R.id.reason_item).setOnClickListener {
            showReasonDialog()
        }

        findViewById<SettingItem>(R.id.time_item).setOnClickListener {
            showTimeDialog()
        }
    }

    private fun showReasonDialog() {
        val list = ArrayList<String>()
        list.add("自定义")
        list.add("昵称/个性签名等资料违规")
        list.add("图片涉黄/恐怖/暴力")
        list.add("存在欺诈行为")
        list.add("辱骂/嘲讽/不友善")

        // Index 0 is the custom entry. It clears the reason and the editor and shows the entry
        // text as the hint. Any other index stores the preset and copies it into both views.
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            val reason = list[options1]
            if (options1 == 0) {
                prohibitReason = ""
                val reasonItem = findViewById<SettingItem>(R.id.reason_item)
                reasonItem.setContent(reason)
                findViewById<CommonContentEditor>(R.id.reason_editor).get()?.setText(prohibitReason)
                findViewById<CommonContentEditor>(R.id.reason_editor).get()?.setHint(reason)
            } else {
                prohibitReason = reason
                findViewById<SettingItem>(R.id.reason_item).setContent(prohibitReason)
                findViewById<CommonContentEditor>(R.id.reason_editor).get()?.setText(prohibitReason)
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSelectOptions(0)
                .setContentTextSize(22)
                .setLineSpacingMultiplier(2.0f)
                .isDialog(false)
                .build<String>()

        pvOptions.setPicker(list)
        pvOptions.show()
        // Set after show() to shorten the opening animation to 150 ms.
        pvOptions.dialogContainerLayout.animation.duration = 150
    }

    private fun showTimeDialog() {
        val list = ArrayList<String>()
        list.add("2小时")
        list.add("12小时")
        list.add("1天")
        list.add("2天")
        list.add("7天")
        list.add("1月")
        list.add("2月")
        list.add("5月")
        list.add("1年")
        list.add("解封")

        // The index maps to a duration in seconds, using 30-day months and a 360-day year. For
        // example, index 4 gives 7*24*3600 = 604800, so a server time of 1,700,000,000,000 becomes
        // 1,700,000,000 + 604800 = 1,700,604,800.
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            val time = list[options1]
            findViewById<SettingItem>(R.id.time_item).setContent(time)
            // Divided by 1000 below, so it is taken as milliseconds to match the offsets, which
            // are in seconds.
            val realTime = InitManager.get().getServerTime()
            val curTimeStamp = when (options1) {
                0 -> 2 * 3600L
                1 -> 12 * 3600L
                2 -> 24 * 3600L
                3 -> 2 * 24 * 3600L
                4 -> 7 * 24 * 3600L
                5 -> 30 * 24 * 3600L
                6 -> 60 * 24 * 3600L
                7 -> 150 * 24 * 3600L
                8 -> 360 * 24 * 3600L
                else -> 0L
            }

            // The last entry, index 9, sets 0, which means lift the ban; the when's else value is
            // not used for it.
            if (options1 == 9) {
                prohibitTime = 0
            } else {
                prohibitTime = realTime / 1000 + curTimeStamp
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSelectOptions(0)
                .setContentTextSize(22)
                .setLineSpacingMultiplier(2.0f)
                .isDialog(false)
                .build<String>()

        pvOptions.setPicker(list)
        pvOptions.show()
        pvOptions.dialogContainerLayout.animation.duration = 150
    }
}
