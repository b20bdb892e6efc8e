// Stand-in for the GME voice SDK's ITMGContext: keeps the engine and room state and answers through the delegate on the main thread; no audio is sent or received.
package com.gme.TMG;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayDeque;

public class ITMGContext {

    public static final int AV_OK = 0;
    static final int AV_ERR_NOT_INIT = 1101;
    static final int AV_ERR_INVALID_ARGUMENT = 1004;
    static final int AV_ERR_NOT_IN_ROOM = 1201;
    static final int AV_ERR_REPEATED_OPERATION = 1001;
    static final int AV_ERR_HAS_IN_THE_STATE = 1003;

    public enum ITMG_MAIN_EVENT_TYPE {
        ITMG_MAIN_EVENT_TYPE_ENTER_ROOM,
        ITMG_MAIN_EVENT_TYPE_EXIT_ROOM,
        ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT,
        ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_TYPE,
        ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_QUALITY,
        ITMG_MAIN_EVENT_TYPE_NUMBER_OF_USERS_UPDATE,
        ITMG_MAIN_EVENT_TYPE_NUMBER_OF_AUDIOSTREAMS_UPDATE,
        ITMG_MAIN_EVENT_TYPE_ACCOMPANY_FINISH,
        ITMG_MAIN_EVENT_TYPE_RECORD_COMPLETED,
        ITMG_MAIN_EVNET_TYPE_USER_UPDATE,
        ITMG_MAIN_EVNET_TYPE_USER_VOLUMES,
        ITMG_MAIN_EVNET_TYPE_PTT_UPLOAD_COMPLETE,
        ITMG_MAIN_EVNET_TYPE_PTT_SPEECH2TEXT_COMPLETE
    }

    public static abstract class ITMGDelegate {
        public void OnEvent(ITMG_MAIN_EVENT_TYPE type, Intent data) {
        }
    }

    private static ITMGContext sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Pair<ITMG_MAIN_EVENT_TYPE, Intent>> events = new ArrayDeque<>();
    private final ITMGRoom room = new ITMGRoom(this);
    private final ITMGAudioCtrl audioCtrl = new ITMGAudioCtrl();
    private final ITMGAudioEffectCtrl audioEffectCtrl = new ITMGAudioEffectCtrl(this);
    private final ITMGPTT ptt = new ITMGPTT(this);

    private ITMGDelegate delegate;
    private String appId;
    String roomId;

    public static synchronized ITMGContext GetInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ITMGContext();
        }
        return sInstance;
    }

    public int Init(String appId, String openId) {
        if (appId == null || appId.isEmpty() || openId == null || openId.isEmpty()) {
            return AV_ERR_INVALID_ARGUMENT;
        }
        this.appId = appId;
        return AV_OK;
    }

    public int Uninit() {
        roomId = null;
        appId = null;
        room.reset();
        audioEffectCtrl.StopAccompany(0);
        return AV_OK;
    }

    boolean isInit() {
        return appId != null;
    }

    public void SetTMGDelegate(ITMGDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Hands the queued events to the delegate. They are also handed on by themselves shortly after
     * they are queued.
     */
    public void Poll() {
        Pair<ITMG_MAIN_EVENT_TYPE, Intent> event;
        while ((event = pollEvent()) != null) {
            if (delegate != null) {
                delegate.OnEvent(event.first, event.second);
            }
        }
    }

    private synchronized Pair<ITMG_MAIN_EVENT_TYPE, Intent> pollEvent() {
        return events.poll();
    }

    /**
     * Queues an event for the delegate (used by this stand-in's controllers).
     */
    public void postEvent(ITMG_MAIN_EVENT_TYPE type, Intent data) {
        synchronized (this) {
            events.add(new Pair<>(type, data));
        }
        mainHandler.post(this::Poll);
    }

    public int EnterRoom(String roomId, int roomType, byte[] authBuffer) {
        if (!isInit()) {
            return AV_ERR_NOT_INIT;
        }
        if (this.roomId != null) {
            return AV_ERR_HAS_IN_THE_STATE;
        }
        if (roomId == null || roomId.isEmpty()) {
            return AV_ERR_INVALID_ARGUMENT;
        }
        // The auth buffer is only checked for being non-empty and is never verified, so any
        // non-empty buffer enters. The GME SDK checks the buffer when entering and reports a bad
        // one through the ENTER_ROOM event.
        if (authBuffer == null || authBuffer.length == 0) {
            postEvent(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM,
                    result(AV_ERR_INVALID_ARGUMENT, "invalid auth buffer"));
            return AV_OK;
        }
        this.roomId = roomId;
        room.enter(roomType);
        postEvent(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM, result(AV_OK, ""));
        return AV_OK;
    }

    public int ExitRoom() {
        if (roomId == null) {
            return AV_ERR_REPEATED_OPERATION;
        }
        roomId = null;
        room.reset();
        postEvent(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM, result(AV_OK, ""));
        return AV_OK;
    }

    public boolean IsRoomEntered() {
        return roomId != null;
    }

    static Intent result(int result, String errorInfo) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("error_info", errorInfo);
        return intent;
    }

    /**
     * Pause and Resume only return AV_OK here, with no engine to pause; the GME SDK pauses and
     * resumes its audio engine with them.
     */
    public int Pause() {
        return AV_OK;
    }

    public int Resume() {
        return AV_OK;
    }

    /**
     * Both log levels and the log path are ignored in this stub; the GME SDK applies them to its
     * own logging.
     */
    public int SetLogLevel(int levelWrite, int levelPrint) {
        return AV_OK;
    }

    public int SetLogPath(String logPath) {
        return AV_OK;
    }

    public void SetAppVersion(String appVersion) {
    }

    public int SetAdvanceParams(String key, String value) {
        return AV_OK;
    }

    public int SetRecvMixStreamCount(int count) {
        return AV_OK;
    }

    public ITMGRoom GetRoom() {
        return room;
    }

    public ITMGAudioCtrl GetAudioCtrl() {
        return audioCtrl;
    }

    public ITMGAudioEffectCtrl GetAudioEffectCtrl() {
        return audioEffectCtrl;
    }

    public ITMGPTT GetPTT() {
        return ptt;
    }
}
