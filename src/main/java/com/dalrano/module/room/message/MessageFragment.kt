/*
 * Shows a room's chat list: a RecyclerView in reverse layout, fed by LiveData streams on
 * RoomEngine's room model. The observers are registered in the initializer with observeForever, so
 * they outlive view recreation and stop only when releaseObservers runs; each callback checks
 * isAdded before it touches the view. onViewCreated builds the adapter from the data center's
 * screen message cache. It routes row clicks to a user card dialog, the gift list or the private
 * message input, and it installs the spacing, scroll and one-shot layout listeners. New rows go in
 * at index 0, which the reversed layout draws at the bottom; scrollToBottom jumps there and hides
 * the "more" indicator.
 */
package com.dalrano.module.room.message

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.gift.RoomGiftListActivity
import com.dalrano.module.room.message.view.MessageRecyclerView
import com.dalrano.module.room.message.view.UserJoinTipView
import com.dalrano.module.room.operate.OperationMenu
import com.dalrano.module.room.operate.SeatOperateUserInfoCardDialog
import com.dalrano.module.room.seat.SeatOperationHelper
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.SendGift
import com.lantalix.proto.UserHead

class MessageFragment : BaseFragment() {

    /**
     * Created in onViewCreated and replaced each time the view is recreated; it is null before
     * that, so every use is a safe call.
     */
    private var adapter: MessageAdapter? = null

    /**
     * Undoes the observeForever registrations below. GuestMessagePagerFragment re-adds this one
     * instance while it lives, and runs releaseObservers in its own onDestroy.
     */
    private val observerRemovers = ArrayList<() -> Unit>()

    /**
     * observeForever has no lifecycle owner, so the remover for this exact observer is recorded
     * here for releaseObservers to run.
     */
    private fun <T> LiveData<T>.observeUntilReleased(observer: Observer<T>) {
        observeForever(observer)
        observerRemovers.add { removeObserver(observer) }
    }

    /**
     * Each remover runs once, then the list is emptied, so a second call removes nothing.
     */
    fun releaseObservers() {
        observerRemovers.forEach { it() }
        observerRemovers.clear()
    }

