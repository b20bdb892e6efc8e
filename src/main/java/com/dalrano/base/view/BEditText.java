/*
 * Extends the AppCompat edit text with three optional behaviors on the same text: a length cap
 * where Han characters count as 2, a filter that strips whitespace, and clearing the whole content
 * on delete when it fully matches a regex. setChineseLimit and setSupportBlank each rebuild the
 * filter array from the current fields, so they can be called in any order and more than once. The
 * delete behavior is checked on three paths: key events reaching the view, key events sent through
 * the soft keyboard's connection, and its text deletions. All three go through clearIfMatched.
 */
package com.dalrano.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 输入框：按汉字计的长度限制、可禁止空白字符、内容匹配指定规则时按删除键一次清空
 */
public class BEditText extends AppCompatEditText {

    /** 按汉字计的最大长度，一个汉字占 2，其他字符占 1；不大于 0 时不限制 */
    private int mChineseLimit;
    /**
     * True by default, so no whitespace filter is installed until setSupportBlank(false) is
     * called.
     */
    private boolean mSupportBlank = true;

    /**
     * Clearing needs both a pattern and a true flag; a null regex or false turns it off.
     */
    private Pattern mDelClearPattern;
    private boolean mDelClear;

    public BEditText(Context context) {
        super(context);
    }

    public BEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 最多输入 max 个汉字（或 2 * max 个其他字符）
     */
    public void setChineseLimit(int max) {
        mChineseLimit = max;
        updateFilters();
    }

    /**
     * 是否允许输入空格、换行等空白字符
     */
    public void setSupportBlank(boolean supportBlank) {
        mSupportBlank = supportBlank;
        updateFilters();
    }

    /**
     * 内容匹配 regex 时（如带 * 的脱敏手机号），按删除键清空整个内容
     */
    public void setDelClear(String regex, boolean clear) {
        // The regex is compiled here, so an invalid one throws PatternSyntaxException from this
        // call.
        mDelClearPattern = regex == null ? null : Pattern.compile(regex);
        mDelClear = clear;
    }

    public boolean isEmpty() {
        Editable text = getText();
        return text == null || text.length() == 0;
    }

    private void updateFilters() {
        List<InputFilter> filters = new ArrayList<>();
        // 保留布局或调用方设置的其他 filter
        for (InputFilter filter : getFilters()) {
            // Dropping earlier instances of the two own filter types keeps repeated setter calls
            // from stacking them.
            if (!(filter instanceof ChineseLengthFilter) && !(filter instanceof BlankFilter)) {
                filters.add(filter);
            }
        }
        if (mChineseLimit > 0) {
            // Limit in units: setChineseLimit(5) gives 10, which fits 5 Han characters, 10 others,
            // or a mix such as 3 Han and 4 others.
            filters.add(new ChineseLengthFilter(mChineseLimit * 2));
        }
        if (!mSupportBlank) {
            filters.add(new BlankFilter());
        }
        // Other filters come first in the array, then the length filter, then the whitespace
        // filter.
        setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * @return true 表示已清空，删除键不再处理
     */
    private boolean clearIfMatched() {
        if (!mDelClear || mDelClearPattern == null) {
            return false;
        }
        Editable text = getText();
        // The whole text must match, not just a part. The length check means an empty field never
        // counts as cleared, so its delete takes the normal path even if the regex matches empty
        // text.
        if (text != null && text.length() > 0 && mDelClearPattern.matcher(text).matches()) {
            setText(null);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events delivered to the view itself; a true result swallows the delete.
        if (keyCode == KeyEvent.KEYCODE_DEL && clearIfMatched()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        // 软键盘的删除不一定走 onKeyDown
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only the down event clears; returning true keeps that key from reaching the
                // editor.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && clearIfMatched()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only backward deletions, text before the cursor with nothing after it, trigger
                // the clear.
                if (beforeLength > 0 && afterLength == 0 && clearIfMatched()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    private static int charLength(char c) {
        // Goes by the Unicode script of the single char: HAN gives 2, and everything else,
        // including Latin, digits, punctuation and whitespace, gives 1.
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN ? 2 : 1;
    }

    /**
     * 汉字计 2、其他字符计 1，超出 max 的部分被截掉
     */
    private static class ChineseLengthFilter implements InputFilter {
        private final int max;

        ChineseLengthFilter(int max) {
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int count = 0;
            // Length of the text that stays: every dest char outside the replaced range [dstart,
            // dend).
            for (int i = 0; i < dest.length(); i++) {
                if (i < dstart || i >= dend) {
                    count += charLength(dest.charAt(i));
                }
            }
            int keep = start;
            // Takes source chars in order and stops at the first one that would push the total
            // past max, even if later chars are shorter.
            while (keep < end && count + charLength(source.charAt(keep)) <= max) {
                count += charLength(source.charAt(keep));
                keep++;
            }
            // Example with max 4, dest "ab" (count 2) and source "中文": 中 brings the count to 4 and
            // is kept, and 文 would make 6, so only "中" is inserted. Returning null keeps the whole
            // source; if keep equals start, an empty sequence comes back and nothing is inserted.
            if (keep == end) {
                return null;
            }
            return source.subSequence(start, keep);
        }
    }

    private static class BlankFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = null;
            // Copies the source up to the first whitespace char, then appends each later
            // non-whitespace char. With no whitespace the builder stays null and the source is
            // kept as is; all-whitespace input becomes empty.
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    if (builder == null) {
                        builder = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (builder != null) {
                    builder.append(source.charAt(i));
                }
            }
            return builder;
        }
    }
}
