// Stand-in for XhsEmoticonsKeyboard's EmoticonPageSetEntity (sj.keyboard.data): a set of emoticons split into pages.
package sj.keyboard.data;

import sj.keyboard.interfaces.PageViewInstantiateListener;

import java.util.ArrayList;
import java.util.List;

public class EmoticonPageSetEntity {
    private final List<EmoticonPageEntity> pageEntityList;
    private final int iconUri;

    private EmoticonPageSetEntity(List<EmoticonPageEntity> pageEntityList, int iconUri) {
        this.pageEntityList = pageEntityList;
        this.iconUri = iconUri;
    }

    public List<EmoticonPageEntity> getPageEntityList() {
        return pageEntityList;
    }

    /** Drawable resource of the set's icon. */
    public int getIconUri() {
        return iconUri;
    }

    public static class Builder {
        private int line;
        private int row;
        private List<EmoticonEntity> emoticonList = new ArrayList<>();
        private PageViewInstantiateListener<EmoticonPageEntity> pageViewInstantiateListener;
        private EmoticonPageEntity.DelBtnStatus delBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        private int iconUri;

        public Builder setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder setEmoticonList(List<EmoticonEntity> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public Builder setIPageViewInstantiateItem(PageViewInstantiateListener<EmoticonPageEntity> listener) {
            this.pageViewInstantiateListener = listener;
            return this;
        }

        public Builder setShowDelBtn(EmoticonPageEntity.DelBtnStatus delBtnStatus) {
            this.delBtnStatus = delBtnStatus;
            return this;
        }

        public Builder setIconUri(int iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        /**
         * Splits the emoticons into pages of line times row cells, one cell kept for the delete
         * button where it is shown.
         */
        public EmoticonPageSetEntity build() {
            int perPage = Math.max(1, line * row - (delBtnStatus == EmoticonPageEntity.DelBtnStatus.GONE ? 0 : 1));
            List<EmoticonPageEntity> pages = new ArrayList<>();
            for (int from = 0; from < emoticonList.size(); from += perPage) {
                List<EmoticonEntity> pageList = new ArrayList<>(emoticonList.subList(from, Math.min(from + perPage, emoticonList.size())));
                pages.add(new EmoticonPageEntity(pageList, line, row, delBtnStatus, pageViewInstantiateListener));
            }
            return new EmoticonPageSetEntity(pages, iconUri);
        }
    }
}
