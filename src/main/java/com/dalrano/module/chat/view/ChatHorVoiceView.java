/*
 * Shows a hint overlay for a hold-to-talk button and drives recording on the shared VoiceManager
 * singleton from that button's touches. initRecordButton wires both directions. Touch events
 * start, stop or discard a recording. The VoiceRecordListener it registers reports volume,
 * countdown, too-short, stop, discard and error back, which switch the overlay's images and text
 * or forward the outcome to HorViewListener. The show methods and hide share mIsForceShow, which
 * keeps the too-short warning on screen for one second before another hint can replace it. release
 * drops the button, the listener and the VoiceManager listener set here.
 */
package com.dalrano.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrano.module.base.manager.record.VoiceManager;
import com.dalrano.module.base.net.StorageDirectory;
import com.dalrano.module_chat.R;

/**
 * 横向语音录制View
 */
public class ChatHorVoiceView extends LinearLayout {

    /**
     * Upward slide distance, in the button's local pixel coordinates, beyond which lifting the
     * finger discards instead of sends; y below -80 means the finger is more than 80 px above the
     * button's top edge.
     */
    private final int MIN_RANGE = 80;

    private ImageView mMicImage;
    private ImageView mCancelImage;
    private ImageView mWarningImage;
    private TextView mTipText;
    private ImageView mTipTextBackground;

    private Button mRecordButton;

    /**
     * True while the too-short warning is up; every show method except showShortTime returns early
     * while it is set, and only hide clears it.
     */
    private boolean mIsForceShow = false;
    public ChatHorVoiceView(Context context) {
        super(context);
        initView(context);
    }

