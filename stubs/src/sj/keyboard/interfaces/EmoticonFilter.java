// Stand-in for XhsEmoticonsKeyboard's EmoticonFilter (sj.keyboard.interfaces): turns emoticon text in an input into images as it changes.
package sj.keyboard.interfaces;

import android.widget.EditText;

public abstract class EmoticonFilter {
    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
