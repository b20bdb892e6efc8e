/*
 * Turns an integer result code into a success or failure callback, delivered on the main handler
 * or the voice handler depending on the uiThread flag, which is true unless set through the
 * constructor.
 */
package com.dalrano.module.voice.manager.callback;

import android.os.Handler;

import com.dalrano.base.env.ApiException;

/**
 * 返回
 */
public abstract class GmeVoiceCallBack {
	/**
	 * 主线程回调
	 */
	private boolean uiThread = true;

	public boolean isUiThread() {
		return uiThread;
	}

	public GmeVoiceCallBack() {
	}

	public GmeVoiceCallBack(boolean uiThread) {
		this.uiThread = uiThread;
	}

	/**
	 * The return value is computed at once, before the posted callback runs. A non-zero result
	 * gets an ApiException with an empty message when errorInfo is null. The chosen handler must
	 * be non-null or post throws.
	 */
	public boolean notifyData(Handler mainHandler, Handler voiceHandler, int result, String errorInfo) {
		Handler handler = uiThread ? mainHandler : voiceHandler;
		final int resultCode = result;
		final ApiException exception = result != 0 ? (errorInfo != null ? new ApiException(result, errorInfo)
				: new ApiException(result, "")) : null;
		handler.post(() -> {
			if (resultCode == 0) {
				onSucceed();
			} else {
				onFailed(exception);
			}
		});
		return result == 0;
	}

	/**
	 * 成功
	 */
	abstract public void onSucceed();

	/**
	 * 失败
	 */
	public void onFailed(ApiException e) {
	}

}
