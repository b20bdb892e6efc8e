/*
 * Looks up which proto class a pushed message carries, keyed by its command type and command
 * numbers. The init block registers each known pair through addProtoKV, which turns both WireEnum
 * values into a "type:cmd" string key. getProtoKV builds the same key from raw ints, so a caller
 * can match numbers without converting them to enums. The table is filled only in init and is
 * read-only afterwards, since addProtoKV is private.
 */
package com.dalrano.module.base.socket.mapping

import com.squareup.wire.WireEnum
import com.lantalix.proto.AskInfo
import com.lantalix.proto.CatCmd
import com.lantalix.proto.GameCmd
import com.lantalix.proto.GateCmd
import com.lantalix.proto.MicroChange
import com.lantalix.proto.MicroFace
import com.lantalix.proto.MicroGame
import com.lantalix.proto.MsgTypeNumS
import com.lantalix.proto.NilProto
import com.lantalix.proto.NoticeCmd
import com.lantalix.proto.PushCmd
import com.lantalix.proto.RoomChange
import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomInfo
import com.lantalix.proto.RoomMicro
import com.lantalix.proto.RoomMicroS
import com.lantalix.proto.RoomStatic
import com.lantalix.proto.SendGift
import com.lantalix.proto.UserHead
import com.lantalix.proto.UserStdMsg
import com.lantalix.proto.UtilRet
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

object PushProtoMapping {
    /**
     * Keys come from cmd(); because a key combines both numbers, the same command number can map
     * to different classes under different command types.
     */
    private val map = ConcurrentHashMap<String, PushProtoKV>()

    /**
     * A second registration of the same pair would silently replace the first, since the map keeps
     * one value per key.
     */
    init {
        PushProtoMapping.addProtoKV(CatCmd.CMD_GATE, GateCmd.TCP_HEART_BEAT_CMD, NilProto::class.java)

        // push
        PushProtoMapping.addProtoKV(CatCmd.CMD_PUSH, PushCmd.PUSH_NEWMSG_NOTICE, MsgTypeNumS::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_PUSH, PushCmd.PUSH_MGR_INVIT_INROOM, RoomMicro::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_PUSH, PushCmd.PUSH_PROHIBIT_USER, UtilRet::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_PUSH, PushCmd.PUSH_BROADCAST, UserStdMsg::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_PUSH, PushCmd.PUSH_SUPER_ONLINE_HINT, UserHead::class.java)

        // room
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_MICRO_CHANGE, MicroChange::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_USER_IN_ROOM, UserHead::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_MGR_KICK_MICRO, MicroChange::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_USER_CHAT, UserStdMsg::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_USER_PRI_CHAT, UserStdMsg::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_MGR_SET_MGR, RoomMicroS::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_MGR_UNSET_MGR, RoomMicroS::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_MGR_INVIT_MICRO, MicroChange::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_ROOM_INFO_CHANGE, RoomChange::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_USER_MICRO_FACE, MicroFace::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_USER_MICRO_GAME, MicroGame::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_USER_GIFT, SendGift::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_USER_RANDOM_GIFT, SendGift::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_ROOM_STATIC, RoomStatic::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_MGR_BAN_USER, RoomMicro::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_MGR_UNBAN_USER, RoomMicro::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_MGR_KICK_ROOM, RoomMicro::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_MGR_DISSMISS_ROOM, RoomMicro::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_ROOM_BROADCAST, UserStdMsg::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_MGR_MODE_ROOM, RoomInfo::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, RoomCmd.ROOM_PUSH_USER_GETOUT, RoomMicro::class.java)
        // The command comes from GameCmd, but only its numeric value enters the key, so it is
        // found under CMD_ROOM like the RoomCmd entries.
        PushProtoMapping.addProtoKV(CatCmd.CMD_ROOM, GameCmd.ROOM_PUSH_ASKINFO, AskInfo::class.java)

        // notice
        PushProtoMapping.addProtoKV(CatCmd.CMD_NOTICE, PushCmd.PUSH_NEWMSG_NOTICE, UserStdMsg::class.java)
        PushProtoMapping.addProtoKV(CatCmd.CMD_NOTICE, NoticeCmd.NOTICE_TO_USER_MSG, UserStdMsg::class.java)
    }

    /**
     * Builds the same key that addProtoKV stored, so any pair not registered in init yields null.
     */
    fun getProtoKV(cmdType: Int, cmd: Int): PushProtoKV? {
        return map[cmd(cmdType, cmd)]
    }

    /**
     * The colon keeps pairs apart: 1 and 23 give "1:23", while 12 and 3 give "12:3" rather than
     * both becoming "123".
     */
    private fun cmd(cmdType: Int, cmd: Int): String {
        return "$cmdType:$cmd"
    }

    /**
     * Keeps the enums in the entry but keys it by their numeric values, which is what getProtoKV
     * receives.
     */
    private fun addProtoKV(cmdType: WireEnum, cmd: WireEnum, type: Type) {
        map[cmd(cmdType.value, cmd.value)] = PushProtoKV(cmdType, cmd, type)
    }
}
