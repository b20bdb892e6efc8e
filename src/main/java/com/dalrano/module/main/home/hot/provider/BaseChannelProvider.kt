/*
 * Binds a room summary to a channel card on the hot page: background, title, heat count, a channel
 * badge looked up in the shared channel map, up to three mic-holder avatars with gender-coloured
 * borders, a lock icon and a capped member count. The border colours are loaded when a view holder
 * is created, which happens before any binding. Subclasses pick the view type and the card's
 * aspect ratio.
 */
package com.dalrano.module.main.home.hot.provider

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.view.RoundFrameLayout
import com.dalrano.module.main.R
import com.lantalix.proto.GenderType
import com.lantalix.proto.RoomChan
import com.lantalix.proto.RoomSummary
import com.lantalix.proto.UserHead
import java.util.HashMap

/**
 * 热门页面，频道列表条目对应的ItemProvider基类
 *
 * @property channelMap 频道Id和频道映射
 * @property channel 频道
 * @property genderMaleColor 男生描边颜色
 * @property genderFemaleColor 女生描边颜色
 */
abstract class BaseChannelProvider constructor(
    private val channel: RoomChan,
    private val channelMap: HashMap<Int, RoomChan>
) : BaseItemProvider<RoomSummary>() {

    /**
     * These are placeholder border colours; onCreateViewHolder replaces both with the boy and girl
     * resource colours before convert reads them.
     */
    var genderMaleColor = Color.BLACK
    var genderFemaleColor = Color.BLACK

    /**
     * Both subclasses share this one row layout and differ only in view type and ratio.
     */
    override val layoutId: Int
        get() = R.layout.home_hot_channel_list_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        genderMaleColor = context.resources.getColor(R.color.boy_color)
        genderFemaleColor = context.resources.getColor(R.color.girl_color)
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: RoomSummary) {
        val itemBg = holder.getView<CompatImageView>(R.id.item_bg)
        val userIcon1 = holder.getView<CompatImageView>(R.id.user_icon_1)
        val userIcon2 = holder.getView<CompatImageView>(R.id.user_icon_2)
        val userIcon3 = holder.getView<CompatImageView>(R.id.user_icon_3)
        val titleView = holder.getView<TextView>(R.id.title_view)
        val memberCountLayout = holder.getView<FrameLayout>(R.id.member_count_layout)
        val memberCountView = holder.getView<TextView>(R.id.member_count)
        val lockView = holder.getView<ImageView>(R.id.lock_view)
        val roundFrameLayout = holder.getView<RoundFrameLayout>(R.id.round_frame_layout)
        val channelIcon = holder.getView<CompatImageView>(R.id.channel_icon)
        val channelName = holder.getView<TextView>(R.id.channel_name)

        // The ratio comes from the subclass, so the same layout shows as a square card (1) or a
        // widescreen card (1.78).
        roundFrameLayout.setAspectRatio(getAspectRatio())
        channelName.text = item.chanName
        // The badge is looked up in the shared map by channel id; a missing entry, or a null or
        // empty icon, hides the badge.
        val chan = channelMap?.get(item.chanId)
        val chanIcon = chan?.chanIcon
        if (chan == null || chanIcon == null || chanIcon.isEmpty()) {
            channelIcon.visibility = View.GONE
        } else {
            channelIcon.visibility = View.VISIBLE
            channelIcon.load(chan.chanIcon)
        }

        holder.setText(R.id.hot_count_view, item.curHot.toString())

        itemBg.load(item.bgurl)
        titleView.text = item.roomName
        // Views are recycled, so all three avatar slots are hidden first and only the slots that
        // have data are shown again below.
        userIcon1.visibility = View.GONE
        userIcon2.visibility = View.GONE
        userIcon3.visibility = View.GONE
        // A room whose swLock equals 1 shows only the lock icon and no avatars.
        if (item.swLock == 1) {
            userIcon3.visibility = View.GONE
            userIcon2.visibility = View.GONE
            userIcon1.visibility = View.GONE
            lockView.visibility = View.VISIBLE
        } else {
            lockView.visibility = View.GONE
            // Only the first three entries of micros are shown; with two heads, for example, slots
            // 1 and 2 load indexes 0 and 1 and slot 3 stays hidden.
            if (item.micros.size >= 3) {
                userIcon3.visibility = View.VISIBLE
                val head = item.micros[2]
                userIcon3.load(head.avatar)
                userIcon3.setStrokeColor(getStrokeColor(head))
            }
            if (item.micros.size >= 2) {
                userIcon2.visibility = View.VISIBLE
                val head = item.micros[1]
                userIcon2.load(head.avatar)
                userIcon2.setStrokeColor(getStrokeColor(head))
            }
            if (item.micros.size >= 1) {
                userIcon1.visibility = View.VISIBLE
                val head = item.micros[0]
                userIcon1.load(head.avatar)
                userIcon1.setStrokeColor(getStrokeColor(head))
            }
        }

        // A count of 1500 shows as 999+, a count of 42 shows as 42, and zero or below hides the
        // badge.
        if (item.memCount > 999) {
            memberCountLayout.visibility = View.VISIBLE
            memberCountView.text = "999+"
        } else if (item.memCount > 0) {
            memberCountLayout.visibility = View.VISIBLE
            memberCountView.text = item.memCount.toString()
        } else {
            memberCountLayout.visibility = View.GONE
        }
    }

    /**
     * Only a head whose gender equals the male value gets the male colour; a female head, any
     * other value or a null head gets the female colour.
     */
    private fun getStrokeColor(userHead: UserHead?): Int {
        return if (userHead != null && userHead.gender == GenderType.GT_MALE.value) {
            genderMaleColor
        } else {
            genderFemaleColor
        }
    }

    /**
     * 子类可重写返回宽高比
     */
    open fun getAspectRatio(): Float = 1.78f
}
