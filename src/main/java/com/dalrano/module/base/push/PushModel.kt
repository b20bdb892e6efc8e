/*
 * Listens to the socket push stream for as long as the model exists and handles each push by its
 * cmd. New-message counts are published as a map keyed by message type value. Room invitations
 * open AppPushActivity with a 15-second invite card. A prohibit push logs the user out and then
 * opens the freeze screen. An online hint shows a toast and vibrates, and a broadcast is shown
 * through the notice service of the singleton AppPushManager.
 */
package com.dalrano.module.base.push

import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.ToastUtils
import com.dalrano.base.utils.VibratorUtils
import com.dalrano.module.base.base.viewmodel.BaseActionModel
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.socket.SocketManager
import com.dalrano.module.base.viewmodel.AppLogoutModel
import com.lantalix.proto.MsgTypeNum
import com.lantalix.proto.MsgTypeNumS
import com.lantalix.proto.PushCmd
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.UserStdMsg
import com.lantalix.proto.UtilRet

class PushModel : BaseActionModel() {
    /**
     * Observed by AppPushManager, which vibrates on every update.
     */
    val newMsgNotice = MutableLiveData<Map<Int, MsgTypeNum>>()
    val inviteUserChat = MutableLiveData<Long>()
    val appNoticeService = AppNoticeService()

    init {
        //监听socket推送
        SocketManager.get().pushReceiver.observeForever {
            val cmdType = it.cmdType
            val cmd = it.cmd
            val data = it.data
            // data is cast by cmd; a payload of another type is skipped.
            when (cmd) {
                PushCmd.PUSH_NEWMSG_NOTICE -> {
                    val msg = data as? MsgTypeNumS ?: return@observeForever
                    val nums = HashMap<Int, MsgTypeNum>()
                    // If two entries share a msgType value, the later one overwrites the earlier
                    // in the map.
                    msg.tnums.forEach { typeNum ->
                        nums[typeNum.msgType.value] = typeNum
                    }
                    // LiveData delivers observer callbacks on the main thread, so setting value
                    // directly here is permitted.
                    newMsgNotice.value = nums
                }
                PushCmd.PUSH_MGR_INVIT_INROOM -> {
                    // When recommendSetting is off, invitations are dropped without any feedback.
                    if (!InitManager.get().recommendSetting) {
                        return@observeForever
                    }
                    val micro = data as? RoomMicro ?: return@observeForever
                    ARouter.getInstance().build("/push/AppPushActivity").withSerializable("pushContent",
                            PushEntity(PushEntity.TYPE_INVITE_TO_ROOM, 15, micro)).navigation()
                }
                PushCmd.PUSH_PROHIBIT_USER -> {
                    val ret = data as? UtilRet ?: return@observeForever
                    // The freeze screen opens inside the callback passed to logout and carries
                    // retCode and retTxt in an ApiException.
                    AppLogoutModel().logout({
                        ARouter.getInstance().build("/main/SettingAccountFreezeActivity").withSerializable("exception", ApiException(ret.retCode, ret.retTxt)).navigation()
                    })
                }
                PushCmd.PUSH_SUPER_ONLINE_HINT -> {
                    ToastUtils.showLong("新人上线啦")
                    VibratorUtils.vibrator()
                }
                PushCmd.PUSH_BROADCAST -> {
                    val msg = data as? UserStdMsg ?: return@observeForever
                    // Goes through the singleton's model rather than this instance's own
                    // appNoticeService.
                    AppPushManager.get().viewModel.appNoticeService.showNotice(msg)
                }
            }
        }
    }
}
