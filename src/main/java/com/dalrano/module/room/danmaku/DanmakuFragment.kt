/*
 * Hosts a scrolling-comment view for a room and feeds it right-to-left items of three kinds: plain
 * text, public-screen messages with a round avatar on the left, and gift messages with a round
 * gift image on the right. initDanmaku configures the shared DanmakuContext, prepares the view
 * with an empty parser and starts it once preparation is reported. Screen and gift messages wait
 * for Glide to deliver their image, then pass through addWhileShown, which drops them if the view
 * is gone. Clicking an item with a positive user id asks UserModel for that user's info, and its
 * observer opens a seat operation card.
 */
package com.dalrano.module.room.danmaku

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.model.ModelTransform
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.message.RoomMessage
import com.dalrano.module.room.operate.OperationMenu
import com.dalrano.module.room.operate.SeatOperateUserInfoCardDialog
import com.dalrano.module.room.seat.SeatOperationHelper
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.SendGift
import java.util.HashMap
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

class DanmakuFragment : BaseFragment() {

    /**
     * When queryUserInfo emits, the user's seat record is looked up in the room data center. A
     * user not on a seat gets a RoomMicro holding only the id and a head converted from the info,
     * so the card and its menu clicks always receive a record.
     */
    private val viewModel: UserModel by getViewModel(UserModel::class.java) {
        queryUserInfo.observe(it, Observer {
            it?.let { info ->
                var tempRoomMicro = RoomEngine.get().dataCenter.getRoomMicro(info.userId)
                if (tempRoomMicro == null) {
                    tempRoomMicro = RoomMicro.Builder().userId(info.userId)
                        .user(ModelTransform.toUserHead(info)).build()
                }
                val listener = object : SeatOperateUserInfoCardDialog.OnClickListener {
                    override fun onClick(menu: OperationMenu) {
                        SeatOperationHelper.doOperationMenuClick(tempRoomMicro, menu)
                    }
                }
                SeatOperateUserInfoCardDialog(tempRoomMicro!!, info, listener)
                    .show(childFragmentManager, "")
            }
        })
    }

