/*
 * Second page of the luck turntable pager, where the user picks a ticket count from a fixed grid
 * and buys it through LuckTurntableModel. The chosen count lives in currentCount. The grid adapter
 * reads it when binding to highlight one cell, and the buy button passes it to buyLuckTicket. The
 * balance label is written when the view is created and again whenever updateLoginUser emits.
 * Ticket data is requested on view creation and each time the pager selects index 1. The page
 * listener is added in onViewCreated and removed in onDestroyView.
 */
package com.dalrano.module.room.active.luck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.view.CustomViewPager
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.room.R

class BuyTicketFragment(viewPager: CustomViewPager? = null) : BaseFragment() {

    /** Rebuilt by the framework after a recreation, it finds the pager again in the parent dialog. */
    private val viewPager by lazy { viewPager ?: requireParentFragment().requireView().findViewById<CustomViewPager>(R.id.view_pager) }

    private val viewModel by getViewModel(LuckTurntableModel::class.java) {
        luckTurntableTicket.observe(it) {
        }
        // Rereads the coin count from LoginManager's current user on each emission; the safe call
        // leaves the label alone when count_view is not found.
        InitManager.get().appModel.updateLoginUser.observe(it) {
            requireView().findViewById<TextView>(R.id.count_view)?.also { countView ->
                countView.text = "钻石:${LoginManager.get().loginUser.coinNum}"
            }
        }
    }

    /**
     * Each cell shows the count and a price of count times 20. For example, 5 gives "5张" and
     * "100钻". Only the cell equal to currentCount gets the highlighted background.
     */
    private var adapter: BaseQuickAdapter<Int, BaseViewHolder>? = object :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.active_luck_buy_ticket_list_item) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            val rootView = holder.getView<View>(R.id.root_view)
            val textView = holder.getView<TextView>(R.id.text_view)
            val descView = holder.getView<TextView>(R.id.desc_view)
            textView.text = "${item}张"
            descView.text = "${item * 20}钻"
            // Both branches set a background, so a recycled or rebound cell never keeps the
            // highlight of an earlier selection.
            if (currentCount == item) {
                rootView.setBackgroundResource(R.drawable.common_pick_item_force_bg_8)
            } else {
                rootView.setBackgroundResource(R.drawable.white_round_ring_bg_8)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.active_luck_buy_ticket_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Three columns put the six offered counts into two rows.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(context!!, 3)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Rebinds every cell, not just the tapped one, because the previously highlighted position
        // must also lose its background.
        adapter?.setOnItemClickListener { _, _, position ->
            currentCount = adapter!!.data[position]
            adapter?.notifyDataSetChanged()
        }

        // currentCount starts at 1, which is the first option, so the first cell is highlighted
        // before any tap.
        val data = arrayListOf(
            1,
            5,
            10,
            20,
            50,
            100
        )
        adapter?.setList(data)

        requireView().findViewById<LinearLayout>(R.id.back_view).setOnClickListener {
            // Returns to the turntable, which the dialog places at index 0.
            viewPager.currentItem = 0
        }

        requireView().findViewById<TextView>(R.id.buy_view).setOnClickListener {
            // Sends whatever count is selected, which is 1 if no cell was tapped.
            viewModel.buyLuckTicket(currentCount)
        }

        requireView().findViewById<TextView>(R.id.count_view)?.also { countView ->
            countView.text = "钻石:${LoginManager.get().loginUser.coinNum}"
        }

        viewPager.addOnPageChangeListener(viewPagerChangeListener)

        viewModel.getLuckTicket()
    }

    /**
     * It is initialised during construction, before onViewCreated registers it, even though it is
     * declared below that method.
     */
    private val viewPagerChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Index 1 is this fragment's own page in the dialog's list, so tickets are refetched
            // each time the user arrives here.
            if (position == 1) {
                viewModel.getLuckTicket()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Read only at bind, click and buy time, all after construction, so declaring it after the
     * adapter causes no ordering problem.
     */
    private var currentCount = 1

    override fun onDestroyView() {
        super.onDestroyView()
        // Without removal, the pager would keep calling into this fragment after its view is gone.
        viewPager?.removeOnPageChangeListener(viewPagerChangeListener)
    }
}
