// Stand-in for XhsEmoticonsKeyboard's PageSetAdapter (sj.keyboard.adpater): pages every page of the added emoticon sets.
package sj.keyboard.adpater;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;

import java.util.ArrayList;
import java.util.List;

public class PageSetAdapter extends PagerAdapter {
    private final List<EmoticonPageSetEntity> mPageSetEntityList = new ArrayList<>();

    public void add(EmoticonPageSetEntity pageSetEntity) {
        mPageSetEntityList.add(pageSetEntity);
        notifyDataSetChanged();
    }

    public List<EmoticonPageSetEntity> getPageSetEntityList() {
        return mPageSetEntityList;
    }

    private EmoticonPageEntity pageAt(int position) {
        for (EmoticonPageSetEntity pageSet : mPageSetEntityList) {
            if (position < pageSet.getPageEntityList().size()) {
                return pageSet.getPageEntityList().get(position);
            }
            position -= pageSet.getPageEntityList().size();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (EmoticonPageSetEntity pageSet : mPageSetEntityList) {
            count += pageSet.getPageEntityList().size();
        }
        return count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        EmoticonPageEntity page = pageAt(position);
        View view = page.getPageViewInstantiateListener().instantiateItem(container, position, page);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