    public ChatHorVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatHorVoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the overlay layout into this view and caches its icons and tip text for the show
     * methods.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.chat_record_voice_view, this);

        mMicImage = (ImageView)findViewById(R.id.mic_image);
        mCancelImage = (ImageView)findViewById(R.id.cancel_image);
        mWarningImage = (ImageView)findViewById(R.id.warning_image);
        mTipText = (TextView)findViewById(R.id.text);
        mTipTextBackground = (ImageView)findViewById(R.id.text_bg);
    }

    /**
     * Replaces any touch listener on the given button and installs this view's listener on the
     * VoiceManager singleton, so a second ChatHorVoiceView calling this takes over the callbacks.
     */
    public void initRecordButton(Button button, final HorViewListener listener) {
        mRecordButton = button;
        mHorViewListener = listener;
        mRecordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Local to the button, so it goes negative once the finger is dragged above the
                // button.
                float y = event.getY();
                switch (event.getAction()) {
                    // Pressing shows the slide-up hint, marks the button pressed and starts
                    // recording; returning true keeps the later MOVE and UP events coming to this
                    // listener.
                    case MotionEvent.ACTION_DOWN: {
                        showUpToCancel();
                        mRecordButton.setPressed(true);
                        mRecordButton.setText(R.string.btn_text_speak_over);
                        VoiceManager.getInstance().startRecorder();
                        return true;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        // When VoiceManager reports isRecordOk, the move is not consumed and the
                        // hint is left as it is.
                        if (VoiceManager.getInstance().isRecordOk()){
                            return false;
                        }
                        //上滑超出范围时提示松开取消
                        if (y < -MIN_RANGE) {
                            showLoosenToCancel();
                            mRecordButton.setText(R.string.btn_text_speak_over);

                        } else {
                            // Inside the range, during the final countdown the hint comes from
                            // VoiceManager's checkLastTime instead of being reset to the slide-up
                            // text.
                            if (VoiceManager.getInstance().isLastTime()){
                                VoiceManager.getInstance().checkLastTime();
                            }else {
                                showUpToCancel();
                                mRecordButton.setText(R.string.btn_text_speak_over);
                            }
                        }
                        return true;
                    }

                    case MotionEvent.ACTION_UP: {
                        // As with MOVE, an isRecordOk state skips hiding and stopping, so the
                        // outcome arrives only through the VoiceRecordListener callbacks.
                        if (VoiceManager.getInstance().isRecordOk()){
                            return false;
                        }
                        hide();
                        mRecordButton.setPressed(false);
                        mRecordButton.setText(R.string.btn_text_speak);
                        // Lifting more than MIN_RANGE above the button discards, for example y =
                        // -120 discards and y = -40 stops and sends.
                        if (y < -MIN_RANGE) {
                            VoiceManager.getInstance().discardRecorder();
                        } else {
                            VoiceManager.getInstance().stopRecorder();
                        }
                        return true;
                    }

                    // A cancelled gesture always discards, whatever the finger position.
                    case MotionEvent.ACTION_CANCEL: {
                        VoiceManager.getInstance().discardRecorder();
                        hide();
                        mRecordButton.setPressed(false);
                        mRecordButton.setText(R.string.btn_text_speak);
                        return true;
                    }
                }
                return false;
            }
        });

        // Recordings are written under the voice send directory.
        VoiceManager.getInstance().setOutputPath(StorageDirectory.getVoiceSendDirectory());
        VoiceManager.getInstance().setMicVolumeListener(new VoiceManager.VoiceRecordListener() {
            @Override
            public void onTime(int time) {
            }

            @Override
            public void onVolume(float micVolume, float maxVolume) {
                updateVolume(micVolume, maxVolume);
            }

            @Override
            public void onStopRecorder(String recordFilePath, int audioTimeLen) {
                // Hides the overlay before reporting, so the listener sees it gone; the file path
                // and length come straight from VoiceManager.
                hide();
                if (mHorViewListener != null)
                    mHorViewListener.onRecordSucceed(recordFilePath, audioTimeLen);
            }

            @Override
            public void onDiscardRecorder() {
                hide();
                if (mHorViewListener != null)
                    mHorViewListener.onRecordFail();
            }

            @Override
            public void onError(String error) {
                // Unlike stop and discard, an error also clears the button's pressed look, because
                // no ACTION_UP may have reset it.
                hide();
                mRecordButton.setPressed(false);
                if (mHorViewListener != null)
                    mHorViewListener.onRecordFail();
            }

            @Override
            public void onLastTime(int time) {
                // time is shown in the text as the seconds still allowed.
                showWillToEnd(time);
            }

            @Override
            public void onShortTime() {
                // Triggers the one-second too-short warning.
                showShortTime();
            }
        });
    }

    /**
     * Passes null to setMicVolumeListener, so the listener installed in initRecordButton is no
     * longer registered with the singleton.
     */
    public void release(){
        mRecordButton = null;
        mHorViewListener = null;
        VoiceManager.getInstance().setMicVolumeListener(null);
    }

    /**
     * Receives the final result; every callback null-checks it because release clears it.
     */
    private HorViewListener mHorViewListener;
    public interface HorViewListener {
        void onRecordSucceed(String recordFilePath, int audioTimeLen);
        void onRecordFail();
    }

    /**
     * Default hint while recording, the mic icon with "slide up to cancel".
     */
    private void showUpToCancel(){
        if (mIsForceShow) return;

        setVisibility(View.VISIBLE);

        mCancelImage.setVisibility(View.GONE);
        mWarningImage.setVisibility(View.GONE);
        mMicImage.setVisibility(View.VISIBLE);
        mTipTextBackground.setVisibility(View.GONE);
        mTipText.setText("手指上滑，取消发送");
    }

    /**
     * Shown past MIN_RANGE: the cancel icon and a highlighted "release to cancel" text.
     */
    private void showLoosenToCancel(){
        if (mIsForceShow) return;

        setVisibility(View.VISIBLE);

        mWarningImage.setVisibility(View.GONE);
        mMicImage.setVisibility(View.GONE);
        mCancelImage.setVisibility(View.VISIBLE);
        mTipTextBackground.setVisibility(View.VISIBLE);
        mTipText.setText("松开手指，取消发送");
    }

    /**
     * Sets mIsForceShow first so the touch handler's show calls cannot overwrite this warning
     * during its one second on screen.
     */
    private void showShortTime(){
        if (mIsForceShow) return;
        mIsForceShow = true;
        setVisibility(View.VISIBLE);

        mWarningImage.setVisibility(View.VISIBLE);
        mMicImage.setVisibility(View.GONE);
        mCancelImage.setVisibility(View.GONE);
        mTipTextBackground.setVisibility(View.GONE);
        mTipText.setText("说话时间太短");

        // The delayed hide clears mIsForceShow again; if hide already ran, this just hides the
        // overlay once more.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        },1000);

    }

    /**
     * Countdown hint with the warning icon, for example time 5 gives "还可以说5秒".
     */
    private void showWillToEnd(int time){
        if (mIsForceShow) return;
        setVisibility(View.VISIBLE);

        mWarningImage.setVisibility(View.VISIBLE);
        mMicImage.setVisibility(View.GONE);
        mCancelImage.setVisibility(View.GONE);
        mTipTextBackground.setVisibility(View.GONE);
        mTipText.setText("还可以说"+time+"秒");
    }

    /**
     * Hides the whole overlay and lifts the force-show lock.
     */
    private void hide(){
        setVisibility(View.GONE);
        mIsForceShow = false;
    }

    private void updateVolume( float micVolume, float maxVolume){
        // Scales the volume to a drawable level of 0–8, for example mic 0.5 of max 1.0 gives
        // (int)4.0 = 4, which picks the mic image's level.
        int level  = (int)(micVolume*8 / maxVolume);
        mMicImage.setImageLevel(level);
    }

}
