/*
 * Shows a picked bottle: the poster's avatar and tags, the post time and text, with buttons to
 * drop it or reply to it. The bottle is read back from the fragment arguments through the
 * bottleInfo getter each time it is used. onViewCreated fills the views and wires both buttons. A
 * drop goes through BottleModel.dropBottle, and only a successful response closes the dialog and
 * notifies the caller. A reply opens BottleReplyDialog and closes this dialog, and the reply's
 * success is later forwarded through this dialog's callback.
 */
package com.dalrano.module.main.bottle

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.lujun.androidtagview.TagContainerLayout
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.DateUtil
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.util.TagContainerHelper
import com.dalrano.module.base.util.UserGenderUtils
import com.dalrano.module.main.R
import com.gyf.immersionbar.ImmersionBar
import com.lantalix.proto.BottleInfo
import com.lantalix.proto.UtilRet

class BottlePickDialog(bottleInfo : BottleInfo? = null, callback: CallBack? = null) : BaseDialogFragment() {

    init {
        // The bottle is kept in the arguments, so the dialog the system rebuilds after a rotation
        // shows it again. The callback, which only animates the old screen, is not kept.
        if (bottleInfo != null) arguments = Bundle().apply { putSerializable("bottleInfo", bottleInfo) }
    }

    // 主构造方法中的参数可以直接用于初始化中
    val bottleInfo get() = arguments?.getSerializable("bottleInfo") as BottleInfo
    val callback = callback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        return inflater.inflate(R.layout.bottle_pick_dialog, null)
    }

    val viewModel: BottleModel by getViewModel(BottleModel::class.java) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBar.with(this)
            .barColor(R.color.transparent)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .navigationBarColor(R.color.black)
            .init()


        requireView().findViewById<CompatImageView>(R.id.user_icon).load(bottleInfo?.PostHead?.avatar)
        val list = ArrayList<String>()

        // Tags are added in the order gender, age, region. Gender is left out when genderToString
        // gives an empty result, so a poster with no gender text and age 25 gets two tags, "25岁"
        // and the region.
        val listStr = UserGenderUtils.genderToString(bottleInfo.PostHead.gender)
        if (!TextUtils.isEmpty(listStr)) {
            list.add(listStr.toString())
        }

        list.add(bottleInfo.PostHead.age.toString() + "岁")
        list.add(bottleInfo.PostHead.region.toString())
        val tagContainerLayout: TagContainerLayout? = requireView().findViewById(R.id.tags_layout)
        TagContainerHelper.setTags(tagContainerLayout, list)

        // PostTime is formatted by DateUtil.getStandardDate rather than shown raw.
        requireView().findViewById<TextView>(R.id.bottle_time_view).text = DateUtil.getStandardDate(bottleInfo.PostTime)
        requireView().findViewById<TextView>(R.id.bottle_content).text = bottleInfo.MsgBody

        requireView().findViewById<TextView>(R.id.bottle_drop_view)?.setOnClickListener {
            viewModel.dropBottle(bottleInfo!!.BottleId, object : ApiObserver<UtilRet>() {
                override fun onNext(t: UtilRet) {
                    // The dialog closes before onDropSucceed runs, so the caller reacts with the
                    // drop already confirmed by the server.
                    dismiss()
                    callback?.onDropSucceed()
                }

                override fun onError(exception: ApiException) {
                    // On failure the dialog stays open with the error toast, so the user can press
                    // drop again.
                    showToast(exception.toString())
                }
            })
        }

        requireView().findViewById<TextView>(R.id.bottle_replay_view)?.setOnClickListener {
            // The reply dialog is shown on the parent fragment manager because this dialog is
            // dismissed right after. Its success callback still reaches this instance's callback
            // field, which outlives the dismissal.
            BottleReplyDialog(bottleInfo, object : BottleReplyDialog.CallBack{
                override fun onReplyDSucceed() {
                    callback?.onReplyDSucceed()
                }
            }).show(getParentFragmentManager(), "")
            dismiss()
        }
    }

    /**
     * Implemented by the opener. onDropSucceed fires after a successful drop, and onReplyDSucceed
     * fires after BottleReplyDialog reports a reply.
     */
    interface CallBack {
        fun onDropSucceed()
        fun onReplyDSucceed()
    }
}
