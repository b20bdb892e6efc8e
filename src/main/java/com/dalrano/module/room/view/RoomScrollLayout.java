/*
 * A vertical panel that collapses and expands its top layout by scrolling itself between 0 and
 * mTopViewOffsetHeight. dispatchTouchEvent sees every touch before the children, drags the panel
 * with scrollBy, and on release flings it shut or open depending on the overall drag direction.
 * The fling runs on an OverScroller that computeScroll advances frame by frame through scrollTo.
 * scrollTo clamps the position and reports changes, plus the open and closed ends, to the
 * listener. onMeasure fixes the content and top heights and derives the scroll range that both
 * fling and scrollTo depend on.
 */
package com.dalrano.module.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.dalrano.base.utils.UIUtils;
import com.dalrano.module.room.R;

/**
 * 直播滑动面板
 */
public class RoomScrollLayout extends LinearLayout {

    private static final String TAG = "RoomScrollLayout";

    /**
     * 手势速度测量
     */
    private VelocityTracker mVelocityTracker;
    private OnScrollStateListener mOnScrollListener;

    /**
     * 顶部布局可滑动的距离
     */
    private int mTopViewOffsetHeight;

    private int mScreenHeight;

    /**
     * 记录 down 事件的 y 坐标点，用来和 up 事件的 y 坐标点比较判断滑动方向
     */
    private float mFirstY;

    private boolean mDragging;  // 正在滑动中的标志

    private float mLastY;  // 上一次事件的 y 坐标

    private OverScroller mScroller;

    /**
     * 内容区域，高度为屏幕高度减去工具栏高度
     */
    private View mContentLayout;
    private View mTopLayout;
    private View mToolbarView;
    private FrameLayout mMessageLayout;

    /**
     * 顶部布局的最大高度
     */
    private int mTopLayoutMaxHeight;
    /**
     * 顶部布局的最小高度
     */
    private int mTopLayoutMinHeight;

    /**
     * 触发滑动的最小距离
     */
    private int mTouchSlop;

    /**
     * 最大和最小飞速，和中间速度
     */
    private int mMaximumVelocity, mMinimumVelocity, mMiddleVelocity;
    /**
     * 当前滑动的是不是聊天框部分
     */
    private boolean mTouchMessageLayout;

