// Stand-in for the GME voice SDK's room interface: room type and switching; cross-room sharing is accepted with nothing to share.
package com.gme.TMG;

import android.content.Intent;

public class ITMGRoom {

    private final ITMGContext context;
    private int roomType = 0;

    ITMGRoom(ITMGContext context) {
        this.context = context;
    }

    void enter(int roomType) {
        this.roomType = roomType;
    }

    void reset() {
        roomType = 0;
    }

    public int SwitchRoom(String targetRoomId, byte[] authBuffer) {
        if (!context.IsRoomEntered()) {
            return ITMGContext.AV_ERR_NOT_IN_ROOM;
        }
        if (targetRoomId == null || targetRoomId.isEmpty() || authBuffer == null || authBuffer.length == 0) {
            return ITMGContext.AV_ERR_INVALID_ARGUMENT;
        }
        context.roomId = targetRoomId;
        context.postEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM,
                ITMGContext.result(ITMGContext.AV_OK, ""));
        return ITMGContext.AV_OK;
    }

    /**
     * The event carries the previous type as sub_event_type and the new one as new_room_type.
     */
    public int ChangeRoomType(int roomType) {
        if (!context.IsRoomEntered()) {
            return ITMGContext.AV_ERR_NOT_IN_ROOM;
        }
        int oldType = this.roomType;
        this.roomType = roomType;
        Intent data = ITMGContext.result(ITMGContext.AV_OK, "");
        data.putExtra("sub_event_type", oldType);
        data.putExtra("new_room_type", roomType);
        context.postEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_TYPE, data);
        return ITMGContext.AV_OK;
    }

    public int GetRoomType() {
        return roomType;
    }

    /**
     * Cross-room sharing checks only that a room is entered and ignores all three arguments. The
     * GME SDK uses them to connect to the given user in the other room.
     */
    public int StartRoomSharing(String targetRoomId, String targetOpenId, byte[] authBuffer) {
        if (!context.IsRoomEntered()) {
            return ITMGContext.AV_ERR_NOT_IN_ROOM;
        }
        return ITMGContext.AV_OK;
    }

    public int StopRoomSharing() {
        return ITMGContext.AV_OK;
    }
}
