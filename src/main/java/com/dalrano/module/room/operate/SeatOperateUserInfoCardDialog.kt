/*
 * Shows a user card for a room seat. The card is first filled from the seat's UserHead, then
 * UserCardModel is asked for the full UserInfo; its observer stores that info and redraws tags,
 * relation, signature and name. Seat actions come from SeatOperationHelper and are drawn by
 * SeatOperateMenuAdapter; a tap hands the chosen OperationMenu to the caller's OnClickListener and
 * closes the card. Other buttons open the profile, a private-message input, a report dialog, the
 * gift dialog or chat, or follow the user, and most of them close the card first. The userInfo
 * field is shared by the observer, the profile button and the relation button.
 */
package com.dalrano.module.room.operate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.base.utils.VibratorUtils
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.RelationStatus
import com.dalrano.module.base.ui.UserReportDialog
import com.dalrano.module.base.util.TagContainerHelper
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.viewmodel.RelationModel
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.gift.GiftSendDialog
import com.dalrano.module.room.message.SendPrivateMessageHelper
import com.dalrano.module.room.seat.SeatOperationHelper
import com.github.florent37.viewanimator.ViewAnimator
import com.gyf.immersionbar.ImmersionBar
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserRelationAction
import com.lantalix.proto.UserRelationType
import com.lantalix.proto.UserReport

/**
 *@Desc: 直播间展示 发消息等用户操作
 */
