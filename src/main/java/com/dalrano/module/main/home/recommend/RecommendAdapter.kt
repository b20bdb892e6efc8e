/*
 * Binds each recommended user to one list row. It fills in the signature, the voice clip and the
 * name, then sets the room badge, the avatar wave animation and the online dot from the user's
 * room and online fields. Every branch sets both states explicitly, because recycled rows would
 * otherwise keep the previous user's badge or animation.
 */
package com.dalrano.module.main.home.recommend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.view.OnLineUserIcon
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.view.VoiceItemView
import com.dalrano.module.main.R
import com.lantalix.proto.UserInfo

class RecommendAdapter :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.home_recommend_list_item, null) {
    override fun convert(holder: BaseViewHolder, item: UserInfo) {

        val userIcon = holder.getView<OnLineUserIcon>(R.id.user_icon)
        val userNameView = holder.getView<UserNameView>(R.id.user_name_view)
        val userDes = holder.getView<TextView>(R.id.user_des)
        val voiceItem = holder.getView<VoiceItemView>(R.id.voice_item)
        val roomStateView = holder.getView<ImageView>(R.id.room_state_view)

        // An empty signature shows a fixed placeholder text instead of a blank line.
        userDes.text = if (item.signature.length > 0) item.signature else "TA还没有签名"
        voiceItem.updateUI(item.audiobio)
        userNameView.display(item)

        // A positive roomId shows the room badge and starts the avatar wave; otherwise the badge
        // is hidden and the wave stopped.
        if (item.roomId > 0){
            roomStateView.visibility = View.VISIBLE
            userIcon.waveIconView?.start(item.avatar, item.gender)
        }else{
            roomStateView.visibility = View.GONE
            userIcon.waveIconView?.stop(item.avatar)
        }

        // A user who is in a room shows the online dot even when online is 0.
        if (item.online > 0 || item.roomId > 0){
            userIcon.onlineView?.visibility = View.VISIBLE
        }else{
            userIcon.onlineView?.visibility = View.GONE
        }
    }
}
