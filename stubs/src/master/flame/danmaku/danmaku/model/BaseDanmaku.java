// Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model): one danmaku's text, style and timing.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;

    private final int type;
    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    /** When it enters, in the view's time (milliseconds since start). */
    public long time;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    public int userId;
    /** Size measured by the cache stuffer, and what it keeps for drawing. */
    public float paintWidth;
    public float paintHeight;
    public Object obj;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
