/*
 * Plain holder of channel key, room name, uid and type; the constructor fills every field, and all
 * stay public and mutable.
 */
package com.dalrano.module.voice.manager.bean;

/**
 *
 *  设置房间
 */
public class RoomParams {

    public int type;

    public long uid;
    public String roomName;
    public String channelKey;

    public RoomParams(String channelKey, String roomName, long uid, int type) {
        this.channelKey = channelKey;
        this.roomName = roomName;
        this.uid = uid;
        this.type = type;
    }
}
