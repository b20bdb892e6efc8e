/*
 * Wraps MediaPlayer so that it always knows which playback state it is in. Every call that changes
 * state updates status after the platform call returns. Every callback that changes state updates
 * status before it forwards the event. Position and duration are read from the platform player
 * only in states where that is allowed, and are 0 otherwise.
 */
package com.dalrano.module.base.play.player

import android.media.MediaPlayer
import java.io.FileDescriptor

/**
 * 记录自身状态的MediaPlayer，状态不对时位置和时长取0
 */
class DouYinMediaPlayer : MediaPlayer() {

    enum class Status {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, ERROR, END
    }

    var status = Status.IDLE
        private set

    /**
     * Installs the wrapping callbacks even when no caller sets listeners, so PREPARED, COMPLETED
     * and ERROR are still recorded.
     */
    init {
        setOnPreparedListener(null)
        setOnCompletionListener(null)
        setOnErrorListener(null)
    }

    override fun setOnPreparedListener(listener: OnPreparedListener?) {
        // The status changes before the caller's listener runs, so that listener already sees the
        // new state. Passing null keeps the tracking and drops only the forwarding.
        super.setOnPreparedListener { mp ->
            status = Status.PREPARED
            listener?.onPrepared(mp)
        }
    }

    override fun setOnCompletionListener(listener: OnCompletionListener?) {
        super.setOnCompletionListener { mp ->
            status = Status.COMPLETED
            listener?.onCompletion(mp)
        }
    }

    override fun setOnErrorListener(listener: OnErrorListener?) {
        super.setOnErrorListener { mp, what, extra ->
            status = Status.ERROR
            // With no listener this returns false, which marks the error as unhandled. MediaPlayer
            // then calls the completion callback, which moves status on from ERROR to COMPLETED.
            listener?.onError(mp, what, extra) ?: false
        }
    }

    override fun setDataSource(path: String?) {
        // The status is set only if super returns. If it throws, the previous state stays.
        super.setDataSource(path)
        status = Status.INITIALIZED
    }

    override fun setDataSource(fd: FileDescriptor?) {
        super.setDataSource(fd)
        status = Status.INITIALIZED
    }

    override fun prepareAsync() {
        super.prepareAsync()
        status = Status.PREPARING
    }

    override fun start() {
        super.start()
        status = Status.STARTED
    }

    override fun pause() {
        super.pause()
        status = Status.PAUSED
    }

    override fun stop() {
        super.stop()
        status = Status.STOPPED
    }

    override fun reset() {
        super.reset()
        status = Status.IDLE
    }

    override fun release() {
        super.release()
        status = Status.END
    }

    /**
     * Lists the states in which the platform getters are valid. IDLE, INITIALIZED, PREPARING,
     * ERROR and END make the getters answer 0.
     */
    private fun hasSource(): Boolean {
        return status == Status.PREPARED || status == Status.STARTED || status == Status.PAUSED
                || status == Status.STOPPED || status == Status.COMPLETED
    }

    override fun getCurrentPosition(): Int {
        // For example, right after reset() the status is IDLE, so this returns 0 without querying
        // the native player.
        return if (hasSource()) super.getCurrentPosition() else 0
    }

    override fun getDuration(): Int {
        return if (hasSource()) super.getDuration() else 0
    }
}
