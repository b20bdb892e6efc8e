// Stand-in for the GME voice SDK's ITMGAudioRecordCtrl: no microphone here, so a recording is a silent WAV of the recorded length, reported by RECORD_COMPLETED.
package com.gme.TMG.advance;

import android.content.Intent;
import android.os.SystemClock;

import com.gme.TMG.ITMGContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ITMGAudioRecordCtrl {

    private static final int SAMPLE_RATE = 8000;
    private static final int ERR_NOT_RECORDING = 1;
    private static final int ERR_FILE = 2;

    private static final ITMGAudioRecordCtrl sInstance = new ITMGAudioRecordCtrl();

    private String dstFile;
    private long startedAt;
    private long recordedMs;
    private boolean paused;

    public static ITMGAudioRecordCtrl GetInstance() {
        return sInstance;
    }

    /**
     * The type, accMixFile and accPlayFile arguments are ignored here, while the GME SDK uses the
     * accompaniment files to mix and play accompaniment during recording.
     */
    public int StartRecord(int type, String dstFile, String accMixFile, String accPlayFile) {
        if (dstFile == null || dstFile.isEmpty()) {
            return ERR_FILE;
        }
        this.dstFile = dstFile;
        recordedMs = 0;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        return ITMGContext.AV_OK;
    }

    public int PauseRecord() {
        if (dstFile == null || paused) {
            return ERR_NOT_RECORDING;
        }
        recordedMs += SystemClock.uptimeMillis() - startedAt;
        paused = true;
        return ITMGContext.AV_OK;
    }

    public int ResumeRecord() {
        if (dstFile == null || !paused) {
            return ERR_NOT_RECORDING;
        }
        startedAt = SystemClock.uptimeMillis();
        paused = false;
        return ITMGContext.AV_OK;
    }

    public int StopRecord() {
        if (dstFile == null) {
            return ERR_NOT_RECORDING;
        }
        long duration = recordedMs + (paused ? 0 : SystemClock.uptimeMillis() - startedAt);
        String filePath = dstFile;
        dstFile = null;
        int result = ITMGContext.AV_OK;
        try {
            writeSilence(new File(filePath), duration);
        } catch (IOException e) {
            result = ERR_FILE;
        }
        Intent data = new Intent();
        data.putExtra("result", result);
        data.putExtra("filepath", filePath);
        data.putExtra("duration", (int) duration);
        ITMGContext.GetInstance(null).postEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_RECORD_COMPLETED, data);
        return result;
    }

    /**
     * 16-bit mono PCM WAV of the given length, all zero samples.
     */
    private static void writeSilence(File file, long durationMs) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        int dataSize = (int) (durationMs * SAMPLE_RATE / 1000) * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataSize);
        try (OutputStream output = new FileOutputStream(file)) {
            output.write(header.array());
            output.write(new byte[dataSize]);
        }
    }
}