    /**
     * Observers are registered once per fragment instance, and last until releaseObservers; the
     * isAdded check skips updates while the fragment is not attached.
     */
    init {
        // The batch goes in at index 0, ahead of the current rows, so the reversed layout draws it
        // at the bottom with its first element lowest. The whole list is then rebound and scrolled
        // to the newest row.
        RoomEngine.get().roomModel.userHistoryScreenMessage.observeUntilReleased observeForever@{
            if (!isAdded) {
                return@observeForever
            }
            if (it == null) {
                return@observeForever
            }
            adapter?.data?.addAll(0, it)
            adapter?.notifyDataSetChanged()
            scrollToBottom()
        }
        // A null value clears all rows. A message goes through updateMessageUI, which decides
        // whether the list follows it.
        RoomEngine.get().roomModel.userReceiverScreenMessage.observeUntilReleased observeForever@{
            if (!isAdded) {
                return@observeForever
            }
            if (it == null) {
                adapter?.apply {
                    data.clear()
                    notifyDataSetChanged()
                }
            } else {
                updateMessageUI(it)
            }
        }
        RoomEngine.get().roomModel.roomInfoChange.observeUntilReleased observeForever@{ roomInfo ->
            roomInfo ?: return@observeForever
            if (!isAdded) {
                return@observeForever
            }
        }
        // The tip view keeps the joined user; its click listener in onViewCreated reads that user
        // back with getUserHead.
        RoomEngine.get().roomModel.userJoinRoom.observeUntilReleased observeForever@{
            if (!isAdded) {
                return@observeForever
            }
            it ?: return@observeForever
            val tipView = requireView().findViewById<UserJoinTipView?>(R.id.message_tip_view)
            tipView?.showJoinTip(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with a null parent, so the root's layout_ attributes are not
        // resolved against container.
        return inflater.inflate(R.layout.screen_message_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MessageAdapter().apply {
            // The adapter starts from the data center's screen message cache, not from an empty
            // list.
            setList(RoomEngine.get().dataCenter.getScreenMessageCache())
        }
        // Reverse layout: position 0 is the newest message at the bottom
        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        requireView().findViewById<MessageRecyclerView>(R.id.recycler_view).layoutManager = llm
        requireView().findViewById<MessageRecyclerView>(R.id.recycler_view).adapter = adapter
        val animator = DefaultItemAnimator()
        // Change animations are off, so rebinding a row does not crossfade it.
        animator.supportsChangeAnimations = false
        requireView().findViewById<MessageRecyclerView>(R.id.recycler_view).itemAnimator = animator
        adapter?.apply {
            addChildClickViewIds(
                    R.id.user_info_view,
                    R.id.user_icon,
                    R.id.gift_item_layout,
                    R.id.private_message,
                    R.id.receiver_name
            )
            // position indexes adapter.data directly. Avatar or name opens the sender's card,
            // which needs a non-null sender. The gift row opens the gift list. Private message
            // opens the input only when the sender is not the logged-in user, and a missing sender
            // becomes uid 0. Receiver name opens a card only for gift rows.
            setOnItemChildClickListener { _, view, position ->
                val item = adapter?.data?.get(position)
                when {
                    view.id == R.id.user_info_view || view.id == R.id.user_icon -> {
                        val user = item!!.sendUser!!
                        showSeatOperateUserInfoCardDialog(user)
                    }
                    view.id == R.id.gift_item_layout -> {
                        startActivity(Intent(context, RoomGiftListActivity::class.java))
                    }
                    view.id == R.id.private_message -> {
                        val toUid = item?.sendUser?.userId ?: 0L
                        if (toUid != LoginManager.get().userId) {
                            SendPrivateMessageHelper.showMessageInputDialog(childFragmentManager, toUid)
                        }
                    }
                    view.id == R.id.receiver_name -> {
                        item?.let {
                            if (it.itemType == RoomMessage.GIFT) {
                                val gift = it.data
                                // A gift sent to three users has recvs.size 3, so tapping the
                                // receiver name does nothing; only a single receiver opens its
                                // card.
                                if (gift is SendGift && gift.recvs.size == 1) {
                                    gift.recvs.first().apply {
                                        showSeatOperateUserInfoCardDialog(this)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The offsets are converted from dp once: 6dp above and below, and 8dp left and right.
        // Only positions at or past the header count get them.
        requireView().findViewById<MessageRecyclerView>(R.id.recycler_view).addItemDecoration(object : RecyclerView.ItemDecoration() {
            val vSpace = UIUtils.dip2px(context, 6)
            val hSpace = UIUtils.dip2px(context, 8)

            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                val headCount = adapter?.headerLayoutCount!!
                if (itemPosition >= headCount) {
                    outRect.left = hSpace
                    outRect.right = hSpace
                    outRect.bottom = vSpace
                    outRect.top = vSpace
                }
            }
        })
        requireView().findViewById<MessageRecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // In the reversed layout, canScrollVertically(1) is false only when the newest row is
            // fully in view. In that case the indicator is hidden; otherwise it is shown whenever
            // any rows exist.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val recycler_view = requireView().findViewById<MessageRecyclerView?>(R.id.recycler_view)
                    if (recycler_view?.canScrollVertically(1) != true) {
                        scrollToBottom()
                    } else {
                        val itemCount = adapter?.data?.size ?: 0
                        if (itemCount > 0) {
                            val moreView = requireView().findViewById<TextView?>(R.id.more_message_view)
                            moreView?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
        // This listener fires once. It removes itself on the first layout pass, then rebinds and
        // jumps to the newest row after the list has its size.
        requireView().findViewById<MessageRecyclerView>(R.id.recycler_view).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requireView().findViewById<MessageRecyclerView>(R.id.recycler_view).viewTreeObserver.removeOnGlobalLayoutListener(this)
                adapter?.notifyDataSetChanged()
                scrollToBottom()
            }
        })
        // Tapping the indicator rebinds the list and jumps to the newest row; scrollToBottom also
        // hides the indicator.
        requireView().findViewById<TextView?>(R.id.more_message_view)?.setOnClickListener {
            adapter?.notifyDataSetChanged()
            scrollToBottom()
        }
        // The RoomMicro is built straight from the tip's user, without the data center lookup that
        // showSeatOperateUserInfoCardDialog makes; a missing user gives id 0.
        requireView().findViewById<UserJoinTipView>(R.id.message_tip_view).setOnClickListener {
            val tipUserHead = requireView().findViewById<UserJoinTipView?>(R.id.message_tip_view)?.getUserHead()
            val micro = RoomMicro.Builder().userId(tipUserHead?.userId ?: 0L).user(tipUserHead).build()
            val listener = object : SeatOperateUserInfoCardDialog.OnClickListener {
                override fun onClick(menu: OperationMenu) {
                    SeatOperationHelper.doOperationMenuClick(micro, menu)
                }
            }
            SeatOperateUserInfoCardDialog(micro, clickListener = listener).show(childFragmentManager, "")
        }
        initHeadView()
        scrollToBottom()
    }

    /**
     * The view is attached with setFooterView. As the last adapter position, the reversed layout
     * draws it at the top, above the oldest row. The text has 8dp bottom, 6dp right and 0 left
     * margins.
     */
    private fun initHeadView() {
        val headView = View.inflate(context, R.layout.screen_message_item_none_layout, null)
        headView.layoutParams = LinearLayout.LayoutParams(-1, -2)
        val textView = headView.findViewById<TextView>(R.id.text_view)
        val layoutParams = FrameLayout.LayoutParams(-1, -2)
        layoutParams.apply {
            bottomMargin = UIUtils.dip2px(context, 8)
            leftMargin = 0
            rightMargin = UIUtils.dip2px(context, 6)
        }
        textView.layoutParams = layoutParams
        textView.text = "官方倡导绿色交友，对房间内容24小时在线巡查。任何传播违法、违规、低俗、暴力等不良信息将会封停账号。"
        textView.setBackgroundResource(R.drawable.message_item_bg)
        adapter?.setFooterView(headView)
    }

    /**
     * hasMore is true when the list is scrolled away from the newest row. Your own messages always
     * end in view: they are inserted and scrolled to, with a full rebind instead of an item insert
     * when scrolled away. Others' messages are followed only when already at the bottom. For
     * example, if the user is reading older rows and someone else sends, the new row lands at
     * index 0 off screen, the position is kept and the indicator appears.
     */
    private fun updateMessageUI(item: RoomMessage) {
        val recycler_view = requireView().findViewById<MessageRecyclerView>(R.id.recycler_view)
        val hasMore = recycler_view.canScrollVertically(1)
        if (item.isSend) {
            if (!hasMore) {
                adapter?.data?.add(0, item)
                adapter?.notifyItemInserted(0)
            } else {
                adapter?.data?.add(0, item)
                adapter?.notifyDataSetChanged()
            }
            scrollToBottom()
        } else {
            if (!hasMore) {
                adapter?.data?.add(0, item)
                adapter?.notifyItemInserted(0)
                scrollToBottom()
            } else {
                // Inserted below the rows being read; the list stays where the user scrolled it.
                adapter?.data?.add(0, item)
                adapter?.notifyItemInserted(0)
                val moreView = requireView().findViewById<TextView?>(R.id.more_message_view)
                moreView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Position 0 is the newest row, so this is an immediate jump, not a smooth scroll; the
     * indicator is hidden first.
     */
    private fun scrollToBottom() {
        val recycler_view = requireView().findViewById<MessageRecyclerView?>(R.id.recycler_view)
        val moreView = requireView().findViewById<TextView?>(R.id.more_message_view)
        moreView?.visibility = View.GONE
        recycler_view?.scrollToPosition(0)
    }

    /**
     * The data center's RoomMicro for this uid is used first. When it returns null, a RoomMicro
     * holding only the user id and head is built, with id 0 for a null head. Menu clicks are
     * forwarded to SeatOperationHelper with that same micro.
     */
    private fun showSeatOperateUserInfoCardDialog(userHead: UserHead?) {
        val uid = userHead?.userId ?: 0L
        val micro = RoomEngine.get().dataCenter.getRoomMicro(uid)
                ?: RoomMicro.Builder().userId(userHead?.userId ?: 0L).user(userHead).build()
        val listener = object : SeatOperateUserInfoCardDialog.OnClickListener {
            override fun onClick(menu: OperationMenu) {
                SeatOperationHelper.doOperationMenuClick(micro, menu)
            }
        }
        SeatOperateUserInfoCardDialog(micro, clickListener = listener).show(childFragmentManager, "")
    }
}
