/*
 * Inherits everything from RoomChannelModel without adding members, and stays open for
 * subclassing.
 */
package com.dalrano.module.room.setting

open class SettingRoomChannelModel : RoomChannelModel() {

}
