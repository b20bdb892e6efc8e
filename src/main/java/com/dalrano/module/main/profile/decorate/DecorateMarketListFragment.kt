/*
 * Shows a four-column grid of GiftInfo items, highlights one as selected, and reports each tap to
 * an OnSelectListener. The item list travels in the fragment arguments, while the listener is held
 * in a field or borrowed from the host activity. onViewCreated sets up the grid and selects the
 * first item by default. Each tap stores the new choice in currentGiftInfo and redraws only the
 * old and new rows; convert compares each row's giftId with that field to pick its background.
 * refreshFragment swaps the shown list, but only while the fragment is attached.
 */
package com.dalrano.module.main.profile.decorate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.view.SvgaImageView
import com.dalrano.module.main.R
import com.lantalix.proto.GiftInfo

class DecorateMarketListFragment() : BaseFragment() {

    // Kept in the arguments, so the fragment the system rebuilds after a rotation shows the same.
    constructor(data: List<GiftInfo>, listener: OnSelectListener) : this() {
        arguments = Bundle().apply { putSerializable("data", ArrayList(data)) }
        this.listener = listener
    }

    /**
     * Re-read and cast from the arguments on every access, so it throws if the fragment has no
     * arguments.
     */
    @Suppress("UNCHECKED_CAST")
    val data get() = requireArguments().getSerializable("data") as List<GiftInfo>

    // The listener can't go in the arguments. A rebuilt tab takes the one its screen gives every
    // tab.
    var listener: OnSelectListener? = null
        get() = field ?: (activity as DecorateMarketActivity?)?.fragments?.firstOrNull()?.listener
        private set

    /**
     * Only a scratch value inside the click handler; currentGiftInfo decides what is highlighted.
     */
    private var currentPosition = 0
    private var currentGiftInfo: GiftInfo? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.profile_decorate_list_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(requireContext(), 4)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // With no item animator, notifyItemChanged rebinds a row in place, without the default
        // change fade.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null

        adapter.setOnItemClickListener { adapter, view, position ->
            val currentItem = adapter.data[position] as GiftInfo
            // Found by the previous gift's giftId rather than kept from the last tap, so it stays
            // right after refreshFragment replaces the list. It is -1 when that gift is gone, and
            // the check below skips it.
            currentPosition =
                adapter.data.indexOfFirst { (it as GiftInfo).giftId == currentGiftInfo?.giftId }
            // Set before notifying, because convert reads currentGiftInfo to choose each row's
            // background.
            currentGiftInfo = currentItem
            listener?.onSelected(currentItem)
            // Example: tapping row 3 while row 0 is selected redraws rows 0 and 3. Tapping the
            // selected row again still calls the listener but redraws nothing.
            if (currentPosition != position) {
                if (currentPosition >= 0) {
                    adapter.notifyItemChanged(currentPosition)
                }
                adapter.notifyItemChanged(position)
            }
            currentPosition = position
        }
        // The first item starts selected, so getSelectGiftInfo returns it before any tap; an empty
        // list leaves it null.
        currentGiftInfo = data.firstOrNull()
        currentPosition = 0
        adapter.setList(data)
    }

    /**
     * Null before onViewCreated runs, or when the list is empty.
     */
    fun getSelectGiftInfo(): GiftInfo? {
        return currentGiftInfo
    }

    private val adapter =
        object : BaseQuickAdapter<GiftInfo, BaseViewHolder>(R.layout.profile_decorate_market_list_item_layout) {
            override fun convert(holder: BaseViewHolder, item: GiftInfo) {
                val decorateIcon = holder.getView<SvgaImageView>(R.id.decorate_icon)
                val decorateName = holder.getView<TextView>(R.id.decorate_name)
                val decorateType = holder.getView<ImageView>(R.id.type_icon)
                val price = holder.getView<TextView>(R.id.price)

                decorateIcon.display(item.giftUrl)
                // Shows the name, then showDay in parentheses with a day unit; for example,
                // showDay 7 yields "(7天)".
                decorateName.setText(item.giftName+" ("+item.showDay+"天)")
                price.setText(item.price.toString())

                val oldGiftInfo = currentGiftInfo
                // Matching by giftId rather than position keeps the highlight on the same gift
                // after the list is replaced.
                if (oldGiftInfo != null && oldGiftInfo.giftId == item.giftId) {
                    holder.setBackgroundResource(
                        R.id.decorate_layout,
                        R.drawable.common_pick_item_force_bg_8
                    )
                } else {
                    // Resource 0 clears the background, so a recycled holder does not keep an old
                    // highlight.
                    holder.setBackgroundResource(R.id.decorate_layout, 0)
                }

            }

        }

    fun refreshFragment(data: List<GiftInfo>) {
        // When not attached, the call is ignored. The selection is not reset, so it stays
        // highlighted if the same giftId is in the new list.
        if (isAdded) {
            adapter.setList(data)
        }
    }

    /**
     * Called on every tap, including a tap on the item that is already selected.
     */
    interface OnSelectListener {
        fun onSelected(giftInfo: GiftInfo);
    }
}
