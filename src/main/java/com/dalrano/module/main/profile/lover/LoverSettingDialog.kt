/*
 * Shows a bottom sheet with cancel, apart and receive rows. The apart and receive rows dismiss the
 * sheet first and then call the matching CallBack method. The apart row is shown only when
 * showApartItem is true, which is the default false otherwise. With no callBack, both rows only
 * dismiss.
 */
package com.dalrano.module.main.profile.lover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.view.bottomsheet.BaseBottomSheetDialogFragment
import com.dalrano.module.main.R

class LoverSettingDialog(private val showApartItem: Boolean = false, val callBack: CallBack? = null) : BaseBottomSheetDialogFragment() {
    /**
     * Receives the user's choice from the sheet; each method is called after dismiss().
     */
    interface CallBack {
        fun onApart()
        fun onReceives()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_lover_letter_setting_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view is the root returned by onCreateView, so each row is looked up inside the
        // inflated layout.
        this.view!!.findViewById<TextView>(R.id.cancel_button).setOnClickListener { dismiss() }
        this.view!!.findViewById<LinearLayout>(R.id.apart_button).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
                callBack?.onApart()
            }
        })
        this.view!!.findViewById<LinearLayout>(R.id.receive_button).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
                callBack?.onReceives()
            }
        })
        // GONE also removes the apart row's space from the layout. Its click listener stays
        // attached but cannot be reached.
        this.view!!.findViewById<LinearLayout>(R.id.apart_button).visibility = if (showApartItem) View.VISIBLE else View.GONE
    }
}
