// Stand-in for XhsEmoticonsKeyboard's EmoticonClickListener (sj.keyboard.interfaces).
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
