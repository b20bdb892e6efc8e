/*
 * Turns a tap on a seat into room actions: operationMenuList picks the OperationMenu entries the
 * current user may use on a tapped RoomMicro, from manager rights, whose seat it is, its area and
 * its MicroState. doOperationMenuClick then maps the chosen entry to one roomModel call on the
 * RoomEngine singleton; the helper keeps no state of its own.
 */
package com.dalrano.module.room.seat

import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.operate.OperationMenu
import com.lantalix.proto.MicroArea
import com.lantalix.proto.MicroState
import com.lantalix.proto.RoomMicro

object SeatOperationHelper {

    /**
     * Sends the request for the chosen entry, targeting roomMicro's areaId, seatId or userId; menu
     * values without a branch are ignored, and data is read only by PICK_MICRO.
     */
    fun doOperationMenuClick(roomMicro: RoomMicro, menu: OperationMenu, data: Any? = null) {
        // Outside a room no request is sent, whatever the menu.
        if (!RoomEngine.get().isInRoom) {
            return
        }
        when (menu) {
            OperationMenu.UP_MICRO -> {
                RoomEngine.get().roomModel.userUpMic(roomMicro.areaId, roomMicro.seatId)
            }
            OperationMenu.DOWN_MICRO -> {
                RoomEngine.get().roomModel.userDownMic()
            }
            OperationMenu.MOVE_MICRO -> {
                RoomEngine.get().roomModel.userMoveMic(roomMicro.areaId, roomMicro.seatId)
            }
            OperationMenu.SEAL_MICRO -> {
                RoomEngine.get().roomModel.managerSetMicro(roomMicro.areaId, roomMicro.seatId, MicroState.MS_CLOSED)
            }
            // Unsealing and lifting a forbid both request MS_OPENING, so either returns the seat
            // to the open state.
            OperationMenu.UNSEAL_MICRO -> {
                RoomEngine.get().roomModel.managerSetMicro(roomMicro.areaId, roomMicro.seatId, MicroState.MS_OPENING)
            }
            OperationMenu.FORBID_MICRO -> {
                RoomEngine.get().roomModel.managerSetMicro(roomMicro.areaId, roomMicro.seatId, MicroState.MS_SLIENCE)
            }
            OperationMenu.UN_FORBID_MICRO -> {
                RoomEngine.get().roomModel.managerSetMicro(roomMicro.areaId, roomMicro.seatId, MicroState.MS_OPENING)
            }
            OperationMenu.PICK_MICRO -> {
                // The invited user must come in data as a RoomMicro; its userId is invited onto
                // roomMicro's area and seat, and any other data does nothing.
                if (data is RoomMicro) {
                    RoomEngine.get().roomModel.managerInviteUser(data.userId, roomMicro.areaId, roomMicro.seatId)
                }
            }
            OperationMenu.LISTENER_MICRO -> {
                RoomEngine.get().roomModel.managerSetUserDownMicro(roomMicro.userId, roomMicro.areaId, roomMicro.seatId)
            }
            OperationMenu.FORBID_SCREEN -> {
                RoomEngine.get().roomModel.enableScreen(false, roomMicro.userId)
            }
            OperationMenu.KICK_ROOM -> {
                RoomEngine.get().roomModel.managerKickUser(roomMicro.userId)
            }
            else -> Unit
        }
    }

    /**
     * 获取当操作 [operateMicro] 时的操作菜单
     */
    fun operationMenuList(operateMicro: RoomMicro): List<OperationMenu> {
        // When RoomEngine has no mySelfMicro, an empty list is returned.
        val mySelfMicro = RoomEngine.get().mySelfMicro ?: return arrayListOf()
        return operationMenuList(RoomEngine.get().isRoomManager(), mySelfMicro, operateMicro)
    }

