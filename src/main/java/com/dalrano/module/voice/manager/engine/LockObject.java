/*
 * Lets a thread block until a result is posted through a Handler on the given looper. unLock sends
 * message 101 carrying a code and text; handleMessage stores them under mLock and wakes every
 * waiter. waiting blocks only while no code is stored, and clear resets both fields for reuse.
 */
package com.dalrano.module.voice.manager.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class LockObject extends Handler {
    private final Object mLock = new Object();
    private Integer code = null;
    private String message = null;

    public LockObject(Looper looper) {
        super(looper);
    }

    public Object lock() {
        return mLock;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void clear() {
        code = null;
        message = null;
    }

    /**
     * Returns at once if a code is already stored. Object.wait requires the caller to hold the
     * monitor of lock(), or it throws IllegalMonitorStateException.
     */
    public void waiting() throws InterruptedException {
        if (code == null) {
            mLock.wait();
        }
    }

    public void unLock() {
        // Reports success as code 0 with an empty message.
        unLock(0, "");
    }

    public void unLock(int res, String mess) {
        Message message = this.obtainMessage(101);
        message.arg1 = res;
        message.obj = mess;
        this.sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        synchronized (mLock) {
            code = msg.arg1;
            // A non-String obj leaves the previous message in place while the code is still
            // updated.
            if (msg.obj instanceof String) {
                message = (String) msg.obj;
            }
            mLock.notifyAll();
        }
    }
}
