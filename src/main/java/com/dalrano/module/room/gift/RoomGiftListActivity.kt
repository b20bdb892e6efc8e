/*
 * Lists the gifts sent in the current room, read once from the room engine's gift cache when the
 * screen is created. Each row shows the gift icon and name, the sender, the receiver and the time.
 * A gift sent to more than one receiver shows one fixed label instead of names. The list is not
 * refreshed while the screen stays open.
 */
package com.dalrano.module.room.gift

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.SendGift

/**
 * 房间内礼物列表
 */
class RoomGiftListActivity : BaseActivity() {

    private val adapter = object : BaseQuickAdapter<SendGift, BaseViewHolder>(R.layout.gift_list_item_view) {
        override fun convert(holder: BaseViewHolder, item: SendGift) {
            val giftView = holder.getView<ImageView>(R.id.gift_icon)
            val giftNameView = holder.getView<TextView>(R.id.gift_name)
            val sendNameView = holder.getView<UserNameView>(R.id.sender_name_view)
            val receiverNameView = holder.getView<UserNameView>(R.id.receiver_name_view)
            val timeView = holder.getView<TextView>(R.id.time_view)

            ImageLoader.displayImage(context, item.gInfo.giftUrl, giftView)
            giftNameView.text = item.gInfo.giftName
            sendNameView.display(item.sender)

            // Several receivers collapse to a single label with id -1. With one receiver that
            // receiver is shown, and with none, null is passed to display.
            if (item.recvs.size > 1) {
                receiverNameView.display(-1, "全麦")
            } else {
                receiverNameView.display(item.recvs.firstOrNull())
            }

            timeView.text = DateUtil.getStandardDate(item.giftTime)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gift_list_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("礼物列表")

        findViewById<BToolBar>(R.id.toolbar).setOnBackClickListener {
            finishView()
        }

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration().setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {
                // The divider is built once when the lookup is created and returned for every
                // position, giving the same 1dp gap-colored line under each row.
                val divider = Divider.Builder()
                    .color(resources.getColor(R.color.default_background_gap_color))
                    .size(UIUtils.dip2px(this@RoomGiftListActivity, 1)).build()

                override fun getHorizontalDivider(position: Int): Divider {
                    return divider
                }

            })
        )

        // The list is set after the adapter is attached, so the rows fill in as soon as the cache
        // is passed. Gifts that arrive later are not shown until the screen is opened again.
        adapter.setList(RoomEngine.get().dataCenter.getGiftCache())
    }


}
