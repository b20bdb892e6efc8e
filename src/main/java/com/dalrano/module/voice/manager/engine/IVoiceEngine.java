/*
 * Declares the package-private contract for voice engines: joining, switching and leaving rooms,
 * device and loopback switches, karaoke, accompaniment playback, room sharing, per-user blocking
 * and release. Int results are status codes, which GmeVoiceEngine normalizes to OK,
 * WAITING_CALLBACK or the raw SDK code.
 */
package com.dalrano.module.voice.manager.engine;

interface IVoiceEngine {

    int joinChannel(String openId, String channelId, long uid, int roomType) throws Exception;

    int switchChannel(String openId, String channelId, long uid, int roomType) throws Exception;

    void afterJoinSucceed();

    int leaveChannel();

    boolean isInChannel();

    void changeRoomType(int roomType);

    int getRoomType();

    int startKaraoke(boolean enable);

    boolean isKaraoke();

    int enableLoopBack(boolean enable);

    boolean isEnableLoopBack();

    int resumeLoopBack();

    int pauseLoopBack();

    int enableVoiceSend(boolean send);

    int enableAudioRecv(boolean enable);

    int setSpeakerVolume(int volume);

    int getSpeakerVolume();

    int enableAudio(boolean enable);

    int setVoiceEffectType(int effectType);

    int fakeLeave();

    /**
     * True adds the user to the audio blacklist and false removes them.
     */
    int setAudioBlack(long uid, boolean b);

    int setRoomSharing(long anchorId, long guestId, int roomType);

    int startAudioMix(String audioMixPath);

    int stopAudioMix();

    int pauseAudioMix();

    int resumeAudioMix();

    int setAudioMixVolume(int volume);

    long getAudioMixingTime();

    long getAudioMixingCurrentTime();

    int setAudioMixingCurrentTime(long timeByMs);

    void release();

    /**
     * GmeVoiceEngine consults this to decide whether a loopback request actually enables the
     * device.
     */
    boolean isHeadsetOn();

}
