// Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview): draws a number or dot in a corner of the view it is bound to.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    protected int mColorBackground = Color.RED;
    protected int mColorBadgeText = Color.WHITE;
    protected int mBadgeNumber;
    protected float mBadgePadding;
    protected int mBadgeGravity = Gravity.END | Gravity.TOP;
    protected float mGravityOffsetX;
    protected float mGravityOffsetY;

    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        mBadgeTextPaint.setTextSize(DisplayUtil.dp2px(context, 11));
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgePadding = DisplayUtil.dp2px(context, 5);
        mGravityOffsetX = DisplayUtil.dp2px(context, 1);
        mGravityOffsetY = DisplayUtil.dp2px(context, 1);
    }

    /**
     * Puts the target and this badge together in a frame that takes the target's place in its
     * parent, so the badge is drawn over the target.
     */
    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup targetParent = (ViewGroup) targetView.getParent();
        if (targetParent != null) {
            int index = targetParent.indexOfChild(targetView);
            ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
            targetParent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            targetParent.addView(container, index, targetParams);
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeNumber == 0) {
            return;
        }
        // Numbers over 99 always show as "99+" in this stub, while the library's QBadgeView can
        // show the exact number when exact mode is turned on through setExactMode.
        String text = mBadgeNumber > 99 ? "99+" : mBadgeNumber > 0 ? String.valueOf(mBadgeNumber) : "";
        Paint.FontMetrics fm = mBadgeTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height;
        float width;
        if (text.isEmpty()) {
            height = mBadgePadding * 2;
            width = height;
        } else {
            height = textHeight + mBadgePadding;
            width = Math.max(height, mBadgeTextPaint.measureText(text) + mBadgePadding * 2);
        }
        int horizontal = Gravity.getAbsoluteGravity(mBadgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mBadgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = mGravityOffsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f;
        } else {
            left = getWidth() - width - mGravityOffsetX;
        }
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - mGravityOffsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f;
        } else {
            top = mGravityOffsetY;
        }
        mBadgeRect.set(left, top, left + width, top + height);
        mBadgeBackgroundPaint.setColor(mColorBackground);
        canvas.drawRoundRect(mBadgeRect, height / 2f, height / 2f, mBadgeBackgroundPaint);
        if (!text.isEmpty()) {
            mBadgeTextPaint.setColor(mColorBadgeText);
            canvas.drawText(text, mBadgeRect.centerX(), mBadgeRect.centerY() - (fm.ascent + fm.descent) / 2f, mBadgeTextPaint);
        }
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mColorBackground = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mBadgePadding = isDpValue ? DisplayUtil.dp2px(getContext(), padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mGravityOffsetX = isDpValue ? DisplayUtil.dp2px(getContext(), offsetX) : offsetX;
        mGravityOffsetY = isDpValue ? DisplayUtil.dp2px(getContext(), offsetY) : offsetY;
        invalidate();
        return this;
    }
}
