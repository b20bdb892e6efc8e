/*
 * Circular record and play button drawn on a canvas: a drawable that scales between two radii, and
 * a progress arc swept by a countdown timer. button_state picks the mode. In NORMAL and PLAY modes
 * taps go to the external click listener, while in RECORD mode taps step the phase held in state
 * through idle, started and paused. Recording grows the drawable over 200 ms before the timer
 * starts, and shrinks it before pausing or ending. Each timer tick updates the elapsed time and
 * the arc angle and notifies the record or play listener, and onFinish ends whichever mode is
 * active.
 */
package com.dalrano.module.room.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalrano.base.utils.CountDownTimer;
import com.dalrano.module.room.R;

public class RecordVoiceButton extends View {
    /**
     * STATE_ values are phases stored in state; BUTTON_STATE_ values are modes stored in
     * button_state and passed to setButtonState.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_START = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_STOP = 4;
    public static final int STATE_BAN = 5;
    public static final int BUTTON_STATE_NORMAL = 257;
    public static final int BUTTON_STATE_RECORD = 258;
    public static final int BUTTON_STATE_PLAY = 259;

    /**
     * ARGB colour of the progress arc; the FF alpha byte makes it opaque.
     */
    private int strokeColor = 0xFFFF406F;//进度条颜色
    private Paint mPaint;
    /**
     * Set in resetState to button_size / 26 using integer division before widening, e.g. 200 gives
     * 7.0.
     */
    private float strokeWidth;
    //倒计时的时间
    private int duration = 60 * 1000;
    //倒计时进度
    private float progress;
    //最小倒计时
    private int min_duration = 1000;
    //录制的时间,也是用来计算不满足min_duration的
    private int recorded_time;
    //按钮大小
    private int button_size;
    //按钮开始录制的半径
    private float button_start_radius;
    //按钮录制结束的半径
    private float button_end_radius;
    //按钮此时的半径
    private float button_radius;
    //当前button的状体
    private int state;
    /**
     * In NORMAL or PLAY mode taps go to mOnClickListener; in RECORD mode they drive the recording
     * phases. resetState always returns it to NORMAL.
     */
    private int button_state;

    private Drawable mDrawable = null;
    /**
     * Float copy of the drawable bounds, used as the oval of the progress arc so the arc surrounds
     * the drawable in its own coordinates.
     */
    private RectF mDrawableRect;

    private VoiceListener.RecordVoiceListener mRecordListener;
    private VoiceListener.PlayVoiceListener mPlayListener;

    /**
     * Replaced on every setDuration call and null until the first one, which is why each use is
     * null-checked.
     */
    private RecordCountDownTimer mTimer;
    /**
     * External listener for taps in NORMAL and PLAY modes, kept apart from the view's own click
     * listener set in initView.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * When false, pauseRecord and resumeRecord return at once, so taps during recording are
     * ignored.
     */
    private boolean mEnablePause = true;

    public RecordVoiceButton(Context context) {
        super(context);
        initView(context, null);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
    }

