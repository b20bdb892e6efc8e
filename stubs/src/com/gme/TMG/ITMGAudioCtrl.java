// Stand-in for the GME voice SDK's ITMGAudioCtrl: keeps the mic, speaker and stream switches, the volumes and the audio blacklist.
package com.gme.TMG;

import java.util.HashSet;
import java.util.Set;

public class ITMGAudioCtrl {

    private boolean captureDevice = false;
    private boolean playDevice = false;
    private boolean audioSend = false;
    private boolean audioRecv = false;
    private boolean loopBack = false;
    private int micVolume = 100;
    private int speakerVolume = 100;
    private float trackingVolume = 0;
    private final Set<String> blackList = new HashSet<>();

    /**
     * Only the switches are stored; unlike the real SDK, no microphone is opened and no audio is
     * sent.
     */
    public int EnableMic(boolean enable) {
        captureDevice = enable;
        audioSend = enable;
        return ITMGContext.AV_OK;
    }

    public int EnableSpeaker(boolean enable) {
        playDevice = enable;
        audioRecv = enable;
        return ITMGContext.AV_OK;
    }

    public int EnableAudioCaptureDevice(boolean enable) {
        captureDevice = enable;
        return ITMGContext.AV_OK;
    }

    public int EnableAudioPlayDevice(boolean enable) {
        playDevice = enable;
        return ITMGContext.AV_OK;
    }

    public int EnableAudioSend(boolean enable) {
        audioSend = enable;
        return ITMGContext.AV_OK;
    }

    public int EnableAudioRecv(boolean enable) {
        audioRecv = enable;
        return ITMGContext.AV_OK;
    }

    public int EnableLoopBack(boolean enable) {
        loopBack = enable;
        return ITMGContext.AV_OK;
    }

    public int SetMicVolume(int volume) {
        micVolume = Math.max(0, Math.min(200, volume));
        return ITMGContext.AV_OK;
    }

    public int GetMicVolume() {
        return micVolume;
    }

    public int SetSpeakerVolume(int volume) {
        speakerVolume = Math.max(0, Math.min(200, volume));
        return ITMGContext.AV_OK;
    }

    public int GetSpeakerVolume() {
        return speakerVolume;
    }

    /**
     * The list is only stored, and nothing is muted by it.
     */
    public int AddAudioBlackList(String openId) {
        blackList.add(openId);
        return ITMGContext.AV_OK;
    }

    public int RemoveAudioBlackList(String openId) {
        blackList.remove(openId);
        return ITMGContext.AV_OK;
    }

    /**
     * Volume events (USER_VOLUMES) would report the other users' voices; there are none here.
     */
    public int TrackingVolume(float fTime) {
        trackingVolume = fTime;
        return ITMGContext.AV_OK;
    }
}
