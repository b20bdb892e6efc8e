// Stand-in for XhsEmoticonsKeyboard's QQ emoticon data (sj.qqkeyboard): one emoticon, its text key and the character it is drawn from.
package sj.qqkeyboard;

public class DefaultEmoticon {
    public final int id;
    /** The text written in messages, e.g. "[微笑]". */
    public final String key;
    public final String emoji;
    /** 0: the common group; 1: the group only shown on the big mic. */
    public final int group;
    /** Drawable resource of the emoticon; 0, as these are drawn from their character. */
    public final int res;

    public DefaultEmoticon(int id, String key, String emoji, int group) {
        this.id = id;
        this.key = key;
        this.emoji = emoji;
        this.group = group;
        this.res = 0;
    }
}
