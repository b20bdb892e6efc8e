/*
 * First pager page: it slides the turntable up on open, lets the user pick 1 or 10 spins, and
 * starts a draw. A tap calls playLuckTurntable with playCount. When luckTurntableResult emits,
 * startRotate spins to result.endAt, keeps the start button disabled during the spin, then adds
 * LuckTurntableResultDialog with result.items. Segments are drawn from initLuckTurntableList, and
 * the ticket label is filled from luckTurntableTicket. The label is also refreshed whenever the
 * pager returns to index 0.
 */
package com.dalrano.module.room.active.luck

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CustomViewPager
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.manager.InitManager
import com.github.florent37.viewanimator.ViewAnimator
import com.turntableview.ITurntableListener
import com.turntableview.TurntableView
import com.lantalix.proto.BagItemS
import com.dalrano.module.room.R

class LuckTurntableFragment(viewPager: CustomViewPager? = null) : BaseFragment() {

    /** Rebuilt by the framework after a recreation, it finds the pager again in the parent dialog. */
    private val viewPager by lazy { viewPager ?: requireParentFragment().requireView().findViewById<CustomViewPager>(R.id.view_pager) }

    private val viewModel by getViewModel(LuckTurntableModel::class.java) {
        // The label has the form name:count. For example, itemNum 3 shows as the item name
        // followed by ":3".
        luckTurntableTicket.observe(it) { item ->
            requireView().findViewById<TextView>(R.id.count_view)?.also { countView ->
                countView.text = "${item.itemName}:${item.itemNum}"
            }
        }
        luckTurntableResult.observe(it) { item ->
            startRotate(item)
        }
        // The pair's first part holds the segment ids and its second the images; the segment count
        // passed is ids.size.
        initLuckTurntableList.observe(it) { item ->
            val ids = item.first
            val bitmaps = item.second
            requireView().findViewById<TurntableView>(R.id.turntable_view).setDatas(
                ids.size,
                ids,
                bitmaps
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.active_luck_turntable_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The 300dp offset is converted to pixels, and the layout animates from that offset up to
        // 0 over 400 ms.
        val height = UIUtils.dip2px(context, 300)
        ViewAnimator.animate(requireView().findViewById<FrameLayout>(R.id.root_layout))
            .translationY(height.toFloat(), 0f)
            .duration(400)
            .start()

        requireView().findViewById<TurntableView>(R.id.turntable_view).setBackColor(
            arrayListOf(
                Color.parseColor("#FFFF7D8D"),
                Color.parseColor("#FFFFEBB8")
            )
        )

        requireView().findViewById<ImageView>(R.id.start_button)
            .setOnClickListener(object : OnViewClickListener() {
                override fun onViewClick(v: View) {
                    // The draw result arrives through the luckTurntableResult observer, which
                    // starts the rotation.
                    viewModel.playLuckTurntable(playCount)
                }
            })

        requireView().findViewById<LinearLayout>(R.id.get_view).setOnClickListener {
            viewPager.currentItem = 1
        }

        requireView().findViewById<TextView>(R.id.one_view).setOnClickListener {
            // Each selector sets its own drawable and clears the other with resource 0, so only
            // the active choice is marked.
            playCount = 1
            requireView().findViewById<TextView>(R.id.one_view)
                .setBackgroundResource(R.drawable.active_luck_turntable_choice_left_8)
            requireView().findViewById<TextView>(R.id.ten_view).setBackgroundResource(0)
        }
        requireView().findViewById<TextView>(R.id.ten_view).setOnClickListener {
            playCount = 10
            requireView().findViewById<TextView>(R.id.ten_view)
                .setBackgroundResource(R.drawable.active_luck_turntable_choice_right_8)
            requireView().findViewById<TextView>(R.id.one_view).setBackgroundResource(0)
        }

        //显示抽奖券数量
        viewModel.filterLuckTicket(InitManager.get().appModel.packageS.value)?.also {
            // Runs only when filterLuckTicket finds an item in the cached packageS value, giving a
            // count before luckTurntableTicket emits.
            requireView().findViewById<TextView>(R.id.count_view)?.also { countView ->
                countView.text = "${it.itemName}:${it.itemNum}"
            }
        }

        viewPager.addOnPageChangeListener(viewPagerChangeListener)

        // Segments appear only once initLuckTurntableList emits; until then the turntable has back
        // colours but no data.
        viewModel.initLuckTurntable()
    }

    private val viewPagerChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Index 0 is this page, so coming back from the purchase page refreshes the ticket
            // count.
            if (position == 0) {
                viewModel.getLuckTicket()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Stays 1 until the ten selector is tapped.
     */
    private var playCount = 1

    private fun startRotate(result: BagItemS) {
        requireView().findViewById<TurntableView>(R.id.turntable_view).startRotate(
            result.endAt,
            object : ITurntableListener {
                override fun onStart() {
                    // Disabling the button stops another draw from starting while the wheel is
                    // still turning.
                    requireView().findViewById<ImageView>(R.id.start_button)?.also {
                        it.isEnabled = false
                    }
                }

                override fun onEnd(position: Int, name: String?) {
                    // Uses view? because the view may be destroyed during the spin, and isAdded
                    // avoids using the child manager once the fragment is detached.
                    view?.findViewById<ImageView>(R.id.start_button)?.also {
                        it.isEnabled = true
                    }
                    if (isAdded) {
                        childFragmentManager.beginTransaction()
                            .add(LuckTurntableResultDialog(result.items), "")
                            .commitAllowingStateLoss()
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches from the shared pager so this destroyed view is not notified of page changes.
        viewPager?.removeOnPageChangeListener(viewPagerChangeListener)
    }
}
