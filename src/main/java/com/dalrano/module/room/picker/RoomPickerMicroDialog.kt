/*
 * Shows a room's RoomMicro entries in a three-column grid inside a 500dp panel at the bottom of
 * the dialog, and hands the tapped entry to the caller's OnClickListener. onViewCreated links
 * pull-to-refresh and load-more to RoomPickMicroModel, then starts loading with the room id from
 * RoomEngine. The observer on the model's microList replaces the adapter data for REFRESH pages,
 * appends it otherwise, and ends both loading indicators. Constructor arguments are not kept in
 * the saved state, so a dialog the framework recreates has no listener and closes itself.
 */
package com.dalrano.module.room.picker

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.model.PageList
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.RoomMicro

class RoomPickerMicroDialog(
    private val fromArea: Int = 0,
    private val clickListener: OnClickListener? = null,
    private val emptyTips: String = "暂无数据"
) : BaseDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.room_pick_user_list_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt by the framework after a recreation, it has lost its listener and closes.
        if (clickListener == null) {
            dismissAllowingStateLoss()
            return
        }
        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener { dismiss() }
        // The panel height is fixed at 500dp converted to pixels, and the panel is anchored to the
        // bottom of its frame.
        val height = UIUtils.dip2px(context, 500)
        val lp = android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT, height
        )
        lp.gravity = Gravity.BOTTOM
        requireView().findViewById<LinearLayout>(R.id.content_layout).layoutParams = lp
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMoreMicroList()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refreshMicroList()
                }
            })
        // Only item_layout taps are registered, and the handler checks the view id again before
        // acting.
        adapter.addChildClickViewIds(R.id.item_layout)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position] as RoomMicro?
            if (item != null) {
                if (view.id == R.id.item_layout) {
                    // The dialog is dismissed before the callback runs, so the listener gets the
                    // chosen entry while the picker is already closing.
                    dismiss()
                    clickListener?.onClick(item)
                }
            }
        }
        // Shown when the adapter holds no entries, including after a refresh that failed and
        // published an empty list; context!! throws if the fragment is not attached.
        adapter.setEmptyView(CommonEmptyView(context!!, 0, emptyTips, resources.getColor(R.color.theme_light_color_alpha_80)))

        requireView().findViewById<ImageView>(R.id.close_view).setOnClickListener { dismiss() }
        // Falls back to room id 0 when RoomEngine has no room base info.
        viewModel.initMicroList(fromArea = fromArea, roomId = RoomEngine.get().roomBaseInfo?.roomId ?: 0)

    }

    /**
     * Each PageList either replaces the grid (REFRESH) or is appended to it. An empty page sent on
     * error therefore clears the list on refresh and adds nothing on load-more.
     */
    private val viewModel: RoomPickMicroModel by getViewModel(RoomPickMicroModel::class.java) {
        microList.observe(it) {
            if (it.type == PageList.REFRESH) {
                adapter.setList(it.data)
            } else {
                adapter.addData(it.data)
            }
            // Both indicators are finished for every page, including the empty ones sent on error,
            // so the spinner stops whichever gesture started the request.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        }
    }


    /**
     * Every branch of convert sets the name, icon and state view, so a recycled holder never shows
     * the previous entry's user; the state view is visible only when userId is a key in
     * RoomEngine's manager map.
     */
    private var adapter = object : BaseQuickAdapter<RoomMicro, BaseViewHolder>(R.layout.room_pick_user_item) {
        override fun convert(holder: BaseViewHolder, item: RoomMicro) {
            item.user?.let {
                holder.setText(R.id.nick_name, item.user.nickName)
                holder.getView<CompatImageView>(R.id.user_icon).load(item.user.avatar)
                val isManager = RoomEngine.get().dataCenter.getManagerMap().containsKey(item.userId)
                holder.setGone(R.id.state, !isManager)
            } ?: run {
                holder.setText(R.id.nick_name, "")
                holder.getView<CompatImageView>(R.id.user_icon).load(null)
                holder.setGone(R.id.state, true)
            }
        }
    }

    /**
     * Called with the tapped entry after dismiss() has been requested.
     */
    interface OnClickListener {
        fun onClick(roomMicro: RoomMicro)
    }

}
