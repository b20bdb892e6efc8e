package com.dalrano.module.voice.manager.callback;

import com.dalrano.module.voice.manager.bean.AudioQuality;
import com.dalrano.module.voice.manager.bean.AudioVolumeInfo;

import java.util.List;

/**
 * GME事件处理抽象类
 */
public abstract class GmeVoiceEventCallBack implements GmeVoiceIEventCallBack{
    /**
     * 加入音频频道回调
     */
    @Override
    public void onJoinChannelSucceed() {}

    /**
     * 加入音频频道失败回调
     * @param errCode
     * @param errInfo
     */
    @Override
    public void onJoinChannelFail(final int errCode, final String errInfo) {}

    /**
     * 离开音频房间
     */
    @Override
    public void onLeaveChannelSucceed() {}

    /**
     * 离开音频房间
     */
    @Override
    public void onLeaveChannelFail(final int errCode, final String errInfo) {}

    /**
     *  音量
     * @param volumes
     */
    @Override
    public void onAudioVolumeIndication(List<AudioVolumeInfo> volumes, int maxVolume) {}

    /**
     *
     * @param filePath
     */
    @Override
    public void onRecordCompleted(final String filePath,final long duration){}

    /**
     * 语音文件上传完成回调
     * @param fileId
     */
    @Override
    public void onUploadVoiceFileCompleted(final String fileId, final String filePath){}

    /**
     * 语音转文字回调
     * @param text
     */
    @Override
    public void onSpeechToTextCompleted(final String text){}

    /**
     * 网络质量回调
     * @param quality
     */
    @Override
    public void onAudioQualityChange(final AudioQuality quality){}

    /**
     * 混音播放完成回调
     * @param filePath
     */
    @Override
    public void onAudioMixingFinished(String filePath, boolean playError){}

    /**
     * 房间音频类型变化回调
     */
    @Override
    public void onAudioChangeType(int subEventType, int roomType){}

    /**
     * 房间状态变化回调
     */
    public void onRoomStateChange(boolean state){}

    /**
     * 服务器断开回调
     */
    @Override
    public void onConnectionInterrupted(){}
}
