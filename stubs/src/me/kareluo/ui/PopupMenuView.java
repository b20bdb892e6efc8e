// Stand-in for PopupMenuView (me.kareluo.ui): a row of menu items in a popup beside an anchor view.
package me.kareluo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopupMenuView {
    public static final int SITE_TOP = 0;
    public static final int SITE_LEFT = 1;
    public static final int SITE_RIGHT = 2;
    public static final int SITE_BOTTOM = 3;

    private final Context mContext;
    private final LinearLayout mMenuLayout;
    private final PopupWindow mPopupWindow;
    private final List<OptionMenu> mMenuItems = new ArrayList<>();
    private int[] mSites = {SITE_BOTTOM, SITE_TOP, SITE_LEFT, SITE_RIGHT};
    private OnMenuClickListener mOnMenuClickListener;

    public PopupMenuView(Context context) {
        mContext = context;
        mMenuLayout = new LinearLayout(context);
        mMenuLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(dp(6));
        mMenuLayout.setBackground(background);
        mPopupWindow = new PopupWindow(mMenuLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    public void setMenuItems(List<OptionMenu> menuItems) {
        mMenuItems.clear();
        mMenuItems.addAll(menuItems);
        mMenuLayout.removeAllViews();
        for (int i = 0; i < mMenuItems.size(); i++) {
            final int position = i;
            final OptionMenu menu = mMenuItems.get(i);
            TextView item = new TextView(mContext);
            item.setText(menu.getTitleRes());
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(dp(14), dp(8), dp(14), dp(8));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuClickListener != null && mOnMenuClickListener.onMenuClick(position, menu)) {
                        dismiss();
                    }
                }
            });
            mMenuLayout.addView(item);
        }
    }

    /**
     * The sides of the anchor to try, in order: the first where the menu fits is used.
     */
    public void setSites(int... sites) {
        if (sites != null && sites.length > 0) {
            mSites = sites;
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    public void show(View anchor) {
        mMenuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int menuWidth = mMenuLayout.getMeasuredWidth();
        int menuHeight = mMenuLayout.getMeasuredHeight();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int centerX = location[0] + (anchor.getWidth() - menuWidth) / 2;
        int centerY = location[1] + (anchor.getHeight() - menuHeight) / 2;

        int x = centerX;
        int y = location[1] + anchor.getHeight();
        for (int site : mSites) {
            if (site == SITE_TOP && location[1] - menuHeight >= 0) {
                x = centerX;
                y = location[1] - menuHeight;
                break;
            } else if (site == SITE_BOTTOM && location[1] + anchor.getHeight() + menuHeight <= screenHeight) {
                x = centerX;
                y = location[1] + anchor.getHeight();
                break;
            } else if (site == SITE_LEFT && location[0] - menuWidth >= 0) {
                x = location[0] - menuWidth;
                y = centerY;
                break;
            } else if (site == SITE_RIGHT && location[0] + anchor.getWidth() + menuWidth <= screenWidth) {
                x = location[0] + anchor.getWidth();
                y = centerY;
                break;
            }
        }
        x = Math.max(0, Math.min(x, screenWidth - menuWidth));
        y = Math.max(0, Math.min(y, screenHeight - menuHeight));
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public interface OnMenuClickListener {
        boolean onMenuClick(int position, OptionMenu menu);
    }
}
