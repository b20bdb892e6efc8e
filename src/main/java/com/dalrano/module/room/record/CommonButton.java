/*
 * Compound view that inflates a layout holding an icon and a label stacked vertically. It fills
 * them from the RecordCommonButton image and text attributes, or later through setImageText. Every
 * constructor runs initView, so the child views exist before any setter is called.
 */
package com.dalrano.module.room.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalrano.module.room.R;

public class CommonButton extends LinearLayout {
    private ImageView mIconView;
    private TextView mTextView;

    public CommonButton(Context context) {
        super(context);
        initView(context, null);
    }


    public CommonButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        setOrientation(VERTICAL);
        // attachToRoot true adds the inflated children directly to this LinearLayout, so the
        // lookups below search its own children.
        LayoutInflater.from(context).inflate(R.layout.record_common_button, this, true);
        mIconView = findViewById(R.id.icon);
        mTextView = findViewById(R.id.text);

        // Views built from code have no attributes, so the icon and label stay as the layout
        // defines them until setImageText is called.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecordCommonButton);

        // A missing image attribute yields 0, and a missing text attribute yields null.
        int imageId = a.getResourceId(R.styleable.RecordCommonButton_image, 0);
        String text = a.getString(R.styleable.RecordCommonButton_text);

        setImageText(imageId, text);

        // The TypedArray is recycled only after both values have been read from it.
        a.recycle();
    }

    /**
     * Both children are made visible on each call, even if the layout had hidden them.
     */
    public void setImageText(int resId, String text) {
        mIconView.setVisibility(VISIBLE);
        mIconView.setImageResource(resId);

        mTextView.setVisibility(VISIBLE);
        mTextView.setText(text);
    }
}
