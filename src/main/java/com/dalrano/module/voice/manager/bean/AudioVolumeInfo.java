package com.dalrano.module.voice.manager.bean;

/**
 * 音量和用户信息
 */
public class AudioVolumeInfo {
	/**
	 * 语音id
	 */
	public long heyId;
	/**
	 * 声音用户id （不绝对等于id）
	 */
	public long uid;
	/**
	 * 音量
	 */
	public int volume;
}
