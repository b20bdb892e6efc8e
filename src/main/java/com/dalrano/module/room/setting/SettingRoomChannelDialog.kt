/*
 * Shows the room's channels in a five-column grid and lets the user pick one. On confirm, the
 * chosen channel's id and name go to the room model. When the view model's channel list arrives,
 * the observer picks the channel whose name matches the room's current channel as the selection.
 * It then hands the list to the adapter and ends the refresh layout's loading states. Tapping an
 * item sets the shared currentRoomChan and redraws every item, so convert highlights only that
 * one. Tapping the root layout closes without saving.
 */
package com.dalrano.module.room.setting

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.RoomBase
import com.lantalix.proto.RoomChan

class SettingRoomChannelDialog : BaseDialogFragment() {

    /**
     * The selection is matched by chanName, not chanId, so if several channels share the room's
     * name the last one in the list wins. If roomBaseInfo is null, whatever selection was already
     * held is kept.
     */
    private val viewModel by getViewModel(SettingRoomChannelModel::class.java) {
        channelList.observe(it){
            it.forEach { chan ->
                RoomEngine.get().roomBaseInfo?.let { info ->
                    if (chan.chanName == info.chanName) {
                        currentRoomChan = chan
                    }
                }
            }
            // setList replaces the adapter's whole data set, and that data set is what the child
            // click listener indexes by position.
            channelAdapter.setList(it)
            // Both finish calls run because the list may arrive after either a pull-to-refresh or
            // the first load.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }
    }

    /**
     * This selection is shared by the observer, the click listener, the confirm button and
     * convert. While it is null, confirm just closes the dialog.
     */
    private var currentRoomChan: RoomChan? = null

    /**
     * These are #AARRGGBB strings for Color.parseColor, used for unselected items and indexed by
     * adapter position modulo the array size of 6.
     */
    private val colors = arrayOf(
        "#80F44336", "#8003A9F4", "#80FF9800",
        "#802196F3", "#803F51B5", "#80009688"
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so no parent layout params are applied to the layout's root.
        return inflater.inflate(R.layout.setting_room_channel_dialog,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            if (currentRoomChan != null) {
                // The Builder itself is passed to setRoomInfo, carrying only the channel id and
                // name.
                val roomBase = RoomBase.Builder()
                    .chanId(currentRoomChan!!.chanId)
                    .chanName(currentRoomChan!!.chanName)
                RoomEngine.get().roomModel.setRoomInfo(roomBase)
            }
            dismiss()
        }
        // Only pull-to-refresh is enabled, so the whole list is reloaded at once.
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            viewModel.loadRoomChannel()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(context,5)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = channelAdapter
        // Registering text_view here is what makes the child click listener below fire for it.
        channelAdapter.addChildClickViewIds(R.id.text_view)
        channelAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.text_view -> {
                    currentRoomChan = channelAdapter.data[position]
                    // A full redraw is needed so the previously highlighted item gets its palette
                    // color back.
                    channelAdapter.notifyDataSetChanged()
                }
            }
        }
        viewModel.loadRoomChannel()
    }

    private val channelAdapter = object : BaseQuickAdapter<RoomChan, BaseViewHolder>(R.layout.setting_room_channel_list_item) {

        override fun convert(helper: BaseViewHolder, item: RoomChan) {
            val textView = helper.getView<TextView>(R.id.text_view)
            textView.text = item.chanName

            val rd = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                gradientType = GradientDrawable.LINEAR_GRADIENT
                // The 16 dp radius is converted to pixels, and the multiplication by 1f turns it
                // into the Float that cornerRadius takes.
                cornerRadius = UIUtils.dip2px(context, 16) * 1f
            }
            // the selected channel is highlighted, the others cycle through the palette
            val current = currentRoomChan
            // Here the highlight compares chanId, while the observer chose the selection by name.
            if (current != null && current.chanId == item.chanId) {
                rd.setColor(Color.parseColor("#fa2b83"))
                textView.setTextColor(Color.WHITE)
                textView.typeface = Typeface.DEFAULT_BOLD
            } else {
                // For example, position 7 gives 7 % 6 = 1, which is "#8003A9F4", so the colors
                // repeat every six items.
                rd.setColor(Color.parseColor(colors[helper.adapterPosition % colors.size]))
                textView.setTextColor(Color.BLACK)
                textView.typeface = Typeface.DEFAULT
            }

            textView.background = rd
        }
    }

}