    /**
     * 获取当操作 [operateMicro] 时的操作菜单
     * @param myMicro 我的麦位信息
     */
    fun operationMenuList(isRoomManager: Boolean = false, myMicro: RoomMicro, operateMicro: RoomMicro): List<OperationMenu> {
        val list = arrayListOf<OperationMenu>()
        // A RoomMicro with areaId and seatId both 0 is handled before any seat rule: another user
        // gets FORBID_SCREEN and KICK_ROOM whatever isRoomManager is, and oneself gets nothing.
        if (operateMicro.seatId == 0 && operateMicro.areaId == 0) {
            //操作自己之外的用户
            if (operateMicro.userId != myMicro.userId) {
                list.add(OperationMenu.FORBID_SCREEN)
                list.add(OperationMenu.KICK_ROOM)
            }
            return list
        }
        // userId 0 or below marks an empty seat. A manager's list starts with UP_MICRO and
        // PICK_MICRO; an empty MA_BIG_MICRO seat in MS_SLIENCE yields [UP_MICRO, PICK_MICRO,
        // UN_FORBID_MICRO, SEAL_MICRO], a closed one adds only UNSEAL_MICRO, and other areas add
        // nothing.
        if (operateMicro.userId <= 0) { //空麦位
            //管理员逻辑
            if (isRoomManager) {
                list.add(OperationMenu.UP_MICRO)
                list.add(OperationMenu.PICK_MICRO)
                if (operateMicro.areaId == MicroArea.MA_BIG_MICRO.value) {
                    if (operateMicro.state == MicroState.MS_CLOSED.value) {
                        list.add(OperationMenu.UNSEAL_MICRO)
                    } else {
                        if (operateMicro.state == MicroState.MS_SLIENCE.value) {
                            list.add(OperationMenu.UN_FORBID_MICRO)
                        } else {
                            list.add(OperationMenu.FORBID_MICRO)
                        }
                        list.add(OperationMenu.SEAL_MICRO)
                    }
                } else if (operateMicro.areaId == MicroArea.MA_SIM_MICRO.value) {
                    if (operateMicro.state == MicroState.MS_CLOSED.value) {
                        list.add(OperationMenu.UNSEAL_MICRO)
                    } else {
                        list.add(OperationMenu.SEAL_MICRO)
                    }
                }
            } else {
                //普通用户逻辑
                if (operateMicro.state != MicroState.MS_CLOSED.value) { //当麦位不处于封麦状态下，用户可以上麦
                    list.add(OperationMenu.UP_MICRO)
                }
            }
        } else if (operateMicro.userId == myMicro.userId) {//点击我在麦上的麦位，自己可以下麦
            // On one's own seat leaving is always offered; only a manager on a silenced big-area
            // seat may also lift the forbid.
            list.add(OperationMenu.DOWN_MICRO)
            if (isRoomManager && operateMicro.areaId == MicroArea.MA_BIG_MICRO.value && operateMicro.state == MicroState.MS_SLIENCE.value) {
                list.add(OperationMenu.UN_FORBID_MICRO)
            }
        } else {//点击别人在麦上的麦位，只有管理员可以进行操作
            // Non-managers get an empty list here. A manager's list starts with LISTENER_MICRO and
            // FORBID_SCREEN and ends with KICK_ROOM; a simple-area seat gets only SEAL_MICRO
            // between them, whatever its state.
            if (isRoomManager) {
                list.add(OperationMenu.LISTENER_MICRO)
                list.add(OperationMenu.FORBID_SCREEN)
                if (operateMicro.areaId == MicroArea.MA_BIG_MICRO.value) {
                    if (operateMicro.state == MicroState.MS_SLIENCE.value) {
                        list.add(OperationMenu.UN_FORBID_MICRO)
                    } else {
                        list.add(OperationMenu.FORBID_MICRO)
                    }
                    list.add(OperationMenu.SEAL_MICRO)
                } else if (operateMicro.areaId == MicroArea.MA_SIM_MICRO.value) {
                    list.add(OperationMenu.SEAL_MICRO)
                }
                list.add(OperationMenu.KICK_ROOM)
            }
        }
        return list
    }

}
