// Stand-in for AndroidTagView's TagView (co.lujun.androidtagview): one rounded tag with its text.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

public class TagView extends TextView {
    private final GradientDrawable mBackground = new GradientDrawable();

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int horizontal = dp(8);
        int vertical = dp(3);
        setPadding(horizontal, vertical, horizontal, vertical);
        mBackground.setCornerRadius(dp(10));
        setBackground(mBackground);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The text turns white on a dark background and grey on a light one.
     */
    public void setTagBackgroundColor(int color) {
        mBackground.setColor(color);
        // AndroidTagView's setTagBackgroundColor changes only the background; there the text
        // colour is set on its own, not derived as here.
        setTextColor(ColorUtils.calculateLuminance(color) < 0.6 ? Color.WHITE : Color.parseColor("#666666"));
        invalidate();
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
