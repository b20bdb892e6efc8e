/*
 * A seat cell that inflates its own layout and sizes itself as a square whose side comes from
 * mSeatSize and the shorter screen side, then sizes its inner views to match. onMeasure measures
 * the user icon and emotion views at the full side, and the state, microphone and cover views at
 * the side times a ratio read once from the user icon view at construction. Callers reach the
 * inner views through the getters to set content and click listeners, and those listeners are
 * cleared when the view leaves the window.
 */
package com.dalrano.module.room.seat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalrano.base.utils.UIUtils;
import com.dalrano.module.base.view.CircleCoverView;
import com.dalrano.module.base.view.UserIconView;
import com.dalrano.module.room.R;
import com.dalrano.module.room.emotion.EmotionEffectView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SeatItemView extends FrameLayout {

    private View mMicrophoneLayout;
    private CircleCoverView mSeatCoverView;
    private CircleImageView mSeatStateView;
    private UserIconView mUserIconView;
    private EmotionEffectView mEmotionLayout;
    private ImageView mMicrophone;

    /**
     * Read from the user icon view only once in init, so later changes to its ratio are not picked
     * up here.
     */
    private float mRatio = 0f;
    /**
     * Read on each measure pass; setSeatSize does not request a new layout, so set it before the
     * view is measured.
     */
    private float mSeatSize = 0f;

    public SeatItemView(Context context) {
        this(context, null);
    }

    public SeatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.room_seat_item_view, this);
        mEmotionLayout = findViewById(R.id.emotion_layout);
        mMicrophoneLayout = findViewById(R.id.microphone_layout);
        mSeatCoverView = findViewById(R.id.seat_cover);
        mSeatStateView = findViewById(R.id.seat_state);
        mUserIconView = findViewById(R.id.user_icon_view);
        mMicrophone = findViewById(R.id.microphone);
        mRatio = mUserIconView.getRatio();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        // mSeatSize < 0: 24% of the shorter screen side; 0: 23% minus 6dp;
        // (0, 1]: fraction of the shorter screen side; > 1: size in pixels
        int viewSize = 0;
        // With a shorter side of 1080px this gives 25920 / 100 = 259px, because the integer
        // division truncates.
        if (mSeatSize < 0) {
            viewSize = Math.min(UIUtils.getScreenWidth(getContext()), UIUtils.getScreenHeight(getContext())) * 24 / 100;
        } else if (mSeatSize == 0) {
            viewSize = Math.min(UIUtils.getScreenWidth(getContext()), UIUtils.getScreenHeight(getContext())) * 23 / 100
                    - UIUtils.dip2px(getContext(), 6);
        } else if (mSeatSize > 0 && mSeatSize <= 1) {
            // A value of 0.3 on a 1080px side gives 324px. A NaN value fails every branch and
            // leaves viewSize at 0.
            viewSize = (int) (Math.min(UIUtils.getScreenWidth(getContext()), UIUtils.getScreenHeight(getContext())) * mSeatSize);
        } else if (mSeatSize > 1) {
            viewSize = (int) mSeatSize;
        }

        int measureWidth = MeasureSpec.makeMeasureSpec(viewSize, MeasureSpec.EXACTLY);
        int measureHeight = MeasureSpec.makeMeasureSpec(viewSize, MeasureSpec.EXACTLY);
        super.onMeasure(measureWidth, measureHeight);

        mUserIconView.measure(measureWidth, measureHeight);
        mEmotionLayout.measureSpec(measureWidth, measureHeight);

        // The inner views share one smaller square. For example, a 259px side with a 0.8 ratio
        // gives (int) 207.2 = 207px.
        int seatMeasureSize = (int) (viewSize * mRatio);
        int seatStateMeasureSpec = MeasureSpec.makeMeasureSpec(seatMeasureSize, MeasureSpec.EXACTLY);
        mSeatStateView.measure(seatStateMeasureSpec, seatStateMeasureSpec);
        mMicrophoneLayout.measure(seatStateMeasureSpec, seatStateMeasureSpec);
        mSeatCoverView.measure(seatStateMeasureSpec, seatStateMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners attached through the getters are dropped here, so a caller that reattaches
        // this view must set them again.
        mSeatCoverView.setOnClickListener(null);
        mSeatStateView.setOnClickListener(null);
        mMicrophone.setOnClickListener(null);
    }

    public void setSeatSize(float ratio) {
        mSeatSize = ratio;
    }

    public CircleCoverView getSeatCover() {
        return mSeatCoverView;
    }

    public CircleImageView getSeatStateView() {
        return mSeatStateView;
    }

    public UserIconView getUserIconView() {
        return mUserIconView;
    }

    public ImageView getMicrophone() {
        return mMicrophone;
    }

    public EmotionEffectView getEmotionLayout() {
        return mEmotionLayout;
    }

}
