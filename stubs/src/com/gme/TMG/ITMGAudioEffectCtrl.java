// Stand-in for the GME voice SDK's audio effect interface: accompaniment timing (no sound is played), voice and karaoke types.
package com.gme.TMG;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class ITMGAudioEffectCtrl {

    private final ITMGContext context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishRunnable = this::onAccompanyEnd;

    private String accompanyPath;
    private long totalMs;
    private int loopsLeft;
    private long startedAt;
    private long offsetMs;
    private boolean paused;
    private int accompanyVolume = 100;
    private int voiceType = 0;
    private int karaokeType = 0;

    ITMGAudioEffectCtrl(ITMGContext context) {
        this.context = context;
    }

    /**
     * loopCount below 0 repeats until stopped.
     */
    public int StartAccompany(String filePath, boolean loopBack, int loopCount) {
        // Unlike the real SDK, this stub plays no sound and ignores loopBack; it only runs a
        // timer.
        if (filePath == null || !new File(filePath).isFile()) {
            return ITMGContext.AV_ERR_INVALID_ARGUMENT;
        }
        handler.removeCallbacks(finishRunnable);
        accompanyPath = filePath;
        totalMs = readDuration(new File(filePath));
        loopsLeft = loopCount == 0 ? 1 : loopCount;
        offsetMs = 0;
        startedAt = SystemClock.uptimeMillis();
        paused = false;
        schedule();
        return ITMGContext.AV_OK;
    }

    public int StopAccompany(int duration) {
        handler.removeCallbacks(finishRunnable);
        accompanyPath = null;
        paused = false;
        return ITMGContext.AV_OK;
    }

    public int PauseAccompany() {
        if (accompanyPath == null || paused) {
            return ITMGContext.AV_OK;
        }
        offsetMs = currentMs();
        paused = true;
        handler.removeCallbacks(finishRunnable);
        return ITMGContext.AV_OK;
    }

    public int ResumeAccompany() {
        if (accompanyPath == null || !paused) {
            return ITMGContext.AV_OK;
        }
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        schedule();
        return ITMGContext.AV_OK;
    }

    public int SetAccompanyVolume(int volume) {
        accompanyVolume = Math.max(0, Math.min(200, volume));
        return ITMGContext.AV_OK;
    }

    public long GetAccompanyFileTotalTimeByMs() {
        return accompanyPath == null ? 0 : totalMs;
    }

    public long GetAccompanyFileCurrentPlayedTimeByMs() {
        return accompanyPath == null ? 0 : currentMs();
    }

    public int SetAccompanyFileCurrentPlayedTimeByMs(long timeMs) {
        if (accompanyPath == null) {
            return ITMGContext.AV_ERR_INVALID_ARGUMENT;
        }
        offsetMs = Math.max(0, Math.min(timeMs, totalMs));
        startedAt = SystemClock.uptimeMillis();
        if (!paused) {
            handler.removeCallbacks(finishRunnable);
            schedule();
        }
        return ITMGContext.AV_OK;
    }

    /**
     * The type is only stored, so unlike the real SDK the voice is never changed.
     */
    public int SetVoiceType(int type) {
        voiceType = type;
        return ITMGContext.AV_OK;
    }

    public int SetKaraokeType(int type) {
        karaokeType = type;
        return ITMGContext.AV_OK;
    }

    private long currentMs() {
        if (paused) {
            return offsetMs;
        }
        return Math.min(totalMs, offsetMs + SystemClock.uptimeMillis() - startedAt);
    }

    private void schedule() {
        handler.postDelayed(finishRunnable, Math.max(0, totalMs - currentMs()));
    }

    private void onAccompanyEnd() {
        if (accompanyPath == null) {
            return;
        }
        if (totalMs > 0 && (loopsLeft < 0 || --loopsLeft > 0)) {
            offsetMs = 0;
            startedAt = SystemClock.uptimeMillis();
            schedule();
            return;
        }
        String filePath = accompanyPath;
        accompanyPath = null;
        Intent data = ITMGContext.result(ITMGContext.AV_OK, "");
        data.putExtra("file_path", filePath);
        context.postEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ACCOMPANY_FINISH, data);
    }

    /**
     * The file's duration; when it can't be read, estimated from the size at 128 kbit/s.
     */
    private static long readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                return Long.parseLong(duration);
            }
        } catch (RuntimeException e) {
            // falls back to the estimate
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to release
            }
        }
        return file.length() / 16;
    }
}
