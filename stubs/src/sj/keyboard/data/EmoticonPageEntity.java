// Stand-in for XhsEmoticonsKeyboard's EmoticonPageEntity (sj.keyboard.data): the emoticons of one page, its grid and its view.
package sj.keyboard.data;

import android.view.View;

import sj.keyboard.interfaces.PageViewInstantiateListener;

import java.util.List;

public class EmoticonPageEntity {
    private final List<EmoticonEntity> emoticonList;
    private final int line;
    private final int row;
    private final DelBtnStatus delBtnStatus;
    private final PageViewInstantiateListener<EmoticonPageEntity> pageViewInstantiateListener;
    private View rootView;

    public EmoticonPageEntity(List<EmoticonEntity> emoticonList, int line, int row, DelBtnStatus delBtnStatus,
                              PageViewInstantiateListener<EmoticonPageEntity> pageViewInstantiateListener) {
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
        this.delBtnStatus = delBtnStatus;
        this.pageViewInstantiateListener = pageViewInstantiateListener;
    }

    public List<EmoticonEntity> getEmoticonList() {
        return emoticonList;
    }

    /** Rows of the grid. */
    public int getLine() {
        return line;
    }

    /** Cells per row. */
    public int getRow() {
        return row;
    }

    public DelBtnStatus getDelBtnStatus() {
        return delBtnStatus;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public PageViewInstantiateListener<EmoticonPageEntity> getPageViewInstantiateListener() {
        return pageViewInstantiateListener;
    }

    /** Where the delete button sits: none, right after the emoticons, or in the last cell. */
    public enum DelBtnStatus {
        GONE, FOLLOW, LAST
    }
}
