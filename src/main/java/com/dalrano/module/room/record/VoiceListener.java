/*
 * Groups the two callback interfaces that RecordVoiceButton notifies while recording and playing.
 */
package com.dalrano.module.room.record;

/**
 * 录音和播放INTERFACE和类
 */
public class VoiceListener {

    /**
     * 录音过程中的状态
     */
    public interface RecordVoiceListener {

        /**
         * 录音时长太短的处理
         *
         * @param duration
         */
        void recordShort(long duration);

        /**
         * 录音过程中集中时间点
         *
         * @param duration
         */
        void recordProgressTime(long duration);


        /**
         * 触发一次record动作
         */
        void recordStart();


        /**
         * 录音完成之后的监听接口
         *
         * @param duration
         */
        void recordEnd(long duration);


        /**
         * Called after the shrink animation when a tap pauses recording.
         */
        void recordPause();

        void recordResume();

    }

    /**
     * 录音文件播放的是那个接口
     */
    public interface PlayVoiceListener {

        /**
         * Receives elapsed playback milliseconds on each timer tick.
         */
        void playProgressTime(long duration);

        /**
         * Called when playback finishes or is stopped.
         */
        void playEnd();
    }
}