    private void initView(Context context, AttributeSet attrs) {
        // 200 pixels is used when no attributes are given, e.g. when the view is built from code.
        int size = 200;
        int imageId = 0;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecordVoiceButton);
            // getDimension converts the dimension attribute to pixels, and the cast drops the
            // fraction.
            size = (int) a.getDimension(R.styleable.RecordVoiceButton_size, 200);
            imageId = a.getResourceId(R.styleable.RecordCommonButton_image, 0);
            a.recycle();
        }

        // Must be set before resetState, which derives the stroke width and both radii from it.
        button_size = size;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // Radii are computed here, before setImageResource, which sizes the drawable from
        // button_start_radius.
        resetState();

        if (imageId != 0) {
            setImageResource(imageId);
        }

        // This listener dispatches on mode and phase; callers register through setClickListener
        // instead of replacing it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button_state == BUTTON_STATE_NORMAL) {
                    if (null != mOnClickListener) {
                        mOnClickListener.onClick(v);
                    }

                } else if (button_state == BUTTON_STATE_PLAY) {
                    if (null != mOnClickListener) {
                        mOnClickListener.onClick(v);
                    }

                } else if (button_state == BUTTON_STATE_RECORD) {
                    // Each tap in record mode advances the phase: idle starts, started pauses,
                    // paused resumes, and stopped or banned ignore the tap.
                    if (state == STATE_IDLE) {
                        startRecord();
                    } else if (state == STATE_START) {
                        pauseRecord();
                    } else if (state == STATE_PAUSE) {
                        resumeRecord();
                    } else if (state == STATE_STOP) {
                        // do nothing
                    } else if (state == STATE_BAN) {
                        //do nothing
                    }
                }
            }
        });
    }

    //初始化录制数据
    private void resetState() {
        state = STATE_IDLE;
        // With button_size 200: stroke 7, end radius (200 - 7) / 2.8 ≈ 68.93, start radius ≈
        // 62.04. The drawable begins at the smaller radius.
        strokeWidth = button_size / 26;
        button_end_radius = (button_size - strokeWidth) / 2.8f;
        button_start_radius = 0.9f * button_end_radius;
        button_radius = button_start_radius;
        progress = 0;

        state = STATE_IDLE;
        // Any reset returns the mode to NORMAL, so a caller that wants another mode must set it
        // again afterwards, as setButtonState does.
        button_state = BUTTON_STATE_NORMAL;

        // Cancelling here stops further ticks from changing progress after a reset.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public void setEnablePause(boolean pause) {
        mEnablePause = pause;
    }

    public void setImageResource(int drawableResId) {
        mDrawable = getResources().getDrawable(drawableResId);
        // The radius is cast before doubling, e.g. 62.04 becomes 62 and then 124 pixels, with the
        // bounds at the origin; onDraw moves the drawable into place.
        mDrawable.setBounds(0, 0, (int) button_start_radius * 2,
                (int) button_start_radius * 2);
        Rect rect = mDrawable.getBounds();
        mDrawableRect = new RectF(rect.left, rect.top, rect.right, rect.bottom);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports a square of button_size pixels.
        setMeasuredDimension(button_size, button_size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a drawable nothing is drawn, not even the arc.
        if (mDrawable == null) {
            return;
        }

        canvas.save();

        // Scale is 1 at the start radius and about 68.93 / 62.04 ≈ 1.11 at the end radius with the
        // defaults.
        float scale = button_radius / button_start_radius;
        // With size 200 and a 124 drawable, dy starts at 200 - 124 - 3.5 = 72.5, so the drawable
        // sits half a stroke above the bottom edge. At the end radius it is lifted by 96.5 - 62.04
        // ≈ 34.46 to about 38, which centres it vertically.
        float dy = button_size - mDrawable.getBounds().height();
        dy -= strokeWidth / 2;
        // Fraction of the grow animation: 0 at the start radius, 1 at the end radius; the gap
        // between the radii is nonzero for any positive size.
        float y_factor = (button_radius - button_start_radius) / (button_end_radius - button_start_radius);
        dy -= y_factor * ((button_size - strokeWidth) / 2 - button_start_radius);
        // Centres the drawable horizontally, e.g. 100 - 62 = 38 with the defaults.
        int dx = button_size / 2 - mDrawable.getBounds().centerX();
        canvas.translate(dx, (int) dy);

        // Scaling about the drawable's centre keeps it in place while it grows; the arc drawn
        // after this is scaled too.
        canvas.scale(scale, scale, mDrawable.getBounds().centerX(), mDrawable.getBounds().centerY());
        mDrawable.draw(canvas);

        // The arc starts at -90 degrees, the top, and sweeps progress degrees clockwise.
        if (state == STATE_START || state == STATE_PAUSE) {
            mPaint.setColor(Color.BLUE);
            mPaint.setColor(strokeColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            //圆弧
            canvas.drawArc(mDrawableRect, -90, progress, false, mPaint);
        }

        canvas.translate(-dx, -(int) dy);
        canvas.restore();
    }

    /**
     * Below min_duration only recordShort fires, leaving the timer, phase and radius as they were.
     * Otherwise the timer is cancelled, the arc cleared and the drawable shrunk; only then are
     * recordEnd and the reset to NORMAL mode carried out.
     */
    private void recordEnd() {

        //如果录制的时间小于最小录制时间
        if (recorded_time < min_duration) {
            if (mRecordListener != null) {
                mRecordListener.recordShort(recorded_time);
            }
            return;
        }

        changeRecordState(STATE_STOP);

        if (this.mTimer != null) {
            this.mTimer.cancel();
        }

        state = STATE_IDLE;
        progress = 0;

        invalidate();

        // The callback runs when the 200 ms shrink ends; the timer is already cancelled, so
        // recorded_time holds the last tick's value.
        stopRecordAnimation(new Runnable() {
            @Override
            public void run() {
                //录制完成之后的监听
                if (mRecordListener != null && recorded_time >= min_duration) {
                    mRecordListener.recordEnd(recorded_time);
                }

                resetState();
            }
        });
    }

    private void resetRecordAnim() {
        state = STATE_IDLE;
        progress = 0;
        invalidate();
        stopRecordAnimation(new Runnable() {
            @Override
            public void run() {
                resetState();

                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        });

    }

    /**
     * Runs the callback at once if already at the end radius, so the callback runs whether or not
     * an animation happens.
     */
    private void startRecordAnimation(Runnable runnable) {
        if (button_radius >= button_end_radius) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        startRecordAnimation(button_start_radius, button_end_radius, runnable);
    }

    private void stopRecordAnimation(Runnable runnable) {
        if (button_radius <= button_start_radius) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        // Always animates the full range from end to start radius, even when the current radius
        // lies between them.
        startRecordAnimation(button_end_radius, button_start_radius, runnable);

    }

    /**
     * Each frame stores the animated radius and redraws. The callback runs only when the animation
     * ends, so state changes made in it lag the tap by 200 ms.
     */
    private void startRecordAnimation(float start, float end, final Runnable runnable) {

        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button_radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });

        animator.setDuration(200);
        animator.start();
    }


    /**
     * Feeds ticks of the shared countdown into updateProgress, and ends the active mode when time
     * runs out.
     */
    private class RecordCountDownTimer extends CountDownTimer {
        RecordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateProgress(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Passing 0 fills the arc to 360 degrees and reports the full duration before the mode
            // ends.
            updateProgress(0);
            if (button_state == BUTTON_STATE_RECORD) {
                recordEnd();
            } else if (button_state == BUTTON_STATE_PLAY) {
                playEnd();
            }
        }
    }

    /**
     * Elapsed time is duration minus remaining: 60000 ms with 45000 left gives recorded_time 15000
     * and progress (1 - 0.75) * 360 = 90 degrees. Each listener is filtered by mode, so one tick
     * reaches at most one of them.
     */
    private void updateProgress(long millisUntilFinished) {
        recorded_time = (int) (duration - millisUntilFinished);
        progress = (1 - millisUntilFinished / (float) duration) * 360;
        invalidate();
        if (button_state == BUTTON_STATE_RECORD && mRecordListener != null) {
            mRecordListener.recordProgressTime(recorded_time);
        }
        if (button_state == BUTTON_STATE_PLAY && mPlayListener != null) {
            mPlayListener.playProgressTime(recorded_time);
        }
    }

    /**
     * Returns the phase to IDLE with an empty arc but keeps PLAY mode, so startPlay can run again.
     */
    private void playEnd() {
        if (this.mTimer != null) {
            this.mTimer.cancel();
        }

        state = STATE_IDLE;
        progress = 0;
        invalidate();

        if (mPlayListener != null) {
            mPlayListener.playEnd();
        }
    }

    /**
     * Works only in PLAY mode from IDLE. It builds a fresh timer for the clip length and starts it
     * at once, with no grow animation.
     */
    public void startPlay(int durationMillisTime) {
        if (button_state != BUTTON_STATE_PLAY) {
            return;
        }
        if (state != STATE_IDLE) {
            return;
        }

        progress = 0;

        setDuration(durationMillisTime);

        if (mTimer != null) {
            mTimer.start();
        }

        changeRecordState(STATE_START);
    }

    public void pausePlay() {
        if (button_state != BUTTON_STATE_PLAY) {
            return;
        }
        // Pausing is allowed only while started.
        if (state != STATE_START) {
            return;
        }

        if (mTimer != null) {
            mTimer.pause();
        }

        changeRecordState(STATE_PAUSE);
    }

    public void resumePlay() {
        if (button_state != BUTTON_STATE_PLAY) {
            return;
        }
        // Resuming is allowed only from the paused phase.
        if (state != STATE_PAUSE) {
            return;
        }

        if (mTimer != null) {
            mTimer.resume();
        }

        changeRecordState(STATE_START);
    }

    /**
     * Runs in any mode or phase; playEnd then leaves the phase IDLE and notifies the play
     * listener.
     */
    public void stopPlay() {
        if (this.mTimer != null) {
            this.mTimer.cancel();
        }

        changeRecordState(STATE_STOP);

        playEnd();
    }

    /**
     * Works only in RECORD mode from IDLE. It rebuilds the timer with the current duration, and
     * the phase stays IDLE until the grow animation ends and the timer starts.
     */
    public void startRecord() {

        if (button_state != BUTTON_STATE_RECORD) {
            return;
        }
        if (state != STATE_IDLE) {
            return;
        }

        progress = 0;

        setDuration(duration);

        startRecordAnimation(new Runnable() {
            @Override
            public void run() {
                if (mRecordListener != null) {
                    mRecordListener.recordStart();
                }

                changeRecordState(STATE_START);

                if (mTimer != null) {
                    mTimer.start();
                }
            }
        });
    }

    /**
     * Ends recording from any phase in RECORD mode, subject to the min_duration check in
     * recordEnd.
     */
    public void stopRecord() {
        if (button_state != BUTTON_STATE_RECORD) {
            return;
        }
        recordEnd();
    }

    public void pauseRecord() {
        if (!mEnablePause) {
            return;
        }

        //面对最小时间不合法的处理
        if (recorded_time < min_duration) {
            if (mRecordListener != null) {
                mRecordListener.recordShort(recorded_time);
            }
            return;
        }

        if (button_state != BUTTON_STATE_RECORD) {
            return;
        }

        if (state != STATE_START) {
            return;
        }

        // Shrinks first; then the listener is notified, the phase set to PAUSE and the timer
        // paused.
        stopRecordAnimation(new Runnable() {
            @Override
            public void run() {
                if (mRecordListener != null) {
                    mRecordListener.recordPause();
                }

                changeRecordState(STATE_PAUSE);

                if (mTimer != null) {
                    mTimer.pause();
                }
            }
        });
    }

    public void resumeRecord() {
        if (!mEnablePause) {
            return;
        }

        if (button_state != BUTTON_STATE_RECORD) {
            return;
        }
        if (state != STATE_PAUSE) {
            return;
        }
        // Grows first; then the listener is notified, the phase set to START and the timer
        // resumed.
        startRecordAnimation(new Runnable() {
            @Override
            public void run() {
                if (mRecordListener != null) {
                    mRecordListener.recordResume();
                }

                changeRecordState(STATE_START);

                if (mTimer != null) {
                    mTimer.resume();
                }
            }
        });
    }

    private void changeRecordState(int state) {
        this.state = state;
    }

    public int getRecordState() {
        return state;
    }

    /**
     * 重置倒计时
     * 单位ms
     */
    public void setDuration(int time) {
        duration = time;
        if (this.mTimer != null) {
            this.mTimer.cancel();
        }
        // The tick interval is duration / 360, about one tick per degree of arc, e.g. 60000 gives
        // 166 ms. The new timer is not started here; callers start it.
        this.mTimer = new RecordCountDownTimer(duration, duration / 360);
    }

    /**
     * 设置最小的录音时长
     *
     * @param min unit:ms
     */
    public void setMinDuration(int min) {
        min_duration = min;
    }

    public int getMinDuration() {
        return min_duration;
    }

    public void setRecordListener(VoiceListener.RecordVoiceListener recordListener) {
        mRecordListener = recordListener;
    }

    public void setPlayListener(VoiceListener.PlayVoiceListener playListener) {
        mPlayListener = playListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        mOnClickListener = clickListener;
    }

    public void setButtonState(final int buttonState, final int resId) {
        // The mode applies at once so taps during the shrink use it. resetState sets NORMAL at the
        // end, so the mode is assigned again before the image is sized from the recomputed start
        // radius.
        button_state = buttonState;
        stopRecordAnimation(new Runnable() {
            @Override
            public void run() {
                resetState();
                button_state = buttonState;
                setImageResource(resId);
            }
        });
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }
}
