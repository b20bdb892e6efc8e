package com.dalrano.module.voice.manager.callback;

import com.dalrano.module.voice.manager.bean.AudioQuality;
import com.dalrano.module.voice.manager.bean.AudioVolumeInfo;

import java.util.List;

/**
 * 事件处理 接口
 */
public interface GmeVoiceIEventCallBack {
	/**
	 * 加入音频频道回调
	 */
	void onJoinChannelSucceed();

	/**
	 * 加入音频频道失败回调
	 * @param errCode
	 * @param errInfo
	 */
	void onJoinChannelFail(final int errCode, final String errInfo);

	/**
	 * 离开音频房间成功
	 */
	void onLeaveChannelSucceed();

	/**
	 * 离开音频房间失败
	 * @param errCode
	 * @param errInfo
	 */
	void onLeaveChannelFail(final int errCode, final String errInfo);

	/**
	 * @param volumes
	 */
	void onAudioVolumeIndication(List<AudioVolumeInfo> volumes, int maxVolume);

	/**
	 * @param filePath
	 */
	void onRecordCompleted(final String filePath,final long duration);

	/**
	 * 语音文件上传完成回调
	 * @param fileId
	 */
	void onUploadVoiceFileCompleted(final String fileId, final String filePath);

	/**
	 * 语音转文字回调
	 * @param text
	 */
	void onSpeechToTextCompleted(final String text);

	/**
	 * 网络质量回调
	 *
	 * @param quality
	 */
	void onAudioQualityChange(final AudioQuality quality);

	/**
	 * 混音播放完成回调
	 * @param filePath
	 */
	void onAudioMixingFinished(String filePath, boolean error);


	/**
	 * 房间音频类型变化回调
	 */
	void onAudioChangeType(int subEventType, int roomType);

	/**
	 * 服务器断开回调
	 */
	void onConnectionInterrupted();
}
