// Stand-in for CodeEditText (com.lwjfork.code): a verification-code input drawn as a row of blocks with the typed characters in them.
package com.lwjfork.code;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.lwjfork.code.block.BaseBlockDrawer;

import java.util.ArrayList;
import java.util.List;

public class CodeEditText extends AppCompatEditText {
    private static final int DEFAULT_CODE_LENGTH = 6;

    private BaseBlockDrawer blockDrawer;
    private OnTextChangedListener onTextChangedListener;
    private int codeLength = DEFAULT_CODE_LENGTH;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // android:maxLength in the layout gives the number of blocks.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                codeLength = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setBlockShape(BaseBlockDrawer blockDrawer) {
        this.blockDrawer = blockDrawer;
        blockDrawer.attach(this, dp(4));
        invalidate();
    }

    public OnTextChangedListener getOnTextChangedListener() {
        return onTextChangedListener;
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onTextChangedListener != null) {
            onTextChangedListener.onCodeChanged(text);
            if (text.length() == codeLength) {
                onTextChangedListener.onInputCompleted(text);
            }
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Typing and deleting always happen at the end of the code.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float space = dp(10);
        float contentWidth = width - getPaddingLeft() - getPaddingRight();
        float contentHeight = height - getPaddingTop() - getPaddingBottom();
        float blockSize = Math.min((contentWidth - space * (codeLength - 1)) / codeLength, contentHeight);
        float startX = getPaddingLeft() + (contentWidth - blockSize * codeLength - space * (codeLength - 1)) / 2f;
        float top = getPaddingTop() + (contentHeight - blockSize) / 2f;
        List<RectF> rects = new ArrayList<>();
        for (int i = 0; i < codeLength; i++) {
            float left = startX + i * (blockSize + space);
            rects.add(new RectF(left, top, left + blockSize, top + blockSize));
        }

        CharSequence text = getText() == null ? "" : getText();
        if (blockDrawer != null) {
            canvas.drawBitmap(blockDrawer.draw(rects, text.length(), width, height), 0, 0, null);
        }

        Paint paint = getPaint();
        Paint.Align align = paint.getTextAlign();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < text.length() && i < codeLength; i++) {
            RectF rect = rects.get(i);
            canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2f, paint);
        }
        paint.setTextAlign(align);
    }

    public interface OnTextChangedListener {
        void onCodeChanged(CharSequence changeText);

        void onInputCompleted(CharSequence text);
    }
}
