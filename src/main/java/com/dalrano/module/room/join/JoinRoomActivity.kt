/*
 * Acts as a join step before the room screen: onCreate checks the network, stops voice playback
 * and picks a route from the injected parameters. Every server reply comes back through
 * doJoinResult, which either opens RoomActivity or reacts to the error code with a dialog, a retry
 * or a toast. One main-thread handler holds both the 8-second give-up timer and the 3-second
 * retry. The error dialogs, goRoomActivity, finish and onDestroy clear that handler.
 */
package com.dalrano.module.room.join

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.NetWorkUtil
import com.dalrano.base.utils.ToastUtils
import com.dalrano.module.base.DouYinConst
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.ActivityWatcher
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.play.VoicePlayManager
import com.dalrano.module.base.socket.SocketObserver
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomActivity
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.bean.RoomCreateParam
import com.dalrano.module.room.bean.RoomJoinParam
import com.lantalix.proto.ErrCode
import com.lantalix.proto.ROOM_MODE
import com.lantalix.proto.RoomChan
import com.lantalix.proto.RoomInfo

/**
 * Description: 加入房间入口，若是点击了别人的房间，需要弹出用户信息详情；若是需要密码，需要弹出密码输入框
 */
@Route(path = "/room/joinroom")
class JoinRoomActivity : BaseActivity() {
    /**
     * Main-looper handler shared by the timeout and retry runnables, so
     * removeCallbacksAndMessages(null) cancels both at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set from the intent before onCreate reads it, and checked before createRoom in joinRoom().
     */
    var joinRoom: RoomJoinParam? = null

    var createRoom: RoomCreateParam? = null

    /**
     * Join source that selects the invite, random or plain join request, and is passed on to
     * RoomActivity.
     */
    var joinFrom = 0

    /**
     * Back is ignored, so the screen closes only through the finish paths, including the timeout.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.join_room_activity)
        // Without a network, the screen closes before any server call or timer starts.
        if (!NetWorkUtil.isNetConnected()) {
            ToastUtils.showShort("当前网络不可用，请检查你的网络设置")
            finish()
            return
        }

        VoicePlayManager.get().playModel.checkAndStop()

        joinRoom()
    }

    private fun joinRoom() {
        if (joinRoom != null) {
            // A bare room id means an invite. For example, roomId=42 with no head and no user info
            // joins at once, while any user data, or roomId 0, shows the owner dialog first.
            if (joinRoom!!.roomId > 0 && joinRoom!!.userHead == null && joinRoom!!.userInfo == null
            ) {
                // 邀请加入房间，没有被加入房间用户信息
                startJoinRoom(null, joinRoom)
            } else {
                // 点击房间信息，并弹出房主信息
                JoinRoomInfoDialog(joinRoom!!.userHead, joinRoom!!.userInfo,
                        object : JoinRoomInfoDialog.CallBack {
                            override fun onCancel() {
                                finishView()
                            }

                            override fun onConfirm(roomInfo: RoomInfo) {
                                // Replaces the field so that later password and retry paths use
                                // the room the dialog confirmed.
                                joinRoom = RoomJoinParam(roomInfo.rbase.roomId)
                                startJoinRoom(joinRoom = joinRoom)
                            }
                        }).show(supportFragmentManager, "")
            }
        } else if (createRoom != null) {
            // 创建房间
            startJoinRoom(createRoom)
        } else if (joinFrom == DouYinConst.JOIN_FROM_RANDOM) {
            // Random is the only route that works without join or create parameters, and
            // joinRoomActivity ignores the 0 on this branch.
            joinRoomActivity(0L)
        } else {
            showToast("参数错误，加入房间失败")
            finishView()
        }
    }

    /**
     * Each call posts another runnable. A join at t=0 closes the screen at t=8s unless the handler
     * is cleared first. An error-code-3 retry at t=4s adds a second deadline at t=12s and does not
     * remove the first one.
     */
    private fun finishActivityWhenTimeOut() {
        handler.postDelayed({
            finishView()
        }, 8000L)
    }

    /**
     * The parameters shadow the fields of the same name; when both are null, it only calls
     * finishView.
     */
    private fun startJoinRoom(
            createRoom: RoomCreateParam? = null,
            joinRoom: RoomJoinParam? = null
    ) {
        if (createRoom != null) {
            if (RoomEngine.get().isInRoom) {
                val currentRoomInfo = RoomEngine.get().roomInfo!!
                // If the user already owns the room they are in, creation is skipped and that room
                // is reopened. roomInfo is taken as nonnull while isInRoom is true.
                if (currentRoomInfo.owner.userId == LoginManager.get().userId) {
                    goRoomActivity(currentRoomInfo)
                } else {
                    createRoom(createRoom)
                }
            } else {
                createRoom(createRoom)
            }
        } else if (joinRoom != null) {
            val changeRoomId = joinRoom.roomId
            if (RoomEngine.get().isInRoom) {
                val currentRoomInfo = RoomEngine.get().roomInfo!!
                // Rejoining the current room reopens it without a server request.
                if (changeRoomId == currentRoomInfo.rbase.roomId) {
                    goRoomActivity(currentRoomInfo)
                } else {
                    joinRoomActivity(changeRoomId)
                }
            } else {
                joinRoomActivity(changeRoomId)
            }
        } else {
            finishView()
        }
    }

