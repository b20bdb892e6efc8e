// Stand-in for XhsEmoticonsKeyboard's QQ emoticon table (sj.qqkeyboard): a small list of emoticons.
package sj.qqkeyboard;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DefaultEmoticonList {

    /**
     * This stub's table holds 28 emoticons whose pictures are drawn from characters (res stays 0),
     * whereas the library's QQ emoticon table is far longer and maps each key to an image
     * resource.
     */
    public static final List<DefaultEmoticon> list = Collections.unmodifiableList(Arrays.asList(
            new DefaultEmoticon(1, "[微笑]", "\uD83D\uDE0A", 0),
            new DefaultEmoticon(2, "[撇嘴]", "\uD83D\uDE12", 0),
            new DefaultEmoticon(3, "[色]", "\uD83D\uDE0D", 0),
            new DefaultEmoticon(4, "[发呆]", "\uD83D\uDE36", 0),
            new DefaultEmoticon(5, "[得意]", "\uD83D\uDE0E", 0),
            new DefaultEmoticon(6, "[流泪]", "\uD83D\uDE22", 0),
            new DefaultEmoticon(7, "[害羞]", "\u263A", 0),
            new DefaultEmoticon(8, "[闭嘴]", "\uD83E\uDD10", 0),
            new DefaultEmoticon(9, "[睡]", "\uD83D\uDE34", 0),
            new DefaultEmoticon(10, "[大哭]", "\uD83D\uDE2D", 0),
            new DefaultEmoticon(11, "[尴尬]", "\uD83D\uDE05", 0),
            new DefaultEmoticon(12, "[发怒]", "\uD83D\uDE21", 0),
            new DefaultEmoticon(13, "[调皮]", "\uD83D\uDE1C", 0),
            new DefaultEmoticon(14, "[呲牙]", "\uD83D\uDE01", 0),
            new DefaultEmoticon(15, "[惊讶]", "\uD83D\uDE32", 0),
            new DefaultEmoticon(16, "[难过]", "\uD83D\uDE41", 0),
            new DefaultEmoticon(17, "[抓狂]", "\uD83D\uDE2B", 0),
            new DefaultEmoticon(18, "[偷笑]", "\uD83E\uDD2D", 0),
            new DefaultEmoticon(19, "[可爱]", "\uD83E\uDD70", 0),
            new DefaultEmoticon(20, "[再见]", "\uD83D\uDC4B", 0),
            new DefaultEmoticon(21, "[爱心]", "\u2764", 1),
            new DefaultEmoticon(22, "[玫瑰]", "\uD83C\uDF39", 1),
            new DefaultEmoticon(23, "[强]", "\uD83D\uDC4D", 1),
            new DefaultEmoticon(24, "[握手]", "\uD83E\uDD1D", 1),
            new DefaultEmoticon(25, "[胜利]", "\u270C", 1),
            new DefaultEmoticon(26, "[礼物]", "\uD83C\uDF81", 1),
            new DefaultEmoticon(27, "[蛋糕]", "\uD83C\uDF82", 1),
            new DefaultEmoticon(28, "[鼓掌]", "\uD83D\uDC4F", 1)
    ));
}
