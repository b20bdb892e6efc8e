/*
 * Abstract Handler bound to the given looper. On construction it starts its own HandlerThread
 * named "LockObject" and builds a LockObject on that thread's looper, which getObject returns.
 */
package com.dalrano.module.voice.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dalrano.module.voice.manager.engine.LockObject;

public abstract class WaitForCallBackHandler extends Handler {

    private LockObject mLockObject;

    public LockObject getObject() {
        return mLockObject;
    }

    public WaitForCallBackHandler(Looper looper) {
        super(looper);

        HandlerThread mHandlerThread = new HandlerThread("LockObject");
        mHandlerThread.start();
        mLockObject = new LockObject(mHandlerThread.getLooper());
    }
}