    private fun createRoom(createRoom: RoomCreateParam) {
        finishActivityWhenTimeOut()
        showLoading("加入房间")
        RoomEngine.get().roomModel.createRoom(createRoom, object : SocketObserver<RoomInfo>(null, null) {
            public override fun onResult(`object`: Any?) {
                doJoinResult(what, `object`)
            }
        })
    }

    private fun joinRoomActivity(changeRoomId: Long) {
        // An open RoomActivity is closed before the join request is sent.
        ActivityWatcher.findActivity(RoomActivity::class.java)?.finish()

        finishActivityWhenTimeOut()
        showLoading("加入房间")
        when (joinFrom) {
            DouYinConst.JOIN_FROM_INVITE ->
                RoomEngine.get().roomModel.joinRoomByInvite(
                        changeRoomId, object : SocketObserver<RoomInfo>() {
                    public override fun onResult(`object`: Any?) {
                        doJoinResult(what, `object`)
                    }
                })

            DouYinConst.JOIN_FROM_RANDOM -> joinRoomByRandom()

            else -> RoomEngine.get().roomModel.joinRoom(changeRoomId, object : SocketObserver<RoomInfo>
            () {
                public override fun onResult(`object`: Any?) {
                    doJoinResult(what, `object`)
                }
            })
        }
    }

    private fun joinRoomByRandom() {
        RoomEngine.get().roomModel.joinRoomByRandom(object : SocketObserver<RoomInfo>() {
            public override fun onResult(`object`: Any?) {
                doJoinResult(what, `object`)
            }
        })
    }

    private fun joinRoomByPassword(changeRoomId: Long, password: String) {
        finishActivityWhenTimeOut()
        showLoading("加入房间")

        RoomEngine.get().roomModel.joinRoom(changeRoomId, password, object : SocketObserver<RoomInfo>() {
            public override fun onResult(`object`: Any?) {
                doJoinResult(what, `object`)
            }
        })
    }

    /**
     * Single reply target for every request here. It dismisses the loading view first; then a
     * RoomInfo opens the room, and an ApiException is routed by its code.
     */
    private fun doJoinResult(what: Int, `object`: Any?) {
        dismissLoading()
        if (`object` is RoomInfo) {
            goRoomActivity(`object`)
        } else if (`object` is ApiException) {
            val apiException = `object`
            if (apiException.code == ErrCode.RoomNeedChan.value) {
                // 房间频道不满足，需要重新创建
                handler.removeCallbacksAndMessages(null)
                // The timer is cleared so the dialog can wait for the user. Confirming sends a new
                // create request, which starts a fresh timer, and cancelling closes the screen.
                JoinRoomCreateDialog(object : JoinRoomCreateDialog.CallBack {
                    override fun onCancel() {
                        finish()
                    }

                    override fun onConfirm(
                            roomName: String,
                            model: ROOM_MODE,
                            channel: RoomChan
                    ) {
                        createRoom(RoomCreateParam(model.value, channel.chanId, roomName))
                    }
                }).show(supportFragmentManager, "")
            } else if (apiException.code == ErrCode.RoomNeedPwd.value) {
                // 房间需要密码
                handler.removeCallbacksAndMessages(null)
                JoinRoomPasswordDialog(object : JoinRoomPasswordDialog.CallBack {
                    override fun onDismiss(password: String?) {
                        if (password != null && password.isNotEmpty()) {
                            // The id comes from the joinRoom field, so a random or create attempt
                            // that asks for a password sends room id 0.
                            val roomId = joinRoom?.roomId ?: 0L
                            joinRoomByPassword(roomId, password)
                        } else {
                            finish()
                        }
                    }
                }).show(supportFragmentManager, "")
            } else if (apiException.code == 3) {
                // 3秒后重试
                handler.postDelayed({
                    // Repeats the original request from the fields. Random joins go straight to
                    // joinRoomActivity; the rest go through startJoinRoom, which again checks
                    // whether the user is already in that room.
                    if (createRoom == null && joinRoom == null && joinFrom == DouYinConst.JOIN_FROM_RANDOM) {
                        joinRoomActivity(0L)
                    } else {
                        startJoinRoom(createRoom, joinRoom)
                    }
                }, 3000L)
            } else if (apiException.code == ErrCode.AccNotReal.value) {
                // 未实名认证，直接关闭
                finish()
            } else {
                // Any other error code shows the exception's text and closes the screen.
                showToast(`object`.toString())
                finish()
            }
        } else {
            showToast("加入房间失败")
            finish()
        }
    }

    private fun goRoomActivity(`object`: Any?) {
        // Clears timers first so no pending retry or timeout runs once the room opens.
        handler.removeCallbacksAndMessages(null)
        if (`object` is RoomInfo) {
            dismissLoading()
            val intent = Intent(this, RoomActivity::class.java)
            intent.putExtra(DouYinConst.JOIN_FROM, joinFrom)
            startActivity(intent)
            finish()
        } else if (`object` is ApiException) {
            showToast("加入房间失败(" + `object`.toString() + ")")
            finishView()
        } else {
            showToast("加入房间失败")
            finishView()
        }
    }

    override fun finish() {
        super.finish()
        // Clearing after super.finish() stops a queued timeout or retry from running on a
        // finishing screen, and overridePendingTransition(0, 0) turns off the exit animation.
        handler.removeCallbacksAndMessages(null)
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also covers destruction that did not go through finish().
        handler.removeCallbacksAndMessages(null)
    }
}
