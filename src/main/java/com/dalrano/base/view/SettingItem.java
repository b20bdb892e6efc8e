/*
 * A settings row view that reads its XML attributes and inflates one of four row layouts: a
 * switch, a checkbox, a radio button, or an info row with arrow, icon, tip image, content text and
 * badge. Title, summary and the gap between them are then looked up in whichever layout was
 * inflated. The remaining attributes are applied through the same public setters callers use
 * later. When the row holds a compound button, a click anywhere on the row toggles it. Some
 * setters check their view for null, but setTitle, setSummary, setContent, setIcon, setTip and the
 * checked-state methods do not, so they need a layout that contains that view.
 */
package com.dalrano.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.dalrano.base.R;

/**
 * 设置项View, 具有的功能{@see com.dalrano.base.R.styleable#SettingItem}
 * 
 */

public class SettingItem extends FrameLayout {

    /**
     * Holds the switch, checkbox or radio button of the inflated layout. It stays null for the
     * info layout and when attrs is null, and performClick relies on that null to skip toggling.
     */
    private CompoundButton mCompoundButton;
    private Context mContext;
    private TextView titleView;
    private ImageView mIcon;
    private TextView mContentView;
    private TextView summary;
    /**
     * Spacer between title and summary, made visible together with the summary in setSummary.
     */
    private View mGapTAS;
    private ImageView mTipImg;
    private View mArrowView;
    private ImageView mBadge;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCompoundButton = null;
        this.mContext = context;
        // A layout is inflated only when attrs is non-null; with null attrs every view field stays
        // null.
        if (null != attrs) {
            int color;
            // Attributes are read with no default style, so only the XML and the theme supply
            // values; the array is recycled at the end of this block.
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingItem, 0, 0);
            // The switcher flag wins: if show_switcher and show_checkbox are both true, only the
            // switch layout is inflated.
            if (attributes.getBoolean(R.styleable.SettingItem_setting_show_switcher, false)) {
                LayoutInflater.from(context).inflate(R.layout.settings_item_switcher, this);
                color = attributes.getColor(R.styleable.SettingItem_setting_switcher_color, getResources().getColor(R.color.theme_light_color));
                mCompoundButton = (CompoundButton) findViewById(R.id.switcher);
                setSwitcherColor(color);
                setClickable(true);
            } else {
                boolean showCheckbox = attributes.getBoolean(R.styleable.SettingItem_setting_show_checkbox, false);
                boolean showRadio = attributes.getBoolean(R.styleable.SettingItem_setting_show_redio, false);
                // Checkbox is tested before radio, so setting both gives a checkbox row.
                if (showCheckbox) {
                    LayoutInflater.from(context).inflate(R.layout.settings_item_checkbox, this);
                    mCompoundButton = (BCheckBox) findViewById(R.id.checkbox);
                    setClickable(true);
                } else if (showRadio) {
                    LayoutInflater.from(context).inflate(R.layout.settings_item_redio, this);
                    mCompoundButton = (AppCompatRadioButton) findViewById(R.id.checkbox);
                    setClickable(true);
                } else {
                    // Only this info branch looks up arrow, content, icon, tip and badge; in the
                    // other branches those fields stay null.
                    LayoutInflater.from(context).inflate(R.layout.settings_item_info, this);
                    boolean showArrow = attributes.getBoolean(R.styleable.SettingItem_setting_show_arrow, true);
                    boolean showBadgeView = attributes.getBoolean(R.styleable.SettingItem_setting_show_badge_view, true);
                    mArrowView = findViewById(R.id.arrow);
                    if (!showArrow) {
                        mArrowView.setVisibility(View.GONE);
                    }
                    mContentView = (TextView) findViewById(R.id.content);
                    mIcon = (ImageView) findViewById(R.id.icon);
                    // A missing icon attribute yields 0, which setIcon treats as hide.
                    setIcon(attributes.getResourceId(R.styleable.SettingItem_setting_icon, 0));
                    // The -1 default marks an absent attribute; resource ids are positive, so any
                    // real drawable passes the test below and shows the tip.
                    int tip = attributes.getResourceId(R.styleable.SettingItem_setting_tip_img, -1);
                    mTipImg = (ImageView) findViewById(R.id.tip);
                    if (tip > -1) {
                        mTipImg.setImageResource(tip);
                        mTipImg.setVisibility(View.VISIBLE);
                    }
                    String content = attributes.getString(R.styleable.SettingItem_setting_content);
                    if (!TextUtils.isEmpty(content)) {
                        setContent(content);
                    }
                    mBadge = (ImageView) findViewById(R.id.badge);
                    // The badge defaults to shown unless setting_show_badge_view is false.
                    showBadgeView(showBadgeView);
                }
            }
            // Title, summary and gap are looked up in whichever layout the branch above inflated.
            titleView = (TextView) findViewById(R.id.title);
            summary = (TextView) findViewById(R.id.summary);
            mGapTAS = findViewById(R.id.gap);
            // The title size is in sp and defaults to 16.
            setTitleTextSize(attributes.getInteger(R.styleable.SettingItem_setting_title_text_size, 16));
            color = attributes.getColor(R.styleable.SettingItem_setting_title_color, getResources().getColor(R.color.white));
            // The content color only takes effect with the info layout, since setContentTextColor
            // skips a null content view.
            setContentTextColor(attributes.getColor(R.styleable.SettingItem_setting_content_color, getResources().getColor(R.color.item_summary_color)));
            setTitleTextColor(color);
            String title = attributes.getString(R.styleable.SettingItem_setting_title);
            // Empty or absent strings are skipped, so the layout's own text and the summary's
            // initial visibility stay untouched.
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            String sum = attributes.getString(R.styleable.SettingItem_setting_summary);
            if (!TextUtils.isEmpty(sum)) {
                setSummary(sum);
            }
            attributes.recycle();
        }
    }

    /**
     * After the normal FrameLayout pass, a single child is re-measured to exactly this view's size
     * minus padding. For example, a 300px-wide item with 16px left and right padding forces the
     * child to 268px wide. With more than one child, the FrameLayout measurement stands.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 1) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec((getMeasuredWidth() - getPaddingLeft()) - getPaddingRight(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((getMeasuredHeight() - getPaddingBottom()) - getPaddingTop(), MeasureSpec.EXACTLY));
        }
    }

    /**
     * Disabling the item also hides the arrow, and enabling shows it again, even if show_arrow was
     * false in XML.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        showArrow(enabled);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTitleTextSize(int textSize) {
        if (titleView != null) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size scales with the user's font
            // setting.
            titleView.setTextSize(2, textSize);
        }
    }

    public void setContentTextColor(int textColor) {
        if (mContentView != null) {
            mContentView.setTextColor(textColor);
        }
    }

    /**
     * Needs a layout with a title view; returns the current text as a String.
     */
    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTitle(int resId) {
        setTitle(getContext().getResources().getString(resId));
    }

    /**
     * Makes the summary and the gap visible; nothing in this class hides them again.
     */
    public void setSummary(CharSequence summary) {
        this.summary.setVisibility(View.VISIBLE);
        this.summary.setText(summary);
        this.mGapTAS.setVisibility(View.VISIBLE);
    }

    public void setSummary(int resId) {
        setSummary(getContext().getResources().getString(resId));
    }

    public void setSummaryColor(int color) {
        if (summary != null) {
            summary.setTextColor(color);
        }
    }

    /**
     * The checked-state methods need one of the compound-button layouts; with the info layout,
     * mCompoundButton is null.
     */
    public void setChecked(boolean value) {
        mCompoundButton.setChecked(value);
    }

    public boolean isChecked() {
        return mCompoundButton.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener l) {
        mCompoundButton.setOnCheckedChangeListener(l);
    }

    public void setContent(int resId) {
        setContent(getContext().getResources().getString(resId));
    }

    public void setContent(CharSequence charSequence) {
        mContentView.setText(charSequence);
    }

    public void setContentColor(int color) {
        if (mContentView != null) {
            mContentView.setTextColor(color);
        }
    }

    public void showArrow(boolean show) {
        if (mArrowView != null) {
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            this.mArrowView.setVisibility(show ? 0 : 8);
        }
    }

    public boolean isShowArrow() {
        return mArrowView != null && mArrowView.getVisibility() == View.VISIBLE;
    }

    public void showTip(boolean show) {
        if (mTipImg != null) {
            mTipImg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A resource id of 0 hides the icon instead of setting an image; any other id sets the image
     * and shows the icon. Only the info layout has an icon view.
     */
    public void setIcon(int redId) {
        if (redId != 0) {
            this.mIcon.setImageResource(redId);
            this.mIcon.setVisibility(View.VISIBLE);
            return;
        }
        this.mIcon.setVisibility(View.GONE);
    }

    public ImageView getIcon() {
        return mIcon;
    }

    /**
     * Unlike the XML tip attribute, this shows the tip view whatever drawable is passed.
     */
    public void setTip(Drawable drawable) {
        mTipImg.setImageDrawable(drawable);
        mTipImg.setVisibility(View.VISIBLE);
    }

    public ImageView getTip() {
        return mTipImg;
    }

    public CompoundButton getCompoundButton() {
        return mCompoundButton;
    }

    public void showBadgeView(boolean show) {
        if (mBadge != null) {
            mBadge.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public ImageView getBadge() {
        return mBadge;
    }

    /**
     * Click listeners run inside super.performClick before the toggle, so isChecked still returns
     * the old state inside onClick. The toggle then fires any OnCheckedChangeListener. The
     * returned value only reports whether a click listener ran.
     */
    public boolean performClick() {
        boolean result = super.performClick();
        if (mCompoundButton != null) {
            mCompoundButton.toggle();
        }
        return result;
    }

    public TextView getContentView() {
        return mContentView;
    }

    public void setSwitcherColor(int color) {
    }
}
