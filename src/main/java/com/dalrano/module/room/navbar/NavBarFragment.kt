/*
 * Runs the bottom bar of a room screen: the chat input, the emotion picker, the record and play
 * toggles, gifts, and a manager-only "more" menu that opens room setting dialogs or writes room
 * changes through RoomEngine's roomModel. Observers added in init live as long as the fragment,
 * while those added in onViewCreated are bound to the view lifecycle; all of them re-run
 * updateView, updateInputView or icon updates when user, room, manager, record or play state
 * changes. A MusicPlayer callback is added in onViewCreated and removed in onDestroyView, and it
 * spins and shows the music icon while playback runs. The last more-menu and music dialogs are
 * kept in fields so updateView can close them when manager rights are lost.
 */
package com.dalrano.module.room.navbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dalrano.base.utils.Preference
import com.dalrano.base.view.BTextView
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.view.dialog.MessageInputDialog2
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.emotion.EmotionEntity
import com.dalrano.module.room.emotion.EmotionSelectDialog
import com.dalrano.module.room.gift.GiftSendDialog
import com.dalrano.module.room.music.MusicPlayer
import com.dalrano.module.room.music.MusicPlayerDialog
import com.dalrano.module.room.music.local.LocalMusicInfo
import com.dalrano.module.room.seat.SeatFragment
import com.dalrano.module.room.seat.SeatItemLayout
import com.dalrano.module.room.setting.SettingRoomAdminsDialog
import com.dalrano.module.room.setting.SettingRoomCoverDialog
import com.dalrano.module.room.setting.SettingRoomHistoryVisitorDialog
import com.dalrano.module.room.setting.SettingRoomInviteDialog
import com.dalrano.module.room.setting.SettingRoomNameDialog
import com.dalrano.module.room.setting.SettingRoomNoticeDialog
import com.dalrano.module.room.setting.SettingRoomPasswordDialog
import com.dalrano.module.room.setting.SettingRoomSkinDialog
import com.dalrano.module.room.setting.SettingRoomStyleDialog
import com.dalrano.module.room.setting.SettingRoomVisitorDialog
import com.dalrano.permission.CompatPermission
import com.github.florent37.viewanimator.ViewAnimator
import com.lantalix.proto.MicroArea
import com.lantalix.proto.RoomBase

class NavBarFragment : BaseFragment() {

    /**
     * Holds the most recently opened more-menu dialog, replaced on each showNavBarMoreDialog call,
     * so updateView can dismiss it when the user stops being a manager.
     */
    private var navBarMoreDialog: NavBarMoreDialog? = null
    /**
     * Set only by the TYPE_MUSIC branch; updateView dismisses it when manager rights go away.
     */
    private var musicPlayerDialog: MusicPlayerDialog? = null
    /**
     * Non-null only while the rotation runs; updateMusicIconState checks for null so it never
     * starts a second animator.
     */
    private var musicAnimator: ViewAnimator? = null

    init {
        // Observed with the fragment itself as owner, so this can fire before a view exists or
        // after it is gone.
        RoomEngine.get().roomModel.userSelfInfoChange.observe(this) {
            // isAdded guards updateView, which calls
            // requireView.
            if (it != null && isAdded) {
                updateView()
            }
        }

        // Any non-null room info refreshes the input, so its enabled state and text follow
        // canTalk.
        RoomEngine.get().roomModel.roomInfoChange.observe(this) {
            if (it != null) {
                updateInputView()
            }
        }
    }

    /**
     * Maps playback events to the music icon: start and resume show and spin it, while pause,
     * stop, completion and error hide it. Progress ticks are ignored.
     */
    private val musicPlayerCallBack = object : MusicPlayer.CallBack {

        override fun onStart(musicInfo: LocalMusicInfo?) {
            updateMusicIconState(true)
        }

        override fun onCurrentDuration(position: Int, duration: Int) {
        }

        override fun onPause(musicInfo: LocalMusicInfo?) {
            updateMusicIconState(false)
        }

        override fun onResume(musicInfo: LocalMusicInfo?) {
            updateMusicIconState(true)
        }

        override fun onStop(musicInfo: LocalMusicInfo?) {
            updateMusicIconState(false)
        }

        override fun onCompleted(musicInfo: LocalMusicInfo?) {
            updateMusicIconState(false)
        }

        override fun onError(musicInfo: LocalMusicInfo?) {
            updateMusicIconState(false)
        }
    }

