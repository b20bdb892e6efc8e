/*
 * Subclasses RoomChannelModel without adding or overriding any member.
 */
package com.dalrano.module.room.join

import com.dalrano.module.room.setting.RoomChannelModel

class JoinRoomCreateModel : RoomChannelModel() {

}
