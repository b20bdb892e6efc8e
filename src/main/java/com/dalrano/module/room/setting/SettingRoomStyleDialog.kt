/*
 * Lets the user pick a room style from a two-column grid and apply it to the current room. When
 * the view is created, it loads the style list, preselects the entry whose type matches the
 * current room's type, and fills the adapter. Tapping a cell replaces the selection and redraws
 * every cell, so only the matching cell gets the highlighted background. Confirm sends a room-info
 * builder carrying the chosen type to the room model, stores a timestamp one minute ahead, and
 * closes the dialog.
 */
package com.dalrano.module.room.setting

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
import com.dalrano.base.utils.Preference
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.RoomModelHelper
import com.dalrano.module.room.bean.RoomStyle
import com.lantalix.proto.RoomBase

class SettingRoomStyleDialog : BaseDialogFragment() {
    /**
     * Persisted through Preference under "style_duration_time"; confirm writes the current time
     * plus 60,000 ms, so a tap at 1,000,000 stores 1,060,000.
     */
    private var styleDurationTime: Long by Preference("style_duration_time", 0L)
    /**
     * Selection shared by the adapter's convert and the click handlers; it stays null until a list
     * entry matches the room type or is tapped, and confirm does nothing while it is null.
     */
    private var roomStyle: RoomStyle? = null

    private val styleAdapter: BaseQuickAdapter<RoomStyle, BaseViewHolder> =
        object : BaseQuickAdapter<RoomStyle, BaseViewHolder>(R.layout.setting_seat_style_list_item) {
            override fun convert(holder: BaseViewHolder, item: RoomStyle) {
                holder.setText(R.id.title_view, item.title)
                holder.setImageResource(R.id.style_icon, item.image)
                // Matching is by type rather than by object identity, so every entry carrying the
                // selected type is drawn highlighted.
                if (roomStyle != null && roomStyle?.type == item.type) {
                    holder.setBackgroundResource(R.id.root_layout, R.drawable.common_pick_item_force_bg_8)
                } else {
                    holder.setBackgroundResource(R.id.root_layout, R.drawable.common_pick_item_normal_bg_8)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.setting_seat_style_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            if (roomStyle != null) {
                val mRoomInfo = RoomBase.Builder()
                    .roomType(roomStyle!!.type)
                RoomEngine.get().getRoomModel().setRoomInfo(mRoomInfo)
                styleDurationTime = System.currentTimeMillis() + 60 * 1000L
                dismiss()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter =
            styleAdapter

        styleAdapter.addChildClickViewIds(R.id.root_layout)
        styleAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.root_layout -> {
                    roomStyle = styleAdapter.data[position]
                    // A full refresh is needed because both the previously selected cell and the
                    // new one change background.
                    styleAdapter.notifyDataSetChanged()
                }
            }
        }

        // 初始化属性
        val mRoomType = RoomEngine.get().getRoomBaseInfo()?.roomType
        val styleList = RoomModelHelper.getRoomStyleList()
        // If the room type is null, or the list is null or holds no matching type, roomStyle stays
        // null and no cell starts highlighted.
        roomStyle = styleList?.find {
            it.type == mRoomType
        }

        styleAdapter.setList(styleList)
    }
}
