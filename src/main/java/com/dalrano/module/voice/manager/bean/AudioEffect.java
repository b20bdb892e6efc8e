package com.dalrano.module.voice.manager.bean;

/**
 * 音频效果
 */
public class AudioEffect {
	/**
	 * 正常
	 */
	public static final int NORMAL = 0;
	/**
	 * 萝莉
	 */
	public static final int LOLITA = 1;
	/**
	 * 大叔
	 */
	public static final int UNCLE = 2;
	/**
	 * 小男生
	 */
	public static final int BOY = 4;
}
