// Stand-in for XhsEmoticonsKeyboard's emoticon lookup (sj.qqkeyboard): emoticons by id and a drawable for each.
package sj.qqkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class DefaultEmoticonManager {

    public static final HashMap<Integer, DefaultEmoticon> sQqEmoticonIdHashMap = new HashMap<>();

    static {
        for (DefaultEmoticon emoticon : DefaultEmoticonList.list) {
            sQqEmoticonIdHashMap.put(emoticon.id, emoticon);
        }
    }

    /** The drawable of the emoticon with that id, or null for an unknown id. */
    public static Drawable getDrawable(Context context, int id) {
        DefaultEmoticon emoticon = sQqEmoticonIdHashMap.get(id);
        if (emoticon == null) {
            return null;
        }
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        // This stub paints the emoticon's character as text at a 40 dp intrinsic size, whereas the
        // library shows each emoticon from a bitmap resource.
        return new EmoticonDrawable(emoticon.emoji, size);
    }

    /** Draws an emoticon's character filling its bounds. */
    private static class EmoticonDrawable extends Drawable {
        private final String text;
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        EmoticonDrawable(String text, int size) {
            this.text = text;
            this.size = size;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            paint.setTextSize(bounds.height() * 0.8f);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (fm.ascent + fm.descent) / 2f, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
