// Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (master.flame.danmaku.danmaku.model.android): lays spanned text out with a StaticLayout.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint) {
        // Plain strings go through a StaticLayout here too; the library lays out only Spanned text
        // this way and leaves plain text to its parent's measuring.
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1)).build();
        danmaku.obj = layout;
        danmaku.paintWidth = width + danmaku.padding * 2;
        danmaku.paintHeight = layout.getHeight() + danmaku.padding * 2;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        if (!(danmaku.obj instanceof StaticLayout)) {
            measure(danmaku, paint);
        }
        canvas.save();
        canvas.translate(left + danmaku.padding, top + danmaku.padding);
        ((StaticLayout) danmaku.obj).draw(canvas);
        canvas.restore();
    }
}
