/*
 * Network-quality value handed to listeners; quality, delay and loss are fixed at construction and
 * only ext can be set afterwards.
 */
package com.dalrano.module.voice.manager.bean;

/**
 * 网络质量
 */
public class AudioQuality {
	/**
	 * 网络质量（1 正常，0 差）
	 */
	private int quality;
	/**
	 * 延迟（毫秒）
	 */
	private int delay;
	/**
	 * 丢包率
	 */
	private double lost;
	/**
	 * 原GME返回的网络接口（weight-lost-delay）
	 */
	private String ext;

	public AudioQuality(int quality, int delay, double lost) {
		this.quality = quality;
		this.delay = delay;
		this.lost = lost;
	}

	public int getQuality() {
		return quality;
	}

	public int getDelay() {
		return delay;
	}

	public double getLost() {
		return lost;
	}

	/**
	 * GmeEventHandler fills this with the raw readings taken before it adjusts quality and delay.
	 */
	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

}
