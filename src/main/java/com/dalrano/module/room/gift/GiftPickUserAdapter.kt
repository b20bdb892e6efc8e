/*
 * Binds a row of user avatars for choosing gift recipients and tracks the chosen ones in a map
 * keyed by userId, so a membership check does not depend on row order. The first user is chosen
 * when the adapter is created. Tapping a row toggles that user and makes it the focus user, whose
 * check mark animates in on the next bind. Every change calls notifyDataSetChanged, so each bind
 * reads fresh state. getSelectList returns the map values in hash order, not list order.
 */
package com.dalrano.module.room.gift

import android.view.View
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.room.R
import com.github.florent37.viewanimator.ViewAnimator
import com.lantalix.proto.UserHead

class GiftPickUserAdapter(var list: List<UserHead>?) :
    BaseQuickAdapter<UserHead, BaseViewHolder>(R.layout.gift_member_pick_user_item, list as MutableList<UserHead>?) {

    // 当前选择状态
    private var selectMap: HashMap<Long, UserHead>? = HashMap()

    // 焦点用户
    private var currentUserHead: UserHead? = null

    init {
        // 设置默认选中第一个
        val data = data
        if (!data.isNullOrEmpty()) {
            selectUser(true, data[0])
        }
    }


    override fun convert(holder: BaseViewHolder, item: UserHead) {
        val layout = holder.getView<View>(R.id.layout)
        val select = holder.getView<View>(R.id.select)
        val tagView = holder.getView<View>(R.id.tag_view)
        val iconView = holder.getView<CompatImageView>(R.id.icon_view)

        // This value is captured per bind, and the click below toggles from it. It stays correct
        // only because each toggle rebinds all rows.
        val selected = selectMap?.containsKey(item.userId)!!
        if (selected) select.visibility = View.VISIBLE else select.visibility = View.INVISIBLE

        // 焦点选中用户添加动画效果
        if (selected && currentUserHead != null && currentUserHead!!.userId == item.userId) {
            ViewAnimator.animate(select)
                .scale(0.8f, 1f).alpha(0f, 1f)
                .duration(220)
                .start()
        }

        tagView.visibility = View.GONE

        iconView.load(item.avatar)
        layout.setOnClickListener {
            currentUserHead = item
            selectUser(!selected, item)
        }
    }

    fun isSelectAll(): Boolean {
        // Only the counts are compared, e.g. 3 chosen of 3 listed gives true. An empty or null
        // list gives false.
        return !list.isNullOrEmpty() && selectMap?.size == list?.size
    }

    /**
     * 全选
     */
    fun selectAllUser(select: Boolean) {
        if (select) {
            list?.forEach {
                selectMap?.put(it.userId, it)
            }
        } else {
            selectMap?.clear()
        }
        // The focus is cleared so the bulk rebind does not replay the pop-in on the last tapped
        // user.
        currentUserHead = null
        notifyDataSetChanged()
    }

    private fun selectUser(select: Boolean, microphone: UserHead) {
        val userId = microphone.userId
        if (select) {
            selectMap?.put(userId, microphone)
        } else {
            selectMap?.remove(userId)
        }
        notifyDataSetChanged()
    }

    fun getSelectList(): List<UserHead> {
        return selectMap!!.values.toList()
    }


}
