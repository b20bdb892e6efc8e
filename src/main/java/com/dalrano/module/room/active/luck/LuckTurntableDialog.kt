/*
 * Bottom dialog hosting a two-page pager, with the turntable at index 0 and ticket purchase at
 * index 1. Both pages receive the same CustomViewPager so each can switch to the other. A tap on
 * the root layout closes the dialog.
 */
package com.dalrano.module.room.active.luck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dalrano.base.view.CustomViewPager
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.room.R

class LuckTurntableDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.active_luck_turntable_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            // Allowing state loss avoids the exception a plain dismiss raises after the host state
            // is saved.
            dismissAllowingStateLoss()
        }

        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(
            LuckTurntableFragment(
                requireView().findViewById<CustomViewPager>(R.id.view_pager)
            )
        )
        fragmentList.add(
            BuyTicketFragment(
                requireView().findViewById<CustomViewPager>(R.id.view_pager)
            )
        )

        // Using the child manager makes both pages children of this dialog, which their lazy
        // lookup through requireParentFragment relies on after recreation.
        val fragmentAdapter = CommonFragmentPagerAdapter(childFragmentManager, fragmentList)
        // Set to the page count of 2, this keeps both pages alive, so neither view is destroyed
        // when switching.
        requireView().findViewById<CustomViewPager>(R.id.view_pager).offscreenPageLimit = fragmentList.size
        requireView().findViewById<CustomViewPager>(R.id.view_pager).adapter = fragmentAdapter
        requireView().findViewById<CustomViewPager>(R.id.view_pager).currentItem = 0
    }
}
