/*
 * Fans voice engine events out to app listeners through seven listener lists, one for each event
 * kind, each with its own add, remove and notify methods. Every method locks the list it touches,
 * so registration and dispatch can come from different threads. add skips a listener that is
 * already present by equals, and removing an absent listener does nothing. A notify call runs each
 * listener on the caller's thread while it still holds that list's lock, so an add or remove on
 * another thread waits until every callback in the current pass has returned.
 */
package com.dalrano.module.voice.manager;

import com.dalrano.module.voice.manager.bean.AudioQuality;
import com.dalrano.module.voice.manager.bean.AudioVolumeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 语音回调接口
 */
public class VoiceEngineListener {

    /**
     * Receives end-of-mixing events, which VoiceEngineManager feeds from the worker's
     * mixing-finished callback.
     */
    private final List<AudioMixListener> audioMixListeners = new ArrayList<>();
    public void addAudioMixListener(AudioMixListener audioMixListener) {
        synchronized (audioMixListeners) {
            if (!audioMixListeners.contains(audioMixListener)) {
                audioMixListeners.add(audioMixListener);
            }
        }
    }
    /**
     * Removes by equals. At most one entry can match, because add rejects duplicates.
     */
    public void removeAudioMixListener(AudioMixListener audioMixListener) {
        synchronized (audioMixListeners) {
            audioMixListeners.remove(audioMixListener);
        }
    }
    /**
     * Iterates a copy taken under the lock, so a listener that adds or removes listeners inside
     * its callback affects the next pass, not the set being called now.
     */
    public void notifyAudioMixFinishedListeners(String filePath, boolean isAudioMix) {
        synchronized (audioMixListeners) {
            final List<AudioMixListener> snapshot = new ArrayList<>(audioMixListeners);
            final int count = snapshot.size();
            for (int i = 0; i < count; i++) {
                snapshot.get(i).onAudioMixingFinished(filePath, isAudioMix);
            }
        }
    }

    // 本地语音状态回调
    private final List<VoiceStatusListener> voiceStatusListeners = new ArrayList<>();
    /**
     * Registration is idempotent: adding the same listener twice leaves one entry, so it is called
     * once per notify.
     */
    public void addVoiceStatusListener(VoiceStatusListener voiceStatusListener) {
        synchronized (voiceStatusListeners) {
            if (!voiceStatusListeners.contains(voiceStatusListener)) {
                voiceStatusListeners.add(voiceStatusListener);
            }
        }
    }
    public void removeVoiceStatusListener(VoiceStatusListener voiceStatusListener) {
        synchronized (voiceStatusListeners) {
            voiceStatusListeners.remove(voiceStatusListener);
        }
    }
    /**
     * Walks the live list, reading its size once before the loop, unlike the mix and record
     * notifiers, which copy the list first.
     */
    public void notifyVoiceStatusListeners(boolean status) {
        synchronized (voiceStatusListeners) {
            final int count = voiceStatusListeners.size();
            for (int i = 0; i < count; i++) {
                voiceStatusListeners.get(i).onVoiceStatusChange(status);
            }
        }
    }

    // 音量是否可用，接收/发送权限改变回调
    private final List<AudioEnableListener> audioEnableListeners = new ArrayList<>();
    /**
     * Same duplicate check as the other add methods, made under this list's own lock, which is
     * separate from the other six.
     */
    public void addAudioEnableListener(AudioEnableListener audioEnableListener) {
        synchronized (audioEnableListeners) {
            if (!audioEnableListeners.contains(audioEnableListener)) {
                audioEnableListeners.add(audioEnableListener);
            }
        }
    }
    public void removeAudioEnableListener(AudioEnableListener audioEnableListener) {
        synchronized (audioEnableListeners) {
            audioEnableListeners.remove(audioEnableListener);
        }
    }
    /**
     * The worker callback built in VoiceEngineManager's constructor forwards to neither this
     * method nor notifyVoiceStatusListeners, so both run only when called directly.
     */
    public void notifyAudioEnableListeners(boolean status) {
        synchronized (audioEnableListeners) {
            final int count = audioEnableListeners.size();
            for (int i = 0; i < count; i++) {
                audioEnableListeners.get(i).onChanged(status);
            }
        }
    }

    // 音频切换回调
    private final List<AudioChangeTypeListener> audioChangeTypeListeners = new ArrayList<>();
    public void addAudioChangeTypeListener(AudioChangeTypeListener audioChangeTypeListener) {
        synchronized (audioChangeTypeListeners) {
            if (!audioChangeTypeListeners.contains(audioChangeTypeListener)) {
                audioChangeTypeListeners.add(audioChangeTypeListener);
            }
        }
    }
    public void removeAudioChangeTypeListener(AudioChangeTypeListener audioChangeTypeListener) {
        synchronized (audioChangeTypeListeners) {
            audioChangeTypeListeners.remove(audioChangeTypeListener);
        }
    }
    /**
     * Passes the old and new type codes through unchanged, as the worker's callback supplies them.
     */
    public void notifyAudioChangeTypeListeners(int oldAudioType, int newAudioType) {
        synchronized (audioChangeTypeListeners) {
            int count = audioChangeTypeListeners.size();
            for (int i = 0; i < count; i++) {
                audioChangeTypeListeners.get(i).onAudioChangeType(oldAudioType, newAudioType);
            }
        }
    }

