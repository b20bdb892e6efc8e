// Stand-in for XhsEmoticonsKeyboard's EmoticonsEditText (sj.keyboard.widget): an input that runs its emoticon filters on every change.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import sj.keyboard.interfaces.EmoticonFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's EmoticonsEditText, this stub has no back-key listener; it only keeps and
 * runs emoticon filters.
 */
public class EmoticonsEditText extends AppCompatEditText {
    private List<EmoticonFilter> mFilterList;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEmoticonFilter(EmoticonFilter emoticonFilter) {
        if (mFilterList == null) {
            mFilterList = new ArrayList<>();
        }
        mFilterList.add(emoticonFilter);
        CharSequence text = getText();
        if (text != null) {
            emoticonFilter.filter(this, text, 0, 0, text.length());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The super constructor sets the text before the list exists.
        if (mFilterList != null) {
            for (EmoticonFilter filter : mFilterList) {
                filter.filter(this, text, start, lengthBefore, lengthAfter);
            }
        }
    }
}
