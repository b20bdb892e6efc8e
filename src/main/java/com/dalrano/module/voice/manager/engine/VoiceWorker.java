/*
 * Runs voice-room join, leave, release and speech-to-text requests one at a time on a background
 * handler thread. Each request posts its engine call to the main thread, then blocks on the shared
 * LockObject. It resumes when the posted call, or an engine event in the GmeVoiceIEventCallBack,
 * unlocks it with a code and message. The result goes to the caller's GmeVoiceCallBack through
 * notifyData with the main-thread handler. The room parameters, the status value and the speaker
 * and blacklist caches are shared between that thread and main-thread callbacks. Every other
 * public method forwards straight to the lazily created engine, many of them only when
 * VoiceEngineManager's permission allows it.
 */
package com.dalrano.module.voice.manager.engine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.dalrano.base.env.ApiException;
import com.dalrano.module.base.manager.LoginManager;
import com.dalrano.module.voice.GmeUtils;
import com.dalrano.module.voice.TMap;
import com.dalrano.module.voice.manager.VoiceEngineManager;
import com.dalrano.module.voice.manager.WaitForCallBackHandler;
import com.dalrano.module.voice.manager.bean.AudioQuality;
import com.dalrano.module.voice.manager.bean.AudioVolumeInfo;
import com.dalrano.module.voice.manager.bean.RoomParams;
import com.dalrano.module.voice.manager.callback.GmeVoiceCallBack;
import com.dalrano.module.voice.manager.callback.GmeVoiceEventCallBack;
import com.dalrano.module.voice.manager.callback.GmeVoiceIEventCallBack;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class VoiceWorker {

    private static final String TAG = "VoiceHandler";

    /**
     * Message codes that pick a branch in mWaitForCallBackHandler: join, leave, release and
     * speech-to-text, in that order.
     */
    private static final int MSG_WHAT_JOIN_WAIT_CALL_BACK = 1;
    private static final int MSG_WHAT_LEAVE_WAIT_CALL_BACK = 2;
    private static final int MSG_WHAT_RELEASE_WAIT_CALL_BACK = 3;
    private static final int MSG_WHAT_SPEECH_TO_TEXT_CALL_BACK = 4;


    /**
     * Room of the current or pending join. joinSync sets it before waiting, and a failed join or a
     * completed leaveSync sets it back to null. The join branch compares against it, and the
     * volume callback uses its uid to skip the local user.
     */
    private RoomParams mRoomParams;

    /**
     * Written by the mixing methods and by the mixing-finished callback. stopMix is also set when
     * a leave leaves the user without music permission.
     */
    private String mixingPath = null;
    private boolean stopMix = false;

    /**
     * Last room state sent to onRoomStateChange, so that callback fires only when the state
     * actually changes.
     */
    private boolean mIsInRoom;
    private GmeVoiceEngine mGmeVoiceEngine;

    /**
     * One lock object is shared by every waiting request. This works because the handler thread
     * runs only one request at a time.
     */
    private LockObject mLockObject;
    /**
     * Requests run here rather than on the main thread, because each one blocks until an engine
     * callback arrives, and those callbacks are delivered through mUIHandler.
     */
    private WaitForCallBackHandler mWaitForCallBackHandler;
    private GmeVoiceEventCallBack mVoiceCallBack;
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Text from the last speech-to-text completion. speechToText clears it before queueing a new
     * request.
     */
    private String mSpeechToText = null;

    public VoiceWorker(GmeVoiceEventCallBack callBack) {
        this.mVoiceCallBack = callBack;

        // 创建线程用于加锁
        HandlerThread lockObjectThread = new HandlerThread("LockObject");
        lockObjectThread.start();
        mLockObject = new LockObject(lockObjectThread.getLooper());

        HandlerThread waitCallBackThread = new HandlerThread("WaitForCallBackHandler");
        waitCallBackThread.start();
        mWaitForCallBackHandler = new WaitForCallBackHandler(waitCallBackThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_WHAT_JOIN_WAIT_CALL_BACK: {
                        // Room parameters travel as strings: {channelKey, roomName, uid, type}.
                        // For example, uid 42 and type 1 arrive as "42" and "1" and are parsed
                        // back into a RoomParams(key, name, 42, 1).
                        Pair<String[], GmeVoiceCallBack> pair = (Pair<String[], GmeVoiceCallBack>) msg.obj;
                        String[] params = pair.first;
                        GmeVoiceCallBack mCallBack = pair.second;
                        RoomParams roomParams = new RoomParams(params[0], params[1], Long.valueOf(params[2]), Integer.valueOf(params[3]));
                        // A request for a different room (or when mRoomParams is null) goes
                        // through joinSync. A request for the same room makes no engine call and
                        // is reported as a success.
                        if (!GmeUtils.isSameRoomParams(roomParams, mRoomParams)) {
                            try {
                                joinSync(roomParams);
                                if (mCallBack != null) {
                                    mCallBack.notifyData(mUIHandler, this, 0, "加入成功");
                                }
                            } catch (ApiException e) {
                                if (mCallBack != null) {
                                    // The ApiException carries the code and message that the
                                    // engine callback or joinRoom passed to unLock.
                                    mCallBack.notifyData(mUIHandler, this, e.getCode(), e.getMessage());
                                }
                            }
                        } else {
                            //已在目标房间
                            setStatus(1);
                            setStatus(3);
                            if (mCallBack != null) {
                                mCallBack.notifyData(mUIHandler, this, 0, "加入成功");
                            }
                            notifyRoomStateChange();
                        }

                    }
                    break;
                    case MSG_WHAT_LEAVE_WAIT_CALL_BACK: {
                        GmeVoiceCallBack mCallBack = (GmeVoiceCallBack) msg.obj;
                        try {
                            // leaveSyncPlus tries a normal leave and falls back to a fake leave.
                            // The caches below are emptied whether or not the leave succeeded.
                            leaveSyncPlus();
                            if (mCallBack != null) {
                                mCallBack.notifyData(mUIHandler, this, 0, "退出成功");
                            }
                        } catch (ApiException e) {
                            if (mCallBack != null) {
                                mCallBack.notifyData(mUIHandler, this, e.getCode(), e.getMessage());
                            }
                        }
                        notifyRoomStateChange();
                        blackCacheList.clear();
                        speakerCacheList.clear();
                    }
                    break;
                    case MSG_WHAT_RELEASE_WAIT_CALL_BACK: {
                        Logger.d("MSG_WHAT_RELEASE");
                        GmeVoiceCallBack mCallBack = (GmeVoiceCallBack) msg.obj;
                        try {
                            // Any exception from the leave path falls through to closeVoiceSync,
                            // which shuts the engine down without waiting for leave events. The
                            // caller is then always told the release succeeded, with code 0.
                            leaveSyncPlus();
                        } catch (Exception e) {
                            closeVoiceSync();
                        }
                        mUIHandler.post(() -> VoiceWorker.this.release());
                        blackCacheList.clear();
                        speakerCacheList.clear();
                        if (mCallBack != null) {
                            mCallBack.notifyData(mUIHandler, this, 0, "释放成功");
                        }
                    }
                    break;
                    case MSG_WHAT_SPEECH_TO_TEXT_CALL_BACK: {
                        Pair<String, GmeVoiceCallBack> pair = (Pair<String, GmeVoiceCallBack>) msg.obj;
                        String path = pair.first;
                        GmeVoiceCallBack mCallBack = pair.second;
                        // The upload is posted to the main thread. The result comes back through
                        // onUploadVoiceFileCompleted, then speechToText, then
                        // onSpeechToTextCompleted, which releases this wait with code 0 and the
                        // text, or with code 1000 and no text when the upload or conversion failed.
                        synchronized (mLockObject.lock()) {
                            mLockObject.clear();
                            mUIHandler.post(() -> getVoiceEngine().uploadRecordedFile(path));
                            try {
                                mLockObject.waiting();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Read after leaving the synchronized block, from whatever the completion
                        // callback last stored.
                        int code = mLockObject.getCode();
                        if (mCallBack != null) {
                            mCallBack.notifyData(mUIHandler, this, code, mLockObject.getMessage());
                        }
                    }
                    break;
                }
            }

            // The lock is held for the whole join, so status and mRoomParams change together with
            // the wait. On failure both are rolled back (null, status 0) and an ApiException is
            // thrown. On success the status becomes 3 and afterJoinSucceed is posted to the main
            // thread.
            private void joinSync(RoomParams roomParams) throws ApiException {
                Logger.d("joinSync  isInSDKChannel");

                synchronized (mLockObject.lock()) {
                    Logger.d("joinSync  mLock");
                    setStatus(1);
                    mRoomParams = roomParams;
                    mLockObject.clear();
                    // The engine call must run on the main thread. joinRoom(RoomParams) may unlock
                    // at once, or leave the unlock to onJoinChannelSucceed or onJoinChannelFail.
                    mUIHandler.post(() -> VoiceWorker.this.joinRoom(roomParams));
                    Logger.i("joinSync  waiting 1");
                    try {
                        mLockObject.waiting();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Logger.i("joinSync  waiting 2");
                    int code = mLockObject.getCode();
                    if (code != 0) {
                        //加入频道失败，回退状态
                        mRoomParams = null;
                        setStatus(0);
                        throw new ApiException(code, mLockObject.getMessage());
                    }
                    setStatus(3);
                    mUIHandler.post(() -> getVoiceEngine().afterJoinSucceed());
                }
            }


            // Does nothing, and throws nothing, unless the engine exists, is in a channel and
            // mRoomParams is set. A failed leave restores status 3 and throws, so leaveSyncPlus
            // can try a fake leave.
            private void leaveSync() throws ApiException {
                Logger.d("leaveSync");
                synchronized (mLockObject.lock()) {
                    mLockObject.clear();
                    RoomParams oldRoomParams = mRoomParams;
                    if (mGmeVoiceEngine != null && isInSDKChannel() && oldRoomParams != null) {
                        setStatus(2);
                        mUIHandler.post(() -> VoiceWorker.this.leaveRoom());
                        try {
                            mLockObject.waiting();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        int code = mLockObject.getCode();
                        if (code != 0) {
                            setStatus(3);
                            throw new ApiException(code, mLockObject.getMessage());
                        }
                        // After owner rights are dropped, the permissions are read again. Audio
                        // the user is no longer allowed is switched off on the main thread, and
                        // music mixing is marked as stopped.
                        VoiceEngineManager.get().resetOwnerPermission(false);
                        if (!VoiceEngineManager.get().getPermission().canMusic()) {
                            stopMix = true;
                        }
                        mUIHandler.post(() -> {
                            if (!VoiceEngineManager.get().getPermission().canListen()) {
                                getVoiceEngine().enableAudioRecv(false);
                            }
                            if (!VoiceEngineManager.get().getPermission().canSpeak()) {
                                getVoiceEngine().enableVoiceSend(false);
                            }
                            if (!VoiceEngineManager.get().getPermission().canMusic()) {
                                getVoiceEngine().stopAudioMix();
                            }
                        });
                        mRoomParams = null;
                        setStatus(0);
                    }
                }
            }

            // Used only as the fallback of leaveSyncPlus. A nonzero fakeLeave return becomes code
            // 1000 with the return in brackets: for example, -3 becomes message "(-3)". Unlike
            // leaveSync, it leaves mRoomParams as it was.
            private void fakeLeaveSync() throws ApiException {
                Logger.d("fakeLeaveSync");
                synchronized (mLockObject.lock()) {
                    if (getVoiceEngine().isInChannel()) {
                        setStatus(2);
                        mLockObject.clear();
                        mUIHandler.post(() -> {
                            int code = getVoiceEngine().fakeLeave();
                            if (code != 0) {
                                mLockObject.unLock(1000, "(" + code + ")");
                            } else {
                                mLockObject.unLock();
                            }
                        });
                        try {
                            mLockObject.waiting();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        int code = mLockObject.getCode();
                        if (code != 0) {
                            setStatus(3);
                            throw new ApiException(code, mLockObject.getMessage());
                        }
                        setStatus(0);
                    }
                }
            }

            // If the fake leave also fails, its ApiException propagates to the handler branch.
            private void leaveSyncPlus() throws ApiException {
                Logger.d("leaveSyncPlus");
                try {
                    leaveSync();

                } catch (ApiException e) {
                    fakeLeaveSync();
                }
            }

            // Turns off receive, send and audio, fake-leaves, then releases the engine, all in one
            // main-thread post that unlocks at its end. When the engine was never created, nothing
            // is posted and the status stays 2.
            private void closeVoiceSync() {
                Logger.d("closeVoiceSync");
                synchronized (mLockObject.lock()) {
                    setStatus(2);
                    mLockObject.clear();
                    if (mGmeVoiceEngine != null) {
                        mUIHandler.post(() -> {
                            getVoiceEngine().enableAudioRecv(false);
                            getVoiceEngine().enableVoiceSend(false);
                            getVoiceEngine().enableAudio(false);
                            getVoiceEngine().fakeLeave();
                            getVoiceEngine().release();
                            mLockObject.unLock();
                        });
                        try {
                            mLockObject.waiting();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        setStatus(0);
                    }
                }
            }

        };

    }

    // 0 空闲, 1 加入中, 2 退出中, 3 已加入
    private int status = 0;

    public void setStatus(int status) {
        if (this.status != status) {
            this.status = status;
        }
    }

    public Handler getUIHandler() {
        return mUIHandler;
    }

    /**
     * Uids currently allowed to be heard, as set by setSpeakers.
     */
    private TMap<Long> speakerCacheList = new TMap<>();
    /**
     * Uids this class has told the engine to blacklist. setSpeakers removes them again when they
     * become speakers.
     */
    private TMap<Long> blackCacheList = new TMap<>();


    /**
     * Creates the engine on first use with the current login user id. The callback object built
     * here forwards join and leave events to mLockObject and other events to mVoiceCallBack.
     */
    public GmeVoiceEngine getVoiceEngine() {
        if (mGmeVoiceEngine == null) {
            GmeVoiceIEventCallBack mGmeVoiceIEventCallBack = new GmeVoiceIEventCallBack() {
                @Override
                public void onJoinChannelSucceed() {
                    mLockObject.unLock();
                }

                @Override
                public void onJoinChannelFail(int code, String message) {
                    mLockObject.unLock(code, message);
                }

                @Override
                public void onLeaveChannelSucceed() {
                    mLockObject.unLock();
                }

                @Override
                public void onLeaveChannelFail(int code, String message) {
                    mLockObject.unLock(code, message);
                }

                @Override
                public void onConnectionInterrupted() {
                    // An interruption also ends any pending wait with success, then marks the
                    // worker idle and reports the room state.
                    mLockObject.unLock();
                    VoiceWorker.this.interrupted();
                }


                @Override
                public void onAudioMixingFinished(String filepath, boolean isOk) {
                    mixingPath = null;
                    stopMix = false;
                    // The flag is inverted: mVoiceCallBack receives true when mixing did not
                    // finish OK. This matches startAudioMix, which passes true when the start call
                    // fails.
                    mVoiceCallBack.onAudioMixingFinished(filepath, !isOk);
                }

                @Override
                public void onAudioChangeType(int oldType, int newType) {
                    mVoiceCallBack.onAudioChangeType(oldType, newType);
                }

                @Override
                public void onAudioQualityChange(AudioQuality quality) {
                    mVoiceCallBack.onAudioQualityChange(quality);
                }

                @Override
                public void onRecordCompleted(String path, long duration) {
                    mVoiceCallBack.onRecordCompleted(path, duration);
                }

                @Override
                public void onAudioVolumeIndication(List<AudioVolumeInfo> list, int totalVolume) {
                    // Any remote uid that is heard, is not a speaker and is not yet blacklisted
                    // gets blacklisted once. For example, own uid 7, reported uids 7, 9 and 12,
                    // and speakers {9}: only 12 is blacklisted.
                    RoomParams roomParams = mRoomParams;
                    if (roomParams != null) {
                        for (AudioVolumeInfo volumeInfo : list) {
                            if (roomParams.uid != volumeInfo.uid) {
                                if (!speakerCacheList.contain(volumeInfo.uid)
                                        && !blackCacheList.contain(volumeInfo.uid)) {
                                    blackCacheList.put(volumeInfo.uid);
                                    getVoiceEngine().setAudioBlack(volumeInfo.uid, true);
                                }
                            }
                        }
                    }
                    mVoiceCallBack.onAudioVolumeIndication(list, totalVolume);
                }

                @Override
                public void onUploadVoiceFileCompleted(String s, String s1) {
                    // Step two of speech-to-text: the finished upload is passed on for conversion,
                    // and its result arrives in onSpeechToTextCompleted.
                    getVoiceEngine().speechToText(s);
                }

                @Override
                public void onSpeechToTextCompleted(String data) {
                    mSpeechToText = data;
                    // A null result maps to code 1000, and any text to code 0. Either way the
                    // waiting request is released.
                    mLockObject.unLock(data == null ? 1000 : 0, data);
                }
            };
            mGmeVoiceEngine = new GmeVoiceEngine(mGmeVoiceIEventCallBack, LoginManager.Companion.get().getUserId());
        }
        return mGmeVoiceEngine;
    }


    /**
     * isInSDKChannel may create the engine if it does not exist yet.
     */
    private void notifyRoomStateChange() {
        final boolean isConnected = isInSDKChannel();
        if (mIsInRoom != isConnected) {
            mIsInRoom = isConnected;
            mVoiceCallBack.onRoomStateChange(isConnected);
        }
    }

    private void joinRoom(String channelKey, String roomName, long uid, int type, GmeVoiceCallBack callBack) {
        Message msg = mWaitForCallBackHandler.obtainMessage(MSG_WHAT_JOIN_WAIT_CALL_BACK);
        // Numbers are packed as strings. The handler branch parses them back with Long.valueOf and
        // Integer.valueOf.
        msg.obj = new Pair<>(new String[]{channelKey, roomName, String.valueOf(uid), String.valueOf(type)}, callBack);
        mWaitForCallBackHandler.sendMessage(msg);
    }

    public void joinRoom(String channelKey, long roomId, long uid, int type, GmeVoiceCallBack callBack) {
        joinRoom(channelKey, GmeUtils.createRoomName(roomId), uid, type, callBack);
    }

    /**
     * Same as the public overload, but with an empty channel key.
     */
    private void joinRoom(long roomId, long uid, int type, GmeVoiceCallBack callBack) {
        joinRoom("", GmeUtils.createRoomName(roomId), uid, type, callBack);
    }

    /**
     * The room name is derived from the user's own uid, not from a room id.
     */
    public void joinRecordRoom(String channelKey, long uid, int type, GmeVoiceCallBack callBack) {
        joinRoom(channelKey, GmeUtils.createRecordRoomName(uid), uid, type, callBack);
    }


    /**
     * Runs on the main thread. If already in a channel it switches, otherwise it joins. OK unlocks
     * at once, and WAITING_CALLBACK leaves the unlock to the join callbacks. Any other code
     * unlocks with 1000 and the code as text: for example, 5 becomes message "5".
     */
    private void joinRoom(RoomParams params) {
        try {
            int code;
            if (isInSDKChannel()) {
                code = getVoiceEngine().switchChannel(params.channelKey, params.roomName, params.uid, params.type);
            } else {
                code = getVoiceEngine().joinChannel(params.channelKey, params.roomName, params.uid, params.type);
            }
            if (code == AbsVoiceEngine.OK) {
                mLockObject.unLock();
            } else if (code != AbsVoiceEngine.WAITING_CALLBACK) {
                mLockObject.unLock(1000, "" + code);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mLockObject.unLock(1000, e.getLocalizedMessage());
        }
    }

    /**
     * Runs on the main thread. This follows the same OK and WAITING_CALLBACK rule as joinRoom, but
     * a failure message has the code in brackets.
     */
    private void leaveRoom() {
        int code = getVoiceEngine().leaveChannel();
        if (code == AbsVoiceEngine.OK) {
            mLockObject.unLock();
        } else if (code != AbsVoiceEngine.WAITING_CALLBACK) {
            mLockObject.unLock(1000, "(" + code + ")");
        }
    }

    /**
     * Queues the leave. The result arrives on the main thread through callBack, after any earlier
     * queued requests.
     */
    public void leaveRoom(GmeVoiceCallBack callBack) {
        Message msg = mWaitForCallBackHandler.obtainMessage(MSG_WHAT_LEAVE_WAIT_CALL_BACK);
        msg.obj = callBack;
        mWaitForCallBackHandler.sendMessage(msg);
    }

    public void release(GmeVoiceCallBack callBack) {
        Message msg = mWaitForCallBackHandler.obtainMessage(MSG_WHAT_RELEASE_WAIT_CALL_BACK);
        msg.obj = callBack;
        mWaitForCallBackHandler.sendMessage(msg);
    }

    /**
     * Sending is on only when both asked for and allowed by the speak permission. When the
     * permission is missing, it is always turned off.
     */
    public void enableAudioSend(boolean enable) {
        getVoiceEngine().enableVoiceSend(enable && VoiceEngineManager.get().getPermission().canSpeak());
    }

    /**
     * Ignored when not in a channel. Otherwise receiving also needs the listen permission.
     */
    public void enableAudioRecv(boolean enable) {
        if (isInSDKChannel()) {
            getVoiceEngine().enableAudioRecv(enable && VoiceEngineManager.get().getPermission().canListen());
        }
    }


    /**
     * Releases the engine directly, without leaving the channel first. The release branch calls
     * this after its leave attempt.
     */
    public void release() {
        getVoiceEngine().release();
    }

    public void setSpeakerVolume(int volume) {
        if (VoiceEngineManager.get().getPermission().canListen()) {
            getVoiceEngine().setSpeakerVolume(volume);
        }
    }

    public int getSpeakerVolume() {
        return getVoiceEngine().getSpeakerVolume();
    }

    /**
     * Audio is enabled only when both asked for and allowed by the listen permission.
     */
    public void enableAudio(boolean enable, boolean isMessageBoradcast) {
        getVoiceEngine().enableAudio(enable && VoiceEngineManager.get().getPermission().canListen());
    }

    public void changeRoomType(int roomType) {
        getVoiceEngine().changeRoomType(roomType);
    }


    //开启卡拉OK
    public void startKaraoke(boolean has) {
        getVoiceEngine().startKaraoke(has);
    }

    public void enableLoopBack(boolean enble) {
        getVoiceEngine().enableLoopBack(enble);
    }

    public void resumeLoopBack() {
        getVoiceEngine().resumeLoopBack();
    }

    public void pauseLoopBack() {
        getVoiceEngine().pauseLoopBack();
    }

    public void setVoiceEffectType(int type) {
        getVoiceEngine().setVoiceEffectType(type);
    }

    public void setAudioBlack(int uid, boolean isBlack) {
        getVoiceEngine().setAudioBlack(uid, isBlack);
    }


    /**
     * Called from the interruption callback. It resets the status to idle and reports the room
     * state when it changed.
     */
    public void interrupted() {
        setStatus(0);
        notifyRoomStateChange();
    }

    /**
     * The path is stored and stopMix cleared even when the music permission is missing. A nonzero
     * start result is reported at once as a failed mixing finish.
     */
    public void startAudioMix(String filepath) {
        this.mixingPath = filepath;
        stopMix = false;
        if (VoiceEngineManager.get().getPermission().canMusic()) {
            if (getVoiceEngine().startAudioMix(filepath) != 0) {
                mVoiceCallBack.onAudioMixingFinished(filepath, true);
            }
        }
    }

    public void stopAudioMix() {
        stopMix = true;
        getVoiceEngine().stopAudioMix();
    }

    public void pauseAudioMix() {
        getVoiceEngine().pauseAudioMix();
    }

    /**
     * stopMix is cleared before the permission check, so it is cleared even when the resume is
     * skipped.
     */
    public void resumeAudioMix() {
        stopMix = false;
        if (VoiceEngineManager.get().getPermission().canMusic()) {
            getVoiceEngine().resumeAudioMix();
        }
    }

    public void setAudioMixVolume(int volume) {
        if (VoiceEngineManager.get().getPermission().canMusic()) {
            getVoiceEngine().setAudioMixVolume(volume);
        }
    }

    public long getAudioMixingTime() {
        return getVoiceEngine().getAudioMixingTime();
    }

    public long getAudioMixingCurrentTime() {
        return getVoiceEngine().getAudioMixingCurrentTime();
    }


    /**
     * Asks the engine directly, creating it if needed. The status field plays no part here.
     */
    public boolean isInSDKChannel() {
        return getVoiceEngine().isInChannel();
    }

    public void setAudioMixingCurrentTime(long time) {
        if (VoiceEngineManager.get().getPermission().canMusic()) {
            getVoiceEngine().setAudioMixingCurrentTime(time);
        }
    }

    /**
     * Rebuilds the speaker list from the given uids. For example, with speakers [9, 12] and
     * blacklist {12, 15}, uid 12 leaves the blacklist and is unblacklisted in the engine, while 15
     * stays. The engine is touched only if it already exists.
     */
    public void setSpeakers(List<Long> speakers) {
        speakerCacheList.clear();
        List<Long> needUnBlackUids = new ArrayList<>();
        for (Long speaker : speakers) {
            Long temp = blackCacheList.remove(speaker);
            if (temp != null) {
                needUnBlackUids.add(temp);
            }
            speakerCacheList.put(speaker);
        }
        if (mGmeVoiceEngine != null) {
            if (!needUnBlackUids.isEmpty()) {
                for (Long uid : needUnBlackUids) {
                    getVoiceEngine().setAudioBlack(uid, false);
                }
            }
        }
    }

    public void startRoomSharing(long uid, int shareId, int fileId) {
        getVoiceEngine().setRoomSharing(uid, shareId, fileId);
    }

    public void stopRoomSharing() {
        // Zero values for uid, share id and file id end the sharing.
        getVoiceEngine().setRoomSharing(0L, 0L, 0);
    }

    public int getRoomType() {
        return getVoiceEngine().getRoomType();
    }

    /**
     * 录制语音消息
     */
    public void startRecord(String absFilePath, String relativeFilePath, String fileName) {
        getVoiceEngine().startRecord(absFilePath, relativeFilePath, fileName);
    }

    public void stopRecord() {
        getVoiceEngine().stopRecord();
    }

    public void pauseRecord() {
        getVoiceEngine().pauseRecord();
    }

    public void resumeRecord() {
        getVoiceEngine().resumeRecord();
    }

    /**
     * ".mp3" is swapped for ".silk" before uploading: for example, "/v/a.mp3" becomes "/v/a.silk".
     * String.replace swaps every occurrence, not only the suffix.
     */
    public void speechToText(String path, GmeVoiceCallBack callBack) {
        if (path.endsWith(".mp3")) {
            path = path.replace(".mp3", ".silk");
        }
        mSpeechToText = null;
        Message msg = mWaitForCallBackHandler.obtainMessage(MSG_WHAT_SPEECH_TO_TEXT_CALL_BACK);
        msg.obj = new Pair<>(path, callBack);
        mWaitForCallBackHandler.sendMessage(msg);
    }


    /**
     * Null until a conversion completes, and null again after a failed conversion or a new
     * request.
     */
    public String getSpeechText() {
        return mSpeechToText;
    }


}