    // 音质回调
    private final List<AudioQualityChangeListener> audioQualityChangeListeners = new ArrayList<>();
    public void addAudioQualityChangeListener(AudioQualityChangeListener audioQualityChangeListener) {
        synchronized (audioQualityChangeListeners) {
            if (!audioQualityChangeListeners.contains(audioQualityChangeListener)) {
                audioQualityChangeListeners.add(audioQualityChangeListener);
            }
        }
    }
    public void removeAudioQualityChangeListener(AudioQualityChangeListener audioQualityChangeListener) {
        synchronized (audioQualityChangeListeners) {
            audioQualityChangeListeners.remove(audioQualityChangeListener);
        }
    }
    /**
     * Every listener in a pass gets the same AudioQuality instance, not a copy.
     */
    public void notifyAudioQualityChangeListeners(AudioQuality audioQuality) {
        synchronized (audioQualityChangeListeners) {
            int count = audioQualityChangeListeners.size();
            for (int i = 0; i < count; i++) {
                audioQualityChangeListeners.get(i).onAudioQualityChange(audioQuality);
            }
        }
    }

    // 音量通知回调
    private final List<AudioVolumeIndicationListener> audioVolumeIndicationListeners = new ArrayList<>();
    /**
     * Each volume indication holds this lock for a whole pass, so add and remove here wait while
     * listeners run.
     */
    public void addAudioVolumeIndicationListener(AudioVolumeIndicationListener audioVolumeIndicationListener) {
        synchronized (audioVolumeIndicationListeners) {
            if (!audioVolumeIndicationListeners.contains(audioVolumeIndicationListener)) {
                audioVolumeIndicationListeners.add(audioVolumeIndicationListener);
            }
        }
    }
    public void removeAudioVolumeIndicationListener(AudioVolumeIndicationListener audioVolumeIndicationListener) {
        synchronized (audioVolumeIndicationListeners) {
            audioVolumeIndicationListeners.remove(audioVolumeIndicationListener);
        }
    }
    /**
     * All listeners receive the same volumeList reference, so a listener that modifies it changes
     * what later listeners in the pass see.
     */
    public void notifyAudioVolumeIndicationListeners(List<AudioVolumeInfo> volumeList, int totalVolume) {
        synchronized (audioVolumeIndicationListeners) {
            int count = audioVolumeIndicationListeners.size();
            for (int i = 0; i < count; i++) {
                audioVolumeIndicationListeners.get(i).onAudioVolumeIndication(volumeList, totalVolume);
            }
        }
    }

    // 录音完成回调
    private final List<AudioRecordCompletedListener> audioRecordCompletedListeners = new ArrayList<>();
    public void addAudioRecordCompletedListener(AudioRecordCompletedListener audioRecordCompletedListener) {
        synchronized (audioRecordCompletedListeners) {
            if (!audioRecordCompletedListeners.contains(audioRecordCompletedListener)) {
                audioRecordCompletedListeners.add(audioRecordCompletedListener);
            }
        }
    }
    public void removeAudioRecordCompletedListener(AudioRecordCompletedListener audioRecordCompletedListener) {
        synchronized (audioRecordCompletedListeners) {
            audioRecordCompletedListeners.remove(audioRecordCompletedListener);
        }
    }
    /**
     * Uses snapshot iteration like notifyAudioMixFinishedListeners. filePath and durationMs come
     * from the worker's record-completed callback.
     */
    public void notifyAudioRecordCompletedListeners(String filePath, long durationMs) {
        synchronized (audioRecordCompletedListeners) {
            List<AudioRecordCompletedListener> snapshot = new ArrayList<>(audioRecordCompletedListeners);
            int count = snapshot.size();
            for (int i = 0; i < count; i++) {
                snapshot.get(i).onAudioRecordCompleted(filePath, durationMs);
            }
        }
    }

    /**
     * Reached through the worker's mixing-finished callback, which VoiceEngineManager forwards.
     */
    public interface AudioMixListener {
        /**
         * 混音播放结束回调
         * @param filePath 文件路径
         * @param isAudioMix 是否开启混音
         */
        void onAudioMixingFinished(String filePath, boolean isAudioMix);
    }

    public interface VoiceStatusListener {
        /**
         * 本地用户语音回调
         * @param status true：有声音传入，false:用户无语音
         */
        void onVoiceStatusChange(boolean status);
    }

    /**
     * Forwarded from the worker's type-change callback with both codes unchanged.
     */
    public interface AudioChangeTypeListener {
        /**
         * 收/发音切换回调
         * @param oldAudioType 旧状态
         * @param newAudioType 修改后的状态
         */
        void onAudioChangeType(int oldAudioType, int newAudioType);
    }

    /**
     * The worker callback in VoiceEngineManager's constructor does not forward to this interface.
     */
    public interface AudioEnableListener {

        /**
         * 音量是否可用，接收/发送权限改变回调
         * @param status 音量是否可用,false不可用，true可以用
         */
        void onChanged(boolean status);
    }

    /**
     * Reached through the worker's quality callback, which VoiceEngineManager forwards.
     */
    public interface AudioQualityChangeListener {
        /**
         * 音质回调
         */
        void onAudioQualityChange(AudioQuality audioQuality);
    }

    public interface AudioVolumeIndicationListener {
        /**
         * 音量通知回调
         * @param totalVolume 当前音量大小
         */
        void onAudioVolumeIndication(List<AudioVolumeInfo> speakers, int totalVolume);
    }

    public interface AudioRecordCompletedListener {
        /**
         * 录音完成回调
         * @param filePath 录音文件路径
         */
        void onAudioRecordCompleted(String filePath, long durationMs);
    }

}
