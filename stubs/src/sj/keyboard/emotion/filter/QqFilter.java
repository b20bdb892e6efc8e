// Stand-in for XhsEmoticonsKeyboard's demo QqFilter (sj.keyboard.emotion.filter): shows "[微笑]"-style keys as emoticon images.
package sj.keyboard.emotion.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.EditText;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.qqkeyboard.DefaultEmoticonManager;
import sj.qqkeyboard.DefaultQQEmoticons;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QqFilter extends EmoticonFilter {
    public static final Pattern QQ_RANGE = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Editable editable = editText.getText();
        if (editable == null) {
            return;
        }
        for (ImageSpan span : editable.getSpans(0, editable.length(), ImageSpan.class)) {
            editable.removeSpan(span);
        }
        addSpans(editText.getContext(), editable, editable.toString(), EmoticonsKeyboardUtils.getFontHeight(editText));
    }

    public static SpannableStringBuilder spannableFilter(Context context, SpannableStringBuilder spannable, CharSequence text, int fontSize) {
        addSpans(context, spannable, text, fontSize);
        return spannable;
    }

    private static void addSpans(Context context, Spannable spannable, CharSequence text, int fontSize) {
        Matcher matcher = QQ_RANGE.matcher(text);
        while (matcher.find()) {
            Integer id = DefaultQQEmoticons.sQqEmoticonHashMap.get(matcher.group());
            Drawable drawable = id == null ? null : DefaultEmoticonManager.getDrawable(context, id);
            if (drawable != null) {
                drawable.setBounds(0, 0, fontSize, fontSize);
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
