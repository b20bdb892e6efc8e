/*
 * Keeps the activity's screen on and routes its hardware volume keys to the music stream when the
 * audio type is the high-quality room id (3), or to the voice-call stream for any other id. A null
 * activity returns with nothing changed.
 */
package com.dalrano.module.voice.manager.bean;

import android.app.Activity;
import android.media.AudioManager;
import android.view.WindowManager;

/**
 * 音频视频的助手
 */
public class AudioHelper {

	/**
	 * 因为声音条其实是受音量键控制的
	 *
	 * @param activity
	 */
	public static void setVolumeControlStream(Activity activity, int audioType) {
		if (activity == null) {
			return;
		}
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (audioType == RoomType.AUDIO_TYPE_HIGH.getId()){
			// k歌模式
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}else {
			// 其它模式
			activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		}
	}

}
