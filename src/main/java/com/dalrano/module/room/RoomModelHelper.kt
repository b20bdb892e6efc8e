/*
 * Builds a room's full seat list. The room mode and room type choose a RoomStyle. The code then
 * creates an open placeholder for each big seat that style allows and for 20 small seats, and lays
 * the seats the server sent over those placeholders by area and seat id. The style table also
 * gives each type a title, an icon and a layout. Friend mode has its own two-seat style.
 */
package com.dalrano.module.room

import com.dalrano.module.room.bean.RoomStyle
import com.lantalix.proto.MicroArea
import com.lantalix.proto.MicroState
import com.lantalix.proto.ROOM_MODE
import com.lantalix.proto.RoomMicro

object RoomModelHelper {

    /**
     * 初始化麦位列表
     */
    fun initMicroList(
        roomId: Long,
        roomMode: Int,
        roomType: Int,
        roomMicros: List<RoomMicro>
    ): List<RoomMicro> {
        val microList = ArrayList<RoomMicro>()

        // Keyed by seat id so a real seat replaces the placeholder with the same id. If roomMicros
        // holds the same area and seat twice, the later entry wins.
        val bigMicroHashMap = HashMap<Int, RoomMicro>()
        //20
        val smallMicroHashMap = HashMap<Int, RoomMicro>()

        // 从<房间类型>获得<配置>，再从<配置>获得所有麦序
        var roomStyle: RoomStyle? = null
        // Friend mode ignores roomType. Any other mode takes the first style whose type equals
        // roomType, and roomStyle stays null when none matches.
        if (roomMode == ROOM_MODE.RM_FRIEND.value) {
            roomStyle = getFriendModeRoomStyle()
        } else {
            for (it in getRoomStyleList()) {
                if (it.type == roomType) {
                    roomStyle = it
                    break
                }
            }
        }
        // With no matching style the big area falls back to 9 seats. For example, roomType 3 gives
        // big seats 0 and 1, and roomType 5 gives seats 0 to 9.
        for (j in 0 until (roomStyle?.seatCount ?: 9)) {
            bigMicroHashMap[j] = RoomMicro.Builder()
                .roomId(roomId)
                .areaId(MicroArea.MA_BIG_MICRO.value)
                .seatId(j)
                .state(MicroState.MS_OPENING.value)
                .build()
        }

        //小麦
        for (j in 0 until 20) {
            smallMicroHashMap[j] = RoomMicro.Builder()
                .roomId(roomId)
                .areaId(MicroArea.MA_SIM_MICRO.value)
                .seatId(j)
                .state(MicroState.MS_OPENING.value)
                .build()
        }

        //用实际数据填充
        for (roomMicro in roomMicros) {
            // Entries with any other area id are dropped. A seat id outside the placeholder range
            // adds an extra entry instead of replacing one, so the list can grow beyond seatCount
            // plus 20.
            if (roomMicro.areaId == MicroArea.MA_BIG_MICRO.value) {
                bigMicroHashMap[roomMicro.seatId] = roomMicro
            } else if (roomMicro.areaId == MicroArea.MA_SIM_MICRO.value) {
                smallMicroHashMap[roomMicro.seatId] = roomMicro
            }
        }

        // Big seats come before small seats. Within each area the order is whatever order the
        // map's values come out in.
        microList.addAll(bigMicroHashMap.values.toList())
        microList.addAll(smallMicroHashMap.values.toList())

        return microList
    }

    /**
     * Creates a new list on every call. The first constructor argument is the type matched against
     * roomType, and the second is the seat count that sizes the big area.
     */
    fun getRoomStyleList(): List<RoomStyle> {
        val list = mutableListOf<RoomStyle>()
        list.add(RoomStyle(
            1,
            9,
            "麦序主持",
            R.mipmap.setting_seat_style_0,
            R.layout.setting_seat_style_0_layout
        ))
        list.add(RoomStyle(
            2,
            9,
            "心动CP",
            R.mipmap.setting_seat_style_1,
            R.layout.setting_seat_style_1_layout
        ))
        list.add(RoomStyle(
            3,
            2,
            "一唱一和",
            R.mipmap.setting_seat_style_2,
            R.layout.setting_seat_style_2_layout
        ))
        list.add(RoomStyle(
            4,
            8,
            "大佬议事",
            R.mipmap.setting_seat_style_3,
            R.layout.setting_seat_style_3_layout
        ))
        list.add(RoomStyle(
            5,
            10,
            "PK对决",
            R.mipmap.setting_seat_style_4,
            R.layout.setting_seat_style_4_layout
        ))
        list.add(RoomStyle(
            6,
            9,
            "围城之圈",
            R.mipmap.setting_seat_style_5,
            R.layout.setting_seat_style_5_layout
        ))
        return list
    }

    /**
     * Uses the same type, seat count, title and icon as the third entry in getRoomStyleList, but
     * points at a different layout.
     */
    fun getFriendModeRoomStyle(): RoomStyle {
        return RoomStyle(
            3,
            2,
            "一唱一和",
            R.mipmap.setting_seat_style_2,
            R.layout.setting_seat_style_10000_layout
        )
    }

}
