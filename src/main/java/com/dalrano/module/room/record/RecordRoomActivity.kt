/*
 * Records a spoken self-introduction through the voice engine, then lets the user replay it and
 * publish it. onCreate first frees the microphone, either by leaving the current room or by
 * releasing the voice worker. It then calls initRecordRoomActivity, which asks for audio and then
 * storage permission, joins a record room and sets up record_btn for recording. When the engine
 * reports a finished recording, audioRecordCompletedListener stores the path and duration, and
 * switches the screen to playback if recordEnd asked for it. The initRecordRoomActivity flag and
 * the two engine listeners tie setup to onDestroy, which undoes them.
 */
package com.dalrano.module.room.record

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.media.MediaPlayer
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.TimeUtils
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.dialog.CommonDialog
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.StorageDirectory
import com.dalrano.module.base.socket.SocketObserver
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.voice.manager.VoiceEngineListener
import com.dalrano.module.voice.manager.VoiceEngineManager
import com.dalrano.module.voice.manager.callback.GmeVoiceCallBack
import com.dalrano.permission.CompatForbiddenUtil
import com.dalrano.permission.CompatPermission
import com.orhanobut.logger.Logger
import com.lantalix.proto.UtilRet
import kotlinx.android.synthetic.main.record_voice_activity.*

/**
 * 录制声音
 */
@Route(path = "/room/RecordRoomActivity")
class RecordRoomActivity : BaseActivity() {
    // Used only by the publish button, which passes it the recorded file path.
    val viewModel: RecordModel by getViewModel(RecordModel::class.java) { }
    // Read once when the activity is built; initRecordRoom and startPlayVoice dereference its
    // avatar and gender with !!, so they require a logged-in user.
    private val userInfo = LoginManager.get().loginUser
    // Both fields are filled only by audioRecordCompletedListener; voiceFilePath is what gets
    // published, and the duration is stored in milliseconds.
    private var voiceFilePath: String? = null
    private var voiceFileDuration: Int = 0
    // Replaced by a fresh player for every playback and released in onDestroy.
    var mediaPlayer: MediaPlayer? = null

    // 录制完成之后 是否开始播放录制
    private var startPlayVoice: Boolean = false
    // 是否初始化了 "录制房间"
    private var initRecordRoomActivity: Boolean = false

    // The layout is set before the branching because the dialog and callbacks below may later call
    // finishView or initRecordRoomActivity.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.record_voice_activity)

