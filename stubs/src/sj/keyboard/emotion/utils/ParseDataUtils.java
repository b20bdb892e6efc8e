// Stand-in for XhsEmoticonsKeyboard's demo ParseDataUtils (sj.keyboard.emotion.utils): the QQ table as emoticon entities.
package sj.keyboard.emotion.utils;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ParseDataUtils {

    /** One entity per key, showing the emoticon with that id and inserting the key. */
    public static ArrayList<EmoticonEntity> ParseQqData(HashMap<String, Integer> data) {
        ArrayList<EmoticonEntity> emojis = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : data.entrySet()) {
            emojis.add(new EmoticonEntity(ImageLoader.SCHEME_EMOTICON + entry.getValue(), entry.getKey()));
        }
        return emojis;
    }
}
