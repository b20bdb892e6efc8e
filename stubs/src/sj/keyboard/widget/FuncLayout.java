// Stand-in for XhsEmoticonsKeyboard's FuncLayout (sj.keyboard.widget): the panel under the input showing one function view at a time.
package sj.keyboard.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends LinearLayout {
    private final SparseArray<View> mFuncViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> mListeners = new ArrayList<>();
    private int mCurrentFuncKey = Integer.MIN_VALUE;

    public FuncLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        mFuncViews.put(key, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the view under key, or closes the panel if that view is already showing. */
    public void toggleFuncView(int key) {
        if (isShowing(key)) {
            hideAllFuncView();
        } else {
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        if (mFuncViews.get(key) == null) {
            return;
        }
        for (int i = 0; i < mFuncViews.size(); i++) {
            mFuncViews.valueAt(i).setVisibility(mFuncViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        mCurrentFuncKey = key;
        setVisibility(VISIBLE);
        notifyPop(getLayoutParams() != null ? getLayoutParams().height : getHeight());
    }

    public void hideAllFuncView() {
        mCurrentFuncKey = Integer.MIN_VALUE;
        setVisibility(GONE);
    }

    public boolean isShowing(int key) {
        return getVisibility() == VISIBLE && mCurrentFuncKey == key;
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        mListeners.add(listener);
    }

    public void notifyPop(int height) {
        for (OnFuncKeyBoardListener listener : mListeners) {
            listener.OnFuncPop(height);
        }
    }

    public void notifyClose() {
        for (OnFuncKeyBoardListener listener : mListeners) {
            listener.OnFuncClose();
        }
    }

    public interface OnFuncKeyBoardListener {
        /** The soft keyboard or a function view opened, taking height pixels. */
        void OnFuncPop(int height);

        /** Both the soft keyboard and the function views are closed. */
        void OnFuncClose();
    }
}