        // Three paths: in a channel and a room asks before leaving the room; in a channel only
        // releases the worker; in neither starts setup at once.
        if (VoiceEngineManager.get().isInSDKChannel) {
            if (RoomEngine.get().isInRoom) {
                val dialog = CommonDialog()
                dialog.setDialogContent("你现在正在连麦中，麦克风被占用啦。如需继续录制，则要结束连麦？")
                dialog.setConfirmStr("继续")
                dialog.setCancelStr("取消")
                dialog.setDialogCancelable(false)
                dialog.show(supportFragmentManager)
                dialog.setCallBack(object : CommonDialog.CallBack {
                    override fun onConfirm() {
                        // A UtilRet result counts as success and continues setup; any other result
                        // is shown as a toast and the screen closes.
                        RoomEngine.get().roomModel.leaveRoom(object : SocketObserver<UtilRet>() {
                            override fun onResult(any: Any?) {
                                if (any is UtilRet) {
                                    initRecordRoomActivity()
                                } else {
                                    showToast("$any")
                                    finishView()
                                }
                            }
                        })
                    }

                    override fun onDismiss() {
                        super.onDismiss()
                    }

                    override fun onCancel() {
                        finishView()
                    }
                })
            } else {
                // Still in the SDK channel without a room, so the worker is released before the
                // record room is joined.
                VoiceEngineManager.get().getWorker().release(object : GmeVoiceCallBack() {
                    override fun onFailed(bean: ApiException?) {
                        showToast("$bean")
                        finishView()
                    }

                    override fun onSucceed() {
                        initRecordRoomActivity()
                    }
                })
            }
        } else {
            initRecordRoomActivity()
        }
    }

    // The flag is set before the permission prompts, so onDestroy releases the worker even if the
    // user denies a permission.
    fun initRecordRoomActivity() {
        initRecordRoomActivity = true
        toolbar.setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })

        // 申请 录制声音权限
        CompatPermission.closeRationaleOnce()
        // Rationale prompts are closed for this request, and every branch below turns them back
        // on.
        CompatPermission.requestAudio(this, "normal") { aBoolean ->
            if (aBoolean) {
                // 申请 读写sd权限
                CompatPermission.requestStorage(this, "normal") { isGranted ->
                    if (isGranted) {
                        // initRecordRoom must run before startRecordVoice: record_btn only becomes
                        // enabled once the join succeeds, while startRecordVoice just wires its
                        // listeners and texts.
                        initRecordRoom()
                        startRecordVoice()
                    } else {
                        showGotoSettingDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    // 打开权限申请提示
                    CompatPermission.openRationaleOnce()
                }
            } else {
                CompatPermission.openRationaleOnce()
                showGotoSettingDialog(Manifest.permission.RECORD_AUDIO)
            }
        }

    }

    // Dismissing the settings dialog closes the activity, and confirm adds nothing here, so a
    // denied permission always ends the screen.
    fun showGotoSettingDialog(permission: String) {
        CompatForbiddenUtil.showGotoSettingDialog(this, permission, object : CommonDialog.CallBack {
            override fun onConfirm() {
            }

            override fun onDismiss() {
                finish()
            }

            override fun onCancel() {
                super.onCancel()
            }
        })
    }

    // The listeners are removed because they reference this activity's views; the worker is
    // released only if setup began, and the flag is cleared first.
    override fun onDestroy() {
        super.onDestroy()
        VoiceEngineManager.get().voiceListeners.removeAudioRecordCompletedListener(audioRecordCompletedListener)
        VoiceEngineManager.get().voiceListeners.removeAudioVolumeIndicationListener(audioVolumeIndicationListener)
        user_icon_view?.release()
        mediaPlayer?.release()
        mediaPlayer = null
        if (initRecordRoomActivity) {
            initRecordRoomActivity = false
            // 退出 SDK 房间
            VoiceEngineManager.get().getWorker().release(object : GmeVoiceCallBack() {
                override fun onSucceed() {
                }
            })
        }
    }

    fun initRecordRoom() {
        // On success, the owner permissions are added, audio send and receive are turned on, and
        // the button is enabled at full alpha; on failure it stays disabled and dimmed to 0.4.
        VoiceEngineManager.get().getWorker().joinRecordRoom(
            RoomEngine.get().getSdkChannelKey(),
            LoginManager.get().userId,
            2,
            object : GmeVoiceCallBack(true) {
                override fun onSucceed() {
                    Logger.i("joinRecordRoom  onSucceed")
                    VoiceEngineManager.get().addOwnerPermission(4)
                    VoiceEngineManager.get().addOwnerPermission(2)
                    VoiceEngineManager.get().addOwnerPermission(1)
                    VoiceEngineManager.get().getWorker().enableAudioSend(true)
                    VoiceEngineManager.get().getWorker().enableAudioRecv(true)

                    record_btn.isEnabled = true
                    record_btn.alpha = 1f
                }

                override fun onFailed(bean: ApiException) {
                    Logger.i("joinRecordRoom  error")
                    showToast("初始化失败 $bean")
                    record_btn.isEnabled = false
                    record_btn.alpha = 0.4f
                }
            })

        // The avatar view starts and both listeners are registered right after the join is
        // requested, without waiting for its result.
        user_icon_view?.start(userInfo?.avatar!!)
        VoiceEngineManager.get().voiceListeners.addAudioRecordCompletedListener(audioRecordCompletedListener)
        VoiceEngineManager.get().voiceListeners.addAudioVolumeIndicationListener(audioVolumeIndicationListener)

    }

    /**
     * 录制 结束后的 监听
     * filePath - 录制结束后的 文件路径
     * costTime - 录制耗时（ms）
     */
    private val audioRecordCompletedListener = VoiceEngineListener.AudioRecordCompletedListener { filePath, costTime ->
        voiceFilePath = filePath
        // costTime is in milliseconds; for example, 8300 is stored as 8300 and later shown as 8
        // seconds.
        voiceFileDuration = costTime.toInt()
        // The flag is cleared before playback starts, so a repeated completion does not reopen
        // playback; re-recording also clears it.
        if (startPlayVoice) {
            startPlayVoice = false
            startPlayVoice(filePath!!, costTime)
        }
    }


    /**
     * 开始录制声音
     */
    fun startRecordVoice() {
        // Stops any replay of an earlier take before the button returns to recording mode.
        mediaPlayer?.stop()
        record_btn!!.setButtonState(258, R.mipmap.record_room_record_icon)
        record_btn!!.setClickListener(null)
        record_btn!!.setEnablePause(true)
        // 5000 ms; recordShort and the hint text divide it by 1000, so both show 5.
        record_btn!!.minDuration = 5 * 1000 // 5s
        // The total is 60400 ms, an allowance of 400 ms above one minute.
        record_btn!!.setDuration(60 * 1000 + 400) // 60s + 400ms 时间误差
        record_btn!!.setPlayListener(null)
        record_btn!!.setRecordListener(object : VoiceListener.RecordVoiceListener {
            override fun recordStart() {
                // Every take writes to the same file in the download directory, so a new recording
                // replaces the previous one.
                val audioPath = (StorageDirectory.getDownloadDirectory() + "/dst.mp3")
                VoiceEngineManager.get().getWorker()
                    .startRecord(audioPath, "", "")

                record_btn!!.setImageResource(R.mipmap.record_room_recording_icon)
                record_time.visibility = View.VISIBLE
                record_des.visibility = View.INVISIBLE

            }

            // The flag is set before stopRecord so the completion callback that the stop produces
            // leads into playback.
            override fun recordEnd(time: Long) {
                startPlayVoice = true
                VoiceEngineManager.get().getWorker().stopRecord()
                record_btn.setImageResource(R.mipmap.record_room_recording_icon)
            }

            override fun recordResume() {
            }

            // Pausing is treated as finishing: pause is turned off for good, then recordEnd runs;
            // its time argument is not used.
            override fun recordPause() {
                // 录制结束后永久 停止录制
                record_btn.setEnablePause(false)
                recordEnd(0)
            }

            override fun recordShort(time: Long) {
                ToastUtils.showShort("录制时间最少${record_btn!!.minDuration / 1000}s哦")
            }

            override fun recordProgressTime(time: Long) {
                // 录制时的 计时
                record_time.text = TimeUtils.getMusicTime((time.toInt()) / 1000)
            }
        })

        record_title.text = "自我介绍"
        record_title.movementMethod = ScrollingMovementMethod.getInstance()
        // With the 5000 ms minimum, this reads as 5 seconds.
        record_des.text = "点击进行录制，不少于" + record_btn!!.minDuration / 1000 + "s"
        record_des.visibility = View.VISIBLE
        record_time.visibility = View.INVISIBLE
        re_record_btn.visibility = View.INVISIBLE
        record_complete.visibility = View.INVISIBLE

    }

    private fun startPlayVoice(filePath: String, costTime: Long) {
        // The avatar is restarted with -1F in the volume position while the recording plays.
        user_icon_view?.start(userInfo?.avatar, userInfo?.gender!!, -1F)

        // The previous player is released before a new one is created, so only one player holds
        // the file.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setDataSource(filePath)
        // prepare is synchronous, so the file is loaded on the calling thread before start.
        mediaPlayer!!.prepare()
        mediaPlayer!!.start()
        record_btn!!.setButtonState(259, R.mipmap.record_room_play_icon)
        // The button's own playback progress runs for the recorded duration in milliseconds,
        // beside the MediaPlayer.
        record_btn.startPlay(costTime.toInt())

        record_time.visibility = View.VISIBLE

        record_btn!!.setEnablePause(false)
        // The button toggles playback: while playing, it pauses both the button and the player;
        // otherwise an idle button restarts its progress from the full duration and a paused one
        // resumes, then the player starts.
        record_btn!!.setClickListener {
            if (mediaPlayer?.isPlaying!!) {
                record_btn.pausePlay()
                mediaPlayer?.pause()
                record_btn.setImageResource(R.mipmap.record_room_play_icon)
            } else {
                if (record_btn.isIdle) {
                    record_btn.startPlay(costTime.toInt())
                } else {
                    record_btn.resumePlay()
                }
                mediaPlayer?.start()
                record_btn.setImageResource(R.mipmap.record_room_play_icon)
            }
        }

        record_btn.setRecordListener(null)
        record_btn.setPlayListener(object : VoiceListener.PlayVoiceListener {
            override fun playProgressTime(time: Long) {
                // A local copy lets the null check hold for the reads below.
                var mediaPlayer = this@RecordRoomActivity.mediaPlayer
                if (mediaPlayer != null) {
                    // The position is read from the player in milliseconds and shown in whole
                    // seconds.
                    record_time.text = TimeUtils.getMusicTime((mediaPlayer.currentPosition) / 1000)
                    record_btn.invalidate()
                }
            }

            override fun playEnd() {
                // At the end, the full length is shown; for example, 8300 ms appears as 8 seconds.
                record_time.text = TimeUtils.getMusicTime((costTime) / 1000)
                record_btn.setImageResource(R.mipmap.record_room_play_icon)
            }
        })

        record_des.visibility = View.INVISIBLE
        // 重录
        re_record_btn.visibility = View.VISIBLE
        // 发布
        record_complete.visibility = View.VISIBLE

        // Clearing the flag first means the next recording starts playback only after its own
        // recordEnd.
        re_record_btn.setOnClickListener {
            startPlayVoice = false
            record_btn!!.setImageResource(R.mipmap.record_room_play_icon)
            startRecordVoice()
        }

        // Playback is paused before publishing; nothing is sent if no recording has completed yet.
        record_complete.setOnClickListener {
            if (mediaPlayer?.isPlaying == true) {
                record_btn.pausePlay()
            }
            mediaPlayer?.pause()
            // 发布录制声音
            voiceFilePath?.let {
                viewModel.publishUserVoice(it)
            }
        }

    }

    /**
     * 麦克风大小
     */
    private val audioVolumeIndicationListener = VoiceEngineListener.AudioVolumeIndicationListener { uid, volume ->
        user_icon_view?.start(userInfo.avatar, userInfo.gender, volume.toFloat() / 255)
    }
}
