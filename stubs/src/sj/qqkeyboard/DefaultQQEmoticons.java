// Stand-in for XhsEmoticonsKeyboard's DefaultQQEmoticons (sj.qqkeyboard): emoticon keys mapped to their ids.
package sj.qqkeyboard;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class DefaultQQEmoticons {

    /** Key such as "[微笑]" to emoticon id, in table order. */
    public static final HashMap<String, Integer> sQqEmoticonHashMap = new LinkedHashMap<>();

    static {
        for (DefaultEmoticon emoticon : DefaultEmoticonList.list) {
            sQqEmoticonHashMap.put(emoticon.key, emoticon.id);
        }
    }
}
