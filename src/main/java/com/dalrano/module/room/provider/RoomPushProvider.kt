/*
 * Handles the user's answer to two kinds of push prompts: a request to go up on the mic, and an
 * invitation into a room. Confirming a mic request asks for audio permission on the top activity,
 * and it turns recording on only if permission is granted. Confirming an invite opens the
 * join-room route with the room id taken from the entity's data. Cancelling a mic request takes
 * the user off the mic while they are still in a room, and clearing a batch cancels each entity in
 * turn.
 */
package com.dalrano.module.room.provider

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.base.DouYinConst
import com.dalrano.module.base.manager.ActivityLifecycleManager
import com.dalrano.module.base.push.PushEntity
import com.dalrano.module.base.route.AppPushProvider
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.bean.RoomJoinParam
import com.dalrano.permission.CompatPermission
import com.lantalix.proto.RoomMicro

@Route(path = "/room/RoomPushProvider")
class RoomPushProvider : AppPushProvider {

    override fun init(context: Context?) {

    }


    override fun onConfirm(entity: PushEntity) {
        if (entity.type == PushEntity.TYPE_ROOM_INVITE_UP_MICRO) {
            val activity = ActivityLifecycleManager.getInstance().topActivity
            // The permission request needs a FragmentActivity, so with no top activity, or one of
            // another kind, confirming does nothing.
            if (null != activity && activity is FragmentActivity) {
                CompatPermission.requestAudio(activity, "normal") { ret ->
                    if (ret) {
                        RoomEngine.get().roomModel.enableRecord(true)
                    }
                }
            }
        } else if (entity.type == PushEntity.TYPE_INVITE_TO_ROOM) {
            val data = entity.data
            // Invites whose data is not a RoomMicro are dropped without navigating.
            if (data is RoomMicro) {

                ARouter.getInstance().build("/room/joinroom")
                    .withSerializable("joinRoom", RoomJoinParam(roomId = data.roomId,))
                    .withInt(DouYinConst.JOIN_FROM, DouYinConst.JOIN_FROM_INVITE)
                    .navigation()
            }

            return
        }
    }

    override fun onCancel(entity: PushEntity) {
        if (entity.type == PushEntity.TYPE_ROOM_INVITE_UP_MICRO) {
            if(RoomEngine.get().isInRoom()){
                RoomEngine.get().roomModel.userDownMic()
            }

        }
    }

    override fun onClear(entices: MutableList<PushEntity>) {
        // Each entity goes through onCancel, so only mic-request entries have any effect.
        entices.forEach {
            onCancel(it)
        }

    }
}
