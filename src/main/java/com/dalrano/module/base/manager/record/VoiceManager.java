/*
 * Records microphone audio into AAC files through a lazily created singleton. startRecorder builds
 * a fresh MediaRecorder writing to a UUID-named file and starts two self-rescheduling Handler
 * loops. One samples amplitude every SPACE ms and reports a level capped at 34. The other counts
 * whole seconds, warns after WARNING_TIME and stops at MAX_TIME. stopRecorder and discardRecorder
 * both release the recorder and cancel the loops, then report a file and duration, a too-short
 * result or a discard through the listener.
 */
package com.dalrano.module.base.manager.record;

import android.media.MediaRecorder;
import android.os.Handler;

import com.dalrano.module.base.net.StorageDirectory;

import java.io.File;
import java.util.UUID;

public class VoiceManager {

    /**
     * stopRecorder compares mTime with this, so a recording shorter than one whole second (mTime
     * 0) gives onShortTime instead of a file.
     */
    public static int MIX_TIME = 1; // 最短录音时间1秒

    /**
     * updateTimer stops once elapsed whole seconds exceed MAX_TIME - 1, so with 60 the stop comes
     * at the 60-second tick.
     */
    public static int MAX_TIME = 60; // 最长录音时间，单位秒

    /**
     * The comparison is strict, so onLastTime first fires at 51 seconds, reporting MAX_TIME minus
     * elapsed, e.g. 55 s gives 5.
     */
    public static int WARNING_TIME = 50; // 超过该秒数后开始提示剩余时间

    private static VoiceManager instance;
    /**
     * Whole seconds since mStartTime, set only by updateTimer. It keeps its last value after a
     * stop, so isRecordOk and isLastTime read the previous recording until a new one starts.
     */
    private int mTime;
    private long mStartTime;

    private MediaRecorder recorder = null;
    private File soundFile;
    private String output_Path = StorageDirectory.getVoiceDirectory();

    /**
     * getMaxAmplitude() is integer-divided by this, so amplitudes below 1200 give a ratio of at
     * most 1 and report 0 dB.
     */
    private int BASE = 600;

    private int SPACE = 200;// 间隔取样时间
    private VoiceRecordListener mVoiceRecordListener;

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, and
     * both timer loops run there.
     */
    private final Handler mHandler = new Handler();

    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    private Runnable mUpdateTimeTimer = new Runnable() {
        @Override
        public void run() {
            updateTimer();
        }
    };

    public interface VoiceRecordListener {
        void onStopRecorder(String path, int time);

        void onDiscardRecorder();

        void onVolume(float volume, float maxVolume);

        void onTime(int time);

        void onLastTime(int time);

        void onError(String errorStr); //错误回调

        void onShortTime(); // 短时间
    }

    public static VoiceManager getInstance() {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    private VoiceManager() {
        makeRootDirectory(output_Path);
    }

    /**
     * 设置输出文件路径
     *
     * @param path
     */
    public void setOutputPath(String path) {
        output_Path = path;
    }

    /**
     * 设置录音监听器
     *
     * @param voiceRecordListener
     */
    public void setMicVolumeListener(VoiceRecordListener voiceRecordListener) {
        this.mVoiceRecordListener = voiceRecordListener;
    }

    public void startRecorder() {
        try {
            // An existing recorder is reset and released first so each start uses a new instance
            // and a new file.
            if (null != recorder) {
                recorder.reset();
                recorder.release();
                recorder = null;
            }
            File file = new File(output_Path);
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileName = generateFileName(); // 随机生成的录音文件名
            soundFile = new File(file, fileName);
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format, then encoder and file,
            // then prepare before start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(soundFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            mStartTime = System.currentTimeMillis();
            // Each call samples once now and then reposts itself through mHandler.
            updateMicStatus();
            updateTimer();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != mVoiceRecordListener) {
                mVoiceRecordListener.onError("未准备好");
            }

        }
    }

    //释放
    private void releaseRecorder() {
        try {
            if (null != recorder) {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                // stop() throws when no valid audio was captured; the recorder is still reset and
                // released before the catch reports onError.
                try {
                    recorder.stop();
                } finally {
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                }
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != mVoiceRecordListener) {
                mVoiceRecordListener.onError("释放资源失败");
            }
        }
        // Both loops are cancelled even when stopping or releasing threw.
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        mHandler.removeCallbacks(mUpdateTimeTimer);
    }

    public void stopRecorder() {
        releaseRecorder();
        if (null != mVoiceRecordListener) {
            if (mTime < MIX_TIME) {
                mVoiceRecordListener.onShortTime(); // 录制太短了
            } else {
                mVoiceRecordListener.onStopRecorder(soundFile.getAbsolutePath(), mTime);
            }

        }
    }

    public void discardRecorder() {
        releaseRecorder();
        if (null != mVoiceRecordListener) {
            mVoiceRecordListener.onDiscardRecorder();
        }
    }

    public boolean isRecordOk() {
        return mTime >= MAX_TIME;
    }

    public boolean isLastTime() {
        return mTime >= WARNING_TIME;
    }

    public void checkLastTime() {
        if (mTime > WARNING_TIME && null != mVoiceRecordListener) {
            int lastTime = MAX_TIME - mTime;
            mVoiceRecordListener.onLastTime(lastTime);
        }
    }

    // 分贝
    private void updateMicStatus() {
        if (recorder != null) {
            // For example, amplitude 6000 gives ratio 10, so db = 20 * log10(10) = 20, while
            // amplitude 1000 gives ratio 1 and 0 dB.
            int ratio = recorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }
            System.out.println("分贝值：" + db + "     " + Math.log10(ratio));
            // Reposting continues only while recorder is non-null. releaseRecorder nulls it and
            // removes the pending callback.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE); // 间隔取样

            if (null != mVoiceRecordListener) {
                // Levels above 34 are clamped, so listeners always receive a value from 0 to 34
                // with 34 as the maximum.
                mVoiceRecordListener.onVolume(db > 34 ? 34 : db, 34);
            }
        }
    }

    // 计时
    private void updateTimer() {
        // Integer division truncates, so 59.9 seconds counts as 59.
        int time = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
        mTime = time;
        if (time > MAX_TIME - 1) {
            // At 60 seconds no further tick is posted, and stopRecorder reports the file with time
            // 60.
            stopRecorder();
        } else {
            mHandler.postDelayed(mUpdateTimeTimer, 1000); // 间隔1秒
            if (null != mVoiceRecordListener) {
                mVoiceRecordListener.onTime(time);
                if (time > WARNING_TIME) {
                    int lastTime = MAX_TIME - time;
                    mVoiceRecordListener.onLastTime(lastTime);
                }
            }
        }
    }

    /**
     * Failures are ignored here because startRecorder creates the directory again before each
     * recording.
     */
    private void makeRootDirectory(String filePath) {
        try {
            File file = null;
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    private String generateFileName() {
        String fileName = UUID.randomUUID().toString();
        fileName += ".aac";
        return fileName;
    }

}