    /**
     * Unsent draft text, read and written through a Preference delegate keyed "room_send_message"
     * with an empty default. showMessageInputDialog restores it, onDismiss saves it and
     * onSendMessage clears it.
     */
    private var roomSendMessage by Preference("room_send_message", "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.navbar_fragment, null);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the input state from the current room info at once; later changes arrive through
        // the roomInfoChange observer.
        updateInputView()
        view.findViewById<BTextView>(R.id.input_view).setOnClickListener {
            showMessageInputDialog()
        }
        view.findViewById<ImageView>(R.id.emotion_view).setOnClickListener {
            showEmotionSelectDialog()
        }
        view.findViewById<ImageView>(R.id.navbar_record).setOnClickListener {
            // Recording is toggled only after audio permission is granted. The value flips
            // InitManager's roomRecordState, and the icon is redrawn by the roomRecordState
            // observer, not here.
            CompatPermission.requestAudio(activity, "normal") {
                if (it) {
                    RoomEngine.get().roomModel.enableRecord(!InitManager.get().roomRecordState)
                }
            }
        }
        view.findViewById<ImageView>(R.id.navbar_play).setOnClickListener {
            // Unlike record, play toggles without a permission request; its icon likewise follows
            // the roomPlayState observer.
            RoomEngine.get().roomModel.enablePlay(!InitManager.get().roomPlayState)
        }
        view.findViewById<ImageView>(R.id.navbar_gift).setOnClickListener {
            val sendDialog = GiftSendDialog()
            sendDialog.show(childFragmentManager)
        }
        view.findViewById<ImageView>(R.id.navbar_add).setOnClickListener {
            showNavBarMoreDialog()
        }
        // These observers use viewLifecycleOwner, so they are dropped when the view is destroyed
        // and are added again when it is recreated.
        RoomEngine.get().roomModel.roomRecordState.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageView>(R.id.navbar_record).setImageResource(
                if (it) R.mipmap.navbar_record_press else R.mipmap.navbar_record_unpress
            )
        }
        RoomEngine.get().roomModel.roomPlayState.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageView>(R.id.navbar_play).setImageResource(
                if (it) R.mipmap.navbar_play_press else R.mipmap.navbar_play_unpress
            )
        }
        RoomEngine.get().roomModel.roomManagerChange.observe(viewLifecycleOwner) {
            updateView()
        }
        // Sets the initial emotion and more-button visibility from the current micro and manager
        // state.
        updateView()
        // Paired with removeCallBack in onDestroyView, which keeps the callback's requireView
        // calls within the view's lifetime.
        MusicPlayer.get().addCallBack(musicPlayerCallBack)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MusicPlayer.get().removeCallBack(musicPlayerCallBack)
    }

    /**
     * 更新当前播放是 播放／暂停 状态
     */
    private fun updateMusicIconState(show: Boolean) {
        // When show is true, the code starts an endless 3000 ms rotation from 0 to 360 degrees
        // only if none is running, so repeated onStart or onResume calls don't stack animators.
        if (show) {
            if (musicAnimator == null) {
                musicAnimator = ViewAnimator.animate(requireView().findViewById<ImageView>(R.id.navbar_music))
                    .duration(3000)
                    .repeatCount(-1)
                    .rotation(0f, 360f)
                    .start()
            }
            requireView().findViewById<ImageView>(R.id.navbar_music).visibility = View.VISIBLE;
        } else {
            // Hiding cancels the animator and clears it, so the next show builds a fresh one.
            musicAnimator?.cancel()
            musicAnimator = null
            requireView().findViewById<ImageView>(R.id.navbar_music).visibility = View.GONE;
        }
    }

    private fun updateView() {
        // We don't show emotion view while isn't mic
        val selfInfo = RoomEngine.get().mySelfMicro
        if (selfInfo != null) {
            if (selfInfo.areaId == MicroArea.MA_BIG_MICRO.value ||
                selfInfo.areaId == MicroArea.MA_SIM_MICRO.value
            ) {
                requireView().findViewById<ImageView>(R.id.emotion_view)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.emotion_view)?.visibility = View.GONE
            }
        }

        // We don't have a permission of operation while isn't manager
        val isManager = RoomEngine.get().isRoomManager()
        requireView().findViewById<ImageView>(R.id.navbar_add).visibility = if (isManager) View.VISIBLE else View.GONE
        // Both dialogs can only be reached through navbar_add, so losing manager rights closes
        // whichever of them is open.
        if (!isManager) {
            navBarMoreDialog?.dismiss()
            musicPlayerDialog?.dismiss()
        }
    }

    private fun updateInputView() {
        val roomBase = RoomEngine.get().roomBaseInfo
        // canTalk 2 disables the input and shows the closed text. Any other value, or no room
        // info, enables it with the prompt; for example, canTalk 1 gives an enabled input.
        if (roomBase != null && roomBase.canTalk == 2) {
            requireView().findViewById<BTextView>(R.id.input_view)?.setEnabled(false)
            requireView().findViewById<BTextView>(R.id.input_view)?.setText("公屏已关闭")
        } else {
            requireView().findViewById<BTextView>(R.id.input_view)?.setEnabled(true)
            requireView().findViewById<BTextView>(R.id.input_view)?.setText("聊点什么吧~")
        }
    }

    private fun showMessageInputDialog() {
        val messageDialog = MessageInputDialog2()
        messageDialog.setSendTextHint("聊点什么吧~")
        messageDialog.setChineseLimit(50)
        // Prefills the dialog with the draft left from the last dismiss.
        messageDialog.setSendText(roomSendMessage)
        messageDialog.setMessageInputListener2(object : MessageInputDialog2.MessageInputListener2 {
            // The draft is cleared first, even for empty input. Empty text keeps the dialog open
            // with a toast; non-empty text closes the dialog and sends the message.
            override fun onSendMessage(msg: String) {
                roomSendMessage = ""
                updateInputView()
                if (msg.isNullOrEmpty()) {
                    showToast("请输入要说的内容")
                } else {
                    messageDialog.dismiss()
                    RoomEngine.get().roomModel.sendMessage(msg!!)
                }
            }

            // Whatever was typed when the dialog closes becomes the draft for next time.
            override fun onDismiss(msg: String) {
                roomSendMessage = msg ?: ""
                updateInputView()
            }
        })
        messageDialog.show(childFragmentManager)
    }

    private fun showEmotionSelectDialog() {
        val dialog = EmotionSelectDialog()
        dialog.listener =
            object : EmotionSelectDialog.OnSelectEmotionListener {
                override fun onSelect(emotion: EmotionEntity) {
                    // Types 0 and 1 both go through sendEmotion. Type 2 goes to sendGame with a
                    // user count that can be non-zero only for id 6.
                    if (emotion.type == 0) {
                        RoomEngine.get().roomModel.sendEmotion(emotion.id)
                    } else if (emotion.type == 1) {
                        RoomEngine.get().roomModel.sendEmotion(emotion.id)
                    } else if (emotion.type == 2) {
                        var userCount = 0
                        if (emotion.id == 6) {
                            // For id 6, the code counts seat items in group 1 inside the
                            // SeatFragment found by tag in the activity's fragment manager, then
                            // subtracts one for self. For example, four group-1 seats give
                            // userCount 3. If no such fragment is found, the count stays 0.
                            val fragment = (activity?.supportFragmentManager?.findFragmentByTag("SeatFragment")) as? SeatFragment
                            if (fragment != null) {
                                fragment.seatLayout?.viewMap?.forEach {
                                    val group = (it.value as SeatItemLayout).group;
                                    if (group == 1) {
                                        userCount++
                                    }
                                }

                                // 不取自己
                                userCount -= 1
                            }
                        }
                        RoomEngine.get().roomModel.sendGame(emotion.id, userCount)
                    }
                }
            }
        dialog.show(childFragmentManager)
    }

    private fun showNavBarMoreDialog() {
        // Each call builds a new dialog and overwrites the field, so only the latest one is
        // tracked.
        navBarMoreDialog = NavBarMoreDialog(object : NavBarMoreDialog.OnSelectListener {
            override fun onSelect(entity: NavBarMoreDialog.NavBarMoreEntity) {
                when (entity.type) {
                    NavBarMoreDialog.NavBarMoreEntity.TYPE_LOCK -> {
                        // With no password set, the password dialog opens for entering one. With a
                        // password present, passwd "#" is sent through setRoomInfo.
                        val password = RoomEngine.get().roomBaseInfo?.passwd
                        if (password.isNullOrEmpty()) {
                            val passwordDialog = SettingRoomPasswordDialog()
                            passwordDialog.show(childFragmentManager, "")
                        } else {
                            val data = RoomBase.Builder().passwd("#")
                            RoomEngine.get().roomModel.setRoomInfo(data)
                        }
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_SCREEN -> {
                        // Toggles canTalk: 1 becomes 2, and any other value, including missing
                        // room info, becomes 1. This matches updateInputView, where 2 closes the
                        // input.
                        val canTalk = RoomEngine.get().roomBaseInfo?.canTalk
                        if (canTalk != null && canTalk == 1) {
                            val data = RoomBase.Builder().canTalk(2)
                            RoomEngine.get().roomModel.setRoomInfo(data)
                        } else {
                            val data = RoomBase.Builder().canTalk(1)
                            RoomEngine.get().roomModel.setRoomInfo(data)
                        }
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_NAME -> {
                        val dialog = SettingRoomNameDialog()
                        dialog.show(childFragmentManager, "")
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_NOTICE -> {
                        val dialog = SettingRoomNoticeDialog()
                        dialog.show(childFragmentManager, "")
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_MUSIC -> {
                        val selfInfo = RoomEngine.get().mySelfMicro
                        // Music opens only for a user on the MA_BIG_MICRO area; anyone else gets a
                        // toast. The dialog is kept for updateView to dismiss.
                        if (selfInfo != null && selfInfo.areaId == MicroArea.MA_BIG_MICRO.value) {
                            musicPlayerDialog = MusicPlayerDialog()
                            musicPlayerDialog?.show(childFragmentManager, "")
                        } else {
                            showToast("上麦后，才能播放音乐")
                        }
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_GUEST -> {
                        // Toggles canChair: missing room info or 1 becomes 2, and any other value
                        // becomes 1. On null this runs the opposite way to the TYPE_SCREEN branch.
                        val canChair = RoomEngine.get().roomBaseInfo
                        if (canChair == null || canChair.canChair == 1) {
                            val data = RoomBase.Builder().canChair(2)
                            RoomEngine.get().roomModel.setRoomInfo(data)
                        } else {
                            val data = RoomBase.Builder().canChair(1)
                            RoomEngine.get().roomModel.setRoomInfo(data)
                        }
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_STYLE -> {
                        val dialog = SettingRoomStyleDialog()
                        dialog.show(childFragmentManager, "")
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_INVITE -> {
                        val dialog = SettingRoomInviteDialog()
                        dialog.show(childFragmentManager, "")
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_COVER -> {
                        val dialog = SettingRoomCoverDialog()
                        dialog.show(childFragmentManager, "")
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_SKIN -> {
                        val dialog = SettingRoomSkinDialog()
                        dialog.show(childFragmentManager, "")
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_ADMIN -> {
                        val dialog = SettingRoomAdminsDialog()
                        dialog.show(childFragmentManager, "")
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_VISITOR -> {
                        val dialog = SettingRoomVisitorDialog()
                        dialog.show(childFragmentManager, "")
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_HISTORY_VISITOR -> {
                        val dialog = SettingRoomHistoryVisitorDialog()
                        dialog.show(childFragmentManager, "")
                    }

                    NavBarMoreDialog.NavBarMoreEntity.TYPE_DISMISS -> {
                        // Dismissing the room needs confirmation. Only onConfirm calls
                        // dismissRoom; cancelling does nothing here.
                        val dialog = CommonDialog()
                        dialog.setDialogContent("是否解散房间")
                        dialog.setCancelStr("否")
                        dialog.setConfirmStr("是")
                        dialog.setCallBack(object : CommonDialog.CallBack {
                            override fun onConfirm() {
                                RoomEngine.get().roomModel.dismissRoom()
                            }
                        })
                        dialog.show(childFragmentManager)
                    }
                }
            }
        })
        navBarMoreDialog?.show(childFragmentManager)
    }
}
