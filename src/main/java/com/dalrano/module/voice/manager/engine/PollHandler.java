/*
 * Pumps SDK events through a lazily created singleton. Its runnable calls ITMGContext.Poll() and
 * reposts itself every 33 ms while loopStart is true. startPoll sets the flag and reschedules the
 * chain, and stopPoll clears the flag and removes the pending run.
 */
package com.dalrano.module.voice.manager.engine;

import android.os.Handler;

import com.gme.TMG.ITMGContext;
import com.orhanobut.logger.Logger;

public class PollHandler {
    private static PollHandler sInstance;
    /**
     * 用来发送定时器触发消息的handler
     */
    private Handler mHandler = new Handler();
    /**
     * 定时器状态，true代表启用，false代表关闭
     */
    private boolean loopStart = false;

    /**
     * 每33毫秒调用一次 ITMGContext.Poll()
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (loopStart) {
                // When no context is returned, Poll is skipped but the loop keeps rescheduling.
                if (ITMGContext.GetInstance(null) != null) {
                    try {
                        ITMGContext.GetInstance(null).Poll();
                    } catch (Exception e) {
                        // Exceptions from Poll are logged and the loop continues.
                        Logger.i("loopStart  %s", e);
                    }
                }
                mHandler.postDelayed(mRunnable, 33);
            }
        }
    };

    public static PollHandler getInstance() {
        if (sInstance == null) {
            sInstance = new PollHandler();
        }
        return sInstance;
    }

    public void startPoll() {
        loopStart = true;
        // Removing first keeps one pending run even when startPoll is called repeatedly.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 33);
    }

    public void stopPoll() {
        loopStart = false;
        mHandler.removeCallbacks(mRunnable);
    }


}
