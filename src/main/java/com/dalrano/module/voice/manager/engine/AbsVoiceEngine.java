/*
 * Base for voice engines: shared result constants plus a headset check against the system
 * AudioManager.
 */
package com.dalrano.module.voice.manager.engine;

import android.content.Context;
import android.media.AudioManager;

import com.dalrano.base.app.ApplicationProxy;

/**
 * 语音引擎
 */
public abstract class AbsVoiceEngine implements IVoiceEngine {

	/**
	 * 成功
	 */
	public static int OK = 0;
	/**
	 * 未知错误
	 */
	public static int UN_KNOWN = 9999;
	/**
	 * Non-zero, so a caller testing against OK treats this value as not finished.
	 */
	public static int WAITING_CALLBACK = 1;

	/**
	 * 是否使用耳机
	 *
	 * @return
	 */
	@Override
	public boolean isHeadsetOn() {
		// Reads the application-wide context, so no activity is needed. Only a wired headset or a
		// Bluetooth SCO link counts as on.
		AudioManager audioManager = (AudioManager) ApplicationProxy.get().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn();
	}


}
