/*
 * A lazily created singleton owns one VoiceWorker, the local user's GmePermission and a
 * VoiceEngineListener registry. The worker callback set in the constructor relays five engine
 * events to the registry. add and remove run checkPermission whenever the permission bits change,
 * and reset does so only when the caller asks. checkPermission posts a task that, while in a
 * channel, turns off whatever receiving, sending or mixing is no longer allowed. Music-stream
 * volume goes through the system AudioManager, and seat lists become the worker's speaker ids.
 */
package com.dalrano.module.voice.manager;

import android.content.Context;
import android.media.AudioManager;

import com.dalrano.base.app.ApplicationProxy;
import com.dalrano.module.voice.manager.bean.AudioQuality;
import com.dalrano.module.voice.manager.bean.AudioVolumeInfo;
import com.dalrano.module.voice.manager.callback.GmeVoiceEventCallBack;
import com.dalrano.module.voice.manager.engine.GmeVoiceEngine;
import com.dalrano.module.voice.manager.engine.VoiceWorker;
import com.lantalix.proto.MicroState;
import com.lantalix.proto.RoomMicro;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: GME语音SDK业务管理类
 */
public class VoiceEngineManager {

    private static volatile VoiceEngineManager instance;

    private VoiceWorker mWorkHandler;
    private GmePermission mOwnerPermission = new GmePermission();
    private VoiceEngineListener mVoiceListeners = new VoiceEngineListener();

    /**
     * The lock is taken only while instance is null. The second check stops two threads that both
     * saw null from each building a manager, and volatile publishes the finished instance to other
     * threads.
     */
    public static VoiceEngineManager get() {
        if (instance == null) {
            synchronized (VoiceEngineManager.class) {
                if (instance == null) {
                    instance = new VoiceEngineManager();
                }
            }
        }
        return instance;
    }

    public VoiceEngineListener getVoiceListeners() {
        return mVoiceListeners;
    }

    private VoiceEngineManager() {
        // Each override only relays to the matching notify method, so listeners run on whichever
        // thread the worker invokes these callbacks from.
        mWorkHandler = new VoiceWorker(new GmeVoiceEventCallBack() {
            @Override
            public void onAudioChangeType(int oldAudioType, int newAudioType) {
                mVoiceListeners.notifyAudioChangeTypeListeners(oldAudioType, newAudioType);
            }

            @Override
            public void onAudioQualityChange(AudioQuality audioQuality) {
                mVoiceListeners.notifyAudioQualityChangeListeners(audioQuality);
            }

            @Override
            public void onAudioMixingFinished(String filePath, boolean isAudioMix) {
                mVoiceListeners.notifyAudioMixFinishedListeners(filePath, isAudioMix);
            }

            @Override
            public void onAudioVolumeIndication(List<AudioVolumeInfo> volumeList, int totalVolume) {
                mVoiceListeners.notifyAudioVolumeIndicationListeners(volumeList, totalVolume);
            }

            @Override
            public void onRecordCompleted(String filePath, long durationMs) {
                mVoiceListeners.notifyAudioRecordCompletedListeners(filePath,durationMs);
            }
        });
    }

    public VoiceWorker getWorker() {
        return mWorkHandler;
    }

    /**
     * Returns false when the worker returns no engine, and also when the engine reports that it is
     * not in a channel.
     */
    public boolean isInSDKChannel() {
        final GmeVoiceEngine engine = mWorkHandler.getVoiceEngine();
        return engine != null && engine.isInChannel();
    }

    /**
     * Returns 0 when the AudioManager lookup on the application context gives null.
     */
    public int getCurrentMusicVolume() {
        Context context = ApplicationProxy.get().getApplication();
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public int getMaxMusicVolume() {
        Context context = ApplicationProxy.get().getApplication();
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * index goes straight to setStreamVolume. The flags show the system volume UI and play a
     * feedback sound.
     */
    public void setMusicVolume(int index) {
        Context context = ApplicationProxy.get().getApplication();
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                index, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    public GmePermission getPermission() {
        return mOwnerPermission;
    }

    /** 重置权限 */
    public void resetOwnerPermission(boolean checkPermission) {
        // Keeps only VOICE_RECV. Old and new XOR to zero only when nothing changed: old 1 returns
        // early, while old 3 gives 2 and goes on to the optional check.
        int old = mOwnerPermission.permission;
        mOwnerPermission.permission = GmePermission.VOICE_RECV;
        if ((old ^ mOwnerPermission.permission) == 0) {
            return;
        }
        if (checkPermission) {
            checkPermission();
        }
    }

    /** 添加权限 */
    public void addOwnerPermission(@GmePermission.Permission int permission) {
        int old = mOwnerPermission.permission;
        // OR sets the given bits. Adding VOICE_RECV to 1 leaves 1, the XOR is 0, and no check
        // runs.
        mOwnerPermission.permission |= permission;
        if ((mOwnerPermission.permission ^ old) == 0) {
            return ;
        }
        checkPermission();
    }

    /** 移除权限 */
    public void removeOwnerPermission(@GmePermission.Permission int permission) {
        int old = mOwnerPermission.permission;
        // AND with the complement clears the given bits. Removing VOICE_SEND from 3 gives 3 & ~2 =
        // 1, the XOR is 2, and checkPermission runs.
        mOwnerPermission.permission &= (~permission);
        if ((mOwnerPermission.permission ^ old) == 0) {
            return ;
        }
        checkPermission();
    }

    public void checkPermission() {
        // Posting defers the checks to the UI handler's thread, so they read the permission as it
        // stands when the task runs, not as it was at the call.
        getWorker().getUIHandler().post(() -> {
                // 当强制静麦时，断开收/发语音
                if (get().isInSDKChannel()) {
                    // This block only turns features off. Nothing here turns receiving or sending
                    // back on when a permission is restored.
                    if (!mOwnerPermission.canListen()) {
                        getWorker().enableAudioRecv(false);
                    }

                    if (!mOwnerPermission.canSpeak()) {
                        getWorker().enableAudioSend(false);
                    }

                    // 停止音乐
                    if (!mOwnerPermission.canMusic()) {
                        getWorker().stopAudioMix();
                    }
                }
        });
    }

    /**
     * A null or empty list leaves the speakers untouched. Otherwise only seats with a positive
     * userId and a state equal to MS_OPENING's value are passed on, so a list with no such seat
     * sets an empty speaker list.
     */
    public void notifySeats(List<RoomMicro> list) {
        if (list != null && !list.isEmpty()) {
            List<Long> mics = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                RoomMicro info = list.get(i);
                if (info != null && info.userId > 0 && info.state == MicroState.MS_OPENING.getValue()) {
                    mics.add(info.userId);
                }
            }
            mWorkHandler.setSpeakers(mics);
        }
    }

}
