/*
 * Presents a two-column grid of room background skins, lets the user pick one, and writes the
 * choice to the room model. The selection lives in currentSkin, which is seeded from the room's
 * current bgurl. When rows are bound, each item's originUrl is matched against it, and the
 * matching row gets a highlight background. Skins come from SettingRoomSkinModel: loadRoomSkin
 * runs when the view is created and on pull-to-refresh, and the skinList observer replaces the
 * adapter data and stops the refresh indicator.
 */
package com.dalrano.module.room.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.PhotoInfo
import com.lantalix.proto.RoomBase

class SettingRoomSkinDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.setting_room_skin_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            // With nothing selected, confirm only dismisses and leaves the room's background
            // unchanged.
            if (currentSkin != null) {
                val builder = RoomBase.Builder().bgurl(currentSkin)
                RoomEngine.get().getRoomModel().setRoomInfo(builder)
            }
            dismiss()
        }

        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            viewModel.loadRoomSkin()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = skinAdapter

        skinAdapter.addChildClickViewIds(R.id.skin_icon)
        // Only taps on the skin image select an item, because skin_icon is the sole registered
        // child click id.
        skinAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.skin_icon -> {
                    val item = skinAdapter.data[position]
                    currentSkin = item?.originUrl
                    // A full refresh redraws every row, so the old highlight clears and the new
                    // one shows.
                    skinAdapter.notifyDataSetChanged()
                }
            }
        }

        // Seeding the selection before the list arrives lets the first bind highlight the skin
        // already in use.
        currentSkin = RoomEngine.get().getRoomBaseInfo()?.bgurl
        viewModel.loadRoomSkin()

    }

    /**
     * Holds an originUrl, not the display url.
     */
    private var currentSkin: String? = null

    /**
     * The block passed to getViewModel registers the skinList observer that feeds the adapter.
     */
    private val viewModel by getViewModel(SettingRoomSkinModel::class.java) {
        skinList.observe(it) {
            skinAdapter.setList(it)
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        }
    }

    private val skinAdapter =
        object : BaseQuickAdapter<PhotoInfo, BaseViewHolder>(R.layout.setting_room_skin_list_item, null) {

            override fun convert(holder: BaseViewHolder, item: PhotoInfo) {
                // The thumbnail loads from url, while selection and highlighting compare
                // originUrl.
                ImageLoader.displayImage(context, item.url, holder.getView<ImageView>(R.id.skin_icon))
                if (currentSkin != null && currentSkin == item.originUrl) {
                    holder.setBackgroundResource(R.id.root_layout, R.drawable.common_pick_item_force_bg_8)
                } else {
                    // Resource id 0 clears the background, which recycled rows need when they
                    // previously held the highlight.
                    holder.setBackgroundResource(R.id.root_layout, 0)
                }
            }

        }
}
