/*
 * Lets the user write and throw a bottle. Cancel closes the dialog. Throw trims the typed text,
 * rejects empty input with a toast, then posts it through BottleModel.postBottle. On success the
 * dialog closes and the caller receives the BottleInfo from the response. On error a toast shows
 * the exception and the dialog stays open for another try.
 */
package com.dalrano.module.main.bottle

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.view.BEditText
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.main.R
import com.gyf.immersionbar.ImmersionBar
import com.lantalix.proto.BottleInfo

class BottlePostDialog(callback: CallBack? = null) : BaseDialogFragment() {

    /**
     * The callback lives only in this instance and is not stored in the arguments.
     */
    val callback = callback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        return inflater.inflate(R.layout.bottle_post_dialog, null)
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

        requireView().findViewById<TextView>(R.id.bottle_cancel_view).setOnClickListener {
            dismiss();
        }

        requireView().findViewById<TextView>(R.id.bottle_throw_view).setOnClickListener {
            // Trimming first means text made only of spaces or newlines counts as empty and is
            // never sent.
            val content = requireView().findViewById<BEditText>(R.id.bottle_content).text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("说说最近的心情还有想做的事情吧...")
                return@setOnClickListener
            }
            viewModel.postBottle(content, object: ApiObserver<BottleInfo>() {
                override fun onNext(t: BottleInfo) {
                    dismiss()
                    // t is the BottleInfo from the server's response, not the message built
                    // locally in postBottle.
                    callback?.onPostSucceed(t)
                }

                override fun onError(exception: ApiException) {
                    ToastUtils.showShort(exception.toString())
                }

            })
        }
    }

    /**
     * Implemented by the opener to learn that a post succeeded and to receive the returned bottle.
     */
    interface CallBack {
        fun onPostSucceed(t : BottleInfo)
    }
}
