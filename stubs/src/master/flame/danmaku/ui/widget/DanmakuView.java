// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget): scrolls the added danmakus from right to left on free lines.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DanmakuView extends View implements IDanmakuView {
    /** Time a danmaku takes to cross the view at speed factor 1. */
    private static final long SCROLL_DURATION = 3800;

    private DrawHandler.Callback mCallback;
    private OnDanmakuClickListener mOnDanmakuClickListener;
    private DanmakuContext mDanmakuContext;
    private final List<BaseDanmaku> mPending = new ArrayList<>();
    private final List<BaseDanmaku> mShowing = new ArrayList<>();
    private final Map<BaseDanmaku, Integer> mLines = new HashMap<>();
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private float mLineHeight;
    private long mStartTime = -1;
    private boolean mFinishedReported = true;
    private List<BaseDanmaku> mTouched;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        mOnDanmakuClickListener = listener;
    }

    /** Draws through a layer, so the scrolling texts are not laid out again each frame. */
    public void enableDanmakuDrawingCache(boolean enable) {
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /**
     * Takes the parser's danmakus and the settings, then reports prepared.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        mDanmakuContext = context;
        IDanmakus danmakus = parser.getDanmakus();
        if (danmakus != null) {
            for (BaseDanmaku danmaku : danmakus.getItems()) {
                addDanmaku(danmaku);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    public void start() {
        if (mStartTime < 0) {
            mStartTime = SystemClock.uptimeMillis();
        }
        postInvalidateOnAnimation();
    }

    /** Stops drawing and drops every danmaku. */
    public void release() {
        mPending.clear();
        mShowing.clear();
        mLines.clear();
        mStartTime = -1;
        mFinishedReported = true;
    }

    @Override
    public long getCurrentTime() {
        return mStartTime < 0 ? 0 : SystemClock.uptimeMillis() - mStartTime;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        int index = 0;
        while (index < mPending.size() && mPending.get(index).time <= item.time) {
            index++;
        }
        mPending.add(index, item);
        mFinishedReported = false;
        postInvalidateOnAnimation();
    }

    private long durationOf() {
        float factor = mDanmakuContext == null ? 1f : mDanmakuContext.getScrollSpeedFactor();
        // The duration is divided by the factor here, so 1.2 gives (long) (3800 / 1.2) = 3166 ms
        // and a faster scroll, and factors below 0.1 all give 38000 ms; DanmakuFlameMaster
        // multiplies its scroll duration by the factor instead, so there a larger factor scrolls
        // more slowly.
        return (long) (SCROLL_DURATION / Math.max(factor, 0.1f));
    }

    /**
     * Every type scrolls from right to left in this stub, TYPE_FIX_BOTTOM included;
     * DanmakuFlameMaster keeps bottom danmakus still and centred near the bottom edge.
     */
    private float leftOf(BaseDanmaku danmaku, long now) {
        float distance = getWidth() + danmaku.paintWidth;
        return getWidth() - (now - danmaku.time) * distance / durationOf();
    }

    private void preparePaint(BaseDanmaku danmaku) {
        float scale = mDanmakuContext == null ? 1f : mDanmakuContext.getScaleTextSize();
        mPaint.setTextSize(danmaku.textSize * scale);
        mPaint.setColor(danmaku.textColor);
        if (mDanmakuContext != null && mDanmakuContext.getDanmakuStyle() != 0) {
            mPaint.setShadowLayer(3f, 0f, 0f, danmaku.textShadowColor);
        } else {
            mPaint.clearShadowLayer();
        }
    }

    /**
     * The first line whose last danmaku has fully entered, or -1 when every allowed line is busy
     * and overlapping is prevented.
     */
    private int findLine(BaseDanmaku danmaku, long now) {
        int maxLines = mDanmakuContext == null ? 0 : mDanmakuContext.getMaximumLines(danmaku.getType());
        int fitLines = Math.max(1, (int) (getHeight() / Math.max(mLineHeight, 1f)));
        int lines = maxLines > 0 ? Math.min(maxLines, fitLines) : fitLines;
        float[] lineEnds = new float[lines];
        for (BaseDanmaku showing : mShowing) {
            Integer line = mLines.get(showing);
            if (line != null && line < lines) {
                lineEnds[line] = Math.max(lineEnds[line], leftOf(showing, now) + showing.paintWidth);
            }
        }
        for (int i = 0; i < lines; i++) {
            if (lineEnds[i] < getWidth()) {
                return i;
            }
        }
        boolean prevent = mDanmakuContext != null && mDanmakuContext.isPreventOverlapping(danmaku.getType());
        return prevent ? -1 : (int) (danmaku.time % lines);
    }

    private boolean isDuplicate(BaseDanmaku danmaku) {
        if (mDanmakuContext == null || !mDanmakuContext.isDuplicateMergingEnabled() || danmaku.text == null) {
            return false;
        }
        for (BaseDanmaku showing : mShowing) {
            if (showing.text != null && showing.text.toString().equals(danmaku.text.toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStartTime < 0 || mDanmakuContext == null) {
            return;
        }
        long now = getCurrentTime();
        mTimer.currMillisecond = now;
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        BaseCacheStuffer stuffer = mDanmakuContext.getCacheStuffer();

        while (!mPending.isEmpty() && mPending.get(0).time <= now) {
            BaseDanmaku danmaku = mPending.remove(0);
            stuffer.prepare(danmaku);
            preparePaint(danmaku);
            stuffer.measure(danmaku, mPaint);
            mLineHeight = Math.max(mLineHeight, danmaku.paintHeight);
            int line = isDuplicate(danmaku) ? -1 : findLine(danmaku, now);
            if (line < 0) {
                stuffer.releaseResource(danmaku);
                continue;
            }
            mLines.put(danmaku, line);
            mShowing.add(danmaku);
            if (mCallback != null) {
                mCallback.danmakuShown(danmaku);
            }
        }

        Iterator<BaseDanmaku> iterator = mShowing.iterator();
        while (iterator.hasNext()) {
            BaseDanmaku danmaku = iterator.next();
            float left = leftOf(danmaku, now);
            if (left + danmaku.paintWidth < 0) {
                iterator.remove();
                mLines.remove(danmaku);
                stuffer.releaseResource(danmaku);
                continue;
            }
            preparePaint(danmaku);
            stuffer.drawDanmaku(danmaku, canvas, left, mLines.get(danmaku) * mLineHeight, mPaint);
        }

        if (!mShowing.isEmpty() || !mPending.isEmpty()) {
            postInvalidateOnAnimation();
        } else if (!mFinishedReported) {
            mFinishedReported = true;
            if (mCallback != null) {
                mCallback.drawingFinished();
            }
        }
    }

    private List<BaseDanmaku> danmakusAt(float x, float y) {
        List<BaseDanmaku> hits = new ArrayList<>();
        long now = getCurrentTime();
        for (BaseDanmaku danmaku : mShowing) {
            float left = leftOf(danmaku, now);
            float top = mLines.get(danmaku) * mLineHeight;
            if (x >= left && x <= left + danmaku.paintWidth && y >= top && y <= top + danmaku.paintHeight) {
                hits.add(danmaku);
            }
        }
        return hits;
    }

    /**
     * Takes a touch only where it lands on a danmaku; a tap reports the danmakus found there.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnDanmakuClickListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouched = danmakusAt(event.getX(), event.getY());
                if (mTouched.isEmpty()) {
                    mTouched = null;
                    return super.onTouchEvent(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mTouched != null) {
                    Danmakus danmakus = new Danmakus();
                    for (BaseDanmaku danmaku : mTouched) {
                        danmakus.addItem(danmaku);
                    }
                    mOnDanmakuClickListener.onDanmakuClick(mTouched.get(mTouched.size() - 1));
                    mOnDanmakuClickListener.onDanmakuClick(danmakus);
                    mTouched = null;
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
                mTouched = null;
                return super.onTouchEvent(event);
            default:
                return mTouched != null || super.onTouchEvent(event);
        }
    }
}
