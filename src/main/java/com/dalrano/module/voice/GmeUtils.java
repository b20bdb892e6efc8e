/*
 * Helpers for the voice module. One compares two room parameter sets field by field, three build
 * room-name strings from an id passed through GmeUserID.to, and the last two require voice SDK
 * calls to run on the Android main thread.
 */
package com.dalrano.module.voice;

import android.os.Looper;

import com.dalrano.base.utils.CompareUtils;
import com.dalrano.module.voice.manager.bean.RoomParams;
import com.dalrano.module.voice.manager.engine.GmeUserID;
import com.orhanobut.logger.Logger;

/**
 * @Desc: 语音通用工具类
 */
public class GmeUtils {

    /**
     * Two nulls count as equal and a single null as different. Otherwise channelKey, roomName, uid
     * and type are checked in that order with CompareUtils.isSameContent, and the first mismatch
     * returns false.
     */
    public static boolean isSameRoomParams(RoomParams param1, RoomParams param2) {
        if (param1 == null && param2 == null) {
            return true;
        }

        if (param1 == null || param2 == null) {
            return false;
        }

        if (!CompareUtils.INSTANCE.isSameContent(param1.channelKey, param2.channelKey)) {
            return false;
        }

        if (!CompareUtils.INSTANCE.isSameContent(param1.roomName, param2.roomName)) {
            return false;
        }

        if (!CompareUtils.INSTANCE.isSameContent(param1.uid, param2.uid)) {
            return false;
        }

        if (!CompareUtils.INSTANCE.isSameContent(param1.type, param2.type)) {
            return false;
        }
        return true;
    }

    public static String createNormalRoomName(long id) {
        return String.valueOf(GmeUserID.to(id));
    }

    public static String createRecordRoomName(long id) {
        return String.format("record:%d", GmeUserID.to(id));
    }

    public static String createRoomName(long id) {
        return String.format("room:%d", GmeUserID.to(id));
    }

    /**
     * Logs a fresh Throwable with its stack, then throws it wrapped in a RuntimeException, so a
     * call off the main thread both leaves a log entry and fails.
     */
    public static void checkMainThread() {
        if (!isMainThread()) {
            Throwable t = new Throwable("语音sdk，不在主线被调用了");
            Logger.e(t, "checkMainThread");
            throw new RuntimeException(t);
        }
    }

    /**
     * Looper.myLooper() is null on a thread without a looper, and that case also returns false.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
