/*
 * Binds each RoomSummary to a grid cell with a background image, the room name, two seat avatars
 * and a looping pulse animation on the chemistry view. The first two entries of micros fill the
 * two seats. Each filled seat gets a 1dp stroke in the male colour or the female colour. An empty
 * seat shows a placeholder with no stroke. Gender colours are read from resources when a holder is
 * created, so they are ready before any convert call. Running animators are kept in animMap, so
 * rebinding a recycled view replaces its animator, and detaching the adapter cancels all of them.
 */
package com.dalrano.module.main.home.private_

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.main.R
import com.github.florent37.viewanimator.ViewAnimator
import com.lantalix.proto.GenderType
import com.lantalix.proto.RoomChan
import com.lantalix.proto.RoomSummary
import com.lantalix.proto.UserHead

class PrivateRoomAdapter : BaseQuickAdapter<RoomSummary, BaseViewHolder>(R.layout.home_private_list_item) {

    /**
     * Animators started by startAnim, keyed by view identity so onDetachedFromRecyclerView can cancel
     * them.
     */
    private val animMap = HashMap<Int, ViewAnimator>()

    /**
     * Set by the fragment from the model's channel map on each refresh, before the new list is
     * applied.
     */
    public var channelMap: HashMap<Int, RoomChan>? = null

    /**
     * Colours are resolved here because the adapter's context is available at this point. Each
     * later convert uses the resolved values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        genderMaleColor = context.resources.getColor(R.color.boy_color)
        genderFemaleColor = context.resources.getColor(R.color.girl_color)
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Stay black until the first onCreateViewHolder replaces them with the resource colours.
     */
    public var genderMaleColor = Color.BLACK
    public var genderFemaleColor = Color.BLACK

    override fun convert(holder: BaseViewHolder, item: RoomSummary) {

        val bgView = holder.getView<CompatImageView>(R.id.item_bg)

        val firstUserIcon = holder.getView<CompatImageView>(R.id.first_user_icon)
        val secondUserIcon = holder.getView<CompatImageView>(R.id.second_user_icon)

        val titleView = holder.getView<TextView>(R.id.title_view)
        val source = holder.getView<ImageView>(R.id.chemistry_view)

        val firstMicro = item.micros?.firstOrNull()
        // Second seat exists only when micros has more than one entry. A null list counts as size
        // 0, so one micro gives size 1 and a null second seat.
        val secondMicro = if ((item.micros?.size ?: 0) > 1) item.micros?.get(1) else null

        // Both branches set the stroke width, because a recycled holder would otherwise keep the
        // previous room's 1dp stroke on an empty seat.
        firstMicro?.let {
            firstUserIcon.load(it.avatar)
            firstUserIcon.setStrokeColor(getStrokeColor(it))
            firstUserIcon.setStrokeWidth(UIUtils.dip2px(context, 1))
        } ?: run {
            firstUserIcon.setImageResource(R.mipmap.home_private_icon_seat_cp)
            firstUserIcon.setStrokeWidth(0)
        }

        secondMicro?.let {
            secondUserIcon.load(it.avatar)
            secondUserIcon.setStrokeColor(getStrokeColor(it))
            secondUserIcon.setStrokeWidth(UIUtils.dip2px(context, 1))
        } ?: run {
            secondUserIcon.setImageResource(R.mipmap.home_private_icon_seat_cp)
            secondUserIcon.setStrokeWidth(0)
        }

        // Runs on every bind. startAnim cancels any animator already attached to this same view
        // instance before starting a new one.
        startAnim(source)
        bgView.load(item.bgurl)
        item.micros.firstOrNull()?.gender
        titleView.text = item.roomName
    }

    private fun startAnim(view: View) {
        // The key is the view's identity hash. A recycled holder reuses the same ImageView, so its
        // old animator is found and cancelled instead of stacking a second one.
        animMap[System.identityHashCode(view)]?.cancel()
        // Scales 1 → 1.1 → 1 over 2000 ms and repeats with no end until cancelled.
        val anim = ViewAnimator
            .animate(view)
            .scale(1f, 1.1f, 1f)
            .duration(2000)
            .repeatCount(-1)
            .start()
        animMap[System.identityHashCode(view)] = anim
    }

    /**
     * Cancels the animator but leaves its entry in animMap.
     */
    private fun stopAnim(view: View) {
            animMap[System.identityHashCode(view)]?.cancel()
    }

    /**
     * Animators repeat forever, so all are cancelled when the adapter leaves the RecyclerView, and
     * the map is emptied.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        animMap.entries.forEach {
            it.value.cancel()
        }
        animMap.clear()
    }

    /**
     * Only an exact GT_MALE value gives the male colour. A null userHead, a null gender or any
     * other value gives the female colour.
     */
    private fun getStrokeColor(userHead: UserHead?): Int {
        if (userHead?.gender != null) {
            if (userHead.gender == GenderType.GT_MALE.value) {
                return genderMaleColor
            }
        }
        return genderFemaleColor
    }

}
