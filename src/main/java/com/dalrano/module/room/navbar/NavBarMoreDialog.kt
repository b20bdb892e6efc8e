/*
 * Shows a bottom sheet of room actions in a paged grid with a dot indicator. bindView builds the
 * entries from the current room's base info and hands them to the grid that bindGridView sets up.
 * A tap records the entry for highlighting, refreshes the grid, reports the entry to the listener
 * and closes the sheet, unless that cell's countdown is running. The style entry counts down to a
 * deadline kept in a stored preference.
 */
package com.dalrano.module.room.navbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.Preference
import com.dalrano.module.base.view.CircleNavigator
import com.dalrano.module.base.view.DownCountTimerView
import com.dalrano.module.base.view.dialog.BaseBottomDialog
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.kevin.gridpager.GridPagerView
import com.kevin.gridpager.extras.ClickableGridViewAdapter
import com.lantalix.proto.ROOM_MODE

import kotlin.jvm.internal.Ref

import net.lucode.hackware.magicindicator.MagicIndicator

class NavBarMoreDialog(val selectListener: OnSelectListener? = null) : BaseBottomDialog() {

    /**
     * Stored deadline in epoch milliseconds for the style entry's countdown. With the default of 0
     * it is always in the past, so no countdown shows.
     */
    private var styleDurationTime: Long by Preference("style_duration_time", 0L)
    private var giftGridPagerView: GridPagerView? = null
    /**
     * Last tapped entry. Cells compare its res, not its type, to choose the highlighted
     * background.
     */
    private var currentEntity: NavBarMoreEntity? = null