    /**
     * This is the only constructor, so the panel has to be created from XML with its attribute
     * set.
     */
    public RoomScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        // 获取mTopLayoutMaxHeight，mTopLayoutMinHeight
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoomScrollLayout, 0, 0);
        mTopLayoutMaxHeight = (int) a.getDimension(R.styleable.RoomScrollLayout_topLayoutMaxHeight, 0);
        mTopLayoutMinHeight = (int) a.getDimension(R.styleable.RoomScrollLayout_topLayoutMinHeight, 0);
        a.recycle();

        // 屏幕高度
        mScreenHeight = UIUtils.getScreenHeight(context);

        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        // For example, with a minimum of 50 and a maximum of 8000, this is 8050 / 2 = 4025.
        mMiddleVelocity = (mMaximumVelocity + mMinimumVelocity) / 2;

        // 消费点击事件
        setOnClickListener(v -> {
        });
    }

    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Only the vertical band is tested, against the global visible rect, so a touch at any x
     * inside that band counts. The edges themselves are excluded.
     */
    private boolean isInMessageLayout(float y) {
        if (mMessageLayout != null) {
            Rect rect = new Rect();
            mMessageLayout.getGlobalVisibleRect(rect);
            if (y > rect.top && y < rect.bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重写这里，提前处理滑动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y = ev.getY(); // y 坐标
        // The tracker is created lazily on the first event after each recycle and is released on
        // up or cancel.
        initVelocityTrackerIfNotExists();
        mVelocityTracker.addMovement(ev); // 记录速度
        switch (action) {
            case MotionEvent.ACTION_DOWN:  // 首次执行
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // 触摸在聊天框内则交给子 View 处理
                if (mTouchMessageLayout = isInMessageLayout(ev.getRawY())) {
                    return super.dispatchTouchEvent(ev);
                }

                // 记录首次的 y 坐标
                mFirstY = y;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:  // 移动中，move 事件
                if (mTouchMessageLayout) {
                    return super.dispatchTouchEvent(ev);
                }
                float diffY = y - mLastY;
                // The slop is compared against the delta since the previous event, not against the
                // total since down.
                if (!mDragging && Math.abs(diffY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // When the finger moves down, diffY is positive and the scroll goes negative,
                    // which expands the top. scrollTo clamps the result to the valid range.
                    scrollBy(0, (int) -diffY);
                }

                mLastY = y;
                break;
            case MotionEvent.ACTION_UP: // 滑动完成，up 事件
                if (mTouchMessageLayout) {
                    mTouchMessageLayout = false;
                    return super.dispatchTouchEvent(ev);
                }
                mDragging = false;
                // 计算出的速度暂时不使用
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                mVelocityTracker.getYVelocity();
                // 通过动画滑动的速度
                int v = mMiddleVelocity / 3 * 2;
                // The direction comes from the total movement since down, not from the last move.
                // A release within the slop leaves the panel where the drag stopped.
                float deltaY = y - mFirstY;
                if (Math.abs(deltaY) > mTouchSlop) {
                    if (deltaY < 0) { // down 坐标点在 up 坐标点的下面，则收起来，反之则展开
                        fling(v);
                    } else {
                        fling(-v);
                    }
                }
                recycleVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL: // 滑动取消，cancel
                mTouchMessageLayout = false;
                mDragging = false;
                recycleVelocityTracker();
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
            break;
        }
        // The children also receive every event this method handles, so they can still react to
        // them.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽高
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int toolBarHeight = mToolbarView.getMeasuredHeight();
        // 内容区域高度为屏幕高度减去工具栏高度
        int contentLayoutHeightSpec = MeasureSpec.makeMeasureSpec(
                mScreenHeight - toolBarHeight, MeasureSpec.EXACTLY);
        // The content area is re-measured after super.onMeasure with a fixed height. Together with
        // the top layout it can be taller than this view, and that extra height is what makes
        // scrolling possible.
        mContentLayout.measure(widthMeasureSpec, contentLayoutHeightSpec);

        // 顶部布局高度为最大高度加最小高度
        if (mTopLayoutMaxHeight > 0) {
            int topLayoutMaxHeightSpec = MeasureSpec.makeMeasureSpec(
                    mTopLayoutMaxHeight + mTopLayoutMinHeight, MeasureSpec.EXACTLY);
            mTopLayout.measure(widthMeasureSpec, topLayoutMaxHeightSpec);
        }
        // 顶部布局可滑动的距离
        mTopViewOffsetHeight = mTopLayout.getMeasuredHeight() - mTopLayoutMinHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 手动滑动
     *
     * @param velocityY
     */
    public void fling(int velocityY) {
        // A positive velocity increases scrollY toward mTopViewOffsetHeight and closes the panel;
        // a negative one opens it. The final position is bounded by the same range that scrollTo
        // clamps to.
        mScroller.fling(0, getScrollY(),
                0, velocityY,
                0, 0,  // x 方向不滑动
                0, mTopViewOffsetHeight);

        // Invalidating schedules computeScroll, which then drives the animation frame by frame.
        invalidate();
    }

    /**
     * 如果滑动到最顶部，那么认为是打开状态了
     * 如果滑动到最底部，那么认为是关闭状态了。即收起来
     *
     * @param x
     * @param y
     */
    @Override
    public void scrollTo(int x, int y) {

        // y最大的基本为 mTopViewOffsetHeight
        if (y > mTopViewOffsetHeight) {
            y = mTopViewOffsetHeight;
        }

        // 最小为0
        if (y < 0) {
            y = 0;
        }

        // onScrollChange fires only when the position actually moves, with the clamped y and the
        // full range.
        if (y != getScrollY()) {
            super.scrollTo(x, y);

            // 当前位置回调出去
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollChange(y, mTopViewOffsetHeight);
            }
        }

        // These end callbacks fire on every call that lands on a bound, including repeated calls
        // while already there, such as successive fling frames.
        if (y == 0) {
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollOpen();
            }
        } else if (y == mTopViewOffsetHeight) {
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollClose();
            }
        }
    }

    /**
     * {@link View#computeScroll}
     */
    @Override
    public void computeScroll() {

        if (mScroller.computeScrollOffset()) {
            // Going through the overridden scrollTo applies the clamp and the listener callbacks
            // on each animation frame.
            scrollTo(0, mScroller.getCurrY()); // 动画
            invalidate();
        }
    }

    public void open() {
        fling(-mMiddleVelocity);
    }

    public void close() {
        fling(mMiddleVelocity);
    }

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        mOnScrollListener = listener;
    }

    public interface OnScrollStateListener {

        void onScrollOpen();

        void onScrollClose();

        void onScrollChange(int y, int offss);
    }
}