class SeatOperateUserInfoCardDialog(
    private val roomMicro: RoomMicro = RoomMicro.Builder().build(),
    var userInfo: UserInfo? = null,
    private val clickListener: OnClickListener? = null
) : BaseDialogFragment() {

    /**
     * The view model is created lazily, and its block registers the queryUserInfo observer. Each
     * emission reveals the root layout, even a null one, and only a non-null value goes on to
     * redraw the card.
     */
    private val viewModel by getViewModel(UserCardModel::class.java) {
        queryUserInfo.observe(it) { info ->
            requireView().findViewById<FrameLayout>(R.id.root_layout).visibility = View.VISIBLE
            if (info == null) {
                return@observe
            }
            // Stores the latest full info, so the profile button can pass it on and the relation
            // button can fall back to it.
            this@SeatOperateUserInfoCardDialog.userInfo = info
            updateUI(info)
        }
    }

    /**
     * There is one adapter per card; its item click listener is set in initOperationMenu.
     */
    private val adapter =
        SeatOperateMenuAdapter(R.layout.seat_operation_user_info_menu_item)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.seat_operate_user_info_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing can be drawn without a seat user, so close before any view is touched. A card the
        // framework rebuilt after a recreation has no seat user (nor its listener), so it closes too.
        if (roomMicro.user == null) {
            dismiss()
            return
        }
        ImmersionBar.with(this, true).init()

        // Tapping the backdrop closes the card; dismissAllowingStateLoss lets this run even after
        // the fragment state has been saved.
        requireView().findViewById<FrameLayout>(R.id.root_layout)
            .setOnClickListener {
                dismissAllowingStateLoss()
            }
        ViewAnimator.animate(requireView().findViewById<CompatImageView>(R.id.user_icon))
            .scaleX(0.8f, 1.0f)
            .scaleY(0.8f, 1.0f)
            .duration(300)
            .start()
        // Closes the card first, then opens the profile only when full info is held; with only the
        // seat's UserHead, the tap just closes the card.
        requireView().findViewById<CompatImageView>(R.id.user_icon)
            .setOnClickListener {
                dismissAllowingStateLoss()
                if (userInfo != null) {
                    ARouter.getInstance()
                        .build("/main/ProfileActivity")
                        .withSerializable("userInfo", userInfo)
                        .navigation()
                }
            }
        requireView().findViewById<TextView>(R.id.private_message)
            .setOnClickListener {
                dismissAllowingStateLoss()
                // Uses the seat's userId, so this works before the full info arrives.
                SendPrivateMessageHelper.showMessageInputDialog(
                    activity?.supportFragmentManager,
                    roomMicro.userId
                )
            }
        requireView().findViewById<ImageView>(R.id.report_view)
            .setOnClickListener {
                dismissAllowingStateLoss()
                // The report dialog receives the seat's UserHead, not the fetched UserInfo.
                UserReportDialog(requireActivity(), roomMicro.user,
                object : UserReportDialog.CallBack {
                    override fun onReport(report: UserReport) {
                    }
                }).show()
            }

        // When RoomEngine has no own seat, this returns before binding the menu, relation and gift
        // buttons.
        initOperationMenu()

        // A UserInfo supplied by the caller is shown at once, and nothing is fetched.
        if (userInfo != null) {
            requireView().findViewById<FrameLayout>(R.id.root_layout).visibility =
                View.VISIBLE
            updateUI(userInfo!!)
        } else {
            // Otherwise the UserHead fills name, avatar and id first, the full info is requested,
            // and the card stays hidden until the observer fires or one second passes, whichever
            // comes first.
            updateUI(roomMicro.user)
            viewModel.getUserInfo(roomMicro.userId)
            requireView().findViewById<FrameLayout>(R.id.root_layout).visibility = View.GONE
            // 1e3.toLong() is 1000 ms; if the observer has already shown the layout, this only
            // sets it visible again.
            requireView().findViewById<FrameLayout>(R.id.root_layout)
                .postDelayed({
                    // The dialog may already be dismissed when this runs
                    val rootLayout = getView()?.findViewById<FrameLayout>(R.id.root_layout)
                    if (rootLayout != null) {
                        rootLayout.visibility =
                            View.VISIBLE
                    }
                }, 1e3.toLong())
        }
    }

    /**
     * Fills the card partly from the seat's UserHead. Managers see acctId and userId, e.g. "1234
     * ,  5678", while others see only acctId. Tags, signature, relation and the report button are
     * left as they are.
     */
    private fun updateUI(user: UserHead) {
        requireView().findViewById<UserNameView>(R.id.user_name_view).display(user, false)
        requireView().findViewById<CompatImageView>(R.id.user_icon).load(user.avatar)
        if (RoomEngine.get().isRoomManager()) {
            requireView().findViewById<TextView>(R.id.user_id).text = "${user.acctId}  ,  ${user.userId}"
        } else {
            requireView().findViewById<TextView>(R.id.user_id).text = "${user.acctId}"
        }
        // The private-message button is hidden on one's own card.
        requireView().findViewById<TextView>(R.id.private_message)
                .visibility = if(roomMicro.userId == LoginManager.get().userId) View.GONE else View.VISIBLE

    }

    /**
     * Fills the card fully from UserInfo. The id text shows acctId alone, so a manager's userId
     * shown by the UserHead overload disappears once the fetch returns.
     */
    private fun updateUI(user: UserInfo) {
        TagContainerHelper.setTags(false, requireView().findViewById<TagContainerLayout>(R.id.tags_layout), user)
        updateRelationUI(user.relation)
        requireView().findViewById<UserNameView>(R.id.user_name_view).display(user, false)
        requireView().findViewById<CompatImageView>(R.id.user_icon).load(user.avatar)
        requireView().findViewById<TextView>(R.id.user_id).text = "${user.acctId}"
        requireView().findViewById<TextView>(R.id.user_signature).text = user.signature
        // On one's own card, both the message and report buttons are hidden.
        if (roomMicro.userId == LoginManager.get().userId) {
            requireView().findViewById<TextView>(R.id.private_message).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.report_view).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.private_message).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.report_view).visibility = View.VISIBLE
        }
    }

    /**
     * The label switches between the chat caption for followed users and the follow caption for
     * everyone else.
     */
    private fun updateRelationUI(relation: Int) {
        if (RelationStatus(relation).isFollow()) {
            requireView().findViewById<TextView>(R.id.relation_view).text = "聊天"
        } else {
            requireView().findViewById<TextView>(R.id.relation_view).text = "关注"
        }
    }

    /**
     * Builds the action row and binds the relation and gift buttons. It needs RoomEngine's own
     * seat and returns before any binding without it.
     */
    private fun initOperationMenu() {

        val mySelfMicro = RoomEngine.get().mySelfMicro ?: return

        val roomManager = RoomEngine.get().isRoomManager()

        requireView().findViewById<RecyclerView>(R.id.operation_layout)
            ?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.operation_layout)
            ?.adapter = adapter

        // Passes the tapped entry to the caller's listener before closing; with no listener, the
        // tap only closes the card.
        adapter.setOnItemClickListener { adapter, view, position ->
            val menu = adapter.data[position] as OperationMenu
            clickListener?.onClick(menu)
            dismiss()
        }

        // The menu depends on the manager flag, one's own seat and the target seat.
        val menuList =
            SeatOperationHelper.operationMenuList(roomManager, mySelfMicro, roomMicro)

        // An empty list hides the whole action section, and the adapter then receives no items.
        if (menuList.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.operation_gap_layout)
                .visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.operation_gap_layout)
                .visibility = View.VISIBLE
            adapter.setList(menuList)
        }

        // The follow/chat section is hidden on one's own card.
        if(mySelfMicro.userId == roomMicro.userId) {
            requireView().findViewById<LinearLayout>(R.id.relation_layout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.relation_layout).visibility = View.VISIBLE
        }

        // Reads the view model's value, falling back to the field, so nothing happens until a
        // full UserInfo is held.
        requireView().findViewById<TextView>(R.id.relation_view)
                .setOnClickListener {
                    val userInfo = viewModel.queryUserInfo.value ?: this@SeatOperateUserInfoCardDialog.userInfo
                    if (userInfo != null) {
                        val relationModel = RelationModel()
                        // For a followed user, this opens chat. Otherwise the local copy is marked
                        // as followed and the add-follow request is sent without waiting for its
                        // result.
                        if (RelationStatus(userInfo.relation).isFollow()) {
                            ARouter.getInstance().build("/chat/ChatDialog").withSerializable("userInfo", userInfo).navigation()
                        } else {
                            // Changes the held object, so the label can flip right away.
                            userInfo.relation = UserRelationType.UR_Atten.value
                            relationModel.setRelation(UserRelationAction.UR_AddAtten, userInfo.userId)
                        }
                        // Posting a rebuilt copy triggers the observer, which redraws the label
                        // through updateUI; after a follow tap, the label changes from the follow
                        // caption to the chat caption. When the value came from the field, this
                        // also pushes it into the view model.
                        viewModel.queryUserInfo.value = userInfo.newBuilder().build()
                    }
                }


        requireView().findViewById<TextView>(R.id.send_gift_view)
            .setOnClickListener {
                dismissAllowingStateLoss()
                activity?.apply {
                    // The gift dialog targets only the seat's user.
                    GiftSendDialog(arrayListOf(roomMicro.user), GiftSendDialog.FROM_ROOM_CARD).show(supportFragmentManager)
                }
            }
        requireView().findViewById<TextView>(R.id.send_gift_view)
                .setOnLongClickListener(object : View.OnLongClickListener {
                    // The counter lives in the listener object, so it lasts as long as the card.
                    // The first long press only vibrates and sets it to 1; the second and later
                    // presses vibrate, close the card and send a random gift to the seat user.
                    var longClickTime = 0;
                    override fun onLongClick(v: View?): Boolean {
                        if (longClickTime >= 1) {
                            VibratorUtils.vibrator()
                            dismissAllowingStateLoss()
                            RoomEngine.get().roomModel.sendRandomGift(roomMicro.user.userId, null)
                        } else {
                            VibratorUtils.vibrator()
                            longClickTime++
                        }
                        return true;
                    }
                })
    }


    /**
     * Receives the chosen seat action; it is called before the card dismisses itself.
     */
    interface OnClickListener {
        fun onClick(menu: OperationMenu)
    }
}