    override fun bindView(v: View) {

        // Checked before reading room info, because getRoomInfo()!! below throws when it is null. A
        // dialog the framework rebuilt after a recreation has lost its listener and closes too.
        if (!RoomEngine.get().isInRoom() || selectListener == null) {
            dismiss()
            return
        }

        val rbase = RoomEngine.get().getRoomInfo()!!.rbase


        // The grid and its indicator observer are set up before setDataItems below, so any change
        // notification from the data reaches the observer.
        giftGridPagerView = bindGridView(v)

        val list = mutableListOf<NavBarMoreEntity>()
        // The first three entries switch icons on room state. A null or empty passwd picks the
        // no-lock variant, and canTalk or canChair equal to 2 picks the matching no variant.
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_LOCK, if (rbase.passwd.isNullOrEmpty()) R.mipmap.navbar_more_lock_no_icon else R.mipmap.navbar_more_lock_icon, "密码"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_SCREEN, if (rbase.canTalk == 2) R.mipmap.navbar_more_screen_no_icon else R.mipmap.navbar_more_screen_icon, "公屏"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_GUEST, if (rbase.canChair == 2) R.mipmap.navbar_more_guest_no_icon else R.mipmap.navbar_more_guest_icon, "板凳"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_NAME, R.mipmap.navbar_more_name_icon, "房名"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_NOTICE, R.mipmap.navbar_more_notice_icon, "公告"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_MUSIC, R.mipmap.navbar_more_music_icon, "音乐"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_STYLE, R.mipmap.navbar_more_style_icon, "主题"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_COVER, R.mipmap.navbar_more_cover_icon, "封面"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_SKIN, R.mipmap.navbar_more_skin_icon, "背景"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_ADMIN, R.mipmap.navbar_more_admin_icon, "房管"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_VISITOR, R.mipmap.navbar_more_visitor_icon, "访客管理"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_HISTORY_VISITOR, R.mipmap.navbar_more_history_visitor_icon, "最近访问"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_INVITE, R.mipmap.navbar_more_invite_icon, "邀请"))
        list.add(NavBarMoreEntity(NavBarMoreEntity.TYPE_DISMISS, R.mipmap.navbar_more_dismiss_icon, "解散"))

        // Friend-mode rooms drop the lock, guest, style and admin entries, leaving 10 of the 14.
        // Matches are collected first because removing from the list inside the for loop could
        // throw ConcurrentModificationException.
        if (rbase.roomMode == ROOM_MODE.RM_FRIEND.value){
            val removeList = mutableListOf<NavBarMoreEntity>()
            for (entity in list) {
                if (entity.type == NavBarMoreEntity.TYPE_LOCK
                    || entity.type == NavBarMoreEntity.TYPE_GUEST
                    || entity.type == NavBarMoreEntity.TYPE_STYLE
                    || entity.type == NavBarMoreEntity.TYPE_ADMIN) {
                    removeList.add(entity)
                }
            }
            list.removeAll(removeList)
        }

        giftGridPagerView?.setDataItems(list)

    }

    private fun bindGridView(view: View): GridPagerView {
        val gridPagerView: GridPagerView = view.findViewById(R.id.grid_page)
        val noticeGridIndicator: MagicIndicator = view.findViewById(R.id.grid_indicator)

        // Binds one cell per entry and handles taps, reading the dialog's currentEntity and
        // styleDurationTime.
        gridPagerView.setGridViewAdapter(object : ClickableGridViewAdapter<NavBarMoreEntity, BaseViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.navbar_more_item, parent, false)
                return BaseViewHolder(view)
            }

            override fun onBindViewHolder(holder: BaseViewHolder, itemPosition: Int, pagePosition: Int, item: NavBarMoreEntity) {
                super.onBindViewHolder(holder, itemPosition, pagePosition, item)
                val icon: ImageView = holder.getView(R.id.icon)
                val name: TextView = holder.getView(R.id.name)
                val contentView: View = holder.getView(R.id.content)
                val mTimeView: DownCountTimerView = holder.getView(R.id.time)

                icon.setImageResource(item.res)
                name.setText(item.title)
                // Clearing the background with 0 keeps a cell from holding a highlight it had for
                // another entry.
                if (currentEntity != null && currentEntity?.res == item.res) {
                    contentView.setBackgroundResource(R.drawable.common_pick_item_force_bg_8)
                } else {
                    contentView.setBackgroundResource(0)
                }

                // The style entry is found by its icon. Its countdown runs while the current time
                // is at or before styleDurationTime.
                if(item.res == R.mipmap.navbar_more_style_icon) {

                    val currentTime = System.currentTimeMillis()
                    // Example: a deadline of now+90,000 ms takes the else branch, dims the icon to
                    // 0.4 and counts down 90,000 ms. Once now passes the deadline, the timer stops
                    // and the name returns. Equal times count down from 0.
                    if (currentTime - styleDurationTime > 0) {
                        mTimeView.stopDownCount()
                        mTimeView.visibility = View.GONE
                        icon.alpha = 1f
                        name.visibility = View.VISIBLE
                    } else {
                        name.visibility = View.GONE
                        mTimeView.visibility = View.VISIBLE
                        val m = styleDurationTime - currentTime
                        icon.alpha = 0.4f
                        mTimeView.startDownCount(m, CountdownTickCallBack(mTimeView, icon, name))
                    }
                } else {
                    // Every other cell is reset to the idle look, so no timer or dimmed icon stays
                    // on it from an earlier bind.
                    mTimeView.stopDownCount()
                    mTimeView.visibility = View.GONE
                    icon.alpha = 1f
                    name.visibility = View.VISIBLE
                }
            }

            override fun onItemClick(view: View, t: NavBarMoreEntity, itemPosition: Int, pagePosition: Int) {
                val mTimeView: DownCountTimerView? = view.findViewById(R.id.time)
                // Taps are ignored while the cell's countdown runs. A cell without a time view
                // always accepts them.
                if(mTimeView == null || !mTimeView.isDownCounting()) {
                    currentEntity = t
                    // This also fires CircleNavigatorObserver, which keeps the dots it already built.
                    gridPagerView.adapter?.notifyDataSetChanged()
                    // The listener is told before dismiss. When it is null, bindView has already
                    // closed the dialog.
                    selectListener?.onSelect(t)
                    dismiss()
                }
            }
        })

        // The shared holder lets the observer keep the navigator it builds across change
        // notifications. No observer is registered when the adapter is null.
        val circleNavigator = Ref.ObjectRef<CircleNavigator?>()
        gridPagerView.adapter?.registerDataSetObserver(CircleNavigatorObserver(circleNavigator, this@NavBarMoreDialog, gridPagerView, noticeGridIndicator))

        return gridPagerView
    }

    override val layoutRes: Int get() = R.layout.navbar_more_dialog

    /**
     * Receives the tapped entry, whose type tells which action was chosen.
     */
    interface OnSelectListener {
        fun onSelect(t: NavBarMoreEntity)
    }

    /**
     * A grid entry: type selects the action, res the icon and title the label. Type values don't
     * follow list order, and equality covers all three fields.
     */
    data class NavBarMoreEntity(val type: Int, val res: Int, val title: String) {
        companion object {
            const val TYPE_LOCK = 1               //密码
            const val TYPE_SCREEN = 2             //公屏
            const val TYPE_GUEST = 6              //板凳开关
            const val TYPE_NAME = 3               //房名
            const val TYPE_NOTICE = 4             //公告
            const val TYPE_MUSIC = 5            //音乐

            const val TYPE_STYLE = 7            //主题

            const val TYPE_INVITE = 8
            const val TYPE_COVER = 9            //更换封面
            const val TYPE_SKIN = 10
            const val TYPE_ADMIN = 11             //房管
            const val TYPE_VISITOR = 13           //访客管理
            const val TYPE_HISTORY_VISITOR = 14
            const val TYPE_DISMISS = 15           //解散
        }
    }
}
