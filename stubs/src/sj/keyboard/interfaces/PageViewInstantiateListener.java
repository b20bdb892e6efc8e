// Stand-in for XhsEmoticonsKeyboard's PageViewInstantiateListener (sj.keyboard.interfaces): builds the view of one emoticon page.
package sj.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface PageViewInstantiateListener<T> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