    /**
     * Configured once in initDanmaku and read by every create method, which all take their item
     * factory from it.
     */
    private val danmakuContext: DanmakuContext = DanmakuContext.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.danmaku_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDanmaku()
    }

    override fun onDestroyView() {
        // Releases the danmaku view's drawing resources while the view still exists; after
        // super.onDestroyView the view can no longer be found.
        view?.findViewById<DanmakuView>(R.id.danmaku_view)?.release()
        super.onDestroyView()
    }

    private fun initDanmaku() {
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 10 // 限制最大行数
        val overlappingEnablePair = HashMap<Int, Boolean>()
        // 同屏跟滚动弹幕不允许重叠
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_BOTTOM] = true
        danmakuContext.apply {
            setDanmakuStyle(0)
            setDuplicateMergingEnabled(false)
            // 设置弹幕滚动速度系数
            setScrollSpeedFactor(1.2f)
            setScaleTextSize(1.0f)
            // 限制显示行数
            setMaximumLines(maxLinesPair)
            // 弹幕防重叠
            preventOverlapping(overlappingEnablePair)
            // Both proxy hooks are empty, so SpannedCacheStuffer draws each item's spannable text,
            // image spans included, with no extra preparation or cleanup.
            setCacheStuffer(SpannedCacheStuffer(), object : BaseCacheStuffer.Proxy() {
                override fun prepareDrawing(danmaku: BaseDanmaku?, fromWorkerThread: Boolean) {

                }

                override fun releaseResource(danmaku: BaseDanmaku?) {

                }
            })
        }
        // The callback is set before prepare is called below, so the view is started only from
        // prepared(), after it reports that preparation is complete.
        requireView().findViewById<DanmakuView>(R.id.danmaku_view)
            .setCallback(object : DrawHandler.Callback {
                override fun prepared() {
                    // 弹幕准备完成开始显示
                    requireView().findViewById<DanmakuView>(R.id.danmaku_view).start()
                }

                override fun updateTimer(timer: DanmakuTimer?) {

                }

                override fun danmakuShown(danmaku: BaseDanmaku?) {

                }

                override fun drawingFinished() {

                }
            })
        // 启用绘制Cache
        requireView().findViewById<DanmakuView>(R.id.danmaku_view)
            .enableDanmakuDrawingCache(true)
        // 准备弹幕
        requireView().findViewById<DanmakuView>(R.id.danmaku_view)
            .prepare(object : BaseDanmakuParser() {
                override fun parse(): Danmakus {
                    return Danmakus()
                }
            }, danmakuContext)
        requireView().findViewById<DanmakuView>(R.id.danmaku_view).setOnDanmakuClickListener(object :
            IDanmakuView.OnDanmakuClickListener {
            // Only items whose userId is above zero open a card; for example, an item added with
            // uid 0 ignores clicks.
            override fun onDanmakuClick(latest: BaseDanmaku?) {
                latest?.let {
                    if (it.userId > 0) {
                        viewModel.getUserInfo(it.userId.toLong())
                    }
                }
            }

            // Clicks that hit several items at once are ignored.
            override fun onDanmakuClick(danmakus: IDanmakus?) {

            }
        })
    }

    /**
     * 普通弹幕
     */
    fun addDanmaku(text: String, uid: Int) {
        // createDanmaku returns null when the fragment is detached or no factory is available, and
        // then nothing is added; plain items are white with no images.
        val danmaku = createDanmaku(text, uid = uid)
        if (danmaku != null) {
            requireView().findViewById<DanmakuView>(R.id.danmaku_view)?.addDanmaku(danmaku)
        }
    }

    /**
     * 公屏消息
     */
    fun addScreenMessage(message: RoomMessage) {
        // Messages without a sender are dropped before any image is requested.
        if (message.sendUser != null) {
            requireView().findViewById<DanmakuView>(R.id.danmaku_view)?.apply {
                if (this@DanmakuFragment.isAdded) {
                    // The leading " : " makes the text read as a reply to the avatar placed before
                    // it.
                    val text = " : ${message.data}"
                    val avatar = message.sendUser?.avatar
                    val uid = message.sendUser.userId.toInt()
                    // The danmaku is built only after the avatar has loaded and been
                    // circle-cropped, so a message waits for its image; when the load fails the
                    // message is shown without an image.
                    Glide.with(requireContext()).asDrawable().load(avatar).circleCrop()
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                addWhileShown { createScreenMessage(text, resource, uid) }
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                addWhileShown { createScreenMessage(text, null, uid) }
                            }
                        })
                }
            }
        }
    }

    /**
     * 礼物信息
     */
    fun addGiftMessage(gift: SendGift) {
        requireView().findViewById<DanmakuView>(R.id.danmaku_view)?.apply {
            if (this@DanmakuFragment.isAdded && gift.sender != null && gift.recvs != null) {
                // More than one receiver gives a line naming no receiver, with the count read as
                // each; otherwise the first receiver's nickname is used.
                val text =
                    if (gift.recvs.size > 1) {
                        "${gift.sender.nickName} 给 麦上 各${gift.giftNum}个"
                    } else {
                        "${gift.sender.nickName} 给 ${gift.recvs.firstOrNull()?.nickName} ${gift.giftNum}个"
                    }
                // The gift's own image is loaded rather than the sender's avatar, and
                // createGiftMessage places it after the text.
                val avatar = gift.gInfo.giftUrl
                val uid = gift.sender.userId.toInt()
                // As with screen messages, the item is built only once Glide reports success or
                // failure; a failed load adds the text without an image.
                Glide.with(requireContext()).asDrawable().load(avatar).circleCrop()
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            addWhileShown { createGiftMessage(text, resource, uid) }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            addWhileShown { createGiftMessage(text, null, uid) }
                        }
                    })
            }
        }
    }

    /**
     * Adds the danmaku that [create] builds, unless the view is gone by the time an image arrives.
     */
    private fun addWhileShown(create: () -> BaseDanmaku?) {
        // The create methods call requireView, which throws once the view is destroyed; an image
        // can arrive late, so this check comes first.
        if (view == null) return
        // A null result, meaning the fragment was detached, adds nothing.
        create()?.let { view?.findViewById<DanmakuView>(R.id.danmaku_view)?.addDanmaku(it) }
    }

    /**
     * 公屏消息
     */
    private fun createScreenMessage(
        text: String,
        leftDrawable: Drawable? = null,
        uid: Int
    ): BaseDanmaku? {
        if (!isAdded) return null
        // Without a factory, no item is built and the caller gets null.
        val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            ?: return null
        danmaku.padding = 5
        danmaku.priority = 0
        danmaku.isLive = false
        // Showtime is the view's current time plus 400; gift items use 600 and plain items 200, so
        // kinds added together enter in that order.
        danmaku.time = requireView().findViewById<DanmakuView>(R.id.danmaku_view).currentTime + 400
        // Size is 16 times density minus 0.6; at density 3.0 that is 16 × 2.4 = 38.4.
        danmaku.textSize = 16 * (UIUtils.getDensity(context) - 0.6f)
        danmaku.textColor = Color.WHITE
        danmaku.textShadowColor = Color.TRANSPARENT
        danmaku.borderColor = Color.TRANSPARENT
        danmaku.userId = uid
        // Bounds must be set before the drawable goes into a span, because the span sizes itself
        // from them; the avatar is an 18dp square.
        val drawableSize = UIUtils.dip2px(requireContext(), 18)
        leftDrawable?.setBounds(0, 0, drawableSize, drawableSize)
        danmaku.text = createSpannable(leftDrawable, null, text)
        return danmaku
    }

    /**
     * 礼物信息
     */
    private fun createGiftMessage(
        text: String,
        rightDrawable: Drawable? = null,
        uid: Int
    ): BaseDanmaku? {
        // Built like a screen message but in pink, 600 after the current time, with a 26dp image
        // placed after the text.
        if (!isAdded) return null
        val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            ?: return null
        danmaku.padding = 5
        danmaku.priority = 0
        danmaku.isLive = false
        danmaku.time = requireView().findViewById<DanmakuView>(R.id.danmaku_view).currentTime + 600
        danmaku.textSize = 16 * (UIUtils.getDensity(context) - 0.6f)
        danmaku.textColor = Color.parseColor("#fa2b83")
        danmaku.textShadowColor = Color.TRANSPARENT
        danmaku.borderColor = Color.TRANSPARENT
        danmaku.userId = uid
        val drawableSize = UIUtils.dip2px(requireContext(), 26)
        rightDrawable?.setBounds(0, 0, drawableSize, drawableSize)
        danmaku.text = createSpannable(null, rightDrawable, text)
        return danmaku
    }

    /**
     * Both images are optional and share a 20dp square; addDanmaku passes neither, so its items
     * are text only.
     */
    private fun createDanmaku(
        text: String,
        textColor: Int = Color.WHITE,
        uid: Int,
        leftDrawable: Drawable? = null,
        rightDrawable: Drawable? = null
    ): BaseDanmaku? {
        if (!isAdded) return null
        val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            ?: return null
        danmaku.padding = 5
        danmaku.priority = 0
        danmaku.isLive = false
        danmaku.time = requireView().findViewById<DanmakuView>(R.id.danmaku_view).currentTime + 200
        danmaku.textSize = 16 * (UIUtils.getDensity(context) - 0.6f)
        danmaku.textColor = textColor
        danmaku.textShadowColor = Color.TRANSPARENT
        danmaku.borderColor = Color.TRANSPARENT
        danmaku.userId = uid
        val drawableSize = UIUtils.dip2px(requireContext(), 20)
        leftDrawable?.setBounds(0, 0, drawableSize, drawableSize)
        rightDrawable?.setBounds(0, 0, drawableSize, drawableSize)
        danmaku.text = createSpannable(leftDrawable, rightDrawable, text)
        return danmaku
    }

    /**
     * Each image takes a single-space placeholder that its CenterAlignImageSpan replaces when
     * drawn. With a left image only, " : hi" becomes "  : hi" (6 chars) and the span covers index
     * 0 to 1. With a right image only, "ab" becomes "ab " and the span covers index 2 to 3.
     */
    private fun createSpannable(
        leftDrawable: Drawable?, rightDrawable: Drawable?,
        text: String
    ): SpannableStringBuilder {
        var append = StringBuffer();
        if (leftDrawable != null) {
            append.append(" ")
        }
        append.append(text)
        if (rightDrawable != null) {
            append.append(" ")
        }
        val result = append.toString()
        val spannable = SpannableStringBuilder(result)
        if (leftDrawable != null) {
            val span = CenterAlignImageSpan(leftDrawable)
            spannable.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (rightDrawable != null) {
            val span = CenterAlignImageSpan(rightDrawable)
            spannable.setSpan(
                span,
                text.length,
                text.length + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
